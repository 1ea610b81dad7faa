/*
 * Wraps the sp_default preferences file with a generic put, get, remove and clear by key, plus
 * typed accessors for two timestamps and the last location. Each call fetches the preferences from
 * BaseModule's context and writes with apply. Changes therefore land in memory at once and reach
 * disk asynchronously.
 */
package cn.fenlador.baselib.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import cn.fenlador.baselib.BaseModule;

/**
 * 默认 SharedPreferences：登录用户、令牌、钻石账户等会话数据，账号失效时整个清空
 */
public class SPUtil {

    private static final String SP_NAME = "sp_default";
    private static final String KEY_LAST_SHOW_SIGN_IN_TIME = "key_last_show_sign_in_time";
    private static final String KEY_LAST_TIP_ADOLESCENT_TIME = "key_last_tip_adolescent_time";
    private static final String KEY_LAST_LATITUDE = "key_last_latitude";
    private static final String KEY_LAST_LONGITUDE = "key_last_longitude";

    private static SharedPreferences sp() {
        return BaseModule.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null removes the key. Boolean, Integer, Long and Float keep their types, and anything else
     * is stored as toString, so a Double 1.5 becomes the string "1.5".
     */
    public static void putDefaultSP(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getFromDefaultSP(String key, T defaultValue) {
        SharedPreferences sp = sp();
        if (!sp.contains(key)) {
            return defaultValue;
        }
        Object value = sp.getAll().get(key);
        // A stored value of a different class than the default returns the default: Integer 3 read
        // with default 0L gives 0L. With a null default no check is made and the cast is
        // unchecked, so a wrong T fails only where the result is used.
        if (defaultValue != null && value != null && !defaultValue.getClass().isInstance(value)) {
            return defaultValue;
        }
        return (T) value;
    }

    public static void removeFromDefaultSP(String key) {
        sp().edit().remove(key).apply();
    }

    public static void clearDefaultSP() {
        // Also wipes the sign-in, adolescent-tip and location keys kept in the same file.
        sp().edit().clear().apply();
    }

    public static long getLastShowSignInTime() {
        return sp().getLong(KEY_LAST_SHOW_SIGN_IN_TIME, 0L);
    }

    public static void setLastShowSignInTime(long time) {
        sp().edit().putLong(KEY_LAST_SHOW_SIGN_IN_TIME, time).apply();
    }

    public static long getLastTipAdolescentTime() {
        return sp().getLong(KEY_LAST_TIP_ADOLESCENT_TIME, 0L);
    }

    public static void setLastTipAdolescentTime(long time) {
        sp().edit().putLong(KEY_LAST_TIP_ADOLESCENT_TIME, time).apply();
    }

    /**
     * 保存最近一次定位的经纬度
     */
    public static void saveLastPosition(double latitude, double longitude) {
        // Stored as strings because SharedPreferences has no double type; readers must parse them.
        sp().edit()
                .putString(KEY_LAST_LATITUDE, String.valueOf(latitude))
                .putString(KEY_LAST_LONGITUDE, String.valueOf(longitude))
                .apply();
    }
}
