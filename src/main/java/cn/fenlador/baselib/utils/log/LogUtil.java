/*
 * Debug logging under a fixed tag or a caller's tag, plus pretty-printing of JSON text for logs.
 */
package cn.fenlador.baselib.utils.log;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调试日志
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        // String.valueOf turns a null message into "null" instead of failing.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * JSON 文本缩进排版，不是 JSON 时原样返回
     */
    public static String formatLog(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                // Indents by two spaces. Text that starts with { or [ but fails to parse falls
                // through and is returned untrimmed, as is any other text.
                return new JSONObject(trimmed).toString(2);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(2);
            }
        } catch (JSONException ignored) {
        }
        return text;
    }
}
