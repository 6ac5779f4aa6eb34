// Replacement for the app's backend, which can't be had: a small HTTP server on loopback answering every HttpURL endpoint from the in-memory Store.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs an HTTP server on loopback that hands each request under /cheap-shopping/ to serve, on
 * daemon pool threads, until stop. serve collapses repeated slashes, then answers img/ paths with
 * one placeholder PNG and h5/ paths with an HTML page built from a Store banner. Other requests
 * merge query parameters with a JSON-object or form body (body keys win on duplicates) and pass
 * them, with the trimmed token header, to Store.handle. Refusals and runtime errors become a
 * code-500 JSON body that is still sent with HTTP status 200, while a null answer gives 404.
 * Before sending, img/ and h5/ prefixes in JSON strings and banner HTML are made absolute against
 * the Host header's base.
 */
public final class StubServer {
    private static final Logger LOG = Logger.getLogger("server");
    private static final String ROOT = "/cheap-shopping/";
    /** Seed paths like "img/x.png" or "h5/5001", alone, in a comma list or in an HTML src. */
    private static final Pattern RELATIVE = Pattern.compile("(^|,|src=\")((?:img|h5)/)");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final byte[] placeholder;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/server/placeholder.png")) {
            placeholder = in.readAllBytes();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext(ROOT, this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1 at port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The app's BASE for this server: http://127.0.0.1:port/cheap-shopping/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    /** The code last sent to phone by sendMsg and not yet used by login, or null. */
    public String lastCode(String phone) {
        return store.lastCode(phone);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            // The app builds BASE + "/app/...", so paths arrive as /cheap-shopping//app/...; both forms are accepted.
            String route = ex.getRequestURI().getRawPath().replaceAll("/+", "/").substring(ROOT.length());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? baseUrl() : "http://" + host + ROOT;
            if (route.startsWith("img/")) {
                send(ex, 200, "image/png", placeholder);
                return;
            }
            if (route.startsWith("h5/")) {
                Store.Banner b = store.banner(route.substring(3));
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", absolute("<html><head><meta charset=\"utf-8\"><title>" + b.titleName
                        + "</title></head><body><h3>" + b.titleName + "</h3>" + b.detail + "</body></html>", base).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : GSON.fromJson(body, JsonObject.class).entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else {
                form(body, params);
            }
            String token = ex.getRequestHeaders().getFirst("token");
            Object answer;
            try {
                answer = store.handle(route, params, token == null ? "" : token.trim());
            } catch (Store.Refused r) {
                answer = refusal(r.getMessage());
            } catch (RuntimeException e) {
                LOG.log(Level.WARNING, "failed on " + route, e);
                answer = refusal("服务器异常");
            }
            if (answer == null) {
                send(ex, 404, "application/json; charset=utf-8", GSON.toJson(refusal("no such endpoint")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(absolute(GSON.toJsonTree(answer), base)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> refusal(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 500);
        m.put("msg", msg);
        return m;
    }

    /** Makes the seed's server-relative paths absolute against this server's base. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(absolute(en.getValue(), base));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i), base));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(absolute(e.getAsString(), base));
        }
        return e;
    }

    private static String absolute(String s, String base) {
        return RELATIVE.matcher(s).replaceAll("$1" + Matcher.quoteReplacement(base) + "$2");
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
