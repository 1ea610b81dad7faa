/*
 * Controls the chat-room floating window by sending broadcasts with one fixed action, limited to
 * the app's own package. hideWindow, doExit and removeWindow each put one command string under the
 * extra "hide_window" and pass it to sendBroadcast. toggleFloatWindow sends a bundle supplied by
 * the caller, but only after a 200 ms delay and only if the screen is on at that moment.
 */
package cn.fenlador.baselib.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

/**
 * Describe: 悬浮窗管理
 */

public class FloatWindowManager {

    /**
     * Any receiver must filter on this exact action string; sendBroadcast sets it on every intent
     * it sends.
     */
    private static final String RECEIVE_WINDOW_ACTION = "cn.fenlador.chatroom.WINDOW.ACTION";
    /**
     * 隐藏悬浮窗
     */
    public static void hideWindow(Activity activity) {
        Bundle bundle = new Bundle();
        // The extra key is always "hide_window", and its value is the command: "hide_window",
        // "do_exit" or "remove_window".
        bundle.putString("hide_window", "hide_window");
        sendBroadcast(activity, bundle);
    }

    /**
     * 退出悬浮聊天室
     */
    public static void doExit(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("hide_window", "do_exit");
        sendBroadcast(activity, bundle);
    }

    /**
     * 移除悬浮窗
     */
    public static void removeWindow(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("hide_window", "remove_window");
        sendBroadcast(activity, bundle);
    }

    /**
     * 发送广播
     */
    private static void sendBroadcast(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction(RECEIVE_WINDOW_ACTION);
        // Setting the package keeps the broadcast inside this app, so only receivers in the same
        // package get these commands.
        intent.setPackage(activity.getPackageName());
        intent.putExtras(bundle);
        activity.sendBroadcast(intent);
    }
    /**
     * 悬浮窗显示/隐藏
     */
    public static void toggleFloatWindow(Activity activity, Bundle bundle) {
        // Posting on the decor view runs the check on the main thread 200 ms later; the screen
        // state is read at that time, not when the call is made.
        activity.getWindow().getDecorView().postDelayed(() -> {
            if (getScreenState(activity)) {
                sendBroadcast(activity, bundle);
            }
        }, 200);
    }
    /**
     * 获取当前屏幕状态
     */
    private static boolean getScreenState(Activity activity) {
        // A missing power service counts as screen off, so nothing is sent.
        PowerManager manager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isScreenOn();

    }
}
