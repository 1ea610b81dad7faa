/*
 * Runs application startup. Base module and IM SDK setup happen in every process, and everything
 * else runs only in the main process as NIMUtil reports it. The main-process steps install a
 * global RxJava error handler, pick the API environment, start libraries, clear IM user data and
 * register activity lifecycle callbacks. Their foreground observer attaches or removes the
 * chat-room float window.
 */
package cn.fenlador.enen.startup;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import cn.fenlador.baselib.BaseModule;
import cn.fenlador.baselib.manager.activitylife.AppForegroundObserver;
import cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks;
import cn.fenlador.baselib.utils.SvgaUtil;
import cn.fenlador.baselib.utils.storage.StorageUtil;
import cn.fenlador.baselib.utils.thirdlib.smartrefresh.SmartRefreshLayoutUtil;
import cn.fenlador.chatroom.ui.floatwindow.FloatWindowManager2;
import cn.fenlador.core.BugtagsInitializer;
import cn.fenlador.core.api.ApiUtils;
import cn.fenlador.core.im.service.ImManager;

import com.netease.nimlib.sdk.util.NIMUtil;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;

public class AppInitializer {

    public static void init(final Application application) {
        BaseModule.init(application);

        // Runs before the main-process check, unlike every step after it, so the SDK is set up in
        // each process.
        ImManager.initSdk();

        if (!NIMUtil.isMainProcess(application)) {
            return;
        }

        setRxErrorHandler();
        ApiUtils.switchApiEnv();
        BugtagsInitializer.INSTANCE.start(application);
        SmartRefreshLayoutUtil.init();
        ImManager.clearUserData();
        StorageUtil.init(application, null);
        SvgaUtil.initSvgaCache();
        registerForegroundObserver();
        QMUISwipeBackActivityManager.init(application);
        // The observer was added to this same singleton just before, so it is in place when
        // activity callbacks begin.
        application.registerActivityLifecycleCallbacks(MTActivityLifecycleCallbacks.getInstance());
        initExtra(application);
    }

    private static void setRxErrorHandler() {
        // Without a handler, RxJava passes undeliverable errors to the thread's uncaught exception
        // handler. This one logs only non-empty messages at debug level and drops the rest.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(throwable -> {
            if (throwable == null) return;
            if (TextUtils.isEmpty(throwable.getMessage())) return;
            Log.d("errorHandler", throwable.getMessage());
        });
    }

    private static void registerForegroundObserver() {
        MTActivityLifecycleCallbacks.getInstance().registerAppForegroundObserver(new AppForegroundObserver() {
            @Override
            public void onAppMoveToForeground() {
                // Foreground re-attaches the float window and background removes it, so it shows
                // only while the app is visible.
                FloatWindowManager2.getInstance().attachChatRoomFloat();
            }

            @Override
            public void onAppMoveToBackground() {
                FloatWindowManager2.getInstance().removeFloatView();
            }
        }, true);
    }

    private static void initExtra(Application application) {
    }
}
