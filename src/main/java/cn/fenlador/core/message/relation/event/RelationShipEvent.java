/*
 * Carries the id of the user whose relationship changed.
 */
package cn.fenlador.core.message.relation.event;

/**
 * 与某用户的关系变化（关注、拉黑等），私聊页收到后重新获取关系
 */
public class RelationShipEvent {
    public String userId;

    public RelationShipEvent(String userId) {
        this.userId = userId;
    }
}
