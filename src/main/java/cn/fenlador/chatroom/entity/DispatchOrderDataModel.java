/*
 * Groups the dispatch-room figures: the running order with its elapsed seconds, and the monthly
 * count, rating, duration, success and failure rates, all as strings.
 */
package cn.fenlador.chatroom.entity;

/**
 * 派单房的派单数据：进行中的派单及已进行的秒数，本月派单数、评分、平均时长、成功率与失败率。
 */
public class DispatchOrderDataModel extends ChatRoomModel {
    private static final long serialVersionUID = 1L;
    /** 进行中的派单 id，为空表示没有 */
    public String CurrentOrderId;
    public String PassedSeconds;
    public String OrderCount;
    public String AvgRateScore;
    public String DispatchOrderDuration;
    public String SuccessRate;
    public String FailRate;
}
