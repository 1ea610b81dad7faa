/*
 * Null-tolerant JSON helpers: Gson conversion through the shared GsonUtil instance, and org.json
 * lookups that return empty defaults instead of throwing.
 */
package cn.fenlador.baselib.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * JSON 转换（Gson）和 org.json 取值，出错时返回 null 或默认值
 */
public class JsonUtil {

    public static String toJson(Object object) {
        return GsonUtil.create().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Any parse or mapping exception, including malformed JSON, yields null, so null stands
        // for both empty input and bad input.
        try {
            return GsonUtil.create().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonUtil.create().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T toObject(String json, Type type) {
        return fromJson(json, type);
    }

    public static Object toArrayObject(String json, Type type) {
        return fromJson(json, type);
    }

    public static JSONObject getJsonObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        if (json == null) {
            return null;
        }
        // When the value is not an object, its text is parsed as JSON instead. A missing key gives
        // a null string, which getJsonObject(String) turns into null.
        JSONObject value = json.optJSONObject(key);
        if (value == null) {
            // 有的字段是 JSON 字符串
            value = getJsonObject(json.optString(key, null));
        }
        return value;
    }

    public static String getString(JSONObject json, String key) {
        // isNull covers both a missing key and an explicit JSON null, so either case returns an
        // empty string.
        if (json == null || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    public static int getInt(JSONObject json, String key) {
        if (json == null) {
            return 0;
        }
        // optInt coerces numeric strings and doubles, so "12" and 12.7 both give 12; anything else
        // gives 0.
        return json.optInt(key, 0);
    }
}
