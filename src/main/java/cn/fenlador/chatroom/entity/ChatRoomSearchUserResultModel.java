/*
 * Wraps the user found by a user-number search; the nested SearchUserInfo carries the profile and
 * its VIP config.
 */
package cn.fenlador.chatroom.entity;

import java.util.List;

import cn.fenlador.baselib.data.entity.user.UserVipConfig;
import cn.fenlador.baselib.data.entity.user.VipIcon;

/**
 * 按用户号搜索用户的结果，找不到时 UserInfo 为空。
 */
public class ChatRoomSearchUserResultModel extends ChatRoomModel {
    private static final long serialVersionUID = 1L;
    public SearchUserInfo UserInfo;

    public static class SearchUserInfo extends ChatRoomModel {
        private static final long serialVersionUID = 1L;
        public String UserId;
        public String UserNo;
        public String NickName;
        public String Avatar;
        public String Gender;
        public String Birthday;
        public String VipLevel;
        public UserVipConfig VipConfig;

        /**
         * 会员图标，没有会员配置时为空。
         */
        public List<VipIcon> getUserIcons() {
            // Returns null when VipConfig is null, so callers must handle a missing icon list;
            // otherwise delegates to the config's icon list.
            return VipConfig == null ? null : VipConfig.getVipIconList();
        }
    }
}
