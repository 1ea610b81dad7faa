/*
 * Holds the diamond balance left after buying an emoji, kept as a string.
 */
package cn.fenlador.chatroom.entity;

/**
 * 购买表情的结果：购买后的钻石余额。
 */
public class ChatRoomBuyEmojiResultModel extends ChatRoomModel {
    private static final long serialVersionUID = 1L;
    public String DiamondBalance;
}
