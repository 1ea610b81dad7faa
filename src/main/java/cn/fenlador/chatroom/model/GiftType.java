/*
 * Each constant carries the string sent as the gift-list type; CHATROOM sends "1".
 */
package cn.fenlador.chatroom.model;

/**
 * 礼物列表的类型，getGiftList 的 giftType 参数。
 */
public enum GiftType {
    CHATROOM("1");

    private final String type;

    GiftType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
