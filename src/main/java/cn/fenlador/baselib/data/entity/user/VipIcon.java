/*
 * Size and URL of one VIP icon, mapped from JSON keys by fastjson annotations. Width and Height
 * are nullable Integers, with int getters that read null as zero.
 */
package cn.fenlador.baselib.data.entity.user;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@Keep
public final class VipIcon implements Serializable {

    @JSONField(name = "IconUrl")
    private String IconUrl = "";

    @JSONField(name = "Width")
    private Integer Width;

    /**
     * The chained assignment also sets Width to 0, so both fields start at 0.
     */
    @JSONField(name = "Height")
    private Integer Height = Width = 0;

    public final Integer getHeight() {
        return Height;
    }

    public final String getIconUrl() {
        return IconUrl;
    }

    public final Integer getWidth() {
        return Width;
    }

    public final void setHeight(Integer integer) {
        Height = integer;
    }

    public final void setIconUrl(String string) {
        IconUrl = string;
    }

    public final void setWidth(Integer integer) {
        Width = integer;
    }

    /**
     * Unboxes with 0 in place of null, since the setters accept null.
     */
    public final int getHeight_2() {
        Integer integer = Height;
        return integer != null ? integer.intValue() : 0;
    }

    public final int getWidth_2() {
        Integer integer = Width;
        return integer != null ? integer.intValue() : 0;
    }
}
