/*
 * A single timestamp is shared by all callers. Every call updates it, even one that is rejected as
 * fast, and the first call is never fast.
 */
package cn.fenlador.baselib.utils;

import android.os.SystemClock;

/**
 * 防止连续点击：距上次点击不到 1 秒算快速点击
 */
public class FastClickLimitUtil {

    private static final long MIN_INTERVAL = 1000L;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
