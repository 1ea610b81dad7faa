/*
 * Receives room events as plain values. These are a blind-date result, a seat kick given by index,
 * a section change with its index, and a user entry with its index, user id and an int type.
 */
package cn.fenlador.chatroom.ui.room;

import cn.fenlador.chatroom.entity.local.BlindDateResult;
import cn.fenlador.chatroom.model.Section;

public interface RoomEventListener {
    void onBlindDateResult(BlindDateResult blindDateResult);

    void onKickedFromSeat(int seatIndex);

    void onSectionChanged(Section section, int index);

    void onUserEntered(int index, String userId, int type);
}
