package cn.fenlador.android.im;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Base of the app's custom message attachments (P2P and chat room). Each subclass passes its type
 * code to the constructor and maps its fields to and from a data object. On the wire the
 * attachment is {"type": code, "data": {...}}; CustomAttachParser reads that back into the class a
 * registered processor gives for the code.
 */
public abstract class CustomAttachment implements MsgAttachment {

    private int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Custom attachments hold no local files, so the copy sent is the same as the one kept.
     */
    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    /**
     * Fills the fields from the data object of a received attachment. The data may be null.
     */
    protected abstract void parseData(JSONObject data);

    /**
     * The fields to send, or null for an attachment that is only ever received.
     */
    protected abstract JSONObject packData();
}
