package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local stand-in for the app's server (replaces the host behind CommonVls.ipConnect): a small HTTP
 * server on 127.0.0.1 that answers every POST endpoint of Service/APIService with JSON computed
 * from the request and an in-memory state seeded from localserver/seed.json, and serves the
 * placeholder media under GET /media/... (solid-colour PNGs, a tiny GIF, video and HLS bytes, with
 * HTTP Range support). The app is pointed at it through the remote-config key ip_config set to
 * {@link #baseUrl()}.
 */
public final class LocalServer {

    private static final String SEED = "seed.json";
    private static final String PLACEHOLDER = "{BASE}";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final String baseUrl;
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();

    private LocalServer(HttpServer http, ExecutorService executor, Store store, String baseUrl) {
        this.http = http;
        this.executor = executor;
        this.store = store;
        this.baseUrl = baseUrl;
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with a fresh state from the seed. */
    public static LocalServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            String baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            Store store = new Store(loadSeed(baseUrl));
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "local-server");
                t.setDaemon(true);
                return t;
            });
            final LocalServer server = new LocalServer(http, executor, store, baseUrl);
            http.createContext("/", server::serve);
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the server alone: port from args[0], 8080 by default. */
    public static void main(String[] args) {
        LocalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Local server at " + server.baseUrl());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port/", the value for ip_config. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- read API for tests

    /**
     * Request bodies stored by a report endpoint: reportlink, reportprogress, sendvideodata,
     * videoplaysuccess, apiresponsetime or sendfeedback, oldest first.
     */
    public List<JsonObject> reports(String endpoint) {
        return store.reports(endpoint);
    }

    /** Comments of a post, newest first: {id, user (user id, "" for seed comments), name, comment, like}. */
    public List<JsonObject> comments(String postId) {
        return store.comments(postId);
    }

    /** Creator ids the user follows, in the order followed. */
    public List<String> follows(String userId) {
        return store.follows(userId);
    }

    /** The user id a login token stands for, or null when the token is unknown or logged out. */
    public String userIdForToken(String token) {
        return store.userIdForToken(token);
    }

    /** The user's notifications, oldest first, as getusernotify sends them (status 1 once marked read). */
    public List<JsonObject> notifications(String userId) {
        return store.notifications(userId);
    }

    /** Every accepted useraction, oldest first: {user, id, type_action}. */
    public List<JsonObject> userActions() {
        return store.userActions();
    }

    /** A post's current counts: {id, title, views, like, dislike, comment, share, held}; null if unknown. */
    public JsonObject post(String postId) {
        return store.post(postId);
    }

    /**
     * Publishes a post the seed holds back ("held": true, post p15): it becomes the newest post of
     * its categories (so getpostnew counts it) and followers of its creator get a notification.
     * False when the post is unknown or already published.
     */
    public boolean publishPost(String postId) {
        return store.publishPost(postId);
    }

    /** The next request to the endpoint is answered with this HTTP status and an error body. */
    public void failNext(String endpoint, int status) {
        failures.put(endpoint, status);
    }

    // ---------------------------------------------------------------- HTTP

    private static JsonObject loadSeed(String baseUrl) throws IOException {
        InputStream in = LocalServer.class.getResourceAsStream(SEED);
        if (in == null) {
            throw new IOException("localserver/" + SEED + " is not on the class path");
        }
        String text;
        try {
            text = new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
        return new JsonParser().parse(text.replace(PLACEHOLDER, baseUrl)).getAsJsonObject();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                serveMedia(ex, path);
            } else {
                serveApi(ex, path);
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, Store.err(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void serveApi(HttpExchange ex, String path) throws IOException {
        String endpoint = path.substring(path.lastIndexOf('/', path.length() - 2) + 1);
        if (endpoint.endsWith("/")) {
            endpoint = endpoint.substring(0, endpoint.length() - 1);
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            sendJson(ex, 405, Store.err(405, "POST only"));
            return;
        }
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        JsonObject body;
        try {
            JsonElement parsed = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (JsonParseException e) {
            sendJson(ex, 400, Store.err(400, "bad json"));
            return;
        }
        Integer failure = failures.remove(endpoint);
        if (failure != null) {
            sendJson(ex, failure, Store.err(failure, "failed as the test asked"));
            return;
        }
        JsonElement reply = store.handle(endpoint, body);
        if (reply == null) {
            sendJson(ex, 404, Store.err(404, "unknown endpoint " + endpoint));
        } else {
            sendJson(ex, 200, reply);
        }
    }

    /**
     * GET or HEAD /media/<folder>/<name>: .png (64x64 in "avatar", else 160x90), .gif, .mp4,
     * .m3u8 and .ts, made from the name. A "Range: bytes=..." header gets a 206 with that part.
     */
    private void serveMedia(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String dot = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        String stem = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        byte[] data;
        String type;
        switch (dot) {
            case "png":
                boolean avatar = path.startsWith("/media/avatar/");
                data = Media.png(avatar ? 64 : 160, avatar ? 64 : 90, Media.colour(stem));
                type = "image/png";
                break;
            case "gif":
                data = Media.gif(32, Media.colour(stem));
                type = "image/gif";
                break;
            case "mp4":
                data = Media.video(stem);
                type = "video/mp4";
                break;
            case "m3u8":
                data = Media.playlist(stem);
                type = "application/vnd.apple.mpegurl";
                break;
            case "ts":
                data = Media.segment();
                type = "video/mp2t";
                break;
            default:
                sendJson(ex, 404, Store.err(404, "no media " + name));
                return;
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (!head && !"GET".equals(ex.getRequestMethod())) {
            sendJson(ex, 405, Store.err(405, "GET only"));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int from = 0;
        int to = data.length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String spec = range.substring(6).trim();
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    from = Math.max(0, data.length - Integer.parseInt(spec.substring(1)));
                } else {
                    from = Integer.parseInt(spec.substring(0, dash));
                    if (dash < spec.length() - 1) {
                        to = Math.min(to, Integer.parseInt(spec.substring(dash + 1)));
                    }
                }
            } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                from = -1;
            }
            if (from < 0 || from >= data.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        int length = to - from + 1;
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, length);
        OutputStream out = ex.getResponseBody();
        out.write(data, from, length);
        out.close();
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
