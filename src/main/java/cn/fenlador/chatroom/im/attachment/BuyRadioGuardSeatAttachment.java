/*
 * Reads a guard seat event from JSON into public string fields under attachment code 317.
 * getOnlineGuard turns the seat type, icon and icon size into an OnlineGuard. isExitGuard tells an
 * EXIT action apart from any other action.
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.chatroom.entity.OnlineGuard;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

public class BuyRadioGuardSeatAttachment extends CustomAttachment {
    public BuyRadioGuardSeatAttachment() {
        super(317);
    }
    public String NickName;
    public String nameColor;
    public String chatroomId;
    public String hostNickName;
    public String hostUserId;
    public String seatName;
    public String totalIncome;
    public String vipLevel;
    public String userId;
    public String action;
    public String seatType;
    public String icon;
    /**
     * Icon size is kept as text from IconWidth and IconHeight and is converted to int only in
     * getOnlineGuard.
     */
    public String width;
    public String height;

    /**
     * Builds a new OnlineGuard on every call from the current seat fields; nickname, income and
     * the other fields are not copied into it.
     */
    public OnlineGuard getOnlineGuard() {
        OnlineGuard onlineGuard = new OnlineGuard();
        onlineGuard.setSeatType(seatType);
        onlineGuard.setIcon(icon);
        onlineGuard.setIconWidth(NumberConvertUtils.toInt(width));
        onlineGuard.setIconHeight(NumberConvertUtils.toInt(height));
        return onlineGuard;
    }

    public boolean isExitGuard() {
        // Calling equals on the constant makes a null or missing Action return false instead of
        // throwing.
        return "EXIT".equals(action);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null payload returns early and leaves the fields as they were.
        if (data == null) {
            return;
        }
        NickName = ChatRoomUtils.getJsonString(data, "NickName");
        nameColor = ChatRoomUtils.getJsonString(data, "NameColor");
        chatroomId = ChatRoomUtils.getJsonString(data, "ChatroomId");
        hostNickName = ChatRoomUtils.getJsonString(data, "HostNickName");
        hostUserId = ChatRoomUtils.getJsonString(data, "HostUserId");
        seatName = ChatRoomUtils.getJsonString(data, "SeatName");
        totalIncome = ChatRoomUtils.getJsonString(data, "TotalIncome");
        vipLevel = ChatRoomUtils.getJsonString(data, "VipLevel");
        userId = ChatRoomUtils.getJsonString(data, "UserId");
        action = ChatRoomUtils.getJsonString(data, "Action");
        seatType = ChatRoomUtils.getJsonString(data, "SeatType");
        icon = ChatRoomUtils.getJsonString(data, "Icon");
        width = ChatRoomUtils.getJsonString(data, "IconWidth");
        height = ChatRoomUtils.getJsonString(data, "IconHeight");
    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
