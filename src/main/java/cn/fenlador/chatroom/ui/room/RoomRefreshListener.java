/*
 * A one-method callback that the room calls when its receiver should refresh.
 */
package cn.fenlador.chatroom.ui.room;

public interface RoomRefreshListener {
    void onRefresh();
}
