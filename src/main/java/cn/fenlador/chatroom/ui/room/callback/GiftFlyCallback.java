/*
 * Declares listener hooks for a gift-fly sequence: start, a received attachment, a chosen reward
 * record, text content and end.
 */
package cn.fenlador.chatroom.ui.room.callback;

import cn.fenlador.chatroom.im.attachment.GiftFlyMsgAttachment;
import cn.fenlador.chatroom.ui.reward.RewardRecord;

public interface GiftFlyCallback {
    void onGiftFlyStart();
    void onGiftFlyReceived(GiftFlyMsgAttachment model);
    void onRewardSelected(RewardRecord record);
    void onGiftFlyText(String content);
    void onGiftFlyEnd();

}
