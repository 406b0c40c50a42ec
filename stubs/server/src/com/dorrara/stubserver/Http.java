/*
 * Holds the request and reply shapes the server's handlers share. parseBody reads a request's body
 * once into form fields, uploaded files or a JSON tree, and the query, field and path helpers then
 * read those. A handler either returns a Res or throws Fail, which replies with an error status
 * and a JSON body.
 */
package com.dorrara.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Request and reply types of the stand-in API server, with body parsing (form, multipart, JSON). */
final class Http {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Http() {
    }

    /** A multipart part: name, optional file name and content type, raw bytes. */
    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** Thrown by handlers to answer with an error status and a JSON body. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonElement body;

        Fail(int status, JsonElement body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }

        Fail(int status, String detail) {
            this(status, detail(detail));
        }
    }

    static JsonObject detail(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", text);
        return o;
    }

    static final class Req {
        String method;
        String path;
        String rawQuery;
        String baseUrl;
        Headers headers;
        byte[] body = new byte[0];
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, List<String>> form = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        final List<String> pathParams = new ArrayList<>();
        JsonElement json = JsonNull.INSTANCE;
        /** Set by the auth check: the token used, and its user (null for a client token). */
        Store.Token token;
        JsonObject user;

        String header(String name) {
            return headers.getFirst(name);
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qAll(String name) {
            List<String> v = query.get(name);
            return v == null ? new ArrayList<>() : v;
        }

        int qInt(String name, int def) {
            return toInt(q(name), def);
        }

        boolean qTrue(String name) {
            String v = q(name);
            return v != null && (v.equals("1") || v.equalsIgnoreCase("true"));
        }

        /** A field from the form, the multipart text parts or the JSON object body, in that order. */
        String field(String name) {
            List<String> v = form.get(name);
            if (v != null && !v.isEmpty()) {
                return v.get(0);
            }
            if (json.isJsonObject()) {
                JsonElement e = json.getAsJsonObject().get(name);
                if (e != null && !e.isJsonNull()) {
                    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            return null;
        }

        JsonObject jsonObject() {
            if (!json.isJsonObject()) {
                throw new Fail(400, "A JSON object body is required.");
            }
            return json.getAsJsonObject();
        }

        int pathInt(int i) {
            int v = toInt(pathParams.get(i), Integer.MIN_VALUE);
            if (v == Integer.MIN_VALUE) {
                throw new Fail(404, "Not found.");
            }
            return v;
        }

        String pathStr(int i) {
            return pathParams.get(i);
        }

        int userId() {
            return user == null ? 0 : user.get("id").getAsInt();
        }

        void parseBody() {
            String type = header("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            if (body.length == 0) {
                return;
            }
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), form);
            } else if (type.startsWith("multipart/")) {
                parseMultipart(header("Content-Type"));
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{") || text.startsWith("[")) {
                    try {
                        json = new JsonParser().parse(text);
                    } catch (RuntimeException e) {
                        throw new Fail(400, "Malformed JSON body.");
                    }
                }
            }
        }

        private void parseMultipart(String contentType) {
            String boundary = null;
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.toLowerCase().startsWith("boundary=")) {
                    boundary = p.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) {
                throw new Fail(400, "Multipart body without boundary.");
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int end = next - 2; // CRLF before the next delimiter
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > end) {
                    break;
                }
                Part part = new Part();
                String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        part.name = dispositionParam(line, "name");
                        part.fileName = dispositionParam(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.contentType = line.substring(13).trim();
                    }
                }
                part.data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
                if (part.name != null) {
                    if (part.fileName != null) {
                        files.put(part.name, part);
                    } else {
                        form.computeIfAbsent(part.name, k -> new ArrayList<>()).add(unquote(part.text()));
                    }
                }
                pos = next;
            }
        }
    }

    /** Retrofit sends a String @Part through the Gson converter, so it may arrive JSON-quoted. */
    private static String unquote(String s) {
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            try {
                return new JsonParser().parse(s).getAsString();
            } catch (RuntimeException e) {
                return s;
            }
        }
        return s;
    }

    private static String dispositionParam(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static void parseQuery(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.computeIfAbsent(decode(k), x -> new ArrayList<>()).add(decode(v));
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static int toInt(String s, int def) {
        if (s == null) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static final class Res {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Res json(int status, JsonElement e) {
            return new Res(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Res ok(JsonElement e) {
            return json(200, e);
        }

        static Res created(JsonElement e) {
            return json(201, e);
        }

        static Res noContent() {
            return new Res(204, null, new byte[0]);
        }

        static Res text(int status, String text) {
            return new Res(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
