/*
 * Shows short or long toasts from any thread. It uses the application context, and when called off
 * the main thread it posts the toast through a shared Handler.
 */
package cn.fenlador.baselib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.fenlador.baselib.BaseModule;

/**
 * Toast 提示，可在任意线程调用，空内容不提示
 */
public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so posted work runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        show(BaseModule.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(BaseModule.getContext(), msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context avoids holding an Activity in a posted toast; a null context
        // falls back to BaseModule.getContext().
        final Context appContext = context != null ? context.getApplicationContext() : BaseModule.getContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(appContext, msg, duration).show());
        }
    }
}
