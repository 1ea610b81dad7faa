package cn.fenlador.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Part of the API server stand-in: one request's JSON body, its caller and device. */
final class Req {
    final Db db;
    final JsonObject body;
    final String device;

    Req(Db db, JsonObject body, String device) {
        this.db = db;
        this.body = body;
        this.device = device == null ? "" : device;
    }

    /** A body value as text ("" when absent or null); arrays and objects as their JSON text. */
    String s(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** The first of these keys that has a value (callers of the services the tree lacks may use either). */
    String any(String... keys) {
        for (String k : keys) {
            String v = s(k);
            if (!v.isEmpty()) return v;
        }
        return "";
    }

    /** A required value: a missing one is refused with the app's generic error code. */
    String need(String key, String what) {
        String v = s(key);
        if (v.isEmpty()) throw new BackendServer.Fail(Db.ERR, "请填写" + what);
        return v;
    }

    long l(String key, long def) {
        try {
            return (long) Double.parseDouble(s(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int i(String key, int def) {
        return (int) l(key, def);
    }

    boolean flag(String key) {
        String v = s(key);
        return v.equals("1") || v.equalsIgnoreCase("true");
    }

    /** A list value: a JSON array, or a comma-separated string. */
    List<String> list(String key) {
        JsonElement e = body.get(key);
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) if (!x.isJsonNull()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
        } else if (e.getAsString().trim().startsWith("[")) {
            for (JsonElement x : com.google.gson.JsonParser.parseString(e.getAsString()).getAsJsonArray())
                if (!x.isJsonNull()) out.add(x.getAsString());
        } else {
            for (String x : e.getAsString().split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        }
        return out;
    }

    JsonElement raw(String key) {
        return body.get(key);
    }

    /** The signed-in caller; an absent or unknown token is refused with 8100 (the app logs out). */
    Db.User me() {
        Db.User u = optMe();
        if (u == null) throw new BackendServer.Fail(Db.TOKEN_INVALID, "登录已失效，请重新登录");
        return u;
    }

    /** The caller when a token is sent; none for no token; an unknown token is still refused. */
    Db.User optMe() {
        String t = s("AccessToken");
        if (t.isEmpty()) return null;
        Db.User u = db.users.get(db.tokens.get(t));
        if (u == null) throw new BackendServer.Fail(Db.TOKEN_INVALID, "登录已失效，请重新登录");
        if (u.status == 2) throw new BackendServer.Fail(Db.FROZEN, "账号已被冻结");
        u.lastActive = System.currentTimeMillis();
        return u;
    }

    /** The page {@code PageNo} (0 is the first) of {@code PageSize} (default {@code size}). */
    <T> List<T> page(List<T> all, int size) {
        int n = Math.max(1, i("PageSize", size));
        int from = Math.max(0, i("PageNo", 0)) * n;
        if (from >= all.size()) return Collections.emptyList();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }
}
