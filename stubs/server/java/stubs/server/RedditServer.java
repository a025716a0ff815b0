// Stand-in for Reddit's JSON API of r/nosleep (listings by type, search, info by id), serving the
// posts of stubs/data/reddit.json in Reddit's listing shape.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class RedditServer {

    private final List<JsonObject> posts = new ArrayList<>();
    final HttpServer server;

    RedditServer(int port) throws IOException {
        for (JsonElement post : StubHttp.seed("reddit.json").getAsJsonArray("posts")) {
            posts.add(post.getAsJsonObject());
        }
        server = StubHttp.serve(port, this::handle);
    }

    private Object handle(HttpExchange exchange, List<String> path, Map<String, String> query) {
        // Only t3_ post names are looked up, unlike Reddit's info endpoint, which also resolves
        // other kinds such as t1_ comments.
        if (path.size() == 2 && path.get(0).equals("api") && path.get(1).equals("info.json")) {
            List<JsonObject> found = new ArrayList<>();
            for (String name : query.getOrDefault("id", "").split(",")) {
                for (JsonObject post : posts) {
                    if (name.trim().equals("t3_" + post.get("id").getAsString())) {
                        found.add(post);
                    }
                }
            }
            return listing(found, null);
        }
        if (path.size() == 3 && path.get(0).equals("r") && path.get(1).equalsIgnoreCase("nosleep")
                && path.get(2).endsWith(".json")) {
            String type = path.get(2).substring(0, path.get(2).length() - ".json".length());
            List<JsonObject> list = new ArrayList<>();
            if (type.equals("search")) {
                // Search is a plain case-insensitive substring test of every word against title
                // and selftext, not Reddit's search engine.
                String[] words = query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
                for (JsonObject post : posts) {
                    String text = (text(post, "title") + " " + text(post, "selftext")).toLowerCase(Locale.ROOT);
                    boolean all = true;
                    for (String word : words) {
                        all &= text.contains(word);
                    }
                    if (all) {
                        list.add(post);
                    }
                }
                // Any sort but new or top, including Reddit's default relevance and comments,
                // falls back to the hot order here.
                String sort = query.getOrDefault("sort", "relevance");
                list.sort(order(sort.equals("new") || sort.equals("top") ? sort : "hot"));
            } else {
                // Reddit's t time-range parameter is ignored, so top and controversial rank every
                // stored post.
                Comparator<JsonObject> order = order(type);
                if (order == null) {
                    throw notFound();
                }
                list.addAll(posts);
                list.sort(order);
            }
            return page(list, query);
        }
        throw notFound();
    }

    /** The listing orders: hot, new, top, rising and controversial, from each post's stored numbers. */
    private Comparator<JsonObject> order(String type) {
        Comparator<JsonObject> newest = Comparator.comparingDouble(post -> -created(post));
        double last = 0;
        for (JsonObject post : posts) {
            last = Math.max(last, created(post));
        }
        final double latest = last;
        switch (type) {
            case "new":
                return newest;
            case "top":
                return Comparator.<JsonObject>comparingDouble(post -> -score(post)).thenComparing(newest);
            case "hot":
                return Comparator.<JsonObject>comparingDouble(post ->
                        -(Math.signum(score(post)) * Math.log10(Math.max(Math.abs(score(post)), 1))
                                + (created(post) - 1134028003) / 45000)).thenComparing(newest);
            case "rising":
                return Comparator.<JsonObject>comparingDouble(post ->
                        -score(post) / ((latest - created(post)) / 3600 + 2)).thenComparing(newest);
            // Ranks by comments per point of score, whereas Reddit's controversy comes from a
            // post's up and down votes.
            case "controversial":
                return Comparator.<JsonObject>comparingDouble(post ->
                        -post.get("num_comments").getAsDouble() / Math.max(score(post), 1)).thenComparing(newest);
            default:
                return null;
        }
    }

    /** limit posts after the one named by the after parameter. */
    private JsonObject page(List<JsonObject> list, Map<String, String> query) {
        int limit = StubHttp.intParam(query, "limit", 25, 1, 100);
        String after = query.getOrDefault("after", "");
        int start = 0;
        if (!after.isEmpty()) {
            start = list.size();
            for (int i = 0; i < list.size(); i++) {
                if (after.equals("t3_" + list.get(i).get("id").getAsString())) {
                    start = i + 1;
                }
            }
        }
        int end = Math.min(list.size(), start + limit);
        List<JsonObject> page = list.subList(start, end);
        return listing(page, end < list.size() ? "t3_" + page.get(page.size() - 1).get("id").getAsString() : null);
    }

    private JsonObject listing(List<JsonObject> page, String after) {
        JsonArray children = new JsonArray();
        for (JsonObject post : page) {
            JsonObject data = post.deepCopy();
            String id = post.get("id").getAsString();
            String permalink = "/r/nosleep/comments/" + id + "/" + slug(text(post, "title")) + "/";
            data.addProperty("name", "t3_" + id);
            data.addProperty("subreddit", "nosleep");
            data.addProperty("permalink", permalink);
            data.addProperty("url", "https://www.reddit.com" + permalink);
            data.addProperty("thumbnail", "");
            data.addProperty("is_self", true);
            JsonObject child = new JsonObject();
            child.addProperty("kind", "t3");
            child.add("data", data);
            children.add(child);
        }
        JsonObject data = new JsonObject();
        data.addProperty("after", after);
        data.add("before", JsonNull.INSTANCE);
        data.addProperty("dist", page.size());
        data.add("children", children);
        JsonObject listing = new JsonObject();
        listing.addProperty("kind", "Listing");
        listing.add("data", data);
        return listing;
    }

    static String slug(String title) {
        String slug = title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_").replaceAll("^_+|_+$", "");
        return slug.length() > 50 ? slug.substring(0, 50) : slug;
    }

    private static String text(JsonObject post, String name) {
        return post.has(name) ? post.get(name).getAsString() : "";
    }

    private static double created(JsonObject post) {
        return post.get("created_utc").getAsDouble();
    }

    private static double score(JsonObject post) {
        return post.get("score").getAsDouble();
    }

    private static StubHttp.Failure notFound() {
        JsonObject body = StubHttp.message("Not Found");
        body.addProperty("error", 404);
        return new StubHttp.Failure(404, body);
    }
}
