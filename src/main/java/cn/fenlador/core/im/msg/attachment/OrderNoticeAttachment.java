/*
 * Holds an order notice as eleven string fields, packed into and parsed from a JSON object under
 * keys named after each field with a capital first letter. Two helpers turn an order client status
 * code into a display label and a color. Both read the code from their argument, not from the
 * orderClientStatus field, so the caller must pass it in.
 */
package cn.fenlador.core.im.msg.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.constant.CustomAttachmentType;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.util.CommonUtil;

import com.alibaba.fastjson.JSONObject;

public class OrderNoticeAttachment extends CustomAttachment {

    public OrderNoticeAttachment() {
        super(CustomAttachmentType.OrderNotice);
    }

    public String beginTime;
    public String msgCreateTime;
    public String orderClientStatus;
    public String orderCount;
    public String orderId;
    public String orderNo;
    public String skillName;
    public String title;
    public String unitName;
    public String userAvatar;
    public String userType;

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("Title", title);
        data.put("OrderId", orderId);
        data.put("OrderNo", orderNo);
        data.put("UserAvatar", userAvatar);
        data.put("UserType", userType);
        data.put("SkillName", skillName);
        data.put("OrderCount", orderCount);
        data.put("UnitName", unitName);
        data.put("MsgCreateTime", msgCreateTime);
        data.put("BeginTime", beginTime);
        data.put("OrderClientStatus", orderClientStatus);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null payload returns before any assignment and leaves all eleven fields unchanged.
        if (data == null) {
            return;
        }
        title = CommonUtil.getStringValue(data, "Title");
        orderId = CommonUtil.getStringValue(data, "OrderId");
        orderNo = CommonUtil.getStringValue(data, "OrderNo");
        userAvatar = CommonUtil.getStringValue(data, "UserAvatar");
        userType = CommonUtil.getStringValue(data, "UserType");
        skillName = CommonUtil.getStringValue(data, "SkillName");
        orderCount = CommonUtil.getStringValue(data, "OrderCount");
        unitName = CommonUtil.getStringValue(data, "UnitName");
        msgCreateTime = CommonUtil.getStringValue(data, "MsgCreateTime");
        beginTime = CommonUtil.getStringValue(data, "BeginTime");
        orderClientStatus = CommonUtil.getStringValue(data, "OrderClientStatus");
    }

    /**
     * 获取订单状态描述
     */
    public String getOrderClientStatusDesc(String orderClientStatus) {
        switch (orderClientStatus) {
            case "1":
                return "待支付";
            case "2":
                return "待接单";
            case "3":
                return "已接单";
            case "4":
                return "已完成";
            case "5":
                return "退款中";
            case "6":
                return "申诉中";
            case "7":
                return "已取消";
            case "8":
                return "待服务";
            case "9":
                return "进行中";
        }
        return "未知";
    }

    /**
     * 获取订单状态颜色
     */
    public int getOrderClientStatusColor(String orderClientStatus) {
        switch (orderClientStatus) {
            case "1":
                return ResourceUtils.getColor(R.color.red);
            case "2":
                return ResourceUtils.getColor(R.color.mainThemeTextColor);
            case "3":
                return ResourceUtils.getColor(R.color.blue);
            case "4":
                return ResourceUtils.getColor(R.color.mainThemeContentColor);
            case "5":
                return ResourceUtils.getColor(R.color.mainThemeContentColor);
            case "6":
                return ResourceUtils.getColor(R.color.mainThemeContentColor);
            case "7":
                return ResourceUtils.getColor(R.color.mainThemeDescriptionColor);
            // Case "8" falls through to "9", so both return blue.
            case "8":
            case "9":
                return ResourceUtils.getColor(R.color.blue);
        }
        return ResourceUtils.getColor(R.color.mainThemeDescriptionColor);
    }

}
