/*
 * List-row user model whose follow and room flags are read through helpers: the two follow helpers
 * are true only for the exact string "1", and isInRoom is true for any non-empty room route, with
 * null and empty both meaning not in a room.
 */
package cn.fenlador.core.entity.search;

import android.text.TextUtils;

import cn.fenlador.baselib.data.entity.user.UserVipConfig;

import java.io.Serializable;

/**
 * 用户列表（关注、粉丝、搜索）的简要用户模型
 */
public class SimpleUserModel implements Serializable {
    /**
     * Fixed so that serialized instances stay compatible when compatible changes such as added
     * fields are made to the class.
     */
    private static final long serialVersionUID = 1L;

    public String UserId;
    public String NickName;
    public String Avatar;
    public String Gender;
    public String Birthday;
    public String VipLevel;
    public UserVipConfig VipConfig;
    public String ActiveTimeHint;   // 在线 / 最近活跃
    public String InRoomSchema;     // 所在房间的路由，空表示不在房间
    public String IsFollowTa;       // 1 我已关注TA
    public String TaFollowMe;       // 1 TA关注了我

    public boolean IAmFollowTa() {
        return "1".equals(IsFollowTa);
    }

    public boolean isFollowMe() {
        return "1".equals(TaFollowMe);
    }

    public boolean isInRoom() {
        return !TextUtils.isEmpty(InRoomSchema);
    }
}
