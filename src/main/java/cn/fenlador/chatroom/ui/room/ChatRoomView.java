/*
 * Declares the room controller's contract. It has commands on seats and users, addressed by seat
 * index or user id, and timer, loading and error calls. It also has setters that register the
 * listener interfaces declared beside it in this package: panel, seat list, role, info,
 * attachment, dispatch, refresh, member and event. It extends ActionCallback, so an implementer
 * also answers that interface's calls.
 */
package cn.fenlador.chatroom.ui.room;

import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.model.SeatRole;
import cn.fenlador.chatroom.model.Section;
import cn.fenlador.chatroom.ui.base.ActionCallback;

import java.util.List;

public interface ChatRoomView extends ActionCallback {
    void clearAllSeats();

    void dismissDialog();

    void finishRoom();

    /**
     * The boolean is passed through by the caller. The contract says nothing about whether the
     * returned list may be empty or null, so callers should check before indexing.
     */
    List<AudioChatRoomMember> getMemberList(boolean refresh);

    void getUserInfo(String userId);

    void hideSeatRole(SeatRole seatRole);

    void joinRoom(String roomId);

    void kickSeatUser(String userId, int seatIndex);

    void lockSeat(int seatIndex);

    void moveUserToSeat(String userId, int seatIndex);

    void reloadRoom();

    void refreshSeat(int seatIndex);

    void removeSeat(int seatIndex);

    void removeUser(String userId);

    void sendRoomMessage(String type, String content);

    void setAttachmentListener(RoomAttachmentView roomAttachmentView);

    void setDispatchOrderListener(DispatchOrderView dispatchOrderView);

    void setPanelListener(ChatRoomPanelView chatRoomPanelView);

    void setRefreshListener(RoomRefreshListener roomRefreshListener);

    void setRoomEventListener(RoomEventListener roomEventListener);

    void setRoomInfoListener(RoomInfoView roomInfoView);

    void setRoomRoleListener(RoomRoleView roomRoleView);

    void setSeatCount(int count);

    /**
     * Although named like an event, this takes a RoomMemberView receiver, just as the setters
     * around it take theirs.
     */
    void onRoomSeatInfoUpdated(RoomMemberView roomMemberView);

    void setSeatListener(SeatListView seatListView);

    void setSeatMuted(int seatIndex);

    void showSection(Section section);

    void swapSeats(int fromIndex, int toIndex);

    void showSeatRole(SeatRole seatRole);

    void updateSeatRole(SeatRole seatRole, int seatIndex);

    /**
     * The four seat-role updates differ only in what they carry: role and index, user and index,
     * user and lock flag, or user alone.
     */
    void updateSeatRoleAt(String userId, SeatRole seatRole, int seatIndex);

    void updateSeatRoleLock(String userId, SeatRole seatRole, boolean locked);

    void updateSeatRoleOf(String userId, SeatRole seatRole);

    void showError(String message);

    void showLoading();

    void showNotice(String notice);

    void showUserCard(String userId);

    void stopTimer();

    void updateRoomInfo();

    void updateSeatUser(String userId, int seatIndex);

    void startTimer();

    List<AudioChatRoomMember> getSeatMembers();
}
