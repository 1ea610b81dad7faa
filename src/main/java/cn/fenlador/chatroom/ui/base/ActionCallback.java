/*
 * Callback pair for asking a host to refresh or detach.
 */
package cn.fenlador.chatroom.ui.base;

public interface ActionCallback {

    void onRefresh();

    void onDetach();

}
