/*
 * Pairs the current user's guard status with the ranked guard list; the getters return the fields
 * directly.
 */
package cn.fenlador.chatroom.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 主播的守护榜：当前用户的守护状态和按守护值排序的守护列表。
 */
public class GuardRankList implements Serializable {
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
