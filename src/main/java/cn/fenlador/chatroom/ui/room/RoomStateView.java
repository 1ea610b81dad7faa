/*
 * Declares room-state operations on seats, users, labels and titles, keyed by seat index or user
 * id. It also offers two RxJava Flowable streams of Boolean for watching the room and seat
 * updates. setPresenterListener registers the RoomCallback that receives results.
 */
package cn.fenlador.chatroom.ui.room;

import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.model.ChatRoomRole;
import cn.fenlador.chatroom.model.SeatRole;
import cn.fenlador.chatroom.model.Section;
import cn.fenlador.chatroom.ui.room.callback.RoomCallback;

public interface RoomStateView {
    void clearMessages();

    ChatRoomRole getCurrentRole();

    void hideWaiting();

    boolean isMemberAllowed(AudioChatRoomMember member);

    boolean isUserOnline(String userId);

    /**
     * The source index comes first and the target index second.
     */
    void moveSeat(int fromIndex, int toIndex);

    io.reactivex.Flowable<Boolean> observeRoomState();

    /**
     * Returns a Flowable rather than a plain boolean, so the caller must subscribe to get the
     * result for the given user, role and enabled flag.
     */
    io.reactivex.Flowable<Boolean> observeSeatUpdate(String userId, SeatRole seatRole, boolean enabled);

    void pauseRoom();

    void resetState();

    void setPresenterListener(RoomCallback roomCallback);

    void setSeatLock(int seatIndex);

    void setSeatRoleAt(SeatRole seatRole, int seatIndex);

    void setSeatRoleUser(SeatRole seatRole, String userId);

    void setSeatUser(String userId, SeatRole seatRole, int seatIndex);

    void setUserLevel(String userId, int level);

    void setUserSeat(String userId, int seatIndex);

    void setUserTag(String userId, int tag);

    void showBanner(String banner);

    void showRoomLabel(String label);

    void showRoomName(String name);

    void showSectionView(Section section);

    void showSeatIndex(int seatIndex);

    void showSeatNumber(int number);

    void showSeatSlot(int slot);

    void showTitle(String title);

    void showUserProfile(String userId);

    void showVipBadge(String badge);

    void highlightSeat(int seatIndex);
}
