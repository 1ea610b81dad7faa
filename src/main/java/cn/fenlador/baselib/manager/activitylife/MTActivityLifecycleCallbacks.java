/*
 * Keeps one process-wide instance that, as the platform's activity lifecycle callback, records
 * each created activity in creation order and counts started ones to tell when the app comes to
 * the foreground or goes to the background. Only the first start after a zero count and the stop
 * that brings the count back to zero flip mIsForeground and notify each AppForegroundObserver.
 * Login, user-info and logout events do not come from the lifecycle: callers fire them through the
 * notify methods, which pass them to each AppStatusObserver. The activity list also backs the
 * lookups for the most recently created activity, for whether a class is alive, and for finishing
 * all but one class.
 */
package cn.fenlador.baselib.manager.activitylife;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import cn.fenlador.baselib.AppStatusObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MTActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object to other
     * threads.
     */
    private static volatile MTActivityLifecycleCallbacks instance;

    public static MTActivityLifecycleCallbacks getInstance() {
        if (instance == null) {
            synchronized (MTActivityLifecycleCallbacks.class) {
                if (instance == null) {
                    instance = new MTActivityLifecycleCallbacks();
                }
            }
        }
        return instance;
    }

    //已启动的Activity数量
    private int mActivityCount = 0;
    //应用是否切换到前台
    private boolean mIsForeground = false;
    //监听App登录/注销等情况
    private Set<AppStatusObserver> mAppStatusObservers = new HashSet<>();
    // 监听App前后台状态
    private Set<AppForegroundObserver> mAppForegroundObserver = new HashSet<>();
    public String externalScheme = "";

    private static ArrayList<Activity> mActivityList = new ArrayList<>();

    private MTActivityLifecycleCallbacks(){}

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (this) {
            mActivityList.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: A starts (count 1, foreground event), B starts (2), A stops (1), B stops (0,
        // background event); moves between 1 and 2 notify no one.
        mActivityCount++;
        if (mActivityCount == 1) {
            onAppForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mActivityCount--;
        // Clamping means a stop without a matching start cannot drive the count negative, so the
        // next start still reaches 1 and reports foreground.
        if (mActivityCount < 0) {
            mActivityCount = 0;
        }
        if (mActivityCount == 0) {
            onAppBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (this) {
            mActivityList.remove(activity);
        }
    }

    /**
     * 监听app切换到后台
     */
    private void onAppBackground() {
        mIsForeground = false;
        // 通知观察者到后台了
        for (AppForegroundObserver observer : mAppForegroundObserver) {
            observer.onAppMoveToBackground();
        }
    }

    /**
     * 监听app切换到前台
     */
    private void onAppForeground() {
        mIsForeground = true;
        // 通知观察者到前台了
        for (AppForegroundObserver observer : mAppForegroundObserver) {
            observer.onAppMoveToForeground();
        }
    }

    /**
     * Passing false unregisters; registering an observer that is present again, or removing one that
     * is not present, has no effect.
     */
    public void registerAppStatusObserver(AppStatusObserver observer, boolean isRegister) {
        if (isRegister) {
            mAppStatusObservers.add(observer);
        } else {
            mAppStatusObservers.remove(observer);
        }
    }

    public void registerAppForegroundObserver(AppForegroundObserver observer, boolean isRegister) {
        if (isRegister) {
            mAppForegroundObserver.add(observer);
        } else {
            mAppForegroundObserver.remove(observer);
        }
    }
    
    public boolean getAppIsForeground() {
        return mIsForeground;
    }
    
    public void notifyUserLogin() {
        if (mAppStatusObservers.isEmpty()) {
            return;
        }
        for (AppStatusObserver observer : mAppStatusObservers) {
            observer.onLogin();
        }
    }

    public void notifyUserInfoChanged() {
        if (mAppStatusObservers.isEmpty()) {
            return;
        }
        for (AppStatusObserver observer : mAppStatusObservers) {
            observer.onUserInfoChanged();
        }
    }

    public void notifyLogout() {
        if (mAppStatusObservers.isEmpty()) {
            return;
        }
        for (AppStatusObserver observer : mAppStatusObservers) {
            observer.onLogout();
        }
    }
 
    /**
     * Returns the most recently created activity not yet destroyed, which need not be the one on
     * screen; e.g. after A then B are created and B is destroyed, it returns A. Returns null when
     * the list is empty.
     */
    public Activity getTopActivity() {
        if (mActivityList != null && mActivityList.size() > 0) {
            return mActivityList.get(mActivityList.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Matches on simple class name only, so classes with the same simple name in different
     * packages count as the same; a null class never matches.
     */
    public boolean activityIsExit(Class classe) {
        for (Activity ac : mActivityList) {
            if (ac != null && classe != null && TextUtils.equals(classe.getSimpleName(), ac.getClass().getSimpleName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes each listed activity whose simple name differs from the given class, or all of them
     * when the class is null, skipping ones already finishing; entries leave the list later
     * through onActivityDestroyed.
     */
    public void clearActivities(Class classe) {
        synchronized (this) {
            for (Activity ac : mActivityList) {
                if (ac != null && (classe == null || !TextUtils.equals(classe.getSimpleName(), ac.getClass().getSimpleName())) && !ac.isFinishing()) {
                    ac.finish();
                }
            }
        }
    }
}
