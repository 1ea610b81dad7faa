/*
 * Static resource lookups through BaseModule's global context, so values follow that context's
 * configuration rather than any activity's.
 */
package cn.fenlador.baselib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import cn.fenlador.baselib.BaseModule;

/**
 * 通过全局 Context 读取资源
 */
public class ResourceUtils {

    private static Resources getResources() {
        return BaseModule.getContext().getResources();
    }

    public static String getString(@StringRes int resId) {
        return getResources().getString(resId);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static int getColor(@ColorRes int resId) {
        // ContextCompat uses the themed getColor on newer APIs and the older resource call before
        // that.
        return ContextCompat.getColor(BaseModule.getContext(), resId);
    }

    /**
     * 尺寸的像素值
     */
    public static int getDimension(@DimenRes int resId) {
        // getDimensionPixelSize rounds to whole pixels and turns any non-zero size into at least 1
        // px.
        return getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(BaseModule.getContext(), resId);
    }

    public static String[] getStringArray(@ArrayRes int resId) {
        return getResources().getStringArray(resId);
    }

    public static int[] getIntArray(@ArrayRes int resId) {
        return getResources().getIntArray(resId);
    }

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // A null context falls back to the global resources.
        Resources resources = context != null ? context.getResources() : getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no status_bar_height dimension, which
        // gives 0 instead of an exception.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
