/*
 * Backs the verification-code login screen: it requests a code for a mobile number, then exchanges
 * that number and the typed code for a login token. Once a token with a non-empty AccessToken is
 * stored, the profile is fetched and the IM login is made with the profile's UserId. Each failure
 * along that chain posts false to loginResult. The number kept by sendVerificationCode is the one
 * loginByCode sends, so a code must be requested first. An Account_Need_Complete error also
 * records the code in AccountManager and fires completeInfoEvent.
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
import cn.fenlador.baselib.widget.RegionCodeCache
import cn.fenlador.core.api.login.LoginApi
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.helper.session.LoginHelper
import cn.fenlador.core.prefs.AppPrefs
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo

class LoginByVerificationViewModel(application: Application) : RxViewModel(application) {

    val codeSentResult = MutableLiveData<Boolean>()
    val loginResult = MutableLiveData<Boolean>()
    val completeInfoEvent = SingleLiveData<Boolean>()
    private var mobile = ""
    var userInfo: MTUserInfo? = null

    /** 获取账户信息 */
    private fun loadUserAccount() {
        // The account fetch runs alongside loadSelfInfo, and its result is not used here. It plays
        // no part in loginResult.
        register(UserApi.getUserAccount().subscribeWith(object : ApiSubscriber<DiamondBalanceBean?>(false) {}))
    }

    private fun loginIm() {
        userInfo?.let {
            AppPrefs.setLoginName(mobile)
            // The login name is written before the IM login starts and stays; the logged-in flag is
            // cleared again when that login fails.
            AppPrefs.setLoggedIn(true)
            LoginHelper.login2(it.UserId, object : RequestCallback<LoginInfo> {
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

    }

    fun loadSelfInfo() {
        register(UserApi.getMySelfInfo().subscribeWith(object : ApiSubscriber<MTUserInfo>() {
            override fun onSuccess(result: MTUserInfo?) {
                userInfo = result
                // A null profile posts false here, so the screen's loading dialog is closed even
                // when the server returns no user.
                if (userInfo != null) {
                    loginIm()
                } else {
                    loginResult.postValue(false)
                }
            }

            override fun onFailure(e: Throwable?) {
                loginResult.postValue(false)
            }
        }))
    }

    /** 获取验证码 */
    fun sendVerificationCode(mobile: String) {
        this.mobile = mobile
        AccountManager.getInstance().token = mobile
        // codeSentResult drives the screen: true starts the resend countdown, and false re-enables
        // the resend button.
        register(LoginApi.sendVericodeWithCode(mobile, "1", RegionCodeCache.regionCode).subscribeWith(object : ApiSubscriber<Any?>() {
            override fun onSuccess(response: Any?) {
                codeSentResult.postValue(true)
            }

            override fun onFailure(e: Throwable?) {
                codeSentResult.postValue(false)
            }
        }))
    }

    fun loginByCode(code: String) {
        register(LoginApi.login(LoginRequestParamBean.getByCode(mobile, code))
                .subscribeWith(object : ApiSubscriber<LoginTokenBean?>() {
                    override fun onSuccess(response: LoginTokenBean?) {
                        // Only a non-empty AccessToken continues to the profile and account
                        // fetches. Otherwise a failed login result is posted.
                        if (response?.AccessToken?.isNotEmpty() == true) {
                            LoginUserManager.getInstance().loginTokenBean = response
                            loadSelfInfo()
                            loadUserAccount()
                        } else {
                            loginResult.postValue(false)
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        if (e is ApiException && e.code == ResponseCode.Account_Need_Complete) {
                            AccountManager.getInstance().openId = code
                            // value is set synchronously, which LiveData requires to happen on the
                            // main thread, whereas loginResult below is posted. Every failure,
                            // this one included, posts false.
                            completeInfoEvent.value = true
                        }
                        loginResult.postValue(false)
                    }
                }))
    }
}
