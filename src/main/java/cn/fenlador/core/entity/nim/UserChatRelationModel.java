/*
 * Relation flags between the two sides of a private chat, kept as raw server strings. The boolean
 * accessors treat only the exact string "1" as true, so null, empty or any other value reads as
 * false, while RelationLevel and StopTalkMsg are returned unchanged.
 */
package cn.fenlador.core.entity.nim;

import java.io.Serializable;

/**
 * 私聊双方的关系
 */
public class UserChatRelationModel implements Serializable {
    /**
     * A 陌生人，C 关注，D 拉黑（见 CropConstant）
     */
    public String RelationLevel;
    public String MeFollowTa;      // 1 我关注了对方
    public String AllowTalk;       // 1 可以发消息
    public String StopTalkMsg;     // 不能发消息时的提示
    public String HiddenUnreadTag; // 1 对方看不到我的消息已读状态

    public String getRelationLevel() {
        return RelationLevel;
    }

    public boolean isMeFollowTa() {
        return "1".equals(MeFollowTa);
    }

    public boolean allowTalk() {
        return "1".equals(AllowTalk);
    }

    public boolean hiddenUnreadTag() {
        return "1".equals(HiddenUnreadTag);
    }

    public String getStopTalkMsg() {
        return StopTalkMsg;
    }
}
