/*
 * Same shape as GuardRankList: a guard status plus the member list, returned by plain getters.
 */
package cn.fenlador.chatroom.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 主播的守护团：守护人数等状态（Current）和守护成员列表。
 */
public class SpecificGuardList implements Serializable {
    private static final long serialVersionUID = 1L;
    public GuardStatus Current;
    public List<GuardItem> Rank;

    public GuardStatus getCurrent() {
        return Current;
    }

    public List<GuardItem> getRank() {
        return Rank;
    }
}
