/*
 * Signs a user in with mobile number and password, then fetches the profile and logs in to the IM
 * service before reporting the outcome. loginByPassword is the entry point. When the returned
 * token has a non-empty AccessToken, it is stored in LoginUserManager, and the profile fetch and
 * the account fetch start side by side. Only the profile path leads on to loginIm, whose callbacks
 * post to loginResult. A CHANGE_DEVICE error posts completeInfoEvent instead. The number given to
 * loginByPassword is kept in mobile so that loginIm can store it as the login name.
 */
package cn.fenlador.core.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.baseui.SingleLiveData
import cn.fenlador.baselib.data.entity.user.DiamondBalanceBean
import cn.fenlador.baselib.data.entity.user.LoginRequestParamBean
import cn.fenlador.baselib.data.entity.user.LoginTokenBean
import cn.fenlador.baselib.data.entity.user.MTUserInfo
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.net.ApiException
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.net.ResponseCode
import cn.fenlador.core.api.login.LoginApi
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.helper.session.LoginHelper
import cn.fenlador.core.prefs.AppPrefs
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo

class LoginByMobileViewModel(application: Application) : RxViewModel(application) {

    val loginResult = MutableLiveData<Boolean>()
    val completeInfoEvent = SingleLiveData<Void?>()

    private var mobile = ""

    var loginType = 0
    var userInfo: MTUserInfo? = null

    /** 获取账户信息 */
    private fun loadUserAccount() {
        register(UserApi.getUserAccount().subscribeWith(object : ApiSubscriber<DiamondBalanceBean?>(false) {}))
    }

    /**
     * Does nothing when userInfo is null. The IM account is keyed by the profile's UserId, so this
     * runs only after loadSelfInfo has stored a profile.
     */
    private fun loginIm() {
        userInfo?.let {
            // The login name is written before the IM login starts and stays; the logged-in flag is
            // cleared again when that login fails.
            AppPrefs.setLoginName(mobile)
            AppPrefs.setLoggedIn(true)
            LoginHelper.login2(it.UserId, object : RequestCallback<LoginInfo> {
                override fun onSuccess(param: LoginInfo?) {
                    // postValue can be called from any thread, so the result reaches observers
                    // whichever thread the IM callback runs on. Observers see true only after both
                    // the HTTP login and the IM login succeed.
                    loginResult.postValue(true)
                }

                override fun onFailed(code: Int) {
                    AppPrefs.setLoggedIn(false)
                    loginResult.postValue(false)
                }

                override fun onException(exception: Throwable) {
                    AppPrefs.setLoggedIn(false)
                    loginResult.postValue(false)
                }
            })
        }
    }

    fun loadSelfInfo() {
        register(UserApi.getMySelfInfo().subscribeWith(object : ApiSubscriber<MTUserInfo>() {
            override fun onSuccess(result: MTUserInfo?) {
                userInfo = result
                if (userInfo != null) {
                    loginIm()
                }
            }

            override fun onFailure(e: Throwable?) {
                loginResult.postValue(false)
            }
        }))
    }

    fun setMobile(mobile: String) {
    }

    /** 密码登录 */
    fun loginByPassword(mobile: String, password: String) {
        this.mobile = mobile
        register(LoginApi.login(LoginRequestParamBean.getByPwd(mobile, password))
                .subscribeWith(object : ApiSubscriber<LoginTokenBean?>() {
                    override fun onSuccess(response: LoginTokenBean?) {
                        if (response?.AccessToken?.isNotEmpty() == true) {
                            LoginUserManager.getInstance().loginTokenBean = response
                            loadSelfInfo()
                            loadUserAccount()
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        // CHANGE_DEVICE sends the screen to the complete-info flow through the
                        // single-shot event and posts no login result. Every other failure, API or
                        // network, posts false.
                        if (e is ApiException && e.code == ResponseCode.CHANGE_DEVICE) {
                            completeInfoEvent.postCall()
                        } else {
                            loginResult.postValue(false)
                        }
                    }
                }))
    }
}
