/*
 * Holds the reply after sending a gift in a room: the remaining diamond balance, the VIP level,
 * and a nested message describing the gift, its sender and recipient, its counts, and its image
 * and animation URLs.
 */
package cn.fenlador.chatroom.entity;

import java.io.Serializable;

/**
 * 房间打赏结果
 */
public class ChatRoomRewardResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public String DiamondBalance;
    public String VipLevel;
    public GiftMsg GiftMsg;

    /**
     * Counts and diamond totals stay strings here; nothing in this type parses them.
     */
    public static class GiftMsg implements Serializable {
        private static final long serialVersionUID = 1L;
        public String kGiftId;
        public String kUserId;
        public String kToUserId;

        public String kGiftCount;
        public String kComboHitCount;
        public String kTotalDiamond;

        public String kAnimationGifUrl; // gif 动画地址
        public String kAnimationApngUrl;// apng 动画地址
        public String kGiftStaticUrl;   // 静态图片地址

        public String kNickName;
        public String kToUserNickName;
        public String kAvatar;
    }
}
