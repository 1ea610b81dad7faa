package cn.fenlador.core.entity.order;

import java.io.Serializable;

/**
 * 类描述: 订单评论模型
 *
 */
public class OrderRateModel implements Serializable {

    public String RateId; // 评论ID
    public String OrderId; // 订单ID
    public String UserSkillId; // 技能ID
    public String BuyerUserId; // 买家用户ID
    public String BuyerNickName; // 买家昵称
    public String BuyerAvatar; // 买家头像
    /**
     * RateScore and IsHidden stay strings, and nothing here parses or range-checks them.
     */
    public String RateScore; // 评论分数
    public String IsHidden;
    public String CreateTime; // 评论时间
    public String RateContent; // 评论内容
}
