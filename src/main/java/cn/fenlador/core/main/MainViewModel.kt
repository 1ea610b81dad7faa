/*
 * Holds the main screen's state and starts its background requests: the home pop-up, sign-in info,
 * a recommended room, app settings and tab-bar icons. Results go into LiveData that the screen
 * observes. Rx subscriptions are passed to register, while the recommended-room request runs as a
 * coroutine in viewModelScope. Sign-in and room recommendation are chained: a sign-in reply is
 * shown only when today is not yet signed, and otherwise a room is requested instead. The
 * heartbeat flag is shared between ticks and report callbacks, so a tick is skipped while the
 * previous report is unfinished.
 */
package cn.fenlador.core.main

import android.app.Application
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.baseui.SingleLiveData
import cn.fenlador.baselib.data.entity.user.NavigationIcon
import cn.fenlador.baselib.net.ApiServiceManager
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.net.RequestParam
import cn.fenlador.baselib.net.resultData
import cn.fenlador.baselib.utils.RxSchedulers
import cn.fenlador.baselib.utils.SimpleObserver
import cn.fenlador.baselib.utils.SvgaUtil
import cn.fenlador.baselib.utils.emulator.EmulatorDetector
import cn.fenlador.baselib.utils.sp.SPUtil
import cn.fenlador.core.api.home.HomeApi
import cn.fenlador.core.api.setting.SettingApi
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.entity.home.HomeBannerModel
import cn.fenlador.core.entity.home.SignInData
import cn.fenlador.core.entity.setting.AppSettingsModel
import cn.fenlador.core.util.AppSettingsHelper
import cn.fenlador.core.main.home.chatroom.RoomRecommendApi
import cn.fenlador.core.main.home.data.QuickEnterRoomResult
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class MainViewModel(application: Application) : RxViewModel(application) {

    /**
     * 首页广告banner(弹窗)
     */
    private val bannerData = MutableLiveData<HomeBannerModel?>()
    /**
     * Set only when the prize list is non-empty and today is not signed yet.
     */
    private val signInData = MutableLiveData<SignInData>()
    /**
     * Filled only from the coroutine in requestRecommendRoom, and only with results whose
     * isValid() is true.
     */
    private val quickEnterData = MutableLiveData<QuickEnterRoomResult>()

    private val navigateEvent = SingleLiveData<Void?>()

    private val networkErrorEvent = SingleLiveData<Void?>()

    /**
     * 是否可以上报心跳（上一次上报结束后才可再次上报）
     */
    private var heartbeatEnabled = true

    fun getNavigateEvent() = navigateEvent

    fun getNetworkErrorEvent() = networkErrorEvent

    /**
     * Read by the heartbeat ticks, which skip while it is false.
     */
    fun isHeartbeatEnabled() = heartbeatEnabled

    /**
     * The heartbeat callbacks also call this; setting false from outside pauses reports until
     * something sets it true again.
     */
    fun setHeartbeatEnabled(enabled: Boolean) {
        heartbeatEnabled = enabled
    }

    /**
     * 首页弹窗
     */
    fun requestHomePopUp() {
        // A failure posts null, so observers see the same value for a failed request and an empty
        // reply.
        val subscription = HomeApi.getHomePopUpActivity()
            .subscribeWith(object : ApiSubscriber<HomeBannerModel>(false) {
                override fun onSuccess(response: HomeBannerModel?) {
                    getBannerData().value = response
                }

                override fun onFailure(ex: Throwable?) {
                    getBannerData().value = null
                }
            })
        register(subscription)
    }

    /**
     * 心跳接口
     * 3分钟 上报一次
     */
    fun startHeartbeat() {
        // The first tick comes at once (delay 0), then every 180 seconds; a tick that arrives
        // during a slow report is dropped rather than queued.
        val subscription = Observable.interval(0, 180, TimeUnit.SECONDS)
            .subscribeWith(object : SimpleObserver<Long>() {

                override fun onNext(t: Long) {
                    if (!heartbeatEnabled) {
                        return
                    }
                    // Cleared before the request so overlapping ticks return early; both callbacks
                    // set it back, and without that heartbeats would stop for good.
                    setHeartbeatEnabled(false)
                    val subscription = UserApi.reportHeartbeat()
                        .subscribeWith(object : ApiSubscriber<Boolean>(false) {
                            override fun onSuccess(b: Boolean?) {
                                setHeartbeatEnabled(true)
                            }

                            override fun onFailure(ex: Throwable?) {
                                setHeartbeatEnabled(true)
                            }

                        })
                    // Each report's subscription is registered like the interval itself.
                    register(subscription)
                }

            })
        register(subscription)
    }

    fun getSignInData() = signInData

    fun getQuickEnterData() = quickEnterData

    fun requestSignInInfo() {
        val subscription = HomeApi.getSignInfo()
            .subscribeWith(object : ApiSubscriber<SignInData>(false) {
                override fun onSuccess(data: SignInData?) {
                    val list = data?.PrizeList
                    // A null reply or a null or empty PrizeList ends here with nothing posted and
                    // no room request.
                    if (data == null || list.isNullOrEmpty()) {
                        return
                    }
                    // A null Current or TodaySigned counts as signed, e.g. TodaySigned = null
                    // gives true, so a room is recommended instead of showing sign-in.
                    val todaySigned = data.Current?.TodaySigned != false
                    if (!todaySigned) {
                        getSignInData().value = data
                    } else {
                        requestRecommendRoom()
                    }
                }
            })
        register(subscription)
    }

    fun requestRecommendRoom() {
        // A failed request posts nothing, like an invalid result.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val roomApi = ApiServiceManager.getInstance().obtainService(RoomRecommendApi::class.java)
            val result = roomApi.getRecommendRoom(RequestParam.emptyBody()).resultData()
            if (result.isValid()) {
                getQuickEnterData().postValue(result)
            }
        }
    }

    private fun registerTabBarIcons() {
        // Called from checkEmulator, so each checkEmulator call also fetches and caches the icons.
        val subscription = HomeApi.getMainTabBarIconList().subscribeWith(MainIconSubscriber())
        register(subscription)
    }

    fun checkEmulator() {
        //8.0以下使用EmulatorDetector
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Only below API 26 is the detector run; its result reaches EmulatorListener.
            EmulatorDetector.with(getApplication())
                .detect(EmulatorListener)
        }
        registerTabBarIcons()
    }

    fun getBannerData() = bannerData

    fun requestAppSettings() {
        // Unlike the other requests here, this one composes RxSchedulers.ioToMain() before
        // subscribing.
        val subscription = SettingApi.getAppSetting()
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(AppSettingsSubscriber())
        register(subscription)
    }

    /**
     * A singleton with no fields, so it keeps no reference to the view model or its Application.
     */
    private object EmulatorListener : EmulatorDetector.OnEmulatorDetectorListener {
        override fun onResult(isEmulator: Boolean) {
            // Stores the detector's answer under the is_emulator key of the default preferences.
            SPUtil.putDefaultSP("is_emulator", isEmulator)
        }
    }

    /**
     * Passes the settings to AppSettingsHelper even when they are null.
     */
    class AppSettingsSubscriber : ApiSubscriber<AppSettingsModel>() {
        override fun onSuccess(data: AppSettingsModel?) {
            AppSettingsHelper.setAppSettings(data)
        }
    }

    class MainIconSubscriber : ApiSubscriber<List<NavigationIcon>>() {
        override fun onSuccess(data: List<NavigationIcon>?) {
            // A null list is ignored; an empty list still goes to SvgaUtil.
            if (data != null) {
                SvgaUtil.cacheNavigationIcon(data)
            }
        }
    }

}
