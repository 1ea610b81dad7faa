/*
 * Groups the blind-date rule data: hat tiers for female and male guests and the in-love scenes.
 * The getters return the stored lists as they are, so a missing list comes back null.
 */
package cn.fenlador.chatroom.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 交友房规则：女嘉宾与男嘉宾的帽子等级，以及牵手场景。
 */
public class FriendShipRule implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<FriendShipHat> FemaleHatList;
    public List<FriendShipHat> MaleHatList;
    public List<InLoveScene> SceneList;

    public List<FriendShipHat> getFemaleHatList() {
        return FemaleHatList;
    }

    public List<FriendShipHat> getMaleHatList() {
        return MaleHatList;
    }

    public List<InLoveScene> getSceneList() {
        return SceneList;
    }
}
