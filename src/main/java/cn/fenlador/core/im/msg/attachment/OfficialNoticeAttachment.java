/*
 * Holds an official notice as five string fields and converts them to and from a JSON object under
 * keys named after each field with a capital first letter, so packing and then parsing gives back
 * the same values. Its keys and fields match those of the system notice; only the type passed to
 * the super constructor differs.
 */
package cn.fenlador.core.im.msg.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.constant.CustomAttachmentType;
import cn.fenlador.core.util.CommonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 官方通知
 */
public class OfficialNoticeAttachment extends CustomAttachment {

    public OfficialNoticeAttachment() {
        super(CustomAttachmentType.OfficialNotice);
    }

    public String content;
    public String scheme;
    public String title;
    public String imageUrl;
    public String createTime;

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("Content", content);
        data.put("Scheme", scheme);
        data.put("Title", title);
        data.put("ImageUrl", imageUrl);
        data.put("CreateTime", createTime);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // With null data nothing is assigned, so the fields keep their earlier values.
        if (data == null) {
            return;
        }
        content = CommonUtil.getStringValue(data, "Content");
        scheme = CommonUtil.getStringValue(data, "Scheme");
        title = CommonUtil.getStringValue(data, "Title");
        imageUrl = CommonUtil.getStringValue(data, "ImageUrl");
        createTime = CommonUtil.getStringValue(data, "CreateTime");
    }

}
