/*
 * Hosts the main screen opened through the "/main/entry" route: it reads optional mainTab and
 * subTab extras, adds a MainContainerFragment that owns the tabs, and runs a chain of startup
 * dialogs fed by MainViewModel. The chain goes from the adolescent-mode check to the home pop-up
 * banner, then to the daily sign-in, then to a recommended room. Each step starts when the
 * previous dialog is dismissed or is skipped. Two seconds after setup it asks for coarse location
 * permission, stores and reports any fix, and releases the location helper on every outcome and in
 * onDestroy. It also refetches the account balance whenever an event reports a failed sync.
 */
package cn.fenlador.core.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.data.entity.user.DiamondBalanceBean
import cn.fenlador.baselib.eventbus.entity.SyncUserAccountEvent
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.ActivityUtils
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.sp.SPUtil
import cn.fenlador.baselib.utils.time.DateUtil
import cn.fenlador.core.R
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.permission.LocationPermissionManager
import cn.fenlador.core.main.dialog.ActivityPopDialog
import cn.fenlador.core.main.dialog.AdolescentModelDialog
import cn.fenlador.core.main.dialog.RecommendEnterRoomDialog
import cn.fenlador.core.main.dialog.SignInDialog
import cn.fenlador.core.update.AppUpdateManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.locationservice.Location
import com.fenlador.locationservice.LocationCallback
import com.fenlador.locationservice.LocationHelper
import com.fenlador.locationservice.LocationPreferences
import com.fenlador.timeline.TimelineFlags
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/main/entry")
class MainActivity : BaseActivity() {
    /**
     * Set in initView; later methods dereference it with !!, so they must only run after initView.
     */
    private var viewModel: MainViewModel? = null
    /**
     * Created in initLocation and cleared by releaseLocation, which also disposes
     * locationSubscription.
     */
    private var locationManager: LocationHelper? = null
    private var locationSubscription: Disposable? = null

    /**
     * Stays null until the runnable posted from initView runs addContainerFragment, so onNewIntent
     * before then changes no tab.
     */
    private var containerFragment: MainContainerFragment? = null

    /**
     * Filled from the "mainTab" intent extra during onCreate and converted to a tab index only
     * when a new container fragment is created.
     */
    @Autowired
    @JvmField
    var mainTab: String = ""

    /**
     * Sub page passed along with mainTab to MainContainerFragment.selectTab.
     */
    @Autowired
    @JvmField
    var subTab: String = ""

