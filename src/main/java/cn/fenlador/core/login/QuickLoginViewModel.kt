/*
 * One-tap phone login. prefetchMobileNumber reports through mobilePrefetchResult whether one-tap
 * login can be offered. onePassLogin gets a token pair from the QuickLogin SDK, and the app server
 * checks it. On success the view model loads its own profile and account and runs the IM login,
 * ending with loginResult true. An unregistered number instead stores the token pair in
 * AccountManager as mobile and code and fires loginSuccessLiveData; any other failure posts false
 * to loginResult.
 */
package cn.fenlador.core.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.baseui.SingleLiveData
import cn.fenlador.baselib.data.entity.user.DiamondBalanceBean
import cn.fenlador.baselib.data.entity.user.LoginTokenBean
import cn.fenlador.baselib.data.entity.user.MTUserInfo
import cn.fenlador.baselib.net.ApiException
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.net.ResponseCode
import cn.fenlador.core.api.login.LoginApi
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.helper.session.LoginHelper
import cn.fenlador.core.prefs.AppPrefs
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener

/**
 * 易盾一键登录：预取号成功才显示一键登录按钮
 */
class QuickLoginViewModel(application: Application) : RxViewModel(application) {

    /**
     * True when the number prefetch succeeded; the prefetched number itself is not kept.
     */
    val mobilePrefetchResult = MutableLiveData<Boolean>()
    /** 新用户，需完善资料 */
    val loginSuccessLiveData = SingleLiveData<Void?>()
    val loginResult = MutableLiveData<Boolean>()

    /**
     * Obtained with the application passed to the view model.
     */
    private val quickLogin = QuickLogin.getInstance(application, "YIDUN_BUSINESS_ID_PLACEHOLDER")
    /**
     * Set to whatever loadSelfInfo receives, null included.
     */
    private var userInfo: MTUserInfo? = null

    /** 预取号 */
    fun prefetchMobileNumber() {
        quickLogin.prefetchMobileNumber(object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberSuccess(ydToken: String, mobileNumber: String) {
                mobilePrefetchResult.postValue(true)
            }

            override fun onGetMobileNumberError(ydToken: String, msg: String) {
                mobilePrefetchResult.postValue(false)
            }
        })
    }

    /** 一键登录 */
    fun onePassLogin() {
        quickLogin.onePass(object : QuickLoginTokenListener {
            override fun onGetTokenSuccess(ydToken: String, accessCode: String) {
                // The same pair feeds the server check and, for an unregistered number,
                // AccountManager.
                checkToken(ydToken, accessCode)
            }

            override fun onGetTokenError(ydToken: String, msg: String) {
                loginResult.postValue(false)
            }
        })
    }

    private fun checkToken(ydToken: String, accessCode: String) {
        register(LoginApi.yiDunOneClickCheck(ydToken, accessCode)
                .subscribeWith(object : ApiSubscriber<LoginTokenBean?>() {
                    override fun onSuccess(response: LoginTokenBean?) {
                        // A missing or empty AccessToken counts as failure even when the call
                        // succeeded.
                        if (response?.AccessToken?.isNotEmpty() == true) {
                            // Both loads start together; only the profile load decides
                            // loginResult.
                            loadSelfInfo()
                            loadUserAccount()
                        } else {
                            loginResult.postValue(false)
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        // 8030: 该号码未注册，凭易盾 token 去完善资料
                        if (e is ApiException && e.code == ResponseCode.Account_Need_Complete) {
                            // On this path mobile holds ydToken and code holds accessCode, which
                            // makes hasCredentials true.
                            AccountManager.getInstance().mobile = ydToken
                            AccountManager.getInstance().code = accessCode
                            // Fires once; nothing is posted to loginResult on this path.
                            loginSuccessLiveData.postCall()
                        } else {
                            loginResult.postValue(false)
                        }
                    }
                }))
    }

    private fun loadUserAccount() {
        // No callbacks are overridden, so this load's outcome never reaches loginResult.
        register(UserApi.getUserAccount().subscribeWith(object : ApiSubscriber<DiamondBalanceBean?>(false) {}))
    }

    private fun loadSelfInfo() {
        register(UserApi.getMySelfInfo().subscribeWith(object : ApiSubscriber<MTUserInfo>() {
            override fun onSuccess(result: MTUserInfo?) {
                userInfo = result
                if (result == null) {
                    loginResult.postValue(false)
                    return
                }
                // The logged-in flag is set before the IM login and reset if that login fails or
                // throws.
                AppPrefs.setLoggedIn(true)
                LoginHelper.login2(result.UserId, object : RequestCallback<LoginInfo> {
                    override fun onSuccess(param: LoginInfo?) {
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

            // A failed profile load ends the login with false; the account load started alongside
            // it is not consulted.
            override fun onFailure(e: Throwable?) {
                loginResult.postValue(false)
            }
        }))
    }
}
