/*
 * Drives WeChat login. registerWxApp must run before sendWxAuthRequest, and fetchWeChatAccessToken
 * takes the WXLoginEvent that carries the authorization result. The token's unionid logs in to the
 * app server; on success the view model loads its own profile and account and runs the IM login,
 * ending with resultLiveData true. An unregistered account instead stores the WeChat profile in
 * AccountManager and fires loginSuccessLiveData. Every failure along the chain posts false to
 * resultLiveData, and each request is passed to register.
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
import cn.fenlador.baselib.net.ApiException
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.net.ResponseCode
import cn.fenlador.core.api.login.LoginApi
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.entity.login.WXLoginEvent
import cn.fenlador.core.entity.wechat.WeChatAccessToken
import cn.fenlador.core.entity.wechat.WeChatUserInfo
import cn.fenlador.core.helper.session.LoginHelper
import cn.fenlador.core.prefs.AppPrefs
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.subscribers.DisposableSubscriber

/**
 * 微信登录：授权 -> 换取 token -> 用 unionid 登录；未注册则取微信资料去完善资料
 */
class LoginByWxViewModel(application: Application) : RxViewModel(application) {

    /** 新用户，需完善资料 */
    val loginSuccessLiveData = SingleLiveData<Void?>()
    /**
     * Final outcome: true after the IM login succeeds, false on any failure along the chain.
     */
    val resultLiveData = MutableLiveData<Boolean>()

    /**
     * Null until registerWxApp runs; before that, sendReq is skipped by the safe call and the
     * request counts as failed.
     */
    private var wxApi: IWXAPI? = null

    fun registerWxApp() {
        // 与 WXEntryActivity 使用同一个 app id
        wxApi = WXAPIFactory.createWXAPI(getApplication(), WX_APP_ID, false)
        wxApi?.registerApp(WX_APP_ID)
    }

    fun sendWxAuthRequest() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "login"
        // LoginActivity.onWXLoginEvent 只处理 transaction 为 login 的回调
        req.transaction = "login"
        // A null API and a rejected request both post false.
        if (wxApi?.sendReq(req) != true) {
            resultLiveData.postValue(false)
        }
    }

    fun fetchWeChatAccessToken(event: WXLoginEvent) {
        register(LoginApi.getWeChatAccessToken(event).subscribeWith(object : DisposableSubscriber<WeChatAccessToken>() {
            override fun onNext(token: WeChatAccessToken?) {
                // Without a unionid there is nothing to log in with, so the chain stops here.
                if (token?.unionid.isNullOrEmpty()) {
                    resultLiveData.postValue(false)
                } else {
                    // The assertion holds because the check above ruled out a null token.
                    loginByWx(token!!)
                }
            }

            override fun onError(t: Throwable?) {
                resultLiveData.postValue(false)
            }

            override fun onComplete() {}
        }))
    }

    private fun loginByWx(token: WeChatAccessToken) {
        register(LoginApi.login(LoginRequestParamBean.getByWx(token.unionid))
                .subscribeWith(object : ApiSubscriber<LoginTokenBean?>() {
                    override fun onSuccess(response: LoginTokenBean?) {
                        // A missing or empty AccessToken counts as failure even when the call
                        // succeeded.
                        if (response?.AccessToken?.isNotEmpty() == true) {
                            // Both loads start together; only the profile load decides the posted
                            // result.
                            loadSelfInfo()
                            loadUserAccount()
                        } else {
                            resultLiveData.postValue(false)
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        // 8030: 微信号未注册，取微信资料去完善资料
                        if (e is ApiException && e.code == ResponseCode.Account_Need_Complete) {
                            // The token passed along supplies the access token and openid for the
                            // profile query.
                            fetchWeChatUserInfo(token)
                        } else {
                            resultLiveData.postValue(false)
                        }
                    }
                }))
    }

    private fun fetchWeChatUserInfo(token: WeChatAccessToken) {
        register(LoginApi.getWeChatUserInfo(token.access_token, token.openid)
                .subscribeWith(object : DisposableSubscriber<WeChatUserInfo>() {
                    override fun onNext(info: WeChatUserInfo?) {
                        if (info == null) {
                            resultLiveData.postValue(false)
                            return
                        }
                        // A missing unionid in the profile is filled in from the token.
                        if (info.unionid.isNullOrEmpty()) info.unionid = token.unionid
                        // Null token fields become empty strings, matching AccountManager's
                        // defaults.
                        AccountManager.getInstance().token = token.access_token ?: ""
                        AccountManager.getInstance().openId = token.openid ?: ""
                        AccountManager.getInstance().wechatUserInfo = info
                        // Fires once for observers; nothing is posted to resultLiveData on this
                        // path.
                        loginSuccessLiveData.postCall()
                    }

                    override fun onError(t: Throwable?) {
                        resultLiveData.postValue(false)
                    }

                    override fun onComplete() {}
                }))
    }

    private fun loadUserAccount() {
        // No callbacks are overridden, so this load's outcome never reaches resultLiveData.
        register(UserApi.getUserAccount().subscribeWith(object : ApiSubscriber<DiamondBalanceBean?>(false) {}))
    }

    private fun loadSelfInfo() {
        register(UserApi.getMySelfInfo().subscribeWith(object : ApiSubscriber<MTUserInfo>() {
            override fun onSuccess(result: MTUserInfo?) {
                if (result == null) {
                    resultLiveData.postValue(false)
                    return
                }
                // The logged-in flag is set before the IM login and reset if that login fails or
                // throws.
                AppPrefs.setLoggedIn(true)
                LoginHelper.login2(result.UserId, object : RequestCallback<LoginInfo> {
                    override fun onSuccess(param: LoginInfo?) {
                        resultLiveData.postValue(true)
                    }

                    override fun onFailed(code: Int) {
                        AppPrefs.setLoggedIn(false)
                        resultLiveData.postValue(false)
                    }

                    override fun onException(exception: Throwable) {
                        AppPrefs.setLoggedIn(false)
                        resultLiveData.postValue(false)
                    }
                })
            }

            override fun onFailure(e: Throwable?) {
                resultLiveData.postValue(false)
            }
        }))
    }

    companion object {
        private const val WX_APP_ID = "WECHAT_APP_ID_PLACEHOLDER"
    }
}
