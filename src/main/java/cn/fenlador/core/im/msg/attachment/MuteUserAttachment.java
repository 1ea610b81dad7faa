/*
 * Custom attachment that keeps whatever JSON it parses and packs it back unchanged, so the payload
 * round-trips without being read.
 */
package cn.fenlador.core.im.msg.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.constant.CustomAttachmentType;

import com.alibaba.fastjson.JSONObject;

/**
 * 禁言通知消息（私聊中只作为消息类型识别，内容不显示）
 */
public class MuteUserAttachment extends CustomAttachment {

    private JSONObject data;

    /**
     * Type 115 must match the AttachmentParser case.
     */
    public MuteUserAttachment() {
        super(CustomAttachmentType.muteUser);
    }

    @Override
    protected JSONObject packData() {
        // Before any parse this packs an empty object rather than null.
        return data == null ? new JSONObject() : data;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data;
    }
}