    /**
     * Both entry points navigate through the router path rather than an explicit Intent, so
     * routing and field injection always apply.
     */
    companion object {
        fun openMainEntry(context: Context) {
            ARouter.getInstance().build("/main/entry").navigation(context)
        }

        @JvmStatic
        fun start(context: Context) {
            openMainEntry(context)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_home_new
    }

    override fun fullScreen(): Boolean {
        return true
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun canDragBack(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so mainTab and subTab are filled before anything
        // the base class does during creation.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        MTActivityLifecycleCallbacks.getInstance().clearActivities(MainActivity::class.java)

        val viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        this.viewModel = viewModel

        AppUpdateManager.getInstance().checkUpdate(this, false)

        // A valid banner shows ActivityPopDialog and defers the sign-in check until that dialog is
        // dismissed; otherwise the check runs at once, so the two dialogs never overlap.
        viewModel.getBannerData().observe(
            this,
            Observer { homeBannerModel ->
                if (homeBannerModel != null && homeBannerModel.isValid) {
                    ActivityPopDialog.Factory
                        .newInstance(homeBannerModel)
                        .setOnDismissListener { requestSignInIfNeeded() }
                        .show(supportFragmentManager)
                } else {
                    requestSignInIfNeeded()
                }
            }
        )

        // Dismissing the sign-in dialog requests the recommended room, whose result arrives
        // through the quick-enter observer below.
        viewModel.getSignInData().observe(
            this,
            Observer { data ->
                SignInDialog.Factory
                    .newInstance(data)
                    .setOnDismissListener { viewModel.requestRecommendRoom() }
                    .show(supportFragmentManager)
            }
        )

        viewModel.getQuickEnterData().observe(
            this,
            Observer { quickEnterRoomResult ->
                RecommendEnterRoomDialog.Factory.newInstance(quickEnterRoomResult)
                    .show(supportFragmentManager)
            }
        )

        viewModel.checkEmulator()
        viewModel.requestAppSettings()
        viewModel.startHeartbeat()
        // Starts the dialog chain; it reaches loadHomeData unless adolescence mode is on.
        checkAdolescentMode()

        // Location waits 2000 ms, while the container fragment is added on the next handler pass,
        // after initView has returned.
        handler.postDelayed(Runnable { this.initLocation() }, 2000)
        handler.post(Runnable { this.addContainerFragment() })
    }

    private fun addContainerFragment() {
        val existingFragment =
            supportFragmentManager.findFragmentByTag("main_container")
        // On recreation the fragment manager has already restored the tagged fragment, so it is
        // reused; replacing it would add a second copy. Extras are applied only to a newly created
        // fragment.
        if (mSavedInstanceState != null && existingFragment != null) {
            containerFragment = existingFragment as MainContainerFragment
        } else {
            val newFragment = MainContainerFragment()
            containerFragment = newFragment
            ActivityUtils.replaceFragment(
                supportFragmentManager,
                newFragment,
                R.id.fl_container_home,
                "main_container"
            )
            // Selection is posted again so it runs on a later pass than the replace call, giving
            // the fragment transaction a chance to run first; e.g. mainTab "2" leads to
            // selectTab(2, subTab).
            if (mainTab.isNotEmpty()) {
                handler.post(Runnable {
                    containerFragment?.selectTab(NumberConvertUtils.toInt(mainTab), subTab)
                })
            }
        }
    }

    @SuppressLint("CheckResult")
    fun initLocation() {
        locationManager = LocationHelper(
            this,
            true,
            object : LocationCallback {
                override fun onLocationError(errorCode: Int) {
                    // Error code 12 is recorded as permission not granted; every other error code
                    // records it as granted.
                    LocationPermissionManager.getInstance().setLocationPermissionGranted(errorCode != 12)
                    releaseLocation()
                }

                // The fix is written to both LocationPreferences and SPUtil before the helper is
                // released and the location is reported.
                override fun onLocationSuccess(location: Location) {
                    LocationPermissionManager.getInstance().setLocationPermissionGranted(true)
                    LocationPreferences.getInstance().lastAddress = location.cityName
                    LocationPreferences.getInstance()
                        .saveLastLocation(location.latitude, location.longitude)
                    SPUtil.saveLastPosition(location.latitude, location.longitude)
                    releaseLocation()
                    register(
                        UserApi.reportLocation().subscribeWith(ApiSubscriber<Any?>(false))
                    )
                }
            }
        )
        // The helper is created before the request, so it already exists when the permission
        // result arrives; a denial marks permission as not granted and releases everything.
        locationSubscription =
            RxPermissions(this)
                .request(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(
                    Consumer { aBoolean ->
                        if (aBoolean) {
                            locationManager!!.startLocation()
                        } else {
                            LocationPermissionManager.getInstance().setLocationPermissionGranted(false)
                            releaseLocation()
                        }
                    }
                )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also disposes a permission request that is still pending when the activity goes away.
        releaseLocation()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While TimelineFlags is disabled, Back sends the whole task to the background instead of
        // finishing this activity; otherwise default handling applies.
        if (!TimelineFlags.getEnabled() && KeyEvent.KEYCODE_BACK == keyCode) {
            moveTaskToBack(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reads the tabs straight from the new intent; the mainTab and subTab fields are not
        // updated.
        if (intent != null) {
            val mainTabIndex =
                NumberConvertUtils.toInt(intent.getStringExtra("mainTab"))
            val subTabValue = intent.getStringExtra("subTab")
            if (containerFragment != null) {
                containerFragment!!.selectTab(mainTabIndex, subTabValue)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A pending external scheme is routed once and then reset to empty so the next resume does
        // not navigate again.
        val scheme = MTActivityLifecycleCallbacks.getInstance().externalScheme
        if (scheme != null && scheme.isNotEmpty()) {
            ARouter.getInstance().build(MTActivityLifecycleCallbacks.getInstance().externalScheme)
                .navigation()
            MTActivityLifecycleCallbacks.getInstance().externalScheme = ""
        }
    }

    /**
     * Can be called repeatedly; each resource is released only while still held and then nulled.
     */
    private fun releaseLocation() {
        if (locationManager != null) {
            locationManager!!.destroy()
            locationManager = null
        }
        if (locationSubscription != null) {
            locationSubscription!!.dispose()
            locationSubscription = null
        }
    }

    private fun requestSignInIfNeeded() {
        // The stored sign-in time decides the step: not yet shown today requests sign-in info,
        // otherwise the chain skips straight to the recommended room.
        if (!DateUtil.isSameDay(SPUtil.getLastShowSignInTime())) {
            viewModel!!.requestSignInInfo()
        } else {
            viewModel!!.requestRecommendRoom()
        }
    }

    /**
     * Adolescence mode on opens the adolescent screen and loads no home data; the tip already
     * shown today loads data directly; otherwise the time is stored first and the tip dialog loads
     * data on dismiss, so it appears at most once a day.
     */
    private fun checkAdolescentMode() {
        val mtUserInfo = LoginUserManager.getInstance().userInfo
        if (mtUserInfo != null && mtUserInfo.isOpenAdolescence) {
            ARouter.getInstance().build("/setting/adolescent/opened").navigation(this)
        } else if (DateUtil.isSameDay(SPUtil.getLastTipAdolescentTime())) {
            loadHomeData()
        } else {
            SPUtil.setLastTipAdolescentTime(System.currentTimeMillis())
            AdolescentModelDialog()
                .setOnDismissListener {
                    loadHomeData()
                }
                .show(supportFragmentManager)
        }
    }

    private fun loadHomeData() {
        viewModel!!.requestHomePopUp()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncUserAccountEvent(event: SyncUserAccountEvent?) {
        // Only failed syncs trigger a refetch; the success event posted by AccountSyncSubscriber
        // is ignored here, which keeps the two from looping.
        if (event != null && !event.isSyncSuccess) {
            register(
                UserApi.getUserAccount().subscribeWith(AccountSyncSubscriber())
            )
        }
    }

    /**
     * Posts a successful sync event once the balance call succeeds; the returned balance itself is
     * not used here.
     */
    class AccountSyncSubscriber : ApiSubscriber<DiamondBalanceBean>() {
        override fun onSuccess(data: DiamondBalanceBean?) {
            EventBus.getDefault().post(SyncUserAccountEvent(true))
        }
    }
}
