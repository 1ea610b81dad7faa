/*
 * Reports a role change, a role revocation, and a seat change given by index.
 */
package cn.fenlador.chatroom.ui.room;

import cn.fenlador.chatroom.model.ChatRoomRole;

public interface RoomRoleView {
    void onRoleChanged(ChatRoomRole chatRoomRole);

    void onRoleRevoked();

    void onSeatChanged(int seatIndex);
}
