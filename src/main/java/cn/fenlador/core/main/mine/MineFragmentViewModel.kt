/*
 * Holds and loads the profile page's data. User info and the menu list are exposed as LiveData for
 * the fragment to observe, and each load is a UserApi request whose subscription is passed to
 * register. User info is first filled from LoginUserManager's cached copy, then re-posted whenever
 * the app status observer reports a change. The account balance is not stored; a successful fetch
 * only broadcasts SyncUserAccountEvent. The menu is requested until one request succeeds.
 */
package cn.fenlador.core.main.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.fenlador.baselib.AppStatusObserver
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.data.entity.user.DiamondBalanceBean
import cn.fenlador.baselib.data.entity.user.MTUserInfo
import cn.fenlador.baselib.eventbus.entity.SyncUserAccountEvent
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.entity.user.MoreFuncItem
import org.greenrobot.eventbus.EventBus

class MineFragmentViewModel(application: Application) : RxViewModel(application) {

    val userInfoLiveData = MutableLiveData<MTUserInfo>()
    val menuItemsLiveData = MutableLiveData<List<MoreFuncItem>>()

    fun loadUserInfo() {
        // Posts the cached login user info only when nothing is held yet, so the header has
        // content before any network reply.
        if (userInfoLiveData.value == null) {
            userInfoLiveData.postValue(LoginUserManager.getInstance().userInfo)
        }

        val disposable = UserApi.getMySelfInfo().subscribeWith(object : ApiSubscriber<MTUserInfo>() {})
        register(disposable)
    }

    /**
     * Set only on success, so a failed request is retried on the next call. A null result still
     * counts as loaded but posts nothing.
     */
    private var menuLoaded = false
    fun loadMoreMenu() {
        if (menuLoaded) {
            return
        }
        val disposable = UserApi.getMinePageMoreMenuList()
                .subscribeWith(object : ApiSubscriber<List<MoreFuncItem>>() {
                    override fun onSuccess(t: List<MoreFuncItem>?) {
                        menuLoaded = true
                        t?.let {
                            menuItemsLiveData.postValue(it)
                        }
                    }

                })
        register(disposable)
    }


    /**
     * Whenever the app status observer reports a user info change, the cached login user info is
     * posted. postValue allows this to run off the main thread. The one observer is registered once
     * however often this is called, and unregistered when the view model is cleared.
     */
    fun observeUserInfoChanges() {
        MTActivityLifecycleCallbacks.getInstance().registerAppStatusObserver(userInfoObserver, true)
    }

    /**
     * Only user info changes are acted on; login and logout do nothing here.
     */
    private val userInfoObserver = object : AppStatusObserver {
        override fun onUserInfoChanged() {
            userInfoLiveData.postValue(LoginUserManager.getInstance().userInfo)
        }

        override fun onLogin() {

        }

        override fun onLogout() {

        }
    }

    override fun onCleared() {
        super.onCleared()
        MTActivityLifecycleCallbacks.getInstance().registerAppStatusObserver(userInfoObserver, false)
    }

    fun loadUserAccount() {
        val disposable = UserApi.getUserAccount().subscribeWith(AccountSyncSubscriber())
        register(disposable)
    }

    /**
     * The returned balance is not read; success only posts SyncUserAccountEvent(true) on the
     * default EventBus.
     */
    class AccountSyncSubscriber : ApiSubscriber<DiamondBalanceBean>() {
        override fun onSuccess(accountBalanceBean: DiamondBalanceBean?) {
            EventBus.getDefault().post(SyncUserAccountEvent(true))
        }
    }
}
