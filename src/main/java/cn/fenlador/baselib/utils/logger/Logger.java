/*
 * Writes debug and error logs under the fixed tag Logger; a null message is logged as "null".
 */
package cn.fenlador.baselib.utils.logger;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
