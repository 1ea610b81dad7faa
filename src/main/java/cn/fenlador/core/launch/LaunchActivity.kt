/*
 * Splash-screen startup flow for the app. onCreate drops duplicate launches, shows
 * DisclaimerDialog until the stored HAS_SHOW_PRIVACY_AGREEMENT flag is set, then calls
 * checkPermissions. checkPermissions goes on to onPermissionsReady, requests both permissions
 * under code 1001, or shows GrantNoAskDialog. Denied results store granted_successed as false and
 * retry checkPermissions after a delay, so the flow repeats until the permissions are granted.
 * onPermissionsReady may report activation, initialises cache, analytics and the chat room, then
 * after 400 ms shows the guide pages once or routes to the adolescent, main or login screen.
 */
package cn.fenlador.core.launch

import android.Manifest
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import cn.fenlador.baselib.analytic.umeng.UmengUtil
import cn.fenlador.baselib.baseui.BaseAppCompatActivity
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.manager.PermissionHelper
import cn.fenlador.baselib.utils.AppUtil
import cn.fenlador.baselib.utils.PreferenceUtils
import cn.fenlador.baselib.view.ViewPagerFixed
import cn.fenlador.chatroom.ChatRoomModule
import cn.fenlador.core.CacheConfigurator
import cn.fenlador.core.R
import cn.fenlador.core.api.launch.LaunchApi
import cn.fenlador.core.prefs.AppPrefs
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class LaunchActivity : BaseAppCompatActivity() {
    companion object {
        /**
         * Process-wide flag, so the activation check in onPermissionsReady runs at most once per
         * process even if the activity is recreated.
         */
        @Volatile
        private var sFirstLaunch = true
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_splash
    }

    /**
     * Requested together under request code 1001, which onRequestPermissionsResult matches.
     */
    private val permissions = arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = getIntent()
        //被带到前台的情况直接finish
        if (0 != intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
            // Returns before any setup, so no dialog, permission request or navigation starts from
            // this instance.
            finish()
            return
        }
        //防止多次打开app
        if (!isTaskRoot && intent != null) {
            val intent = getIntent()
            val action = intent.action
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
                if (Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }
        applyCutoutMode()   // 全面屏适配
        if (PreferenceUtils.getInstance().get("HAS_SHOW_PRIVACY_AGREEMENT", false)) {
            checkPermissions()
        } else {
            val disclaimerDialog = DisclaimerDialog()
            // onLaunchStart stops the app; onLaunchFinish stores the flag so later launches skip
            // the dialog, then continues to the permission check.
            disclaimerDialog.setListener(object : LaunchCallback {
                override fun onLaunchStart() {
                    AppUtil.stopApp(this@LaunchActivity)
                }

                override fun onLaunchFinish() {
                    PreferenceUtils.getInstance().set("HAS_SHOW_PRIVACY_AGREEMENT", true)
                    checkPermissions()
                }
            })
            disclaimerDialog.show(supportFragmentManager)
        }
    }


    private fun checkPermissions() {
        // 低版本直接跳过权限检查
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onPermissionsReady()
        } else {
            // 检查全部权限是否都已获取
            if (PermissionHelper.isAllGranted(this, *permissions)) {
                onPermissionsReady()
            } else {
                // 首次不进行不再询问跳转确认，之后需要进行确认
                val granted = PreferenceUtils.getInstance(this@LaunchActivity).getBoolean("granted_successed", true)
                val toRequest = PermissionHelper.getShouldShowPermissions(this, granted, *permissions)
                if (toRequest?.isNotEmpty() == true) {
                    requestStoragePermissions()
                } else {
                    showGrantNoAskDialog()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001) {
            // Starting from isNotEmpty makes an empty result (an interrupted request) count as
            // denied; for example [GRANTED, DENIED] ends false.
            var allGranted = grantResults.isNotEmpty()
            grantResults.forEach {
                if (it != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false
                }
            }
            if (allGranted) {
                onPermissionsReady()
            } else {
                // Storing false changes what checkPermissions passes to the helper on the retry
                // and makes onPermissionsReady report activation later.
                PreferenceUtils.getInstance(this).saveBoolean("granted_successed", false)
                // The timer emits one value (0) after 200 ms, and onTimerTick posts
                // checkPermissions 200 ms later, so the retry comes about 400 ms after the denial.
                register(Observable.timer(200, TimeUnit.MILLISECONDS).subscribeWith(object : io.reactivex.observers.DisposableObserver<Long>() {
                    fun onTimerTick(allCount: Long) {
                        handler.postDelayed({ checkPermissions() }, 200)
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {}
                    override fun onNext(o: Long) {
                        onTimerTick((o as Number).toLong())
                    }
                }))
            }
        }
    }

    /**
     * Only reached from the API 23+ branch of checkPermissions.
     */
    @TargetApi(23)
    private fun requestStoragePermissions() {
        requestPermissions(permissions, 1001)
    }

    private fun showGrantNoAskDialog() {
        GrantNoAskDialog.FACTORY.newInstance().show(supportFragmentManager)
    }

    private fun onPermissionsReady() {
        // Here granted_successed defaults to false, so a fresh install or an earlier denial
        // triggers one activation report and sets it true; later launches read true and skip it.
        if (sFirstLaunch) {
            sFirstLaunch = false
            // 第一次获取权限时提交激活
            if (!PreferenceUtils.getInstance(this)
                            .getBoolean("granted_successed", false)) {
                PreferenceUtils.getInstance(this).saveBoolean("granted_successed", true)
                reportActivation()
            }
        }
        // These initialisations run only after permissions are settled.
        CacheConfigurator.configureCache()
        // 友盟配置
        UmengUtil.initSdk(application)
        ChatRoomModule.onLoginSuccess()
        // 跳转
        handler.postDelayed({ showGuidePages() }, 400)
    }

    /**
     * 验证激活
     */
    private fun reportActivation() {
        register(LaunchApi.activeAction()
                .subscribeWith(ActivateSubscriber(false)))
    }

    /**
     * 引导页
     */
    private fun showGuidePages() {
        if (!AppPrefs.isGuideShown()) {
            // Marked as shown before the pages are built, so the guide appears on one launch only;
            // navigateNext is not called on this path.
            AppPrefs.setGuideShown(true)
            val pager = findViewById<ViewPagerFixed>(R.id.vp_guide)
            val fragments = listOf(
                    GuideFragment.FACTORY.newInstance(0),
                    GuideFragment.FACTORY.newInstance(1)
            )
            pager.setAdapter(BaseFragmentStatePagerAdapter(supportFragmentManager, fragments))
        } else {
            navigateNext()
        }
    }

    private fun isLoggedIn(): Boolean {
        val isLoggedIn = AppPrefs.isLoggedIn()
        // Needs both the stored login flag and a non-empty UserId; a null manager or userInfo
        // counts as logged out.
        return isLoggedIn && !TextUtils.isEmpty(LoginUserManager.getInstance()?.userInfo?.UserId)
    }

    private fun navigateNext() {
        if (isLoggedIn()) {
            // isLoggedIn has just confirmed a non-empty UserId, so userInfo is non-null here.
            val userInfo = LoginUserManager.getInstance().userInfo
            if (userInfo.isOpenAdolescence) {
                // finish runs only in onArrival, so this activity stays open if the route is not
                // reached.
                ARouter.getInstance().build("/setting/adolescent/opened")
                        .navigation(this@LaunchActivity, object : NavCallback() {
                            override fun onArrival(postcard: Postcard) {
                                finish()
                            }
                        })
            } else {
                ARouter.getInstance().build("/main/entry")
                        .navigation(this@LaunchActivity, object : NavCallback() {
                            override fun onArrival(postcard: Postcard) {
                                finish()
                            }
                        })
            }
        } else {
            // Unlike the other routes, this finishes right away without waiting for arrival.
            ARouter.getInstance().build("/user/login")
                    .navigation(this)
            finish()
        }
    }

    private fun applyCutoutMode() {
        // Display cutout settings exist only from API 28; SHORT_EDGES lets the window extend into
        // the cutout, and any failure is ignored.
        if (Build.VERSION.SDK_INT < 28) return
        try {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        } catch (ignore: Throwable) {
        }
    }
}
