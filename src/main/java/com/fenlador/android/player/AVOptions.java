/*
 * An integer option map keyed by name: setInteger overwrites any earlier value, and getInteger
 * returns the caller's default for keys never set.
 */
package com.fenlador.android.player;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放参数，如 "render_view"
 */
public class AVOptions {
    private final Map<String, Integer> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        Integer value = options.get(key);
        return value == null ? defaultValue : value;
    }
}
