/*
 * Stand-in for the app's API server, for local runs and tests. The real server cannot be had, so
 * this small working replacement serves the endpoints the app's Java code calls, with state kept in
 * memory and seeded from seed.json (a path given on the command line, else the class path resource
 * /seed.json). Plain JDK HttpServer + Gson. Binds 127.0.0.1 only.
 */
package com.dorrara.stubserver;

import com.dorrara.stubserver.Http.Fail;
import com.dorrara.stubserver.Http.Req;
import com.dorrara.stubserver.Http.Res;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    /** Who may call a route: nobody checked, the client (Basic), any valid token, a user token. */
    enum Auth { NONE, CLIENT, ANY, USER }

    interface Handler {
        Res handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Auth auth;
        final Handler handler;

        Route(String method, Pattern pattern, Auth auth, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor;
    final Store store;

    private StubServer(int port, String seedJson) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(seedJson, "http://127.0.0.1:" + server.getAddress().getPort());
        new AccountApi(store).register(this);
        new ContentApi(store).register(this);
        new ServiceApi(store).register(this);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server seeded from the class path resource /seed.json; port 0 takes any free port. */
    public static StubServer start(int port) {
        return start(port, null);
    }

    /** Starts a server seeded from the given file, or from the class path resource when null. */
    public static StubServer start(int port, Path seedFile) {
        try {
            return new StubServer(port, readSeed(seedFile));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stub server: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Usage: StubServer [port (default 8765)] [seed.json path]. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StubServer s = start(port, args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println("Stub API server listening on http://127.0.0.1:" + s.port() + "/");
    }

    private static String readSeed(Path seedFile) throws IOException {
        if (seedFile != null) {
            return new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IOException("seed.json is not on the class path");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Registers a route. The template's {name} placeholders match within one path segment and are
     * handed over in order; a trailing slash is optional on both sides.
     */
    void route(String method, String template, Auth auth, Handler handler) {
        String t = template.endsWith("/") && template.length() > 1 ? template.substring(0, template.length() - 1) : template;
        StringBuilder re = new StringBuilder("^");
        Matcher m = Pattern.compile("\\{[a-z_]+\\}").matcher(t);
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(t.substring(last, m.start()))).append("([^/]+?)");
            last = m.end();
        }
        re.append(Pattern.quote(t.substring(last))).append("$");
        routes.add(new Route(method, Pattern.compile(re.toString()), auth, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            res = dispatch(ex);
        } catch (Fail f) {
            res = Res.json(f.status, f.body);
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.json(500, Http.detail("Server error: " + e));
        }
        for (var h : res.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if (res.contentType != null) {
            ex.getResponseHeaders().set("Content-Type", res.contentType);
        }
        boolean empty = res.status == 204 || res.status == 304 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(res.status, empty ? -1 : res.body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body);
            }
        }
        ex.close();
    }

    private Res dispatch(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getRawPath();
        r.rawQuery = ex.getRequestURI().getRawQuery();
        r.headers = ex.getRequestHeaders();
        String host = r.header("Host");
        r.baseUrl = host == null ? store.baseUrl : "http://" + host;
        Http.parseQuery(r.rawQuery, r.query);
        try (InputStream in = ex.getRequestBody()) {
            r.body = in.readAllBytes();
        }
        String path = Http.decode(r.path.replace("+", "%2B"));
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(r.method)) {
                continue;
            }
            for (int i = 1; i <= m.groupCount(); i++) {
                r.pathParams.add(m.group(i));
            }
            r.parseBody();
            synchronized (store) {
                authorize(r, route.auth);
                return route.handler.handle(r);
            }
        }
        throw pathKnown ? new Fail(405, "Method \"" + r.method + "\" not allowed.") : new Fail(404, "No such endpoint: " + r.method + " " + path);
    }

    private void authorize(Req r, Auth auth) {
        if (auth == Auth.NONE) {
            return;
        }
        String header = r.header("Authorization");
        if (auth == Auth.CLIENT) {
            if (clientOf(header) == null) {
                throw new Fail(401, "Invalid client credentials.");
            }
            return;
        }
        Store.Token token = store.tokenFor(bearer(header));
        if (token == null) {
            throw new Fail(401, header == null ? "Authentication credentials were not provided." : "Invalid or expired token.");
        }
        r.token = token;
        r.user = token.userId == 0 ? null : store.users.get(token.userId);
        if (auth == Auth.USER && r.user == null) {
            throw new Fail(403, "This action needs a signed-in user.");
        }
    }

    /** "Bearer abc", "Token abc" or the raw "abc". */
    static String bearer(String header) {
        if (header == null) {
            return null;
        }
        String h = header.trim();
        int sp = h.indexOf(' ');
        return sp < 0 ? h : h.substring(sp + 1).trim();
    }

    /** The client id of a valid "Basic base64(id:secret)" header, else null. */
    String clientOf(String header) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        try {
            String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            if (colon < 0) {
                return null;
            }
            String id = pair.substring(0, colon);
            return store.clientValid(id, pair.substring(colon + 1)) ? id : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
