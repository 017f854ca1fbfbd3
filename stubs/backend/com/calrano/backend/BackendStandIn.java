/*
 * Stand-in for the charging platform's backend, the server that commands the charge points and
 * can't be had here. A small HTTP server on 127.0.0.1 (a free port) that serves the paths of
 * com.calrano.api.ApiService the app's jobs call, keeping its state in memory, seeded from
 * stubs/backend/seed.json. Answers are computed from that state and the request. Tests and the
 * start command run it and point RestApi at baseUrl() through the system property
 * "calrano.api.baseUrl".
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
    public static final Path SEED = Paths.get("stubs", "backend", "seed.json");

    /** An answer: HTTP status and JSON body. */
    public static final class Reply {
        final int status;
        final JsonElement body;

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
            return e == null || e.isJsonNull() ? null : e.getAsString();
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
    final AtomicInteger ids = new AtomicInteger(1000);
    private final HttpServer server;

    public BackendStandIn(JsonObject seed) throws IOException {
        this.state = seed;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::serve);
        Routes.register(this);
        server.start();
    }

    /** Starts the stand-in on a free port with the seed data file. */
    public static BackendStandIn start() throws IOException {
        return new BackendStandIn(JsonParser.parseString(Files.readString(SEED)).getAsJsonObject());
    }

    /** Starts the stand-in and points the app's RestApi at it. */
    public static BackendStandIn startForApp() throws IOException {
        BackendStandIn backend = start();
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl());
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

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath().substring("/api/".length());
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
            if (!text.isBlank()) {
                JsonElement parsed = JsonParser.parseString(text);
                if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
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
            Route route = routes.get(path);
            reply = route == null ? error(404, "No such endpoint: " + path) : route.handle(new Call(body, query, user));
        } catch (RuntimeException e) {
            reply = error(400, String.valueOf(e.getMessage()));
        }
        send(ex, reply);
    }

    private void send(HttpExchange ex, Reply reply) throws IOException {
        byte[] out = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
