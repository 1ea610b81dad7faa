/*
 * Callbacks for login, logout and changes to the current user's profile.
 */
package cn.fenlador.baselib;

/**
 * 登录、登出和用户信息变化的监听，由 MTActivityLifecycleCallbacks 分发
 */
public interface AppStatusObserver {

    void onLogin();

    void onLogout();

    void onUserInfoChanged();
}
