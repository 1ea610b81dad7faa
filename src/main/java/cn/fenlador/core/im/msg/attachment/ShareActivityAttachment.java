/*
 * Carries a shared activity as a title, icon and link, stored in a JSON object under three
 * snake_case keys. The keys are kept in private constants, so packData and parseData write and
 * read the same names.
 */
package cn.fenlador.core.im.msg.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.constant.CustomAttachmentType;
import cn.fenlador.core.util.CommonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 分享运营活动
 * #701
 */
public class ShareActivityAttachment extends CustomAttachment {

    public ShareActivityAttachment() {
        super(CustomAttachmentType.ActivityShare);
    }

    /**
     * Changing any of these key strings means payloads packed under the old names no longer parse
     * into these fields.
     */
    private static final String Key_Activity_Title = "activity_title";
    private static final String Key_Activity_Icon = "activity_icon";
    private static final String Key_Activity_Url = "activity_url";

    public String activityTitle;
    public String activityIcon;
    public String activityUrl;

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(Key_Activity_Title, activityTitle);
        data.put(Key_Activity_Icon, activityIcon);
        data.put(Key_Activity_Url, activityUrl);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Null data leaves all three fields unchanged.
        if (data == null) {
            return;
        }
        activityTitle = CommonUtil.getStringValue(data, Key_Activity_Title);
        activityIcon = CommonUtil.getStringValue(data, Key_Activity_Icon);
        activityUrl = CommonUtil.getStringValue(data, Key_Activity_Url);
    }
}
