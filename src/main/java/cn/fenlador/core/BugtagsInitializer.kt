/*
 * Starts the Bugtags reporting SDK with location tracking off and crash, console log, user step
 * and ANR collection on, then tags reports with the logged-in user's id and nickname. start hands
 * StartCallback to the SDK, and its run calls bindUserInfo. That method sets the user data at once
 * or, if no user exists yet, waits on an app status observer until user info changes.
 */
package cn.fenlador.core

import android.app.Application
import cn.fenlador.baselib.AppStatusObserver
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks
import com.bugtags.library.Bugtags
import com.bugtags.library.BugtagsOptions
import io.bugtags.platform.PlatformCallback

object BugtagsInitializer {
    fun start(application: Application) {
        Bugtags.start(
                "YOUR_BUGTAGS_APP_KEY",
                application,
                0,
                BugtagsOptions.Builder()
                        .trackingLocation(false)        //是否获取位置
                        .trackingCrashLog(true)         //是否收集crash
                        .trackingConsoleLog(true)       //是否收集控制台日志
                        .trackingUserSteps(true)        //是否跟踪用户操作步骤
                        .trackingAnr(true)              //是否收集ANR_应用无响应
                        .startAsync(true)               //异步方式启动SDK(即不影响主线程)
                        .startCallback(StartCallback)   //启动SDK的回调接口
                        .build()
        )
    }

    /**
     * Handed to startCallback, so the user is bound from the SDK's start callback rather than
     * inside start itself.
     */
    object StartCallback : PlatformCallback {
        override fun run() {
            bindUserInfo()
        }
    }

    private fun bindUserInfo() {
        val loginUserManager = LoginUserManager.getInstance()
        val userInfo = loginUserManager.userInfo

        if (userInfo == null) {
            // The observer re-reads the user on each change and sets data only once one exists.
            // The login and logout hooks are empty, so nothing here clears the data on logout.
            MTActivityLifecycleCallbacks.getInstance().registerAppStatusObserver(object : AppStatusObserver {
                override fun onUserInfoChanged() {
                    val userInfo = LoginUserManager.getInstance().userInfo
                    if (userInfo != null) {
                        Bugtags.setUserData("userId", userInfo.UserId)
                        Bugtags.setUserData("nickname", userInfo.NickName)
                    }
                }

                override fun onLogin() {

                }

                override fun onLogout() {

                }
            }, true)
        } else {
            Bugtags.setUserData("userId", userInfo.UserId)
            Bugtags.setUserData("nickname", userInfo.NickName)
        }
    }
}
