/*
 * Shares one thread-safe Gson instance with HTML escaping turned off, so characters such as < and
 * & stay literal in the output.
 */
package cn.fenlador.baselib.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 统一配置的 Gson
 */
public class GsonUtil {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static Gson create() {
        return GSON;
    }
}
