/*
 * Reads the platform's status_bar_height dimension in pixels, returning 0 when the resource cannot
 * be found.
 */
package cn.fenlador.baselib.utils;

import android.content.res.Resources;

/**
 * 状态栏高度
 */
public class StatusBarUtils {

    public static int getsStatusbarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
