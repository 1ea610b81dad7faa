/*
 * A timeline post, with its images held as one comma-separated string.
 */
package cn.fenlador.baselib.data.entity.timeline;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 用户资料里的一条动态：图片地址以逗号分隔
 */
@Keep
public class TimeLineModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String TimelineId;
    public String TextContent;
    public String ImgUrls;
    public String ImgSizes;

    /**
     * 没有内容的占位条目
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(TimelineId);
    }

    public String getFirstImage() {
        if (TextUtils.isEmpty(ImgUrls)) {
            return "";
        }
        // Only the text before the first comma is returned: "a.jpg,b.jpg" gives "a.jpg", and a
        // string without commas is returned whole.
        return ImgUrls.split(",")[0];
    }
}
