/*
 * Declares selection hooks reporting one member id, an id with nickname, or several ids.
 */
package cn.fenlador.chatroom.ui.room.callback;

import java.util.List;

public interface ListCallback {
    void onItemSelected(String memberId);
    void onItemPairSelected(String memberId, String nickname);
    void onItemListSelected(String extra, List<String> memberIds);
}
