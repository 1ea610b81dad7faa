package cn.fenlador.backend;

import static cn.fenlador.backend.Db.m;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the API server stand-in: the object storage the app's photos, voice and videos go to (the
 * real one is a cloud service that can't be had here). It speaks that service's form upload as its
 * Android SDK sends it: a multipart POST of {@code token}, {@code key} and {@code file} to the upload
 * host's root, answered with JSON {@code {"hash","key"}} (or the token's returnBody filled in), an
 * {@code {"error"}} and a 4xx/6xx status when refused. Upload tokens are {@code accessKey:sign:policy}
 * with the policy (scope, deadline, returnBody) signed with HMAC-SHA1, as the service checks them. It also
 * answers the SDK's zone query (this host is the zone) and serves the stored files at {@code files/<key>}.
 * The files are kept in memory with the rest of the server's state.
 */
final class Storage {
    static final String ACCESS_KEY = "enen-local", BUCKET = "enen";
    private static final byte[] SECRET = "enen-local-storage-secret".getBytes(StandardCharsets.UTF_8);
    /** The returnBody of photo tokens: the app reads the picture's size from the answer. */
    static final String PHOTO_RETURN = "{\"key\":\"$(key)\",\"hash\":\"$(etag)\",\"w\":$(imageInfo.width),\"h\":$(imageInfo.height)}";

    private Storage() {
    }

