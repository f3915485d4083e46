// Stand-in store server for the app's tests and manual runs: an HTTPS REST server answering the calls the app makes.
package storeserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in store. POST /webapi/rest/auth takes "Authorization: Basic base64(login:password)" and answers
 * {"access_token","expires_in","token_type":"bearer"}; every other /webapi/rest/* and /console/* call needs
 * "Authorization: Bearer &lt;token&gt;". Errors are {"error","error_description"}. Images under /userdata/gfx/ and
 * /environment/cache/images/ need no token. All state is in memory; requests are handled one at a time.
 */
public final class StoreServer {
    private static final String REST = "/webapi/rest/";
    private static final Pattern IMAGE = Pattern.compile("/userdata/gfx/([^/]+)\\.jpg|/environment/cache/images/\\d+_\\d+_productGfx_([^/]+)\\.jpg");

    private final Store store;
    private final Query query;
    private final Dashboard dashboard;
    private final HttpsServer server;
    private final ExecutorService pool;
    private final Map<String, Long> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private record Reply(int status, String type, byte[] body) {
    }

    private StoreServer(Store store, HttpsServer server, ExecutorService pool) {
        this.store = store;
        this.query = new Query(store);
        this.dashboard = new Dashboard(store);
        this.server = server;
        this.pool = pool;
    }

