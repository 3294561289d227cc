/*
 * Stand-in for the app's backend server. The real backend is not part of the project and cannot be
 * had; this small in-memory HTTP server on loopback takes its place for runs and tests.
 * It answers every UrlManager.InterfacePath route under /api/v1/ in the app's envelope
 * {errcode, errmessage, data}, and serves /files/ (uploads and placeholder media), the notices page
 * under /web/, the invite page under /invite/ and POST /vod/upload for the video-upload client
 * stand-in. The routes are in the *Routes.java classes, the seed data in seed.json. Billing and review
 * steps are taken only by the public test-only methods at the end of this class; no HTTP route takes them.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One API route: returns the envelope's data (null for none) or throws Store.ApiError. */
    interface Route {
        Object handle(Req r);
    }

    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    Store store;

    public StubServer() {
    }

    /** Binds 127.0.0.1 on the port (0 = a free one), loads the seed and starts serving. */
    public StubServer start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        store = new Store(baseUrl());
        routes.clear();
        AccountRoutes.register(this, store);
        CommonRoutes.register(this, store);
        VodRoutes.register(this, store);
        WalletRoutes.register(this, store);
        PayRoutes.register(this, store);
        String upgrade = System.getProperty("stub.upgrade");
        if (upgrade != null) setVersion(2, "A newer version.", "forced".equals(upgrade) ? 1 : 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    /** Registers a route under /api/v1/. */
    void on(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange ex) {
        try {
            // getPath decodes %20, and trim drops the trailing space of SUPPORT_BANK.
            String path = ex.getRequestURI().getPath().trim();
            if (path.startsWith("/api/v1/")) {
                api(ex, path.substring(8).replaceFirst("^api/v1/", ""));
            } else if (path.startsWith("/files/")) {
                byte[] b = store.file(path.substring(7));
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, Store.mime(path), b);
            } else if (path.startsWith("/web/") || path.equals("/web")) {
                send(ex, 200, "text/html;charset=utf-8", Pages.notices(store).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/invite/") || path.equals("/invite")) {
                Req r = new Req(ex);
                send(ex, 200, "text/html;charset=utf-8", Pages.invite(store, r.s("code")).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/vod/upload") && "POST".equals(ex.getRequestMethod())) {
                Req r = new Req(ex);
                String out;
                synchronized (store) {
                    out = Store.GSON.toJson(store.saveVideoFile(r.file, r.fileName));
                }
                send(ex, 200, "application/json;charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String key) throws IOException {
        Route route = routes.get(key);
        String out;
        try {
            Req r = new Req(ex);
            if (route == null) throw new Store.ApiError(404, "No such interface: " + key);
            Object data;
            synchronized (store) {
                data = route.handle(r);
            }
            out = envelope(0, "ok", data);
        } catch (Store.ApiError e) {
            System.out.println("[stub-server] " + key + " -> " + e.code + " " + e.getMessage());
            out = envelope(e.code, e.getMessage(), null);
        } catch (com.google.gson.JsonParseException e) {
            out = envelope(400, "Malformed JSON body", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = envelope(500, "Server error: " + e, null);
        }
        send(ex, 200, "application/json;charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
    }

    /** Always a non-empty body; "data" is written even when null. */
    static String envelope(int code, String message, Object data) {
        return "{\"errcode\":" + code + ",\"errmessage\":" + Store.GSON.toJson(message)
                + ",\"data\":" + (data == null ? "null" : Store.GSON.toJson(data)) + "}";
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod()) || body.length == 0) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** A request: headers, plus query, JSON body, form and multipart fields merged into p. */
    static final class Req {
        final HttpExchange ex;
        final JsonObject p = new JsonObject();
        byte[] file;
        String fileName;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = header("content-type").toLowerCase();
            if (body.length == 0) return;
            if (type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(header("content-type"));
                if (m.find()) multipart(body, m.group(1));
            } else if (type.contains("x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            } else if (type.contains("json") || body[0] == '{') {
                JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> put(en.getKey(), en.getValue()));
            } else {
                file = body;
            }
        }

        /** A value never overwrites an earlier non-empty one with an empty one (source=&source=user). */
        void put(String k, JsonElement v) {
            if (v.isJsonPrimitive() && v.getAsString().isEmpty() && !s(k).isEmpty()) return;
            p.add(k, v);
        }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                put(k, new JsonPrimitive(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8)));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attr(head, "name"), filename = attr(head, "filename");
                if (filename != null || "file".equals(name) || "image".equals(name)) {
                    file = content;
                    fileName = filename;
                } else if (name != null) {
                    put(name, new JsonPrimitive(new String(content, StandardCharsets.UTF_8)));
                }
                pos = next;
            }
        }

        private static String attr(String head, String name) {
            Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }

        /** The first non-empty value among the keys, trimmed, or "". */
        String s(String... keys) {
            for (String k : keys) {
                JsonElement e = p.get(k);
                if (e == null || e.isJsonNull()) continue;
                String v = e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
                if (!v.isEmpty()) return v;
            }
            return "";
        }

        int i(int def, String... keys) {
            String v = s(keys);
            try {
                return v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw Store.bad("Invalid " + keys[0] + ": " + v);
            }
        }

        int current() {
            return Math.max(1, i(1, "current", "page", "pageNum", "pn", "currentPage"));
        }

        int size(int def) {
            return Math.min(1000, Math.max(1, i(def, "size", "limit", "pageSize", "rn")));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---- Test-only methods (no HTTP route does these) ----

    /** Marks an order paid, as the payment provider would, and applies it. False if unknown or unpayable. */
    public boolean markOrderPaid(String tradeNo) {
        synchronized (store) {
            return store.markPaid(tradeNo);
        }
    }

    /** Makes a user VIP of the type (1 VIP, 2 SVIP) for the days. */
    public void makeVip(String userId, int vipType, int days) {
        synchronized (store) {
            store.grantVip(store.user(userId), vipType, days);
        }
    }

    /** The order numbers a user has created, oldest first. */
    public java.util.List<String> orderNos(String userId) {
        synchronized (store) {
            return store.orderNos(userId);
        }
    }

    /** The live SMS code for a phone and template (as printed to the log), or null. */
    public String smsCode(String phone, String templateCode) {
        synchronized (store) {
            return store.peekSms(phone, templateCode);
        }
    }

    /** The code shown in the captcha image of the key, or null. */
    public String captchaCode(String captchaKey) {
        synchronized (store) {
            Store.Code c = store.captchas.get(captchaKey);
            return c == null ? null : c.code();
        }
    }

    /** The id of the user with the phone, or null. */
    public String userId(String phone) {
        synchronized (store) {
            Store.User u = store.byPhone(phone);
            return u == null ? null : u.id;
        }
    }

    /** The review step of an uploaded video: 2 passed, 3 failed, 5 removed. */
    public void setVideoStatus(String videoId, int status) {
        synchronized (store) {
            store.video(videoId).status = status;
        }
    }

    /** Publishes an app version for the version check: its code, notes and compel (1 = forced). */
    public void setVersion(int version, String info, int compel) {
        synchronized (store) {
            JsonObject v = store.seed.getAsJsonObject("version");
            v.addProperty("version", version);
            v.addProperty("info", info);
            v.addProperty("compel", compel);
        }
    }

    /** Sets the invite-code switch: 1 = registering needs an invite code. */
    public void setInviteSwitch(int value) {
        synchronized (store) {
            store.seed.addProperty("inviteSwitch", value);
        }
    }

    public static void main(String[] args) {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Seed users (phone / password):");
        for (JsonElement e : s.store.seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            System.out.println("  " + u.get("phone").getAsString() + " / " + u.get("password").getAsString()
                    + (u.has("payPassword") ? "  (pay password " + u.get("payPassword").getAsString() + ")" : ""));
        }
        System.out.println("stub server on " + s.baseUrl());
    }
}
