/*
 * Process-wide holder for data from a login in progress: the WeChat token, openId and profile,
 * plus mobile and code, and the Rx subscriptions registered through it. clear disposes the
 * subscriptions and resets the WeChat fields but leaves mobile and code, so hasCredentials can
 * still be true afterwards.
 */
package cn.fenlador.core.login

import cn.fenlador.baselib.baseui.DisposableDelegate
import cn.fenlador.baselib.baseui.IDisposableManager
import cn.fenlador.core.entity.wechat.WeChatUserInfo

import io.reactivex.disposables.Disposable

class AccountManager : IDisposableManager {
    companion object {
        /**
         * Created on the first getInstance call; Kotlin's default lazy initializer is
         * synchronized, so only one instance is made.
         */
        private val accountManager: AccountManager by lazy { AccountManager() }

        @JvmStatic
        fun getInstance(): AccountManager = accountManager

    }

    private val disposables = DisposableDelegate()


    var token = ""
    var openId = ""

    var mobile: String = ""
    var code: String = ""

    /**
     * True only when both values are non-empty.
     */
    fun hasCredentials(): Boolean {
        return mobile.isNotEmpty() && code.isNotEmpty()
    }

    var wechatUserInfo: WeChatUserInfo? = null

    fun hasWechatUserInfo(): Boolean = wechatUserInfo != null


    override fun register(disposable: Disposable) {
        disposables.register(disposable)
    }

    fun clear() {
        disposables.unregister()
        this.token = ""
        this.openId = ""
        this.wechatUserInfo = null
    }



}
