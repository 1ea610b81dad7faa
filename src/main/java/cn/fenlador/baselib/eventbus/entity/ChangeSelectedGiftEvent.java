/*
 * Event object whose two public ids are set once by the constructor.
 */
package cn.fenlador.baselib.eventbus.entity;

/**
 * 礼物面板里选中的礼物变了：普通礼物看 giftId，盲盒礼物看 boxId
 */
public class ChangeSelectedGiftEvent {

    public String giftId;
    public String boxId;

    public ChangeSelectedGiftEvent(String giftId, String boxId) {
        this.giftId = giftId;
        this.boxId = boxId;
    }
}
