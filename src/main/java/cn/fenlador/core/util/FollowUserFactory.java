/*
 * Builds a FollowUserBean for a recent contact. It loads the contact's latest message from the NIM
 * message service by uuid and reads profile fields from that message's remote extension map. Which
 * set of keys is read depends on whether accid is the logged-in user. It returns null when the
 * message or its extension is missing.
 */
package cn.fenlador.core.util;

import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.core.entity.share.FollowUserBean;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 根据最近联系人的最后一条消息的扩展字段构建关注用户信息
 */

public class FollowUserFactory {

    public static FollowUserBean buildFollowUser(String accid, RecentContact recent) {
        List<String> uuids = new ArrayList<>(1);
        uuids.add(recent.getRecentMessageId());
        // A blocking query by the recent message's uuid, so the caller waits for local storage.
        List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        if (msgs == null || msgs.isEmpty()) {
            return null;
        }
        // Only one uuid is queried, and the last element of the result is used.
        IMMessage msg = msgs.get(msgs.size() - 1);
        Map<String, Object> data = msg.getRemoteExtension();
        if (data == null) {
            return null;
        }
        FollowUserBean followUserBean = new FollowUserBean();
        followUserBean.UserId = recent.getContactId();
        // When accid is the current user, the "…To" keys are read, otherwise the plain keys are
        // read. A missing key leaves its field null.
        if (accid.equals(LoginUserManager.getInstance().getCurrentUserId())) {
            followUserBean.NickName = (String) data.get("NickNameTo");
            followUserBean.Avatar = (String) data.get("AvatarTo");
            followUserBean.VipLevel = (String) data.get("VipLevelTo");
        } else {
            followUserBean.NickName = (String) data.get("NickName");
            followUserBean.Avatar = (String) data.get("Avatar");
            followUserBean.VipLevel = (String) data.get("VipLevel");
        }
        return followUserBean;
    }
}
