/*
 * Serializable holder for one timeline post; the service returns it both as list entries and as a
 * detail reply. Almost every flag and counter is stored as a string. The methods parse those
 * strings when asked, update counters and flags in place after a local like, reply or follow, and
 * build display values such as the combined address.
 */
package com.fenlador.timeline.data;

import android.text.TextUtils;

import cn.fenlador.baselib.baseui.dialog.ShareBean;
import cn.fenlador.baselib.data.entity.user.UserVipConfig;
import cn.fenlador.baselib.utils.NumberConvertUtils;

import java.io.Serializable;
import java.util.List;

public class TimelineItem implements Serializable {

    private static final long serialVersionUID = -1L;

    public String TimelineId;

    public String UserId;

    public String NickName;

    public String Avatar;

    public String Gender;

    public String Birthday;

    public String AddressName;

    public String CityName;

    public String ImgUrls;

    public String ImgSizes;

    public String TextContent;

    public String ContentType;

    public String CreateTime;

    public String ReplyCount;

    /**
     * Counters are text: each add or decrease parses the current value with
     * NumberConvertUtils.toInt, changes it and writes it back as a decimal string, so "4" becomes
     * "5".
     */
    public String LoveCount;

    /**
     * Flag fields hold "1" when set and "0" after a cancel; the checks compare with "1" only, so
     * null or any other value reads as false.
     */
    public String IsPraised;

    public String IsFollowed;

    public String ViewCount;

    public UserVipConfig VipConfig;

    public String UserLastActiveTime;

    public String Status;

    public String CreateTimeStr;

    public String UserSkillId;

    public String PriceStr;

    public String SkillName;

    public ShareBean ShareData;

    public List<ImageInfo> ImgDTOList;

    public VideoInfo VideoDTO;


    /**
     * An item counts as empty whenever UserId is null or empty, whatever the other fields hold.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(UserId);
    }

    public void addReplyCount() {
        ReplyCount = String.valueOf(NumberConvertUtils.toInt(ReplyCount) + 1);
    }

    public void addLikeCount() {
        LoveCount = String.valueOf(NumberConvertUtils.toInt(LoveCount) + 1);
    }

    public void decreaseLikeCount() {
        int likeCount = NumberConvertUtils.toInt(LoveCount);
        // Floors the count at zero: "0" stays "0" instead of becoming "-1".
        if (likeCount <= 0) {
            return;
        }
        likeCount--;
        LoveCount = String.valueOf(likeCount);
    }

    public void setPraised() {
        IsPraised = "1";
    }

    public boolean isPraised() {
        return "1".equals(IsPraised);
    }

    public void cancelPraised() {
        IsPraised = "0";
    }

    public boolean isFollowed() {
        return "1".equals(IsFollowed);
    }

    public void follow() {
        IsFollowed = "1";
    }

    public void cancelFollow() {
        IsFollowed = "0";
    }

    public int getPhotoCount() {
        if (ImgDTOList == null) {
            return 0;
        }

        return ImgDTOList.size();
    }

    /**
     * True only when the skill id, price text and skill name are all non-empty.
     */
    public boolean hasSkill() {
        return !TextUtils.isEmpty(UserSkillId) && !TextUtils.isEmpty(PriceStr) && !TextUtils.isEmpty(SkillName);
    }

    public int getReplyCount() {
        return NumberConvertUtils.toInt(ReplyCount);
    }

    public int getLikeCount() {
        return NumberConvertUtils.toInt(LoveCount);
    }

    public String getViewCount() {
        // Returns an empty string instead of "0" when the parsed count is zero or negative; "12"
        // comes back as "12".
        int count = NumberConvertUtils.toInt(ViewCount);
        if (count <= 0) {
            return "";
        }

        return String.valueOf(count);
    }

    public boolean userIsOnline() {
        return TextUtils.equals(UserLastActiveTime, "在线");
    }


    /**
     * With both city and address present, joins them with a middle dot, so city "A" and address
     * "B" give "A·B". With only one, returns that one; with neither, an empty string.
     */
    public String getAddress() {
        if (!TextUtils.isEmpty(CityName) && !TextUtils.isEmpty(AddressName)) {
            return CityName + "·" + AddressName;
        } else if (!TextUtils.isEmpty(CityName)) {
            return CityName;
        } else if (!TextUtils.isEmpty(AddressName)) {
            return AddressName;
        } else {
            return "";
        }
    }
}
