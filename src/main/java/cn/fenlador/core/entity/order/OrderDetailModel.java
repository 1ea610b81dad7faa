/*
 * Holds the full detail of one order as sent by the server, with nested rate and user objects and
 * an action list for each side. getStatusTextColor maps OrderClientStatus to a color resource,
 * read through ResourceUtils on each call.
 */
package cn.fenlador.core.entity.order;

import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.core.R;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述: 订单详情模型
 *
 */
public class OrderDetailModel implements Serializable {

    public String BeginTime; // 接单时间
    public String BuyerMemo; // 买家信息
    public String IsRate; // 是否评论
    public String OrderAmount; // 订单价格
    public String OrderClientStatus; // 订单状态
    public String OrderCount; // 下单数量
    public String OrderId; // 订单ID
    public String OrderNo; // 订单号
    public String OrderPrice; // 单价
    public String PayStatus;
    public String SkillId;
    public String SkillName;
    public String UnitName;
    public String UserSkillId;
    public OrderRateModel OrderRate; // 商家评论信息
    public OrderUserModel SellerUserDTO;
    public OrderUserModel BuyerUserDTO;
    public String SysMemo; // 系统消息(申诉消息/退单消息/发货消息)
    public List<String> SellerActionList; // 商家操作列表 List<String>
    public List<String> BuyerActionList; // 买家操作列表 List<String>

    public int getStatusTextColor() {
        int statusColor = 0;
        // OrderClientStatus must be non-null, since switching on a null String throws
        // NullPointerException. Codes "2" and "8" share the waiting color, "4" gets the complete
        // color, and "5" and "6" share the appeal color. Any other code, such as "1" or "7", falls
        // back to color_222222.
        switch (OrderClientStatus) {
            case "2":
            case "8":
                statusColor = ResourceUtils.getColor(R.color.color_order_wait);
                break;
            case "4":
                statusColor = ResourceUtils.getColor(R.color.color_order_complete);
                break;
            case "5":
            case "6":
                statusColor = ResourceUtils.getColor(R.color.color_order_appeal);
                break;
            default:
                statusColor = ResourceUtils.getColor(R.color.color_222222);
                break;
        }
        return statusColor;
    }
}
