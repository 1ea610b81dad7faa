/*
 * One gift won in a single hit-egg draw, with its count; every field is a string.
 */
package cn.fenlador.chatroom.entity;

/**
 * 一次砸蛋得到的一个礼物。
 */
public class ChatRoomHitEggResultGiftModel extends ChatRoomModel {
    private static final long serialVersionUID = 1L;
    public String GiftId;
    public String GiftName;
    public String GiftImage;
    public String GiftDiamond;
    public String GiftCount;
}
