/*
 * Custom attachment whose only payload is the relation name, written and read under the key
 * RelationName; getContent builds the display sentence around that name.
 */
package cn.fenlador.core.im.msg.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.constant.CustomAttachmentType;
import cn.fenlador.core.util.CommonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 亲密关系邀请消息
 */
public class RelationInviteAttachment extends CustomAttachment {

    /**
     * 关系名称，如 恋人、闺蜜
     */
    public String relationName;

    /**
     * Type 702 must match the AttachmentParser case.
     */
    public RelationInviteAttachment() {
        super(CustomAttachmentType.RelationInvite);
    }

    /**
     * 消息显示的文字
     */
    public String getContent() {
        // If no name was parsed, relationName is null and string concatenation inserts the text
        // null.
        return "我想和你建立" + relationName + "关系";
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("RelationName", relationName);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null payload leaves the current name unchanged.
        if (data == null) {
            return;
        }
        relationName = CommonUtil.getStringValue(data, "RelationName");
    }
}
