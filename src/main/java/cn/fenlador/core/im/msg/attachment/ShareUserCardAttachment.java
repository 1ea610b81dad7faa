/*
 * Carries a shared user profile card holding id, nickname, avatar, gender, age and VIP level, all
 * as strings. packData writes each field under a key spelled like the field name with a capital
 * first letter. parseData reads the same six keys back, so the two stay symmetric.
 */
package cn.fenlador.core.im.msg.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.constant.CustomAttachmentType;
import cn.fenlador.core.util.CommonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 分享用户资料卡片
 */
public class ShareUserCardAttachment extends CustomAttachment {

    public ShareUserCardAttachment() {
        super(CustomAttachmentType.Card);
    }

    public String shareUserId;
    public String shareUserNickName;
    public String shareUserAvatar;
    public String shareUserGender;
    /**
     * Age and VIP level are held as strings, not numbers, so any numeric handling is left to
     * whoever reads these fields.
     */
    public String shareUserAge;
    public String shareUserVipLevel;

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("ShareUserId", shareUserId);
        data.put("ShareUserNickName", shareUserNickName);
        data.put("ShareUserAvatar", shareUserAvatar);
        data.put("ShareUserGender", shareUserGender);
        data.put("ShareUserAge", shareUserAge);
        data.put("ShareUserVipLevel", shareUserVipLevel);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Null data returns before any field is assigned.
        if (data == null) {
            return;
        }
        shareUserId = CommonUtil.getStringValue(data, "ShareUserId");
        shareUserNickName = CommonUtil.getStringValue(data, "ShareUserNickName");
        shareUserAvatar = CommonUtil.getStringValue(data, "ShareUserAvatar");
        shareUserGender = CommonUtil.getStringValue(data, "ShareUserGender");
        shareUserAge = CommonUtil.getStringValue(data, "ShareUserAge");
        shareUserVipLevel = CommonUtil.getStringValue(data, "ShareUserVipLevel");
    }

}
