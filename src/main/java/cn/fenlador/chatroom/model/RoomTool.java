/*
 * Lists the room toolbar entries, each pairing a localized label with a drawable resource id. The
 * labels are looked up through ResourceUtils.getString once, when the enum class is first
 * initialized, and stored as plain strings, so they keep the language in effect at that moment.
 */
package cn.fenlador.chatroom.model;

import androidx.annotation.DrawableRes;

import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;

/**
 * 类描述：直播间工具栏的所有枚举
 */
public enum RoomTool {
    /**
     * values() returns the entries in this declaration order.
     */
    ROOM_RED_PACKET(ResourceUtils.getString(R.string.tools_room_red_packet), R.drawable.room_tool_red_packet),
    ROOM_PASSWORD(ResourceUtils.getString(R.string.tools_room_lock), R.drawable.room_tool_password),
    SET_ADMIN(ResourceUtils.getString(R.string.tools_set_admin), R.drawable.room_tool_setadmin),  //设置管理员
    BLACK_LIST(ResourceUtils.getString(R.string.tools_black_list), R.drawable.room_tool_blacklist),  //黑名单
    SET_HOST(ResourceUtils.getString(R.string.tools_set_host), R.drawable.icon_tool_presenter),  //设置主持
    ONLINE_LIST(ResourceUtils.getString(R.string.tools_online_list), R.drawable.icon_tool_online_list),  //在线用户
    CLEAR_CHARM(ResourceUtils.getString(R.string.tools_reset_diamond), R.drawable.room_tool_clearcharm),  //清零魅力
    DISPATCH_ORDER(ResourceUtils.getString(R.string.tools_dispatch_order), R.drawable.room_tool_order_dispatching),  //派单列表
    MY_PACKAGE(ResourceUtils.getString(R.string.tools_my_package), R.drawable.room_tool_my_package), //我的背包
    MALL(ResourceUtils.getString(R.string.tools_mall), R.drawable.room_tool_mall), //商城
    SWITCH_GIFT_EFFECT(ResourceUtils.getString(R.string.tools_gift_effect), R.drawable.room_tool_gift_effect_open),  //礼物特效
    /**
     * SWITCH_GIFT_EFFECT and SWITCH_ROOM_MUTE store only their _open icon; this enum holds no
     * second icon for the other state.
     */
    SWITCH_ROOM_MUTE(ResourceUtils.getString(R.string.tools_room_mute), R.drawable.room_tool_room_voice_open),
    ROOM_BACKGROUND(ResourceUtils.getString(R.string.tools_background), R.drawable.room_tool_background), //更换背景
    MUSIC(ResourceUtils.getString(R.string.tools_music), R.drawable.room_tool_music);

    /**
     * 工具名称
     */
    private String mToolName;
    /**
     * 工具图标
     */
    @DrawableRes
    private int mToolIcon;

    /**
     * toolName is already a resolved string, not a resource id.
     */
    RoomTool(String toolName, @DrawableRes int toolIcon) {
        mToolName = toolName;
        mToolIcon = toolIcon;
    }

    /**
     * Returns a drawable resource id that still has to be resolved by the caller, not a Drawable.
     */
    public int getToolIcon() {
        return mToolIcon;

    }

    public String getToolName() {
        return mToolName;

    }
}
