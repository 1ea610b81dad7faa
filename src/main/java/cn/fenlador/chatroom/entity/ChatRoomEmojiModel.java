/*
 * Describes a room emoji with string fields from the server plus one local flag. An emoji needs
 * payment when EmojiPrice is non-empty. Whether it is already unlocked is set by the caller
 * through setEmojiIsPaid, and isEmojiHaveResult reads IsHaveResult.
 */
package cn.fenlador.chatroom.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 房间表情。EmojiPrice 为空的表情免费；付费表情是否已解锁由 setEmojiIsPaid 标记。
 */
public class ChatRoomEmojiModel extends ChatRoomModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String EmojiId;
    public String EmojiName;
    /** 解锁价格（钻石），为空表示免费 */
    public String EmojiPrice;
    /** 解锁时长，如 “7天”、“永久” */
    public String TimeSpan;
    public String StaticImgUrl;
    public String DynimacImgUrl;
    public String EmojiUrl;
    public String EmojiType;
    /** 是否含有随机结果（骰子、猜拳）{0：否 1：是} */
    public String IsHaveResult;
    /** 限定可用的房间 id，为空表示所有房间可用 */
    public String LimitChatroomIds;

    /**
     * Defaults to false until setEmojiIsPaid is called.
     */
    private boolean emojiIsPaid;

    public boolean isEmojiNeedPay() {
        // A null price and "" both count as free, since TextUtils.isEmpty treats them alike.
        return !TextUtils.isEmpty(EmojiPrice);
    }

    public boolean isEmojiPaid() {
        return emojiIsPaid;
    }

    public void setEmojiIsPaid(boolean emojiIsPaid) {
        this.emojiIsPaid = emojiIsPaid;
    }

    public boolean isEmojiHaveResult() {
        // Only the exact string "1" counts; null or any other value gives false.
        return "1".equals(IsHaveResult);
    }
}