    /** A new upload token for the bucket, valid for these seconds, with this returnBody (or none). */
    static String token(long seconds, String returnBody) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + seconds);
        if (returnBody != null) policy.addProperty("returnBody", returnBody);
        String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    /** The address a stored file is served at, for a key the app hands the API; other values stay as they are. */
    static String url(Db db, String key) {
        return files(db).containsKey(key) ? db.server.baseUrl() + "files/" + key : key;
    }

    /**
     * The avatar a new account has until it sets one (the app shows a seat's user, the host among them, only
     * with a picture): one plain grey picture, kept as a stored file.
     */
    static String defaultAvatar(Db db) {
        files(db).computeIfAbsent("avatar-default.png", k -> {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) image.setRGB(x, y, 0x9E9E9E);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
        return url(db, "avatar-default.png");
    }

    /** Handles the storage's own requests (upload, zone query, files); false for the API's. */
    static boolean exchange(BackendServer s, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (path.equals("/") && type.startsWith("multipart/form-data")) {
            Map<String, byte[]> form = form(read(ex.getRequestBody()), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            Object[] answer;
            synchronized (s) {
                answer = upload(s.db, form);
            }
            send(ex, (Integer) answer[0], "application/json", answer[1].toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/v2/query")) {
            String host = ex.getRequestHeaders().getFirst("Host");
            Map<String, Object> zone = m("main", List.of(host), "backup", List.of());
            send(ex, 200, "application/json", BackendServer.GSON.toJson(m("ttl", 86400, "up",
                    m("acc", zone, "src", zone, "old_acc", zone, "old_src", zone))).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/files/") && stored(s, path.substring(7)) != null) {
            String mime = URLConnection.guessContentTypeFromName(path);
            send(ex, 200, mime == null ? "application/octet-stream" : mime, stored(s, path.substring(7)));
        } else {
            return false;
        }
        return true;
    }

    /** A stored file, or null (other files under files/, such as the song library's, are the API's). */
    private static byte[] stored(BackendServer s, String key) {
        synchronized (s) {
            return files(s.db).get(key);
        }
    }

    /** A form upload: {status, answer}. */
    private static Object[] upload(Db db, Map<String, byte[]> form) {
        String token = text(form.get("token"));
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(sign(parts[2]))) return error(401, "bad token");
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) return error(401, "expired token");
        byte[] file = form.get("file");
        if (file == null) return error(400, "file is empty");
        if (form.containsKey("crc32")) {
            CRC32 crc = new CRC32();
            crc.update(file);
            if (!text(form.get("crc32")).equals(String.valueOf(crc.getValue()))) return error(406, "crc32 not match");
        }
        String scope = policy.get("scope").getAsString();
        String hash = etag(file);
        String key = form.containsKey("key") ? text(form.get("key")) : hash;
        if (!scope.equals(BUCKET) && !scope.equals(BUCKET + ":" + key)) return error(403, "key doesn't match with scope");
        byte[] old = files(db).get(key);
        if (old != null && !scope.contains(":") && !etag(old).equals(hash)) return error(614, "file exists");
        files(db).put(key, file);
        if (!policy.has("returnBody")) return new Object[]{200, BackendServer.GSON.toJson(m("hash", hash, "key", key))};
        int[] size = size(file);
        return new Object[]{200, policy.get("returnBody").getAsString().replace("$(key)", key).replace("$(etag)", hash)
                .replace("$(bucket)", BUCKET).replace("$(fsize)", String.valueOf(file.length))
                .replace("$(imageInfo.width)", String.valueOf(size[0])).replace("$(imageInfo.height)", String.valueOf(size[1]))};
    }

    private static Object[] error(int status, String message) {
        return new Object[]{status, BackendServer.GSON.toJson(m("error", message))};
    }

    @SuppressWarnings("unchecked")
    private static Map<String, byte[]> files(Db db) {
        return (Map<String, byte[]>) db.bags.computeIfAbsent("storage", k -> new HashMap<String, byte[]>());
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> form(byte[] body, String boundary) {
        Map<String, byte[]> out = new HashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String mark = "--" + boundary;
        for (int at = all.indexOf(mark); at >= 0; ) {
            int next = all.indexOf("\r\n" + mark, at + mark.length());
            int head = all.indexOf("\r\n\r\n", at);
            if (next < 0 || head < 0 || head > next) break;
            String headers = all.substring(at, head);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                String key = headers.substring(name + 6, headers.indexOf('"', name + 6));
                out.put(key, all.substring(head + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            at = next + 2;
        }
        return out;
    }

    /** The storage's content hash: for files up to 4 MB, 0x16 followed by the SHA-1, URL-safe Base64. */
    private static String etag(byte[] file) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            if (file.length <= 4 << 20) {
                byte[] digest = sha1.digest(file);
                byte[] out = new byte[21];
                out[0] = 0x16;
                System.arraycopy(digest, 0, out, 1, 20);
                return b64(out);
            }
            ByteArrayOutputStream blocks = new ByteArrayOutputStream();
            for (int i = 0; i < file.length; i += 4 << 20) {
                MessageDigest block = MessageDigest.getInstance("SHA-1");
                block.update(file, i, Math.min(4 << 20, file.length - i));
                blocks.write(block.digest());
            }
            byte[] out = new byte[21];
            out[0] = (byte) 0x96;
            System.arraycopy(sha1.digest(blocks.toByteArray()), 0, out, 1, 20);
            return b64(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Width and height of a PNG, GIF or JPEG picture; 0, 0 for other files. */
    private static int[] size(byte[] f) {
        if (f.length > 24 && (f[0] & 0xFF) == 0x89 && f[1] == 'P') return new int[]{u32(f, 16), u32(f, 20)};
        if (f.length > 10 && f[0] == 'G' && f[1] == 'I') return new int[]{(f[6] & 0xFF) | (f[7] & 0xFF) << 8, (f[8] & 0xFF) | (f[9] & 0xFF) << 8};
        for (int i = 2; f.length > 3 && (f[0] & 0xFF) == 0xFF && (f[1] & 0xFF) == 0xD8 && i + 9 < f.length; ) {
            int marker = f[i + 1] & 0xFF;
            if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC)
                return new int[]{(f[i + 7] & 0xFF) << 8 | (f[i + 8] & 0xFF), (f[i + 5] & 0xFF) << 8 | (f[i + 6] & 0xFF)};
            i += 2 + ((f[i + 2] & 0xFF) << 8 | (f[i + 3] & 0xFF));
        }
        return new int[]{0, 0};
    }

    private static int u32(byte[] f, int at) {
        return (f[at] & 0xFF) << 24 | (f[at + 1] & 0xFF) << 16 | (f[at + 2] & 0xFF) << 8 | (f[at + 3] & 0xFF);
    }

    private static String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return b64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
