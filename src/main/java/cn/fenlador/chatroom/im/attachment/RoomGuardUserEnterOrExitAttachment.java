/*
 * Describes a user entering or leaving along with a seat frame: parseData copies six string fields
 * out of the JSON payload, packData writes them back under the same keys, and the accessors
 * interpret them. The icon size travels under the IconWidth and IconHeight keys but is stored in
 * width and height, and only getOnlineGuard turns it into numbers.
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.chatroom.entity.OnlineGuard;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

public class RoomGuardUserEnterOrExitAttachment extends CustomAttachment {

    public String userId;    // 用户id
    public String type;      // 进入或离开
    public String seatType;  // 麦位类型
    public String icon;
    public String width;
    public String height;

    public RoomGuardUserEnterOrExitAttachment() {
        super(318);
    }

    // 获取麦位头像框信息
    public OnlineGuard getOnlineGuard() {
        // Builds a fresh OnlineGuard on each call from the current fields, so later changes to the
        // fields are not seen by guards already returned.
        OnlineGuard guard = new OnlineGuard();
        guard.setSeatType(seatType);
        guard.setIcon(icon);
        // Width and height stay strings until this point; NumberConvertUtils.toInt does the
        // conversion, so a malformed size is left to that helper.
        guard.setIconWidth(NumberConvertUtils.toInt(width));
        guard.setIconHeight(NumberConvertUtils.toInt(height));
        return guard;
    }

    // 获取麦位类型
    public String getSeatType() {
        return seatType;
    }

    // 获取用户id
    public String getUserId() {
        return userId;
    }

    // 是否是进入
    public boolean isEnter() {
        // Entering versus leaving is decided only from type through ChatRoomUtils.isNonEmptyOne;
        // no other field plays a part.
        return ChatRoomUtils.isNonEmptyOne(type);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("UserId", userId);
        data.put("Type", type);
        data.put("SeatType", seatType);
        data.put("Icon", icon);
        data.put("IconWidth", width);
        data.put("IconHeight", height);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null payload is ignored and all six fields keep their previous values.
        if (data != null) {
            userId = ChatRoomUtils.getJsonString(data, "UserId");
            type = ChatRoomUtils.getJsonString(data, "Type");
            seatType = ChatRoomUtils.getJsonString(data, "SeatType");
            icon = ChatRoomUtils.getJsonString(data, "Icon");
            width = ChatRoomUtils.getJsonString(data, "IconWidth");
            height = ChatRoomUtils.getJsonString(data, "IconHeight");
        }
    }
}
