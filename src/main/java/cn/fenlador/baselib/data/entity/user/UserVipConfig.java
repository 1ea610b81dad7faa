/*
 * VIP display settings parsed by fastjson. Each private field maps to the JSON key named in its
 * @JSONField, and plain getters and setters expose it. Strings start as "" and lists as Kotlin's
 * read-only empty list, so keys missing from the JSON leave non-null defaults. @Keep stops code
 * shrinking from stripping the class.
 */
package cn.fenlador.baselib.data.entity.user;

import androidx.annotation.Keep;

import cn.fenlador.baselib.utils.NumberConvertUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;

@Keep
public final class UserVipConfig implements Serializable {

    @JSONField(name = "VipLevel")
    private String VipLevel = "";

    @JSONField(name = "NameColor")
    private String NameColor = "";

    @JSONField(name = "TextColor")
    private String TextColor = "";

    @JSONField(name = "NoColor")
    private String NoColor = "";

    /**
     * The default is a read-only empty list: adding to it throws UnsupportedOperationException, so
     * replace it through setNobilitySeatNameColor instead.
     */
    @JSONField(name = "NobilitySeatNameColor")
    private List<String> NobilitySeatNameColor = CollectionsKt.emptyList();

    @JSONField(name = "NobilityLevel")
    private String NobilityLevel = ""; // 0~N

    @JSONField(name = "RoomMsgBgForIOS")
    private String RoomMsgBgForIOS = "";

    @JSONField(name = "RoomMsgBgForAndroid")
    private String RoomMsgBgForAndroid = "";

    /**
     * Same read-only empty default as NobilitySeatNameColor; assign a new list with
     * setVipIconList.
     */
    @JSONField(name = "VipIconList")
    private List<VipIcon> VipIconList = CollectionsKt.emptyList();

    public final String getNameColor() {
        return NameColor;
    }

    public final String getNoColor() {
        return NoColor;
    }

    public final String getNobilityLevel() {
        return NobilityLevel;
    }

    /**
     * Converts the string level through NumberConvertUtils.toInt, so "3" gives 3; what a blank or
     * non-numeric value yields depends on that utility.
     */
    public final int getNobilityLevelInt() {
        return NumberConvertUtils.toInt(NobilityLevel);
    }

    public final List<String> getNobilitySeatNameColor() {
        return NobilitySeatNameColor;
    }

    public final String getRoomMsgBgForAndroid() {
        return RoomMsgBgForAndroid;
    }

    public final String getRoomMsgBgForIOS() {
        return RoomMsgBgForIOS;
    }

    public final String getTextColor() {
        return TextColor;
    }

    public final List<VipIcon> getVipIconList() {
        return VipIconList;
    }

    public final String getVipLevel() {
        return VipLevel;
    }

    public final void setNameColor(String s) {
        NameColor = s;
    }

    public final void setNoColor(String s) {
        NoColor = s;
    }

    public final void setNobilityLevel(String s) {
        NobilityLevel = s;
    }

    public final void setNobilitySeatNameColor(List<String> list) {
        NobilitySeatNameColor = list;
    }

    public final void setRoomMsgBgForAndroid(String string) {
        RoomMsgBgForAndroid = string;
    }

    public final void setRoomMsgBgForIOS(String s) {
        RoomMsgBgForIOS = s;
    }

    public final void setTextColor(String s) {
        TextColor = s;
    }

    public final void setVipIconList(List<VipIcon> list) {
        VipIconList = list;
    }

    public final void setVipLevel(String string) {
        VipLevel = string;
    }
}
