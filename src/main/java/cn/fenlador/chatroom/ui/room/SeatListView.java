/*
 * Receives the seat count and the loaded seat list as two separate callbacks.
 */
package cn.fenlador.chatroom.ui.room;

import cn.fenlador.chatroom.entity.ChatRoomSeatInfo;

import java.util.List;

public interface SeatListView {
    void onSeatCountChanged(int count);

    void onSeatsLoaded(List<ChatRoomSeatInfo> seats);
}
