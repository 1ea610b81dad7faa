/*
 * Callback that ImManager uses to push connection state text to registered listeners.
 */
package cn.fenlador.core.im.service;

public interface ConnectionStatusListener {

    /**
     * 连接状态监听
     */
    void onStatusChanged(String msg);
}
