/*
 * Holds a system notice as five string fields and converts them to and from a JSON object under
 * keys named after each field with a capital first letter. Its fields and keys match those of the
 * official notice. The two differ only in the type passed to the super constructor, which is the
 * value the parser switches on.
 */
package cn.fenlador.core.im.msg.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.constant.CustomAttachmentType;
import cn.fenlador.core.util.CommonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 系统通知
 */
public class SystemNoticeAttachment extends CustomAttachment {

    public SystemNoticeAttachment() {
        super(CustomAttachmentType.SystemNotice);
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
        // A null payload leaves the fields untouched.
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
