/*
 * Bundles the diamond balance left after a draw with the won gifts; the gift list starts empty,
 * not null.
 */
package cn.fenlador.chatroom.entity;

import java.util.ArrayList;

/**
 * 砸蛋结果：得到的礼物和砸蛋后的钻石余额。
 */
public class ChatRoomHitEggResultModel extends ChatRoomModel {
    private static final long serialVersionUID = 1L;
    public String DiamondBalance;
    public ArrayList<ChatRoomHitEggResultGiftModel> GiftItemList = new ArrayList<>();
}
