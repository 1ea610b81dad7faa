/*
 * Carries an action code through EventBus. The UserVipConfig constructor fixes action to
 * ACTION_VIP_CHANGED and stores the config, while the int constructor leaves the config null.
 */
package cn.fenlador.chatroom.entity.event;

import cn.fenlador.baselib.data.entity.user.UserVipConfig;

/**
 * 房间事件（EventBus）。action：3 已退出房间，5 进入房间失败（被踢或房间状态异常），6 会员配置变更。
 */
public class ChatRoomEvent {
    public static final int ACTION_VIP_CHANGED = 6;

    private final int action;
    private UserVipConfig userVipConfig;

    public ChatRoomEvent(int action) {
        this.action = action;
    }

    public ChatRoomEvent(UserVipConfig userVipConfig) {
        this(ACTION_VIP_CHANGED);
        this.userVipConfig = userVipConfig;
    }

    public int getAction() {
        return action;
    }

    public UserVipConfig getUserVipConfig() {
        return userVipConfig;
    }
}
