/*
 * Handles incoming links with the "enen" scheme and always finishes itself right away. If
 * MainActivity is not running, it stores the link string in the lifecycle callbacks. Next, it
 * opens LaunchActivity when the granted flag is unset. Otherwise it routes to the link itself
 * through ARouter if the user is logged in, or to the login route if not. An intent with no data
 * or another scheme does nothing but finish.
 */
package cn.fenlador.enen

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks
import cn.fenlador.baselib.utils.PreferenceUtils
import cn.fenlador.core.launch.LaunchActivity
import cn.fenlador.core.main.MainActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * 这个Activity只用来响应外部链接
 */
class RouterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        intent.data?.run {
            if (scheme == "enen") {
                // The link is stored only when MainActivity is absent, so a running main screen
                // leaves externalScheme untouched.
                if (MTActivityLifecycleCallbacks.getInstance().activityIsExit(MainActivity::class.java)) {
                    // Main Exist
                } else {
                    // Main Not Exist
                    MTActivityLifecycleCallbacks.getInstance().externalScheme = this.toString()
                }

                val isGranted = PreferenceUtils.getInstance(this@RouterActivity).getBoolean(
                        "granted_successed", false)
                if (!isGranted) {
                    // first Open App
                    val intent = Intent(this@RouterActivity, LaunchActivity::class.java)
                    startActivity(intent)
                } else {
                    // already Open App
                    if (LoginUserManager.getInstance().isUserLogin) {
                        // The incoming Uri is used directly as the ARouter route.
                        ARouter.getInstance().build(this).navigation()
                    } else {
                        // login
                        ARouter.getInstance().build("/user/login").navigation(this@RouterActivity)
                    }
                }
            }
        }
        // Runs on every path, so this activity never stays on the back stack.
        finish()
    }
}
