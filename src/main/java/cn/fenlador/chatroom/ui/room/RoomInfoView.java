/*
 * Receives room-level updates, each one a single value: background string, online count, creator
 * status, lock flag and notice text.
 */
package cn.fenlador.chatroom.ui.room;

public interface RoomInfoView {
    void onBackgroundUpdated(String background);

    void updateOnlineCount(int count);

    void updateRoomCreatorStatus(boolean status);

    void updateRoomLockStatus(boolean locked);

    void updateRoomNoticeInfo(String notice);
}
