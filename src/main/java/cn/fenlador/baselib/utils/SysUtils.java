/*
 * Reads an Android system property through reflection on the hidden SystemProperties class,
 * invoking its static get(String) with a null receiver. Any failure in the lookup or the call
 * yields an empty string.
 */
package cn.fenlador.baselib.utils;

import java.lang.reflect.Method;

/**
 * 读取系统属性（android.os.SystemProperties），取不到时为空串
 */
public class SysUtils {

    public static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value != null ? value.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
