/*
 * Static accessors for the logged-in user, built on LoginUserManager and DiamondAccountManager.
 * When no user info exists, the avatar and nickname getters return "" and the gender getter
 * returns "0". The diamond balance is 0 without an account, and otherwise is the account's string
 * balance parsed as a long. getChatRoomUserInfo wraps whatever user info is current.
 */
package cn.fenlador.chatroom;

import android.text.TextUtils;

import cn.fenlador.baselib.data.entity.user.MTUserInfo;
import cn.fenlador.baselib.manager.DiamondAccountManager;
import cn.fenlador.baselib.manager.LoginUserManager;

public class ChatRoomUserHelper {
  public static boolean isCurrentUser(String userId) {
    return TextUtils.equals(userId, getCurrentUserId2());
  }

  public static long getDiamondBalance() {
    if (DiamondAccountManager.getInstance().getDiamondAccount() == null) {
      return 0;
    }

    // The balance is stored as a string, so "150" becomes 150.
    return Long.parseLong(DiamondAccountManager.getInstance().getDiamondAccount().DiamondBalance);
  }

  public static String getCurrentUserId2() {
    return LoginUserManager.getInstance().getCurrentUserId();
  }

  private static MTUserInfo getCurrentUserInfo() {
    return LoginUserManager.getInstance().getUserInfo();
  }

  public static String getUserNo() {
    return getCurrentUserInfo().UserNo;
  }

  public static String getAvatar() {
    MTUserInfo information = getCurrentUserInfo();
    if (information == null) {
      return "";
    }

    return information.Avatar;
  }

  public static String getGender() {
    MTUserInfo information = getCurrentUserInfo();
    if (information == null) {
      return "0";
    }

    return information.Gender;
  }

  public static String getNickName() {
    MTUserInfo information = getCurrentUserInfo();
    if (information == null) {
      return "";
    }

    return information.NickName;
  }

  public static void updateDiamondAmount2(long amount) {
    DiamondAccountManager.getInstance().updateDiamondAmount(amount);
  }

  public static ChatRoomUserInfo getChatRoomUserInfo() {
    return new ChatRoomUserInfo(getCurrentUserInfo());
  }
}
