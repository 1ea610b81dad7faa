/*
 * Screen for binding or changing the user's Alipay account through SMS verification. On open it
 * shows the user's name and mobile and fills the field with the currently bound account, which is
 * kept in alipayAccount. Both sending a code and submitting reject an empty account or one equal
 * to alipayAccount. A successful bind returns the new account to the caller through the activity
 * result.
 */
package cn.fenlador.core.user.activity

import android.content.Intent
import android.text.TextUtils

import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.constant.Constant
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.MTEmptyWatcher
import cn.fenlador.baselib.utils.RxSchedulers
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.core.R
import cn.fenlador.core.api.login.LoginApi
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.entity.user.UserBankModel
import cn.fenlador.core.util.VerifyCodeTimer

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_bind_zhifubao.*

@Route(path = "/withdraw/bind/alipay")
class BindAlipayActivity : BaseActivity() {
    private lateinit var verifyCodeTimer: VerifyCodeTimer

    // The bound account as known to this screen. It stays empty until loadBankInfo delivers one,
    // so before that any non-empty entry counts as a change.
    private var alipayAccount: String = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_bind_zhifubao
    }

    override fun initView() {
        ToolbarWrapper.wrapper(this)
            .centerTitle("绑定支付宝")
            .showNavIcon()

        val userInfo = LoginUserManager.getInstance().userInfo
        item_name.setStartText(userInfo.TrueName)
        item_account.setStartText(userInfo.Mobile)

        verifyCodeTimer = VerifyCodeTimer()
        verifyCodeTimer.setCodeView(get_verify_code)
        // Disabled until the account field has text. The watcher below re-enables it.
        get_verify_code.isEnabled = false

        // 账户填写后 才能获取验证码
        edt_zhifubao_account.addTextChangedListener(object : MTEmptyWatcher() {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(sequence, start, before, count)
                // Also fires when loadBankInfo fills the field, so a prefilled account enables the
                // button.
                get_verify_code.isEnabled = sequence?.isNotEmpty() == true
            }
        })
        get_verify_code.setOnClickListener { getVerifyCode() }
        btn_commit.setOnClickListener { submitBind() }
        loadBankInfo()
    }

    // Checks run in this order: empty account, unchanged account, empty code. The first failure
    // shows a toast and sends no request.
    private fun submitBind() {
        val account = edt_zhifubao_account.text.toString().trim()
        if (account.isEmpty()) {
            ToastUtil.show("请填写支付宝账号")
            return
        } else if (TextUtils.equals(account, alipayAccount)) {
            ToastUtil.show("账号未修改")
            return
        }

        val code = edt_verify_code.text.toString().trim()
        if (code.isEmpty()) {
            ToastUtil.show("请填写验证码")
            return
        }

        register(UserApi.bindAlipay(account, code)
            .subscribeWith(object : ApiSubscriber<Boolean>() {
                override fun onSuccess(result: Boolean?) {
                    // Kept once bound, so it is what finishWithResult hands back.
                    alipayAccount = account
                    finishWithResult()
                }
            }))
    }

    private fun loadBankInfo() {
        register(UserApi.getUserBankInfo()
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ApiSubscriber<UserBankModel>() {
                override fun onNext(model: UserBankModel?) {
                    super.onNext(model)
                    model?.apply {
                        if (AlipayAccount != null) {
                            // A null AlipayAccount leaves both the field and alipayAccount
                            // untouched.
                            alipayAccount = AlipayAccount
                            edt_zhifubao_account.setText(alipayAccount)
                        }
                    }
                }
            }))
    }

    // The toast is shown at once. Setting the result and finishing are posted to the handler, so
    // they run after the current message.
    private fun finishWithResult() {
        ToastUtil.show(resources.getString(R.string.shezhichenggong))
        handler.post {
            val intent = Intent()
            // The caller reads the new account under this key.
            intent.putExtra("Withdraw_Bind_BankNo", alipayAccount)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun sendVerifyCode() {
        register(LoginApi.sendVericode(null, "6")
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ApiSubscriber<Any>() {
                override fun onSuccess(t: Any?) {
                    ToastUtil.show("验证码已发送")
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button usable.
                    verifyCodeTimer.startCountdown()
                }
            }))
    }

    // Uses the same account checks as submitBind, so no code is requested for an empty or
    // unchanged account.
    private fun getVerifyCode() {
        val account = edt_zhifubao_account.text.toString().trim()
        if (account.isEmpty()) {
            ToastUtil.show("请填写支付宝账号")
        } else if (TextUtils.equals(account, alipayAccount)) {
            ToastUtil.show("账号未修改")
        } else {
            sendVerifyCode()
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: BaseActivity) {
            ARouter.getInstance()
                .build("/withdraw/bind/alipay")
                .navigation(activity, Constant.Withdraw_Bind_Bank_RequestCode)
        }
    }
}
