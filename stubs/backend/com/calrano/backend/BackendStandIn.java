/*
 * Stand-in for the charging platform's backend, the server that commands the charge points and
 * can't be had here. A small HTTP server on 127.0.0.1 (a free port) that serves the paths of
 * com.calrano.api.ApiService the app's jobs call, keeping its state in memory, seeded from
 * stubs/backend/seed.json. Answers are computed from that state and the request. Tests and the
 * start command run it and point RestApi at baseUrl() through the system property
 * "calrano.api.baseUrl". Routes are grouped by area (Routes: organisation and account,
 * StationRoutes, BookingRoutes, ChargingRoutes, WalletRoutes: wallets and payments, VehicleRoutes,
 * ComplaintRoutes, RouteRoutes: preferences and route plans). No payment becomes paid by itself:
 * tests call markPaid(orderId) (see unpaidOrders()); otpOf(loginId) and balance(employeeId) let
 * them read what a user would receive or hold.
 */
package com.calrano.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendStandIn implements AutoCloseable {
    public static final String BASE_URL_PROPERTY = "calrano.api.baseUrl";
    /** Where the app sends its map web service calls (directions, places, geocoding: GoogleRoutes). */
    public static final String MAPS_URL_PROPERTY = "calrano.maps.baseUrl";
    public static final Path SEED = Paths.get("stubs", "backend", "seed.json");

    /** An answer: HTTP status and JSON body. */
    public static final class Reply {
        final int status;
        final JsonElement body;
        /** A non-JSON answer (a file) and its content type, or null. */
        byte[] raw;
        String type;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    /** A request as the handlers see it: JSON body (empty object for none), query parameters, caller. */
    public static final class Call {
        public final JsonObject body;
        public final Map<String, String> query;
        /** The logged-in user the bearer token names, or null. */
        public final JsonObject user;

        Call(JsonObject body, Map<String, String> query, JsonObject user) {
            this.body = body;
            this.query = query;
            this.user = user;
        }

        public String str(String key) {
            JsonElement e = body.has(key) ? body.get(key) : null;
            if (e == null && query.containsKey(key)) return query.get(key);
            return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
        }

        /** The first of the keys the request carries (body or query), or null. */
        public String first(String... keys) {
            for (String key : keys) {
                String v = str(key);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        public long num(String key, long fallback) {
            String s = str(key);
            if (s == null || s.isEmpty()) return fallback;
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public double dbl(String key, double fallback) {
            String s = str(key);
            if (s == null || s.isEmpty()) return fallback;
            try {
                return Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    interface Route {
        Reply handle(Call call);
    }

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final JsonObject state;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final AtomicInteger ids = new AtomicInteger(5000);
    private final HttpServer server;

    public BackendStandIn(JsonObject seed) throws IOException {
        this.state = seed;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        Routes.register(this);
        StationRoutes.register(this);
        BookingRoutes.register(this);
        ChargingRoutes.register(this);
        WalletRoutes.register(this);
        VehicleRoutes.register(this);
        ComplaintRoutes.register(this);
        RouteRoutes.register(this);
        SubscriptionRoutes.register(this);
        WebRoutes.register(this);
        RoamingRoutes.register(this);
        GoogleRoutes.register(this);
        OperatorRoutes.register(this);
        SwappingRoutes.register(this);
        server.start();
    }

    /** Starts the stand-in on a free port with the seed data file. */
    public static BackendStandIn start() throws IOException {
        return new BackendStandIn(JsonParser.parseString(Files.readString(SEED)).getAsJsonObject());
    }

    /** Starts the stand-in and points the app's RestApi and map web services at it. */
    public static BackendStandIn startForApp() throws IOException {
        BackendStandIn backend = start();
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl());
        System.setProperty(MAPS_URL_PROPERTY, backend.baseUrl().replace("api/", ""));
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    static Reply ok(JsonElement body) {
        return new Reply(200, body == null ? JsonNull.INSTANCE : body);
    }

    static Reply ok(Number value) {
        return ok(new JsonPrimitive(value));
    }

    static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", message);
        return new Reply(status, o);
    }

    JsonArray list(String name) {
        if (!state.has(name)) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    /** The entry of the named list whose field equals the value (compared as text), or null. */
    JsonObject find(String list, String field, Object value) {
        if (value == null) return null;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equalsIgnoreCase(String.valueOf(value)))
                return o;
        }
        return null;
    }

    int nextId() {
        return ids.incrementAndGet();
    }

    /** The entries of the named list whose field equals the value. */
    JsonArray where(String list, String field, Object value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equalsIgnoreCase(String.valueOf(value)))
                found.add(o);
        }
        return found;
    }

    /** The entry of the named list with the id, or the 404 the app reports. */
    Reply byId(String list, String field, Object id) {
        JsonObject o = find(list, field, id);
        return o == null ? error(404, "No " + list + " entry " + id) : ok(o);
    }

    /** Adds the entry to the named list under a fresh id in idField and returns it. */
    JsonObject insert(String list, String idField, JsonObject entry) {
        entry.addProperty(idField, nextId());
        list(list).add(entry);
        return entry;
    }

    /** The calling user: the one the bearer token names, else the one whose id the request carries. */
    JsonObject me(Call c) {
        if (c.user != null) return c.user;
        for (String key : new String[]{"EmployeeId", "EmployeeID", "CreatedBy", "UserId", "UserID", "CUST_ID"}) {
            JsonObject u = find("users", "EmployeeId", c.str(key));
            if (u != null) return u;
        }
        return null;
    }

    long meId(Call c) {
        JsonObject u = me(c);
        return u == null ? 0 : u.get("EmployeeId").getAsLong();
    }

    /** Builds a JSON object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
        }
        return o;
    }

    static double dbl(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) return 0;
        return Double.parseDouble(e.getAsString());
    }

    static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Marks the gateway payment with that order id as paid: only a test's own call does this. */
    public synchronized boolean markPaid(String orderId) {
        JsonObject payment = find("payments", "ORDER_ID", orderId);
        if (payment == null) return false;
        payment.addProperty("Paid", true);
        payment.addProperty("Status", "TXN_SUCCESS");
        return true;
    }

    /** The order ids of the gateway payments not yet paid, oldest first, so a test can pick the one to pay. */
    public synchronized java.util.List<String> unpaidOrders() {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (JsonElement e : where("payments", "Paid", false)) out.add(e.getAsJsonObject().get("ORDER_ID").getAsString());
        return out;
    }

    /** The wallet balance of the user (wallet type 1, organisation wallet), for tests. */
    public synchronized double balance(long employeeId) {
        for (JsonElement e : where("wallets", "UserId", employeeId)) {
            if (e.getAsJsonObject().get("Type").getAsInt() == 1) return dbl(e.getAsJsonObject(), "Balance");
        }
        return 0;
    }

    /** Issues a token pair for the user and returns it as {Token, RefreshToken}. */
    JsonObject issueTokens(JsonObject user) {
        String token = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(token, user);
        refreshTokens.put(refresh, token);
        JsonObject pair = new JsonObject();
        pair.addProperty("Token", token);
        pair.addProperty("RefreshToken", refresh);
        return pair;
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            URI uri = ex.getRequestURI();
            // Backend paths come under /api/; other paths (the organisation's web pages, the map web services) from the root.
            // Repeated slashes count as one, as a web server takes them (the app joins its site address, which ends in "/", to
            // paths that start with one); the path is read from the whole target, since one that starts with "//" parses as an authority.
            String target = uri.toString();
            String path = URI.create("http://stand-in" + target.replaceFirst("\\?.*", "")).getPath().replaceAll("/{2,}", "/");
            path = path.substring(path.startsWith("/api/") ? "/api/".length() : 1);
            Map<String, String> query = new HashMap<>();
            if (uri.getRawQuery() != null) {
                for (String kv : uri.getRawQuery().split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) query.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            String text;
            try (InputStream in = ex.getRequestBody()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JsonObject body = new JsonObject();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (!text.isBlank() && (type == null || !type.startsWith("multipart/"))) {
                JsonElement parsed = JsonParser.parseString(text);
                if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
            } else if (type != null) {
                // Multipart form: its text fields become body fields; a file part is noted by its file name.
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").matcher(text);
                while (m.find()) body.addProperty(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            JsonObject user = null;
            if (auth != null && auth.startsWith("Bearer ")) {
                user = tokens.get(auth.substring(7));
                if (user == null && !path.startsWith("Authentication/")) {
                    reply = error(401, "Unauthorized");
                    send(ex, reply);
                    return;
                }
            }
            if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Route route = routes.get(path);
            // Path parameters: the longest registered "<prefix>/*"; the first parameter is given as PathId.
            for (int cut = path.lastIndexOf('/'); route == null && cut > 0; cut = path.lastIndexOf('/', cut - 1)) {
                route = routes.get(path.substring(0, cut) + "/*");
                if (route != null) query.put("PathId", path.substring(cut + 1).split("/")[0]);
            }
            reply = route == null ? error(404, "No such endpoint: " + path) : route.handle(new Call(body, query, user));
        } catch (RuntimeException e) {
            reply = error(400, String.valueOf(e.getMessage()));
        }
        send(ex, reply);
    }

    /** A copy without the stand-in's own fields (names starting with "_": OTPs, timers), which the app never sees. */
    static JsonElement open(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(open(x));
            return out;
        }
        if (!e.isJsonObject()) return e;
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet())
            if (!kv.getKey().startsWith("_")) out.add(kv.getKey(), open(kv.getValue()));
        return out;
    }

    /** The one-time password last sent to the user with that login id or mobile number (for tests), or null. */
    public synchronized String otpOf(String loginId) {
        JsonObject user = Routes.userByKey(this, loginId);
        return user == null || !user.has("_OneTimePassword") ? null : user.get("_OneTimePassword").getAsString();
    }

    private void send(HttpExchange ex, Reply reply) throws IOException {
        byte[] out = reply.raw != null ? reply.raw : gson.toJson(open(reply.body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.raw != null ? reply.type : "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
