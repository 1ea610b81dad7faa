/*
 * Describes one home banner with its image, background, share and jump fields, and can fill itself
 * from a string-keyed map through convert. isValid decides whether the banner has an image to
 * show.
 */
package cn.fenlador.core.entity.home;

import android.text.TextUtils;

import cn.fenlador.baselib.data.entity.BaseBean;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import java.io.Serializable;
import java.util.Map;

public class HomeBannerModel extends BaseBean implements Serializable {


    private static final long serialVersionUID = 1L;

    public String BannerId;
    public String Title;
    public String ImageUrl;    // banner图片
    public String BackgroundUrl; // 复合背景图
    public String ShareIconUrl;
    public String ShareLinkUrl;
    public String ShareTitle;
    public String ShareDescription;
    public String Scheme;        // 跳转地址
    public String LinkUrl;

    /**
     * A null or empty ImageUrl makes the banner invalid; any non-empty text passes.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(ImageUrl);
    }

    /**
     * Reads nine fields by their exact key names and returns this. LinkUrl is not read and keeps
     * its previous value.
     */
    public HomeBannerModel convert(Map<String, Object> map) {
        BannerId = ChatRoomUtils.getMapString(map, "BannerId");
        Title = ChatRoomUtils.getMapString(map, "Title");
        ImageUrl = ChatRoomUtils.getMapString(map, "ImageUrl");
        BackgroundUrl = ChatRoomUtils.getMapString(map, "BackgroundUrl");
        ShareIconUrl = ChatRoomUtils.getMapString(map, "ShareIconUrl");
        ShareLinkUrl = ChatRoomUtils.getMapString(map, "ShareLinkUrl");
        ShareTitle = ChatRoomUtils.getMapString(map, "ShareTitle");
        ShareDescription = ChatRoomUtils.getMapString(map, "ShareDescription");
        Scheme = ChatRoomUtils.getMapString(map, "Scheme");

        return this;
    }
}
