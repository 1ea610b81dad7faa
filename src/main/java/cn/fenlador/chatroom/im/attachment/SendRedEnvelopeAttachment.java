/*
 * Unpacks a red-envelope object from the payload: parseData reads the "RedEnvelope" entry as a
 * string and hands it to JsonUtil with a Gson type token to build a RedEnvelope, which callers
 * then read or replace through the accessors.
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.utils.JsonUtil;
import cn.fenlador.chatroom.entity.RedEnvelope;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;

/**
 * 聊天室红包
 */
public final class SendRedEnvelopeAttachment extends CustomAttachment {

    private RedEnvelope redEnvelope;

    public SendRedEnvelopeAttachment() {
        super(636);
    }

    @Override
    protected JSONObject packData() {
        return null;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null payload returns early and the previous envelope is kept.
        if (data == null) {
            return;
        }
        // The entry must hold the envelope as JSON text; the TypeToken subclass lets getType()
        // report RedEnvelope as the target type for the conversion.
        redEnvelope = (RedEnvelope) JsonUtil.toObject(ChatRoomUtils.getJsonString(data, "RedEnvelope"),
                new RedEnvelopeTypeToken().getType());
    }

    public final RedEnvelope getRedEnvelope() {
        return redEnvelope;
    }

    public final void setRedEnvelope(RedEnvelope redEnvelope) {
        this.redEnvelope = redEnvelope;
    }

    // Type类型
    private static class RedEnvelopeTypeToken extends TypeToken<RedEnvelope> {

    }
}
