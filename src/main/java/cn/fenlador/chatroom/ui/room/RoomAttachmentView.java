package cn.fenlador.chatroom.ui.room;

import cn.fenlador.chatroom.im.attachment.EnterChatRoomAttachment;
import cn.fenlador.chatroom.im.attachment.RewardAllGuestAttachment;
import cn.fenlador.chatroom.im.attachment.RoomFullNotificationAttachment;
import cn.fenlador.chatroom.im.attachment.RoomStreamerEffectAttachment;
import cn.fenlador.chatroom.ui.base.ContextProvider;

/**
 * Receives room messages that are already parsed into typed attachment objects, with one method
 * for each kind: entry, reward to all guests, room-full notice and streamer effect. It extends
 * ContextProvider, so a receiver must also provide what that interface requires.
 */
public interface RoomAttachmentView extends ContextProvider {
    void onEnterRoom(EnterChatRoomAttachment enterChatRoomAttachment);

    void onRewardAllGuests(RewardAllGuestAttachment rewardAllGuestAttachment);

    void onRoomFull(RoomFullNotificationAttachment roomFullNotificationAttachment);

    void onStreamerEffect(RoomStreamerEffectAttachment roomStreamerEffectAttachment);
}
