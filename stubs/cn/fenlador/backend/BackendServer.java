package cn.fenlador.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's HTTP API server (the real one can't be had): a small working replacement
 * that runs in memory on this machine, bound to 127.0.0.1. It answers the JSON {@code POST api/...}
 * endpoints that the app's Retrofit interfaces and services declare, with the envelope the app's
 * network layer reads ({@code {"Code":"8000","Msg":"...","Data":...}}), keeps real state (accounts,
 * codes, tokens, rooms, seats, gifts and balances, orders, posts, relations...) and accepts any
 * {@code Signature} header. SMS codes are printed to the log (System.out) and kept.
 *
 * The app's start and the tests call {@link #start()} and point the app at the URL it returns with
 * {@code HttpService.setBaseUrl(url)}; {@link #main} runs it alone. A path is matched from its
 * {@code api/} part on (double slashes folded); a path this server does not know is matched by its
 * last part when exactly one endpoint carries that name (the services the tree lacks name no paths).
 */
public final class BackendServer {

    /** What a handler does with one request; returns the response's Data (null is allowed). */
    interface Handler {
        Object handle(Req r);
    }

    /**
     * What the IM server would pass on when this server changes a room or a user: the app learns
     * seat commands, gift rewards and room changes through chat-room notifications and custom
     * messages. The start wires it to the IM stand-in; by default the events are only logged.
     */
    public interface ImBridge {
        /** A chat-room notification of kind "room info updated" carrying this extension. */
        void roomNotify(String roomId, Map<String, Object> extension);

        /** A custom chat-room message of this attachment type, sent as {@code fromUserId}. */
        void roomMessage(String roomId, String fromUserId, int type, Map<String, Object> data);

        /** A custom system notification to one user (content as the app's dispatcher reads it). */
        void userNotify(String userId, Map<String, Object> content);

        /** A custom P2P message of this attachment type to one user from a notice account of the server (shown under that name). */
        void noticeMessage(String account, String name, String userId, int type, Map<String, Object> data, String text);

        /** The room is closed on the IM server, which puts its members out. */
        void roomClosed(String roomId);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static BackendServer running;

    final Db db = new Db(this);
    final Map<String, Handler> routes = new HashMap<>();
    /** The access log: requests handled per path. */
    private final Map<String, Integer> hits = new HashMap<>();
    private final Map<String, List<String>> byName = new HashMap<>();
    volatile ImBridge im;
    private HttpServer http;

    BackendServer() {
        AccountApi.register(this);
        HomeApi.register(this);
        SocialApi.register(this);
        RoomApi.register(this);
        SkillApi.register(this);
        im = new NimBridge();
    }

    /** Starts the one server of this process (if not yet running) and returns its base URL. */
    public static synchronized String start() {
        if (running == null) {
            BackendServer s = new BackendServer();
            s.listen(0);
            running = s;
        }
        return running.baseUrl();
    }

    /** Stops the running server; its state is dropped. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The running server, or null. */
    public static synchronized BackendServer get() {
        return running;
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer();
        s.listen(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        running = s;
        System.out.println("API server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void setImBridge(ImBridge bridge) {
        im = bridge;
    }

    /** The last SMS code sent to a mobile (the same code the log shows), or null. */
    public synchronized String lastSmsCode(String mobile) {
        Db.Code c = db.codes.get(mobile);
        return c == null ? null : c.code;
    }

    /** How many installations reported their activation (api/log/activeAction). */
    public synchronized int activations() {
        return db.installs.size();
    }

    /**
     * Marks a recharge order paid, as the payment provider's callback would; only tests call it.
     * Returns false for an unknown or already paid order.
     */
    public synchronized boolean markPaid(String orderId) {
        return AccountApi.markPaid(db, orderId);
    }

    /** The id of the last recharge order a mobile's account created, or null (for {@link #markPaid}). */
    public synchronized String lastRechargeOrder(String mobile) {
        return AccountApi.lastRecharge(db, mobile);
    }

    /** The back office's review of a real-name application; only tests call it. */
    public synchronized boolean reviewCertify(String mobile, boolean pass) {
        return AccountApi.reviewCertify(db, mobile, pass);
    }

    /** The back office publishes a new app release (version code, name, APK address, forced or not, notes); only tests call it. */
    public synchronized void publishVersion(int code, String name, String url, boolean must, String desc) {
        AccountApi.publishVersion(db, code, name, url, must, desc);
    }

    /** What the server holds for a mobile's account (profile fields, Password, Privacy, DeleteApplied, ChildMode, Online, the last reported Latitude, Longitude and CityName), or null. */
    public synchronized Map<String, Object> account(String mobile) {
        return AccountApi.state(db, mobile);
    }

    /** The back office's review of a skill application; only tests call it. */
    public synchronized boolean reviewSkill(String userSkillId, boolean pass) {
        return SkillApi.review(db, userSkillId, pass);
    }

    /** The back office creates a guild with the account of this mobile as its chief; returns its id. */
    public synchronized String createGuild(String chiefMobile, String name) {
        AccountApi.Guild g = new AccountApi.Guild();
        g.id = db.id();
        g.name = name;
        Db.User chief = db.byMobile(chiefMobile);
        g.chiefId = chief.id;
        AccountApi.joinGuild(db, g, chief);
        AccountApi.guilds(db).add(g);
        return g.id;
    }

    /**
     * For tests: the account of this mobile, signed up with this nickname as a real-name certified
     * user when new (another user, or one the app then signs in to); returns its UserId.
     */
    public synchronized String account(String mobile, String nick) {
        Db.User u = db.byMobile(mobile);
        if (u == null) {
            u = new Db.User();
            u.id = db.id();
            u.no = String.valueOf(100000 + db.users.size() + 1);
            u.mobile = mobile;
            u.nick = nick;
            u.gender = "2";
            u.birthday = "2000-01-01";
            u.avatar = Storage.defaultAvatar(db);
            u.auth = "1";
            u.created = Db.now();
            db.users.put(u.id, u);
        }
        return u.id;
    }

    /**
     * Another user's app, for tests: calls an endpoint as the account of this mobile (see
     * {@link #account}) with these key, value pairs; returns the answer's Data as JSON. A refused
     * call throws with the server's message.
     */
    public synchronized JsonElement callAs(String mobile, String path, Object... kv) {
        Db.User u = db.byMobile(mobile);
        String token = null;
        for (Map.Entry<String, String> t : db.tokens.entrySet()) if (t.getValue().equals(u.id)) token = t.getKey();
        if (token == null) token = db.login(u, "");
        JsonObject body = GSON.toJsonTree(Db.m(kv)).getAsJsonObject();
        body.addProperty("AccessToken", token);
        Handler h = routes.get(path);
        if (h == null) throw new IllegalArgumentException("no endpoint " + path);
        try {
            return GSON.toJsonTree(h.handle(new Req(db, body, "")));
        } catch (Fail f) {
            throw new IllegalStateException(f.code + " " + f.getMessage());
        }
    }

    /** How many requests to this path the server has handled (its access log). */
    public synchronized int calls(String path) {
        return hits.getOrDefault(path, 0);
    }

    /** The back office sets up a banner or pop-up with its picture at a position (home, god, popup, startup); only tests call it. */
    public synchronized void putBanner(String position, String title, String imageUrl, String scheme) {
        db.banners.add(new String[]{db.id(), title, position, scheme, imageUrl});
    }

    private void listen(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::exchange);
        http.start();
    }

    void on(String path, Handler h) {
        routes.put(path, h);
        byName.computeIfAbsent(path.substring(path.lastIndexOf('/') + 1), k -> new ArrayList<>()).add(path);
    }

    private void exchange(HttpExchange ex) throws IOException {
        if (Storage.exchange(this, ex)) return;
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        int at = path.indexOf("/api/");
        path = at >= 0 ? path.substring(at + 1) : path.substring(1);
        Handler h = routes.get(path);
        if (h == null) {
            List<String> same = byName.get(path.substring(path.lastIndexOf('/') + 1));
            if (same != null && same.size() == 1) h = routes.get(same.get(0));
        }
        String out;
        byte[] file = null;
        int status = 200;
        if (h == null) {
            status = 404;
            out = envelope("404", "没有这个接口: " + path, null);
        } else {
            String body = read(ex.getRequestBody());
            JsonObject json = new JsonObject();
            if (!body.trim().isEmpty()) {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) json = e.getAsJsonObject();
            }
            Req r = new Req(db, json, ex.getRequestHeaders().getFirst("DeviceId"));
            synchronized (this) {
                hits.merge(path, 1, Integer::sum);
                try {
                    Object data = h.handle(r);
                    // a stored file (a song) goes out as it is, not in the envelope
                    if (data instanceof byte[]) file = (byte[]) data;
                    out = envelope(Db.OK, "成功", file != null ? null : data);
                } catch (Fail f) {
                    out = envelope(f.code, f.getMessage(), null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    out = envelope("500", "服务器出错", null);
                }
            }
        }
        byte[] bytes = file != null ? file : out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String envelope(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Code", code);
        m.put("Msg", msg);
        if (data != null) m.put("Data", data);
        return GSON.toJson(m);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toString("UTF-8");
    }

    /** An answer other than success: the app shows {@code msg} unless the code is a silent one. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }
}
