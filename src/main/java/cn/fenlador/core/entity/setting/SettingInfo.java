/*
 * Privacy switches kept as server strings, not booleans; no helper here converts them, so each
 * reader interprets the flag itself.
 */
package cn.fenlador.core.entity.setting;

import java.io.Serializable;

/**
 * 隐私设置，1 表示开启隐藏
 */
public class SettingInfo implements Serializable {
    public String RoomInUserPageHidden;   // 个人主页隐藏所在房间
    public String EnterRoomHidden;        // 进房隐身
    public String RoomRankHidden;         // 房间榜单隐身
    public String ImMsgStateHidden;       // 隐藏私信已读状态
    public String VisitHidden;            // 访问他人主页不留痕迹
}
