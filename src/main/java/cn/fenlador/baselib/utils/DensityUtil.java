/*
 * Unit conversions based on the display metrics of a given context or of BaseModule's global
 * context, plus the shorter side of the screen.
 */
package cn.fenlador.baselib.utils;

import android.content.Context;

import cn.fenlador.baselib.BaseModule;

/**
 * dp / px / sp 换算与屏幕尺寸
 */
public class DensityUtil {

    public static int dip2px(float dp) {
        return dip2px(BaseModule.getContext(), dp);
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / scaledDensity + 0.5f);
    }

    public static int getwidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕宽高中较小的一边
     */
    public static int getScreenMin() {
        return Math.min(BaseModule.getScreenWidth(), BaseModule.getScreenHeight());
    }
}
