/*
 * Declares the hooks a room screen receives for member actions, seat changes, room and seat info,
 * messages, dialogs, and lifecycle events such as joining, leaving and closing. Every method is
 * abstract, so each implementer must provide all of them. The interface itself imposes no order in
 * which they are called.
 */
package cn.fenlador.chatroom.ui.room.callback;

import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.entity.ChatRoomRoundCharmModel;
import cn.fenlador.chatroom.entity.SpecificGuardList;
import cn.fenlador.chatroom.entity.local.BlindDateResult;
import cn.fenlador.chatroom.im.attachment.RoomSeatFrameAttachment;
import cn.fenlador.chatroom.model.RoomInfo;
import cn.fenlador.chatroom.model.Section;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;

import java.util.List;

public interface RoomCallback {
    
    void onRangeChanged(int start, int end);
    
    void onNicknameChanged(String content);
    
    void onMemberMuted(AudioChatRoomMember item);
    
    /**
     * The status is a bare int, and the interface defines no values for it.
     */
    void onMemberSeatChanged(AudioChatRoomMember item, int status);
    
    void onMemberDemoted(AudioChatRoomMember item);
    
    void onMemberKicked(AudioChatRoomMember item);
    
    void onMemberPromoted(AudioChatRoomMember item);
    
    void onShowGiftDialog();
    
    void onMessageReceived(String content);
    
    void hideEmptyView();
    
    void clearMessages();
    
    void refreshRoom();
    
    void onNotifyMessage(String msgCount, String type, String extra);
    
    void onTimeTick(int time);
    
    void onVolumeChanged(int volume);
    
    void onRoomNameChanged(String topMsg);
    
    void showToast(String message);
    
    /**
     * Seat close, open and lock events each identify the seat only by its index.
     */
    void onSeatClosed(int index);
    
    void onSeatOpened(int index);
    
    void onSeatLocked(int index);
    
    void showEmptyView();
    
    void dismissDialogs();
    
    void onRoomClosed();
    
    void updateRoomLockStatus(boolean isLocked);
    
    void unlockRoom();
    
    void resetState();
    
    void onCharmInfoUpdated(ChatRoomRoundCharmModel.UserCharmInfoModel model);
    
    void onRoomLeft();
    
    void onRoomJoined();
    
    void setMicEnabled(boolean enabled);
    
    /**
     * Overloaded with the next method: this one takes the messaging SDK's ChatRoomInfo and the
     * next takes the app's RoomInfo. A call therefore resolves by the static type of its argument.
     */
    void onRoomInfoUpdated(ChatRoomInfo data);
    
    void onRoomInfoUpdated(RoomInfo model);
    
    /**
     * Pairs room data with a seat index and a flag saying whether that seat is the owner's.
     */
    void onRoomSeatInfoUpdated(RoomInfo model, int index, boolean inOwnerSeat);
    
    void onGiftCountChanged(int totalAmount);
    
    void showGuardList(SpecificGuardList list);
    
    void showBlindDateResult(BlindDateResult result);
    
    void onSectionSelected(Section section, int position);
    
    void onSeatFrameChanged(RoomSeatFrameAttachment model);
    
    void onMemberUpdated(AudioChatRoomMember item);
    
    /**
     * Carries the seat state as a bare int alongside the seat index.
     */
    void onSeatStateChanged(int index, int state);
    
    void onSeatUserUpdated(int index, String chatRoomMemberId, int clearModePic);
    
    /**
     * Delivers a whole list of members at once, unlike the single-member hooks above.
     */
    void onMembersLoaded(List<AudioChatRoomMember> response);
    
    void onSeatMemberRemoved(AudioChatRoomMember item);
}
