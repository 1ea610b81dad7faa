/*
 * One prize-pool gift with its id, name, image and diamond value, all as strings.
 */
package cn.fenlador.chatroom.entity;

/**
 * 砸蛋奖池里的一个礼物。
 */
public class ChatRoomHitEggPrizePoolModel extends ChatRoomModel {
    private static final long serialVersionUID = 1L;
    public String GiftId;
    public String GiftName;
    public String GiftImage;
    public String GiftDiamond;
}
