/*
 * Callbacks fired when the whole app moves between the foreground and the background.
 */
package cn.fenlador.baselib.manager.activitylife;

/**
 * App 进入前台 / 退到后台的监听
 */
public interface AppForegroundObserver {

    void onAppMoveToForeground();

    void onAppMoveToBackground();
}
