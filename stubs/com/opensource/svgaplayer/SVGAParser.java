// Stand-in for SVGAPlayer's parser (the library is on no registry here). It reads an SVGA file for
// real, either format: 1.x (a zip holding movie.spec, JSON) or 2.x (a zlib-deflated MovieEntity
// protobuf), keeps the movie's size, fps and frame count, and calls back on the main thread:
// onComplete with the movie, or onError when the data is not an SVGA movie.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        try {
            decodeFromInputStream(context.getAssets().open(name), name, callback, true);
        } catch (IOException e) {
            main.post(callback::onError);
        }
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        decodeFromInputStream(inputStream, cacheKey, callback, false);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        SVGAVideoEntity movie;
        try {
            byte[] bytes = readAll(inputStream);
            movie = bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K' ? fromZip(bytes) : fromProto(inflate(bytes));
        } catch (Exception e) {
            movie = null;
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        final SVGAVideoEntity result = movie;
        main.post(() -> {
            if (result != null) {
                callback.onComplete(result);
            } else {
                callback.onError();
            }
        });
    }

    private static SVGAVideoEntity fromZip(byte[] bytes) throws Exception {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().equals("movie.binary")) {
                    return fromProto(readAll(zip));
                }
                if (entry.getName().equals("movie.spec")) {
                    JSONObject spec = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8));
                    JSONObject movie = spec.getJSONObject("movie");
                    JSONObject viewBox = movie.getJSONObject("viewBox");
                    return new SVGAVideoEntity(spec.optString("ver"), viewBox.getDouble("width"),
                            viewBox.getDouble("height"), movie.getInt("fps"), movie.getInt("frames"));
                }
            }
        }
        return null;
    }

    /** MovieEntity: 1 version (string), 2 params (MovieParams: 1 viewBoxWidth, 2 viewBoxHeight (float), 3 fps, 4 frames). */
    private static SVGAVideoEntity fromProto(byte[] bytes) {
        ByteBuffer in = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        String version = null;
        ByteBuffer params = null;
        while (in.hasRemaining()) {
            int tag = (int) varint(in);
            if (tag >>> 3 == 1 && (tag & 7) == 2) {
                byte[] s = new byte[(int) varint(in)];
                in.get(s);
                version = new String(s, StandardCharsets.UTF_8);
            } else if (tag >>> 3 == 2 && (tag & 7) == 2) {
                int length = (int) varint(in);
                params = in.slice().order(ByteOrder.LITTLE_ENDIAN).limit(length);
                in.position(in.position() + length);
            } else {
                skip(in, tag & 7);
            }
        }
        if (version == null || params == null) {
            return null;
        }
        float width = 0, height = 0;
        int fps = 0, frames = 0;
        while (params.hasRemaining()) {
            int tag = (int) varint(params);
            switch (tag) {
                case (1 << 3) | 5: width = params.getFloat(); break;
                case (2 << 3) | 5: height = params.getFloat(); break;
                case (3 << 3): fps = (int) varint(params); break;
                case (4 << 3): frames = (int) varint(params); break;
                default: skip(params, tag & 7);
            }
        }
        return new SVGAVideoEntity(version, width, height, fps, frames);
    }

    private static long varint(ByteBuffer in) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in.get();
            value |= (long) (b & 0x7f) << shift;
            if (b >= 0) {
                return value;
            }
        }
    }

    private static void skip(ByteBuffer in, int wireType) {
        switch (wireType) {
            case 0: varint(in); break;
            case 1: in.position(in.position() + 8); break;
            case 2: int length = (int) varint(in); in.position(in.position() + length); break;
            case 5: in.position(in.position() + 4); break;
            default: throw new IllegalArgumentException("not a protobuf message");
        }
    }

    private static byte[] inflate(byte[] bytes) throws Exception {
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new IOException("truncated SVGA data");
            }
            out.write(buffer, 0, n);
        }
        inflater.end();
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
