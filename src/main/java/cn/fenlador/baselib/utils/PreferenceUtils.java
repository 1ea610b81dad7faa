/*
 * Lazily created singleton over one private SharedPreferences file. It offers typed getters and a
 * generic get/set pair that picks the put method from the value's runtime type.
 */
package cn.fenlador.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.fenlador.baselib.BaseModule;

/**
 * 应用设置的 SharedPreferences（环境、开关、是否已授权等），不随账号清空
 */
public class PreferenceUtils {

    private static final String SP_NAME = "sp_preference";

    private static volatile PreferenceUtils instance;

    private final SharedPreferences sp;

    private PreferenceUtils(Context context) {
        // The application context is kept, so the singleton never holds an activity.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceUtils getInstance() {
        return getInstance(BaseModule.getContext());
    }

    /**
     * Double-checked locking on the volatile field. Only the first caller's context is used; later
     * context arguments are ignored.
     */
    public static PreferenceUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceUtils.class) {
                if (instance == null) {
                    instance = new PreferenceUtils(context);
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        // contains separates a missing key from one that has a stored value. A stored value of
        // another type also returns the default: an Integer 5 read with the default 0L gives 0L.
        if (!sp.contains(key)) {
            return defaultValue;
        }
        Object value = sp.getAll().get(key);
        if (defaultValue != null && value != null && !defaultValue.getClass().isInstance(value)) {
            return defaultValue;
        }
        return (T) value;
    }

    public void set(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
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
            // Types without a dedicated put method are stored as text: a Double 1.5 is saved as
            // "1.5" and later reads back as a String.
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes to disk asynchronously.
        editor.apply();
    }
}
