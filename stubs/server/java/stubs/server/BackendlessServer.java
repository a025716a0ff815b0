// Stand-in for the Backendless REST API (users and data tables under {app_id}/{api_key}/), one
// in-memory H2 database per app id, seeded from stubs/data/backendless-*.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

final class BackendlessServer {

    private static final AtomicInteger DATABASES = new AtomicInteger();
    private static final Pattern NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
    /** Columns the server keeps itself; a body cannot set them. */
    private static final Set<String> SYSTEM = new HashSet<>(Arrays.asList(
            "objectId", "created", "updated", "___class", "ownerId", "user-token"));
    private static final String USERS = "Users";

    private static final class App {
        final String apiKey;
        final Connection db;
        /** table -> column -> SQL type, both case-insensitive as in Backendless */
        final TreeMap<String, TreeMap<String, String>> tables = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        /** user-token -> user objectId */
        final Map<String, String> tokens = new HashMap<>();

        App(String apiKey, Connection db) {
            this.apiKey = apiKey;
            this.db = db;
        }
    }

    private final Map<String, App> apps = new HashMap<>();
    final HttpServer server;

    BackendlessServer(int port) throws IOException, SQLException {
        File[] files = StubHttp.dataDir().listFiles((dir, name) -> name.startsWith("backendless") && name.endsWith(".json"));
        if (files == null || files.length == 0) {
            throw new IOException("No backendless*.json seed files in " + StubHttp.dataDir().getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            load(StubHttp.seed(file.getName()));
        }
        server = StubHttp.serve(port, this::handle);
    }

    void stop() {
        server.stop(0);
        for (App app : apps.values()) {
            try {
                app.db.close(); // the in-memory database goes with its last connection
            } catch (SQLException ignored) {
                // already closed
            }
        }
    }

    private void load(JsonObject seed) throws SQLException {
        // Names keep their case but match in any case, and text compares ignoring case, as in
        // Backendless. The driver is made directly, which also works inside a test's class loader.
        Connection db = h2().connect("jdbc:h2:mem:backendless" + DATABASES.incrementAndGet()
                + ";DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE;IGNORECASE=TRUE", new Properties());
        App app = new App(seed.get("apiKey").getAsString(), db);
        apps.put(seed.get("appId").getAsString(), app);
        for (Map.Entry<String, JsonElement> table : seed.getAsJsonObject("tables").entrySet()) {
            JsonArray rows;
            if (table.getValue().isJsonArray()) {
                rows = table.getValue().getAsJsonArray();
            } else {
                JsonObject spec = table.getValue().getAsJsonObject();
                rows = spec.has("rows") ? spec.getAsJsonArray("rows") : new JsonArray();
                for (Map.Entry<String, JsonElement> column : spec.getAsJsonObject("columns").entrySet()) {
                    addColumn(app, table.getKey(), column.getKey(), declaredType(column.getValue().getAsString()));
                }
            }
            createTable(app, table.getKey());
            for (JsonElement row : rows) {
                JsonObject values = row.getAsJsonObject();
                String id = values.has("objectId") ? values.get("objectId").getAsString() : newId();
                long created = values.has("created") ? values.get("created").getAsLong() : System.currentTimeMillis();
                Long updated = values.has("updated") && !values.get("updated").isJsonNull() ? values.get("updated").getAsLong() : null;
                insert(app, table.getKey(), fields(values), id, created, updated);
            }
        }
    }

    private Object handle(HttpExchange exchange, List<String> path, Map<String, String> query) throws Exception {
        if (path.size() < 3) {
            throw error(404, 0, "Unknown path");
        }
        App app = apps.get(path.get(0));
        if (app == null || !app.apiKey.equals(path.get(1))) {
            throw error(401, 8002, "Unknown application id or API key");
        }
        String method = exchange.getRequestMethod();
        List<String> rest = path.subList(2, path.size());
        synchronized (app) {
            try {
                if (rest.get(0).equals("users")) {
                    return users(app, exchange, method, rest);
                } else if (rest.get(0).equals("data") && rest.size() > 1) {
                    return data(app, exchange, method, rest, query);
                }
            } catch (SQLException e) {
                throw error(400, 1017, e.getMessage());
            }
        }
        throw error(404, 0, "Unknown path " + exchange.getRequestURI().getPath());
    }

    private Object data(App app, HttpExchange exchange, String method, List<String> rest, Map<String, String> query) throws Exception {
        if (rest.size() == 3 && rest.get(1).equals("bulk") && method.equals("PUT")) {
            String table = existingTable(app, rest.get(2));
            JsonObject fields = fields(StubHttp.bodyObject(exchange));
            return new JsonPrimitive(update(app, table, fields, query.get("where"), new Object[0]));
        }
        String table = app.tables.containsKey(rest.get(1)) ? app.tables.ceilingKey(rest.get(1)) : rest.get(1);
        if (rest.size() == 2 && method.equals("GET")) {
            return find(app, existingTable(app, table), query);
        }
        if (rest.size() == 2 && method.equals("POST")) {
            JsonObject fields = fields(StubHttp.bodyObject(exchange));
            String id = newId();
            insert(app, table, fields, id, System.currentTimeMillis(), null);
            return byId(app, table, id);
        }
        if (rest.size() == 3 && method.equals("PUT")) {
            table = existingTable(app, table);
            byId(app, table, rest.get(2));
            update(app, table, fields(StubHttp.bodyObject(exchange)), "\"objectId\" = ?", new Object[]{rest.get(2)});
            return byId(app, table, rest.get(2));
        }
        if (rest.size() == 3 && method.equals("DELETE")) {
            table = existingTable(app, table);
            byId(app, table, rest.get(2));
            execute(app, "DELETE FROM " + quote(table) + " WHERE \"objectId\" = ?", rest.get(2));
            JsonObject reply = new JsonObject();
            reply.addProperty("deletionTime", System.currentTimeMillis());
            return reply;
        }
        throw error(404, 0, "Unknown path " + exchange.getRequestURI().getPath());
    }

    private Object users(App app, HttpExchange exchange, String method, List<String> rest) throws Exception {
        String action = rest.size() > 1 ? rest.get(1) : "";
        if (rest.size() == 2 && action.equals("register") && method.equals("POST")) {
            JsonObject fields = fields(StubHttp.bodyObject(exchange));
            String email = required(fields, "email");
            required(fields, "password");
            if (userByEmail(app, email) != null) {
                throw error(400, 3033, "User already exists.");
            }
            String id = newId();
            insert(app, USERS, fields, id, System.currentTimeMillis(), null);
            return byId(app, USERS, id);
        }
        if (rest.size() == 2 && action.equals("login") && method.equals("POST")) {
            JsonObject body = StubHttp.bodyObject(exchange);
            String login = body.has("login") ? string(body, "login") : string(body, "email");
            JsonObject user = login == null ? null : userByEmail(app, login);
            String password = string(body, "password");
            if (user == null || password == null || !password.equals(string(user, "password"))) {
                throw error(401, 3003, "Invalid login or password.");
            }
            String token = UUID.randomUUID().toString().toUpperCase();
            app.tokens.put(token, user.get("objectId").getAsString());
            user.remove("password");
            user.addProperty("user-token", token);
            return user;
        }
        if (rest.size() == 2 && action.equals("logout") && method.equals("GET")) {
            String token = exchange.getRequestHeaders().getFirst("user-token");
            if (token == null || app.tokens.remove(token) == null) {
                throw error(400, 3064, "Not existing user token.");
            }
            return null;
        }
        if (rest.size() == 3 && action.equals("restorepassword") && method.equals("GET")) {
            if (userByEmail(app, rest.get(2)) == null) {
                throw error(400, 3020, "Unable to find user with the specified login: " + rest.get(2));
            }
            // A known login only gets an empty reply in this stub and no email goes out, unlike
            // Backendless, which emails the user so the password can be recovered.
            return null;
        }
        if (rest.size() == 2 && method.equals("PUT")) {
            String id = action;
            byId(app, existingTable(app, USERS), id);
            JsonObject fields = fields(StubHttp.bodyObject(exchange));
            String email = string(fields, "email");
            JsonObject owner = email == null ? null : userByEmail(app, email);
            if (owner != null && !owner.get("objectId").getAsString().equals(id)) {
                throw error(400, 3033, "User already exists.");
            }
            update(app, USERS, fields, "\"objectId\" = ?", new Object[]{id});
            return byId(app, USERS, id);
        }
        throw error(404, 0, "Unknown path " + exchange.getRequestURI().getPath());
    }

    private JsonArray find(App app, String table, Map<String, String> query) throws SQLException {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table));
        String where = query.get("where");
        if (where != null && !where.trim().isEmpty()) {
            sql.append(" WHERE ").append(where); // the client's own where clause, as given
        }
        sql.append(" ORDER BY ");
        String sortBy = query.get("sortBy");
        if (sortBy != null && !sortBy.trim().isEmpty()) {
            for (String part : sortBy.split(",")) {
                String[] words = part.trim().split("\\s+");
                String direction = words.length > 1 ? words[1].toUpperCase() : "ASC";
                if (words.length > 2 || !(direction.equals("ASC") || direction.equals("DESC"))) {
                    throw error(400, 1017, "Invalid sortBy: " + sortBy);
                }
                sql.append(quote(column(app, table, words[0]))).append(' ').append(direction).append(", ");
            }
        } else {
            sql.append("\"created\", ");
        }
        sql.append("\"objectId\" LIMIT ? OFFSET ?");
        int pageSize = StubHttp.intParam(query, "pageSize", 10, 1, 100);
        int offset = StubHttp.intParam(query, "offset", 0, 0, Integer.MAX_VALUE);
        JsonArray rows = new JsonArray();
        for (JsonObject row : select(app, table, sql.toString(), pageSize, offset)) {
            rows.add(clean(table, row));
        }
        return rows;
    }

    private JsonObject byId(App app, String table, String id) throws SQLException {
        List<JsonObject> rows = select(app, table, "SELECT * FROM " + quote(table) + " WHERE \"objectId\" = ?", id);
        if (rows.isEmpty()) {
            throw error(400, 1000, "Entity with the specified ID cannot be found: " + id);
        }
        return clean(table, rows.get(0));
    }

    /** The stored user (password included) with this email, or null. */
    private JsonObject userByEmail(App app, String email) throws SQLException {
        if (!app.tables.containsKey(USERS)) {
            return null;
        }
        List<JsonObject> rows = select(app, USERS, "SELECT * FROM \"Users\" WHERE LOWER(\"email\") = LOWER(?)", email);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private void insert(App app, String table, JsonObject fields, String id, long created, Long updated) throws SQLException {
        ensureColumns(app, table, fields);
        StringBuilder names = new StringBuilder("\"objectId\", \"created\", \"updated\"");
        StringBuilder marks = new StringBuilder("?, ?, ?");
        List<Object> values = new ArrayList<>(Arrays.asList(id, created, updated));
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            names.append(", ").append(quote(column(app, table, field.getKey())));
            marks.append(", ?");
            values.add(jdbcValue(field.getValue()));
        }
        execute(app, "INSERT INTO " + quote(table) + " (" + names + ") VALUES (" + marks + ")", values.toArray());
    }

    /** Sets the fields and the updated time on the rows matching where (all rows when it is empty). */
    private int update(App app, String table, JsonObject fields, String where, Object[] whereValues) throws SQLException {
        ensureColumns(app, table, fields);
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(table)).append(" SET \"updated\" = ?");
        List<Object> values = new ArrayList<>();
        values.add(System.currentTimeMillis());
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            sql.append(", ").append(quote(column(app, table, field.getKey()))).append(" = ?");
            values.add(jdbcValue(field.getValue()));
        }
        if (where != null && !where.trim().isEmpty()) {
            sql.append(" WHERE ").append(where);
        }
        values.addAll(Arrays.asList(whereValues));
        return execute(app, sql.toString(), values.toArray());
    }

    /** Creates the table if needed and adds each body column it does not have yet. */
    private void ensureColumns(App app, String table, JsonObject fields) throws SQLException {
        createTable(app, table);
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            if (!app.tables.get(table).containsKey(field.getKey())) {
                String type = jsonType(field.getValue());
                addColumn(app, table, field.getKey(), type);
                execute(app, "ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(field.getKey()) + " " + type);
            }
        }
    }

    private void createTable(App app, String table) throws SQLException {
        TreeMap<String, String> columns = app.tables.get(table);
        if (columns != null && columns.containsKey("objectId")) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(quote(name(table)))
                .append(" (\"objectId\" VARCHAR PRIMARY KEY, \"created\" BIGINT, \"updated\" BIGINT");
        addColumn(app, table, "objectId", "VARCHAR");
        addColumn(app, table, "created", "BIGINT");
        addColumn(app, table, "updated", "BIGINT");
        for (Map.Entry<String, String> column : app.tables.get(table).entrySet()) {
            if (!SYSTEM.contains(column.getKey())) {
                sql.append(", ").append(quote(column.getKey())).append(' ').append(column.getValue());
            }
        }
        execute(app, sql.append(")").toString());
    }

    private void addColumn(App app, String table, String column, String type) {
        TreeMap<String, String> columns = app.tables.get(name(table));
        if (columns == null) {
            columns = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            app.tables.put(table, columns);
        }
        columns.put(name(column), type);
    }

    private String existingTable(App app, String table) {
        if (!app.tables.containsKey(table)) {
            throw error(400, 1009, "Table not found by name '" + table + "'");
        }
        return app.tables.ceilingKey(table); // the stored spelling

    }

    private String column(App app, String table, String column) {
        if (!app.tables.get(table).containsKey(column)) {
            throw error(400, 1017, "Column '" + column + "' does not exist in table " + table);
        }
        return app.tables.get(table).ceilingKey(column);
    }

    private List<JsonObject> select(App app, String table, String sql, Object... values) throws SQLException {
        List<JsonObject> rows = new ArrayList<>();
        try (PreparedStatement statement = prepare(app, sql, values); ResultSet result = statement.executeQuery()) {
            ResultSetMetaData meta = result.getMetaData();
            while (result.next()) {
                JsonObject row = new JsonObject();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    Object value = result.getObject(i);
                    row.add(meta.getColumnLabel(i), value == null ? JsonNull.INSTANCE
                            : value instanceof Boolean ? new JsonPrimitive((Boolean) value)
                            : value instanceof Number ? new JsonPrimitive((Number) value)
                            : new JsonPrimitive(value.toString()));
                }
                row.addProperty("___class", table);
                rows.add(row);
            }
        }
        return rows;
    }

    private int execute(App app, String sql, Object... values) throws SQLException {
        try (PreparedStatement statement = prepare(app, sql, values)) {
            return statement.executeUpdate();
        }
    }

    private PreparedStatement prepare(App app, String sql, Object[] values) throws SQLException {
        PreparedStatement statement = app.db.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            statement.setObject(i + 1, values[i]);
        }
        return statement;
    }

    /** Users never come back with their password. */
    private static JsonObject clean(String table, JsonObject row) {
        if (table.equalsIgnoreCase(USERS)) {
            row.remove("password");
        }
        return row;
    }

    /** The body's own columns, without the ones the server keeps. */
    private static JsonObject fields(JsonObject body) {
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (!SYSTEM.contains(field.getKey())) {
                fields.add(name(field.getKey()), field.getValue());
            }
        }
        return fields;
    }

    private static String name(String name) {
        if (!NAME.matcher(name).matches()) {
            throw error(400, 1017, "Invalid name: " + name);
        }
        return name;
    }

    private static String quote(String name) {
        return '"' + name(name) + '"';
    }

    private static String required(JsonObject fields, String name) {
        String value = string(fields, name);
        if (value == null || value.isEmpty()) {
            throw error(400, 3011, "Property '" + name + "' is required");
        }
        return value;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Object jdbcValue(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonPrimitive()) {
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                return isWhole(primitive) ? (Object) primitive.getAsLong() : (Object) primitive.getAsDouble();
            }
            return primitive.getAsString();
        }
        return value.toString();
    }

    private static String jsonType(JsonElement value) {
        if (value != null && value.isJsonPrimitive()) {
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return "BOOLEAN";
            }
            if (primitive.isNumber()) {
                return isWhole(primitive) ? "BIGINT" : "DOUBLE PRECISION";
            }
        }
        return "VARCHAR";
    }

    private static String declaredType(String type) {
        switch (type) {
            case "boolean": return "BOOLEAN";
            case "integer": return "BIGINT";
            case "number": return "DOUBLE PRECISION";
            default: return "VARCHAR";
        }
    }

    private static boolean isWhole(JsonPrimitive number) {
        return number.getAsBigDecimal().stripTrailingZeros().scale() <= 0;
    }

    private static Driver h2() throws SQLException {
        try {
            return (Driver) Class.forName("org.h2.Driver").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new SQLException("The H2 database (com.h2database:h2) is not on the class path", e);
        }
    }

    private static String newId() {
        return UUID.randomUUID().toString().toUpperCase();
    }

    private static StubHttp.Failure error(int status, int code, String message) {
        JsonObject body = StubHttp.message(message);
        body.addProperty("code", code);
        return new StubHttp.Failure(status, body);
    }
}
