package cn.fenlador.core.main;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import cn.fenlador.backend.BackendServer;

/** Other users of the back end, played through its HTTP API as their apps would call it (for the tests' data). */
public final class Others {

    private Others() {
    }

    /** Signs a new user up by SMS code; returns the access token. */
    public static String user(String mobile, String nick) {
        call("api/user/sendVericode", null, "Mobile", mobile, "BizType", "1");
        String code = BackendServer.get().lastSmsCode(mobile);
        return call("api/user/signUp", null, "Mobile", mobile, "NickName", nick, "Gender", "0", "Birthday", "1998-05-20", "Avatar", "avatar/" + mobile + ".png",
                "VerificationCode", code).getAsJsonObject("Data").get("AccessToken").getAsString();
    }

    /** A new user, certified by the back office, who opens a room of this tab; returns the token. */
    public static String room(String mobile, String nick, String roomName, String tabId) {
        String token = user(mobile, nick);
        call("api/user/userCertifyApply", token, "TrueName", nick, "CertNo", "11010119980520123X", "CertImgFront", "a",
                "CertImgBacked", "b", "CertImgInHand", "c");
        BackendServer.get().reviewCertify(mobile, true);
        call("api/chatroom/openChatroom", token, "TabId", tabId, "RoomName", roomName);
        return token;
    }

    /** Calls the back end as the holder of this token (null: nobody); returns the envelope. */
    public static JsonObject call(String path, String token, String... keyValues) {
        Map<String, String> body = new HashMap<>();
        if (token != null) body.put("AccessToken", token);
        for (int i = 0; i < keyValues.length; i += 2) body.put(keyValues[i], keyValues[i + 1]);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.get().baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                JsonObject envelope = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
                if (!"8000".equals(envelope.get("Code").getAsString())) throw new AssertionError(path + ": " + envelope);
                return envelope;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
