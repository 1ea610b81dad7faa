/*
 * Caches the screen size and density from the application's DisplayMetrics in static fields, then
 * converts between dp, sp and px with them. init must run first; before that both densities are 0,
 * so dp2px returns 0 and px2dp(0) becomes 0/0, a NaN that casts to 0.
 */
package cn.fenlador.baselib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.fenlador.environmentservice.EnvironmentServiceImpl;

public class DeviceInfo {

    /**
     * 屏幕宽度
     */
    private static int sScreenWidth;

    /**
     * 屏幕高度
     */
    private static int sScreenHeight;

    /**
     * 屏幕密度比例
     */
    public static float sDensity;

    /**
     * 默认字体密度比例
     */
    private static float sScaleDensity;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // Reading through the application context means the metrics do not depend on which
        // Activity calls init.
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        sScreenWidth = metrics.widthPixels;
        sScreenHeight = metrics.heightPixels;
        sDensity = metrics.density;
        sScaleDensity = metrics.scaledDensity;
    }

    /**
     * dp转px
     */
    public static int dp2px(float dpValue) {
        // Adding 0.5 before truncating rounds positive values to the nearest integer. At density
        // 2.0, 15.3dp gives 30.6 + 0.5 = 31.1, which becomes 31.
        return (int) (dpValue * sDensity + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dp(float pxValue) {
        return (int) (pxValue / sDensity + 0.5f);
    }

    /**
     * sp转px
     */
    public static int sp2px(float dpValue) {
        return (int) (dpValue * sScaleDensity + 0.5f);
    }

    /**
     * px转sp
     */
    public static int px2sp(float pxValue) {
        return (int) (pxValue / sScaleDensity + 0.5f);
    }

    /**
     * 获取屏幕高度(取长边)
     */
    public static int getScreenHeight() {
        // Returns the longer side whatever the orientation, so 1080x1920 and 1920x1080 both give
        // 1920.
        return sScreenHeight > sScreenWidth ? sScreenHeight : sScreenWidth;
    }

    /**
     * 获取屏幕宽度(取短边)
     */
    public static int getScreenWidth() {
        return sScreenWidth < sScreenHeight ? sScreenWidth : sScreenHeight;
    }

    /**
     * 获取通知栏高度+标题栏高度(单位：dp)
     */
    public static int getTopNavigationHeight() {
        int notificationHeight = ResourceUtils.getStatusBarHeight(EnvironmentServiceImpl.getInstance().getContext());
        float density = notificationHeight;
        float h = density / sDensity;
        // The status bar height is converted from px to dp and 48 is added, so the result is in
        // dp. At density 3, a 72px bar gives 24 + 48 = 72.
        return (int) h + 48;
    }

}
