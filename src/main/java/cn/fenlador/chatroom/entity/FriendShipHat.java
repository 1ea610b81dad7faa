/*
 * One hat tier: sample image, charm needed and level name, exposed through getters that return the
 * public fields unchanged.
 */
package cn.fenlador.chatroom.entity;

import java.io.Serializable;

/**
 * 交友房规则里的一档帽子：样图、所需魅力值、等级名称。
 */
public class FriendShipHat implements Serializable {
    private static final long serialVersionUID = 1L;
    public String HatSample;
    public String Charm;
    public String LevelName;

    public String getHatSample() {
        return HatSample;
    }

    public String getCharm() {
        return Charm;
    }

    public String getLevelName() {
        return LevelName;
    }
}
