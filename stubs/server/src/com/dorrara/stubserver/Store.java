package com.dorrara.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * In-memory state of the stand-in server: entities as JSON objects keyed by id (ids are assigned
 * here), relations as sets, tokens, uploaded files. Callers hold the lock (the server synchronizes
 * on this object around every handler).
 */
final class Store {
    /** One collection of entities with its own id counter. */
    static final class Coll {
        final Map<Integer, JsonObject> byId = new LinkedHashMap<>();
        private int nextId = 1;

        JsonObject get(int id) {
            return byId.get(id);
        }

        JsonObject add(JsonObject o) {
            int id = o.has("id") ? o.get("id").getAsInt() : nextId;
            o.addProperty("id", id);
            byId.put(id, o);
            nextId = Math.max(nextId, id + 1);
            return o;
        }

        JsonObject remove(int id) {
            return byId.remove(id);
        }

        List<JsonObject> all() {
            return new ArrayList<>(byId.values());
        }

        List<JsonObject> where(Predicate<JsonObject> p) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : byId.values()) {
                if (p.test(o)) {
                    out.add(o);
                }
            }
            return out;
        }
    }

    static final class Token {
        String access;
        String refresh;
        int userId;
        String clientId;
        long expiresAt;
        String scope;
    }

    final String baseUrl;
    final JsonObject seed;
    final int expiresIn;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Token> byAccess = new HashMap<>();
    private final Map<String, Token> byRefresh = new HashMap<>();
    private final Map<String, Coll> colls = new HashMap<>();
    /** Relations such as "like:recipe:3:7" (user 3 likes recipe 7) or "follow:3:5". */
    private final Set<String> relations = new HashSet<>();
    /** Served files by path ("/media/x.png"): content type and bytes. */
    final Map<String, Object[]> files = new LinkedHashMap<>();

    final Coll users;

    Store(String seedJson, String baseUrl) {
        this.baseUrl = baseUrl;
        this.seed = new JsonParser().parse(seedJson.replace("{server}", baseUrl)).getAsJsonObject();
        this.expiresIn = seed.has("token_expires_in") ? seed.get("token_expires_in").getAsInt() : 36000;
        users = coll("users");
        for (String name : new String[]{"users", "recipes", "articles", "wikis", "chronicles", "products",
                "bundles", "appliances", "notifications", "quick_search", "comments", "article_comments", "photos", "cookbooks",
                "newsfeeds"}) {
            if (seed.has(name)) {
                for (JsonElement e : seed.getAsJsonArray(name)) {
                    coll(name).add(e.getAsJsonObject().deepCopy());
                }
            }
        }
        if (seed.has("files")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
                JsonObject f = e.getValue().getAsJsonObject();
                files.put(e.getKey(), new Object[]{f.get("type").getAsString(),
                        Base64.getDecoder().decode(f.get("base64").getAsString())});
            }
        }
        if (seed.has("relations")) {
            for (JsonElement e : seed.getAsJsonArray("relations")) {
                relations.add(e.getAsString());
            }
        }
    }

    Coll coll(String name) {
        return colls.computeIfAbsent(name, k -> new Coll());
    }

    JsonElement seedValue(String name) {
        JsonElement e = seed.get(name);
        return e == null ? null : e.deepCopy();
    }

    // ---- clients and tokens

    boolean clientValid(String id, String secret) {
        for (JsonElement e : seed.getAsJsonArray("clients")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("client_id").getAsString().equals(id) && c.get("client_secret").getAsString().equals(secret)) {
                return true;
            }
        }
        return false;
    }

    Token issue(int userId, String clientId, boolean withRefresh) {
        Token t = new Token();
        t.access = newSecret();
        t.refresh = withRefresh ? newSecret() : null;
        t.userId = userId;
        t.clientId = clientId;
        t.expiresAt = System.currentTimeMillis() + expiresIn * 1000L;
        t.scope = userId == 0 ? "read" : "read write";
        byAccess.put(t.access, t);
        if (t.refresh != null) {
            byRefresh.put(t.refresh, t);
        }
        return t;
    }

    /** The live token for an access token string, or null when unknown or expired. */
    Token tokenFor(String access) {
        if (access == null) {
            return null;
        }
        Token t = byAccess.get(access);
        if (t == null || t.expiresAt < System.currentTimeMillis() || (t.userId != 0 && users.get(t.userId) == null)) {
            return null;
        }
        return t;
    }

    /** Swaps a refresh token for a new pair; the old pair stops working. */
    Token refresh(String refresh, String clientId) {
        Token old = refresh == null ? null : byRefresh.get(refresh);
        if (old == null || !old.clientId.equals(clientId) || users.get(old.userId) == null) {
            return null;
        }
        byRefresh.remove(refresh);
        byAccess.remove(old.access);
        return issue(old.userId, clientId, true);
    }

    /** Ends every token of a user except the one given (after a password change). */
    void revokeUserTokens(int userId, Token keep) {
        byAccess.values().removeIf(t -> t.userId == userId && t != keep);
        byRefresh.values().removeIf(t -> t.userId == userId && t != keep);
    }

    String newSecret() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- users

    /** Finds a user by sign-in name: login name (email or provider key), email or display name. */
    JsonObject userBySignIn(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (JsonObject u : users.all()) {
            if (name.equalsIgnoreCase(str(u, "login")) || name.equalsIgnoreCase(str(u, "email"))
                    || name.equalsIgnoreCase(str(u, "user_name"))) {
                return u;
            }
        }
        return null;
    }

    // ---- relations

    boolean has(String rel) {
        return relations.contains(rel);
    }

    boolean put(String rel) {
        return relations.add(rel);
    }

    boolean drop(String rel) {
        return relations.remove(rel);
    }

    /** Ids in position idx of relations that start with prefix, e.g. ("like:recipe:3:", 3). */
    List<Integer> related(String prefix, int idx) {
        List<Integer> out = new ArrayList<>();
        for (String r : relations) {
            if (r.startsWith(prefix)) {
                out.add(Integer.parseInt(r.split(":")[idx]));
            }
        }
        out.sort(null);
        return out;
    }

    int count(Predicate<String> p) {
        int n = 0;
        for (String r : relations) {
            if (p.test(r)) {
                n++;
            }
        }
        return n;
    }

    // ---- files

    /** Keeps an uploaded file and returns its URL. */
    String saveFile(String name, String type, byte[] data) {
        String safe = name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/media/uploads/" + newSecret().substring(0, 10) + "-" + safe;
        files.put(path, new Object[]{type == null ? "application/octet-stream" : type, data});
        return baseUrl + path;
    }

    // ---- small JSON helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The time format the app parses: yyyy-MM-dd'T'HH:mm:ss+0000 (UTC). */
    static JsonPrimitive now() {
        return new JsonPrimitive(TIME.format(Instant.now()));
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'+0000'").withZone(ZoneOffset.UTC);
}
