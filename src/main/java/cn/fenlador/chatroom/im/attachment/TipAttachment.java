/*
 * Carries a tip line with a user id, text and colour: a sender fills it through the setters and
 * packData writes the three values, while a receiver gets them back from parseData and reads them
 * through the getters. Keys are identical in both directions.
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

public class TipAttachment extends CustomAttachment {

    private String mUserId;
    private String mMsgContent;
    /**
     * Stored exactly as given; this class neither checks nor parses the colour format.
     */
    private String mMsgColor;

    public String getMsgColor() {
        return mMsgColor;
    }

    public String getMsgContent() {
        return mMsgContent;
    }

    public String getUserId() {
        return mUserId;
    }

    // 构造
    public TipAttachment() {
        super(412);
    }

    public void setMsgColor(String msgColor) {
        this.mMsgColor = msgColor;
    }

    public void setMsgContent(String msgContent) {
        this.mMsgContent = msgContent;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("UserId", mUserId);
        data.put("MsgContent", mMsgContent);
        data.put("MsgColor", mMsgColor);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null payload returns early, so values set earlier survive.
        if (data == null) {
            return;
        }
        mUserId = ChatRoomUtils.getJsonString(data, "UserId");
        mMsgContent = ChatRoomUtils.getJsonString(data, "MsgContent");
        mMsgColor = ChatRoomUtils.getJsonString(data, "MsgColor");
    }
}
