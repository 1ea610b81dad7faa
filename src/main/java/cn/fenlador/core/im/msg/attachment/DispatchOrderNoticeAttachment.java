/*
 * Carries a platform dispatch-order notice as eight string fields and converts them to and from a
 * JSON object. packData and parseData use the same eight keys, so packing an object and then
 * parsing the result restores every field.
 */
package cn.fenlador.core.im.msg.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.constant.CustomAttachmentType;
import cn.fenlador.core.util.CommonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 平台派单通知
 */
public class DispatchOrderNoticeAttachment extends CustomAttachment {

    public DispatchOrderNoticeAttachment() {
        super(CustomAttachmentType.DispatchOrderNotice);
    }

    /**
     * Two fields use a key with a different name: orderRemark is stored under CustomerRequirement,
     * and skillImage is stored under SkillIcon.
     */
    public String createTime;
    public String orderRemark;
    public String gender;
    public String scheme;
    public String skillImage;
    public String skillName;
    public String title;
    public String status;

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("CreateTime", createTime);
        data.put("CustomerRequirement", orderRemark);
        data.put("Gender", gender);
        data.put("Scheme", scheme);
        data.put("SkillIcon", skillImage);
        data.put("SkillName", skillName);
        data.put("Title", title);
        data.put("Status", status);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null payload returns early and leaves every field as it was, which is null for a new
        // instance.
        if (data == null) {
            return;
        }
        createTime = CommonUtil.getStringValue(data, "CreateTime");
        orderRemark = CommonUtil.getStringValue(data, "CustomerRequirement");
        gender = CommonUtil.getStringValue(data, "Gender");
        scheme = CommonUtil.getStringValue(data, "Scheme");
        skillImage = CommonUtil.getStringValue(data, "SkillIcon");
        skillName = CommonUtil.getStringValue(data, "SkillName");
        title = CommonUtil.getStringValue(data, "Title");
        status = CommonUtil.getStringValue(data, "Status");
    }

}