    /** Starts the server on localhost (port 0 = any free port) with the PKCS12 keystore's certificate, seeded from dataFile. */
    public static StoreServer start(int port, File keystore, String password, File dataFile) {
        try {
            Store store = new Store(dataFile);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, password.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "store-server");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(pool);
            StoreServer s = new StoreServer(store, server, pool);
            server.createContext("/", s::handle);
            server.start();
            return s;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("Cannot start the stand-in store: " + e, e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** A copy of the record (with its computed fields) of that resource, e.g. find("orders", 3); null if none. */
    public synchronized JsonObject find(String resource, int id) {
        return store.has(resource) ? store.view(resource, id) : null;
    }

    /** Copies of all records of a resource in id order (empty for an unknown resource). */
    public synchronized List<JsonObject> all(String resource) {
        return store.has(resource) ? store.views(resource) : new ArrayList<>();
    }

    public static void main(String[] args) {
        Map<String, String> opt = new HashMap<>(Map.of("--port", "8443", "--keystore", "target/tls/localhost.p12",
                "--password", "changeit", "--data", "stubs/server/store-data.json"));
        for (int i = 0; i < args.length; i += 2) {
            if (!opt.containsKey(args[i]) || i + 1 >= args.length) {
                System.err.println("usage: StoreServer [--port N] [--keystore F] [--password P] [--data F]");
                System.exit(2);
            }
            opt.put(args[i], args[i + 1]);
        }
        StoreServer s = start(Integer.parseInt(opt.get("--port")), new File(opt.get("--keystore")),
                opt.get("--password"), new File(opt.get("--data")));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stand-in store listening on https://localhost:" + s.getPort() + " (login " + s.store.login + ")");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.stop();
        }
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                reply = route(ex.getRequestMethod(), ex.getRequestURI(), ex.getRequestHeaders().getFirst("Authorization"), in);
            }
        } catch (HttpError e) {
            reply = error(e.status, e.error, e.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, "server_error", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        ex.getResponseBody().write(reply.body);
        ex.close();
    }

    private static Reply json(JsonElement e) {
        return new Reply(200, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply error(int status, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return new Reply(status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static HttpError notAllowed(String method, String path) {
        return new HttpError(405, "method_not_allowed", method + " is not allowed on " + path);
    }

    private Reply route(String method, URI uri, String auth, byte[] in) {
        String path = uri.getPath();
        Matcher m = IMAGE.matcher(path);
        if (method.equals("GET") && m.matches()) {
            byte[] img = store.image(m.group(1) != null ? m.group(1) : m.group(2));
            if (img == null) throw new HttpError(404, "not_found", "No image at " + path);
            return new Reply(200, "image/jpeg", img);
        }
        if (path.equals(REST + "auth")) {
            if (!method.equals("POST")) throw notAllowed(method, path);
            return json(login(auth));
        }
        if (!path.startsWith(REST) && !path.startsWith("/console/")) throw new HttpError(404, "not_found", "Unknown path " + path);
        checkBearer(auth);
        if (path.equals("/console/debug/version")) return json(new JsonPrimitive(store.version));
        if (!path.startsWith(REST)) throw new HttpError(404, "not_found", "Unknown path " + path);
        String[] parts = path.substring(REST.length()).split("/");
        String res = parts[0];
        Integer id = parts.length > 1 ? parseId(parts[1]) : null;
        if (parts.length > 2) throw new HttpError(404, "not_found", "Unknown path " + path);
        Map<String, String> params = params(uri.getRawQuery());
        boolean get = method.equals("GET");
        switch (res) {
            case "application-config":
                if (!get || id != null) throw notAllowed(method, path);
                return json(store.config.deepCopy());
            case "dashboard-stats":
                if (!get || id != null) throw notAllowed(method, path);
                return json(dashboard.stats());
            case "dashboard-activities":
                if (!get || id != null) throw notAllowed(method, path);
                return json(dashboard.activities(Query.intParam(params, "limit", 0), Query.intParam(params, "type", 0), Query.intParam(params, "time", 0)));
            case "categories-tree":
                if (!get) throw notAllowed(method, path);
                if (id != null && !store.table("categories").containsKey(id)) throw Store.notFound("categories", id);
                if (id != null) return json(store.treeNode(id));
                JsonArray roots = new JsonArray();
                for (int root : store.childrenOf(0)) roots.add(store.treeNode(root));
                return json(roots);
            default:
        }
        if (!store.has(res)) throw new HttpError(404, "not_found", "Unknown resource " + res);
        if (get) {
            if (id == null) return json(query.list(res, params));
            JsonObject rec = store.view(res, id);
            if (rec == null) throw Store.notFound(res, id);
            return json(rec);
        }
        if (method.equals("POST") && id == null) return json(idReply(res, store.create(res, body(in))));
        if (method.equals("PUT") && id != null) return json(idReply(res, store.update(res, id, body(in))));
        if (method.equals("DELETE") && id != null) return json(idReply(res, store.delete(res, id)));
        throw notAllowed(method, path);
    }

    /** Ids are answered as bare JSON numbers, push-notification device ids as JSON strings. */
    private static JsonPrimitive idReply(String resource, int id) {
        return resource.equals("push-notifications") ? new JsonPrimitive(String.valueOf(id)) : new JsonPrimitive(id);
    }

    private static Integer parseId(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new HttpError(404, "not_found", "Not an id: " + s);
        }
    }

    private static JsonObject body(byte[] in) {
        String s = new String(in, StandardCharsets.UTF_8);
        if (s.isBlank()) return new JsonObject();
        try {
            return JsonParser.parseString(s).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new HttpError(400, "bad_request", "The body must be a JSON object");
        }
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> p = new HashMap<>();
        if (rawQuery == null) return p;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    // ---- auth

    private JsonObject login(String auth) {
        long now = System.currentTimeMillis();
        tokens.values().removeIf(expiry -> expiry < now);
        if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            String given;
            try {
                given = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                given = "";
            }
            if (given.equals(store.login + ":" + store.password)) {
                byte[] bytes = new byte[20];
                random.nextBytes(bytes);
                String token = HexFormat.of().formatHex(bytes);
                tokens.put(token, now + store.expiresIn * 1000);
                JsonObject t = new JsonObject();
                t.addProperty("access_token", token);
                t.addProperty("expires_in", store.expiresIn);
                t.addProperty("token_type", "bearer");
                return t;
            }
        }
        throw new HttpError(401, "auth_failure", "Wrong login or password");
    }

    private void checkBearer(String auth) {
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            Long expiry = tokens.get(auth.substring(7).trim());
            if (expiry != null && expiry >= System.currentTimeMillis()) return;
        }
        throw new HttpError(401, "unauthorized", "Missing, unknown or expired access token");
    }
}
