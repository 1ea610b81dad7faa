/*
 * Keeps the Application in a static field so any module can reach a global Context and the screen
 * size. init must run first: before it, getContext returns null and the screen methods fail on the
 * null Application.
 */
package cn.fenlador.baselib;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.fenlador.baselib.utils.DeviceInfo;

/**
 * baselib 入口：保存 Application，供各模块取全局 Context 和屏幕尺寸
 */
public class BaseModule {

    private static Application sApplication;

    /**
     * 保存 Application 并初始化路由（各模块的页面和服务都经 ARouter 取得）
     */
    public static void init(Application application) {
        sApplication = application;
        DeviceInfo.init(application);
        ARouter.init(application);
    }

    public static Context getContext() {
        return sApplication;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * Read on each call rather than cached.
     */
    private static DisplayMetrics getDisplayMetrics() {
        return sApplication.getResources().getDisplayMetrics();
    }
}
