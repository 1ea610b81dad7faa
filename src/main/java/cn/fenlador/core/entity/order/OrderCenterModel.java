/*
 * Holds one row of the order list as server strings for the buyer, the seller, the skill and the
 * order status. Three helpers turn those strings into UI decisions. getPayStatusDesc maps
 * PayStatus to a label. The two button checks read OrderClientStatus, and the rate check also
 * reads IsRate.
 */
package cn.fenlador.core.entity.order;

import java.io.Serializable;

/**
 * 类描述: 订单列表模型
 *
 */
public class OrderCenterModel implements Serializable {

    public String OrderId; // 订单Id
    public String OrderNo; // 订单编号
    public String OrderAmount; // 订单总金额
    public String OrderPrice; // 技能单价
    public String OrderCount; // 购买数量
    public String IsRate; // 是否评价
    public String BeginTime; // 接单时间
    public String PayStatus; // 支付状态 0:未支付 1:已支付 2:已退款
    public String OrderClientStatus; // 客户端看到的订单状态 1:待支付 2:待接单 3:待开始 4:已完成 5:进行中 6:申诉中 7:交易关闭 8:待放入 9:(废弃)待发货 10:待收货
    public String RateScore; // 评分

    public String BuyerAvatar; // 买家头像
    public String BuyerNickName; // 买家昵称
    public String BuyerMemo; // 买家信息
    public String BuyerUserId; // 买家用户ID

    public String SellerAvatar;
    public String SellerNickName;
    public String SellerUserId;

    public String UnitName; // 技能单位
    public String SkillName; // 技能名称
    public String SkillIcon; // 技能图标
    public String SkillId;
    public String UserSkillId;

    /**
     * Not derived in this class: it stays 0 until assigned, and the getter only returns it.
     */
    public int orderClientStatusColor; //订单状态颜色

    public int getOrderClientStatusColor() {
        return orderClientStatusColor;
    }

    public String getPayStatusDesc() {
        String payStatusText = "";
        // PayStatus must be non-null, since a switch on a null String throws NullPointerException.
        // For example, "1" yields "已支付:" with a trailing colon, and any unmatched code yields
        // "未知:".
        switch (PayStatus) {
            case "0":
                payStatusText = "未支付:";
                break;
            case "1":
                payStatusText = "已支付:";
                break;
            case "2":
                payStatusText = "已退款:";
                break;
            default:
                payStatusText = "未知:";
                break;
        }
        return payStatusText;
    }

    /**
     * 是否需要显示评价按钮
     *
     * @return
     */
    public boolean needShowRateButton() {
        if (OrderClientStatus == null) {
            return false;
        }
        // IsRate is compared with "1".equals, so a null IsRate counts as not yet rated. For
        // example, status "4" with IsRate null gives true.
        if (OrderClientStatus.equals("4") // 已完成
                && !"1".equals(IsRate)) // 未评论
        {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否需要显示再来一单按钮
     *
     * @return
     */
    public boolean needShowOrderAgainButton() {
        if (OrderClientStatus == null) {
            return false;
        }
        return OrderClientStatus.equals("4");
    }
}
