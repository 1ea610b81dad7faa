/*
 * Navigates through ARouter to the /user/login route, passing logout_type as an int extra.
 */
package cn.fenlador.baselib.utils.router;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 页面跳转
 */
public class MTRouterManager {

    /**
     * 退出登录并回到登录页；logoutType 为登录页提示的原因（1 在其它设备登录，2 登录失效，3 账号冻结），不大于 0 时不提示
     */
    public static void startLogout(Context context, int logoutType) {
        // NEW_TASK lets a non-Activity context start the page; CLEAR_TOP removes pages above an
        // existing login page.
        ARouter.getInstance()
                .build("/user/login")
                .withInt("logout_type", logoutType)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(context);
    }
}
