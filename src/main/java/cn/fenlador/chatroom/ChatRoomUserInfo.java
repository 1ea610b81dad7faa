/*
 * Copies the logged-in user's profile into final strings that are never null. A null info gives
 * empty strings, except gender and isAuth, which fall back to "0". Any null field inside a
 * non-null info becomes an empty string.
 */
package cn.fenlador.chatroom;

import cn.fenlador.baselib.data.entity.user.MTUserInfo;

/**
 * 当前用户在房间消息里带的资料，取自登录用户信息；未登录时各项为空串。
 */
public class ChatRoomUserInfo {
  public final String userId;
  public final String userNo;
  public final String avatar;
  public final String nickname;
  public final String gender;
  public final String birthday;
  public final String isAuth;
  public final String vipLevel;

  public ChatRoomUserInfo(MTUserInfo info) {
    this.userId = info == null ? "" : valueOf(info.UserId);
    this.userNo = info == null ? "" : valueOf(info.UserNo);
    this.avatar = info == null ? "" : valueOf(info.Avatar);
    this.nickname = info == null ? "" : valueOf(info.NickName);
    // The "0" fallback applies only when info itself is null; a non-null info with a null Gender
    // or IsAuth still yields "".
    this.gender = info == null ? "0" : valueOf(info.Gender);
    this.birthday = info == null ? "" : valueOf(info.Birthday);
    this.isAuth = info == null ? "0" : valueOf(info.IsAuth);
    this.vipLevel = info == null ? "" : valueOf(info.VipLevel);
  }

  private static String valueOf(String value) {
    return value == null ? "" : value;
  }
}
