/*
 * Clears the local session in a fixed sequence. It turns off the logged-in flag, nulls the stored
 * user info and token, and calls clearActivities with LoginActivity. Then it runs the user
 * manager's logout and LoginHelper.logout2, and finally clears the diamond account.
 */
package cn.fenlador.core.setting;

import cn.fenlador.baselib.manager.DiamondAccountManager;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks;
import cn.fenlador.core.helper.session.LoginHelper;
import cn.fenlador.core.login.LoginActivity;
import cn.fenlador.core.prefs.AppPrefs;

public class LogoutHelper {

    public static void logout() {
        AppPrefs.setLoggedIn(false);
        LoginUserManager.getInstance().setUserInfo(null);
        LoginUserManager.getInstance().setLoginTokenBean(null);
        MTActivityLifecycleCallbacks.getInstance().clearActivities(LoginActivity.class);
        LoginUserManager.getInstance().logout();
        LoginHelper.logout2();
        DiamondAccountManager.getInstance().clearDiamondAccount();
    }

}
