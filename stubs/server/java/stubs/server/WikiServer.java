// Stand-in for the wiki's API (api/v1/Articles lists, AsSimpleJson, and the JSON search page),
// serving the articles of stubs/data/wiki.json.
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

final class WikiServer {

    private final List<JsonObject> articles = new ArrayList<>();
    final HttpServer server;

    WikiServer(int port) throws IOException {
        for (JsonElement article : StubHttp.seed("wiki.json").getAsJsonArray("articles")) {
            articles.add(article.getAsJsonObject());
        }
        server = StubHttp.serve(port, this::handle);
    }

    private Object handle(HttpExchange exchange, List<String> path, Map<String, String> query) {
        String route = String.join("/", path);
        boolean expand = "1".equals(query.get("expand"));
        List<JsonObject> list = new ArrayList<>(articles);
        switch (route) {
            case "api/v1/Articles/Popular":
                return top(list, "views", expand, query);
            case "api/v1/Articles/MostLinked":
                return top(list, "links", expand, query);
            case "api/v1/Articles/Top":
                return top(list, "quality", expand, query);
            case "api/v1/Articles/New": {
                int minQuality = StubHttp.intParam(query, "minArticleQuality", 10, 0, 100);
                list.removeIf(article -> number(article, "quality") < minQuality);
                list.sort(Comparator.comparingDouble(article -> -number(article, "created")));
                return items(list.subList(0, Math.min(list.size(), StubHttp.intParam(query, "limit", 20, 1, 100))), true);
            }
            case "api/v1/Articles/List":
                return alphabetical(list, expand, query);
            case "api/v1/Articles/AsSimpleJson":
                return sections(query.getOrDefault("id", ""));
            case "wiki/Special:Search": {
                String[] words = query.getOrDefault("search", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
                JsonArray found = new JsonArray();
                list.sort(Comparator.comparing(article -> title(article).toLowerCase(Locale.ROOT)));
                for (JsonObject article : list) {
                    String text = (title(article) + " " + text(article)).toLowerCase(Locale.ROOT);
                    boolean all = true;
                    for (String word : words) {
                        all &= text.contains(word);
                    }
                    if (all) {
                        found.add(item(article, true));
                    }
                }
                return found;
            }
            default:
                throw notFound("Unknown path /" + route);
        }
    }

    /** The articles with the highest stored number first. */
    private JsonObject top(List<JsonObject> list, String number, boolean expand, Map<String, String> query) {
        list.sort(Comparator.comparingDouble(article -> -number(article, number)));
        return items(list.subList(0, Math.min(list.size(), StubHttp.intParam(query, "limit", 10, 1, 250))), expand);
    }

    /**
     * Articles by title (of one category when given) from the title in offset on; the reply's
     * offset is the title the next page starts with, left out on the last page.
     */
    private JsonObject alphabetical(List<JsonObject> list, boolean expand, Map<String, String> query) {
        String category = normal(query.getOrDefault("category", ""));
        String offset = query.getOrDefault("offset", "");
        list.removeIf(article -> String.CASE_INSENSITIVE_ORDER.compare(title(article), offset) < 0);
        if (!category.isEmpty()) {
            list.removeIf(article -> {
                for (JsonElement name : article.getAsJsonArray("categories")) {
                    if (normal(name.getAsString()).equals(category)) {
                        return false;
                    }
                }
                return true;
            });
        }
        list.sort(Comparator.comparing(WikiServer::title, String.CASE_INSENSITIVE_ORDER));
        int limit = StubHttp.intParam(query, "limit", 25, 1, 5000);
        JsonObject reply = items(list.subList(0, Math.min(list.size(), limit)), expand);
        if (list.size() > limit) {
            reply.addProperty("offset", title(list.get(limit)));
        }
        return reply;
    }

    private JsonObject sections(String id) {
        for (JsonObject article : articles) {
            if (article.get("id").getAsString().equals(id)) {
                JsonArray sections = new JsonArray();
                for (JsonElement stored : article.getAsJsonArray("sections")) {
                    JsonObject section = stored.getAsJsonObject().deepCopy();
                    for (JsonElement content : section.getAsJsonArray("content")) {
                        if (content.getAsJsonObject().has("elements")) {
                            for (JsonElement element : content.getAsJsonObject().getAsJsonArray("elements")) {
                                element.getAsJsonObject().add("elements", new JsonArray());
                            }
                        }
                    }
                    // Images are always an empty list in this stub, unlike the wiki's
                    // AsSimpleJson, which lists each section's images.
                    section.add("images", new JsonArray());
                    sections.add(section);
                }
                JsonObject reply = new JsonObject();
                reply.add("sections", sections);
                return reply;
            }
        }
        throw notFound("No article with id " + id);
    }

    private JsonObject items(List<JsonObject> list, boolean expand) {
        JsonArray items = new JsonArray();
        for (JsonObject article : list) {
            items.add(item(article, expand));
        }
        JsonObject reply = new JsonObject();
        reply.add("items", items);
        reply.addProperty("basepath", StubHttp.baseUrl(server).replaceAll("/$", ""));
        return reply;
    }

    /** id, title and url; expanded items add the abstract (the start of the first paragraph) and thumbnail. */
    private static JsonObject item(JsonObject article, boolean expand) {
        JsonObject item = new JsonObject();
        item.add("id", article.get("id"));
        item.addProperty("title", title(article));
        item.addProperty("url", "/wiki/" + title(article).replace(' ', '_'));
        item.addProperty("ns", 0);
        if (expand) {
            String text = article.getAsJsonArray("sections").get(0).getAsJsonObject()
                    .getAsJsonArray("content").get(0).getAsJsonObject().get("text").getAsString();
            item.addProperty("abstract", text.length() > 200 ? text.substring(0, 200) : text);
            // The thumbnail is always null in this stub, unlike the wiki's expanded article
            // listings, which give an image URL for articles that have one.
            item.add("thumbnail", JsonNull.INSTANCE);
            item.add("quality", article.get("quality"));
        }
        return item;
    }

    /** The section titles and texts of an article. */
    private static String text(JsonObject article) {
        StringBuilder text = new StringBuilder();
        for (JsonElement section : article.getAsJsonArray("sections")) {
            text.append(section.getAsJsonObject().get("title").getAsString()).append(' ');
            for (JsonElement content : section.getAsJsonObject().getAsJsonArray("content")) {
                JsonObject part = content.getAsJsonObject();
                if (part.has("text")) {
                    text.append(part.get("text").getAsString()).append(' ');
                }
                if (part.has("elements")) {
                    for (JsonElement element : part.getAsJsonArray("elements")) {
                        text.append(element.getAsJsonObject().get("text").getAsString()).append(' ');
                    }
                }
            }
        }
        return text.toString();
    }

    private static String title(JsonObject article) {
        return article.get("title").getAsString();
    }

    private static double number(JsonObject article, String name) {
        return article.get(name).getAsDouble();
    }

    private static String normal(String category) {
        return category.replace('_', ' ').trim().toLowerCase(Locale.ROOT);
    }

    private static StubHttp.Failure notFound(String message) {
        JsonObject exception = StubHttp.message(message);
        exception.addProperty("code", 404);
        JsonObject body = new JsonObject();
        body.add("exception", exception);
        return new StubHttp.Failure(404, body);
    }
}
