// Small shared helper for the local server stand-ins: request parsing, JSON replies and seed loading.
package stubs.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StubHttp {

    /** Thrown by a handler to answer with an error status and JSON body. */
    static final class Failure extends RuntimeException {
        final int status;
        final JsonElement body;

        Failure(int status, JsonElement body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    interface Handler {
        /** Returns the JSON reply (status 200), or null for an empty 200 reply. */
        Object handle(HttpExchange exchange, List<String> path, Map<String, String> query) throws Exception;
    }

    private StubHttp() {
    }

    static HttpServer serve(int port, final Handler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                Object reply;
                int status = 200;
                try {
                    reply = handler.handle(exchange, path(exchange), query(exchange));
                } catch (Failure f) {
                    status = f.status;
                    reply = f.body;
                }
                send(exchange, status, reply);
            } catch (Exception e) {
                e.printStackTrace();
                JsonObject error = new JsonObject();
                error.addProperty("message", String.valueOf(e.getMessage()));
                send(exchange, 500, error);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Path segments, each percent-decoded ("+" stays a plus sign in a path). */
    static List<String> path(HttpExchange exchange) {
        List<String> segments = new ArrayList<>();
        for (String part : exchange.getRequestURI().getRawPath().split("/")) {
            if (!part.isEmpty()) {
                segments.add(decode(part.replace("+", "%2B")));
            }
        }
        return segments;
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                params.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    static int intParam(Map<String, String> query, String name, int fallback, int min, int max) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Math.max(min, Math.min(max, Integer.parseInt(value.trim())));
        } catch (NumberFormatException e) {
            throw new Failure(400, message("Invalid value of '" + name + "': " + value));
        }
    }

    static JsonObject bodyObject(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        try {
            JsonElement body = new JsonParser().parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            if (body.isJsonObject()) {
                return body.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // answered below
        }
        JsonObject error = message("Could not parse request: the body must be a JSON object");
        error.addProperty("code", 8002);
        throw new Failure(400, error);
    }

    static JsonObject message(String text) {
        JsonObject error = new JsonObject();
        error.addProperty("message", text);
        return error;
    }

    /** Reads a seed file from the data folder: the system property stubs.data, else stubs/data. */
    static JsonObject seed(String fileName) throws IOException {
        File file = new File(dataDir(), fileName);
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    static File dataDir() {
        return new File(System.getProperty("stubs.data", "stubs/data"));
    }

    private static void send(HttpExchange exchange, int status, Object reply) throws IOException {
        if (reply == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        String text = reply instanceof JsonElement
                ? new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson((JsonElement) reply)
                : reply.toString();
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                reply instanceof JsonElement ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
