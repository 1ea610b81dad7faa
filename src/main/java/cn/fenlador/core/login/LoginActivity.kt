/*
 * Presents the login screen and runs three login flows, each through its own ViewModel: phone
 * number with a verification code or a password, WeChat authorization, and one-pass quick login.
 * initView creates the ViewModels first, then wires the listeners and LiveData observers, restores
 * the saved phone number and region, and starts mobile-number prefetch. The observers close the
 * loading dialog and, on success, either open the main entry and finish this screen or open
 * user-info completion. The mobile and password validity flags are set by the edit-text listeners
 * and feed updateCommitButton, whose rule depends on loginType. A logout extra in the intent
 * clears login state, and an EventBus subscriber passes a WeChat authorization code on to the
 * WeChat ViewModel.
 */
package cn.fenlador.core.login

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.ApiConstants
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.manager.DiamondAccountManager
import cn.fenlador.baselib.manager.FloatWindowManager
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks
import cn.fenlador.baselib.utils.BussinessUtil
import cn.fenlador.baselib.utils.DialogUtil
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.baselib.utils.sp.CommonSharePreference
import cn.fenlador.baselib.widget.PasswordEditText
import cn.fenlador.baselib.widget.PhoneNumberEditText
import cn.fenlador.baselib.widget.RegionCodeCache
import cn.fenlador.core.R
import cn.fenlador.core.develop.DevelopActivity
import cn.fenlador.core.entity.login.WXLoginEvent
import cn.fenlador.core.prefs.AppPrefs
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.environmentservice.EnvironmentServiceImpl as EnvironmentService
import com.fenlador.regionselect.listener.OnCitySelectListener
import com.fenlador.regionselect.model.CityModel
import com.qmuiteam.qmui.span.QMUITouchableSpan
import kotlinx.android.synthetic.main.activity_login.*
import org.greenrobot.eventbus.Subscribe

/**
 * Registered under this ARouter path, so other screens open it by route rather than by class.
 */
@Route(path = "/user/login")
class LoginActivity : BaseActivity() {

    /**
     * All three ViewModels are lateinit and are assigned at the start of initView; any listener
     * that fires before that would throw UninitializedPropertyAccessException.
     */
    private lateinit var loginByMobileViewModel: LoginByMobileViewModel
    private lateinit var loginByWxViewModel: LoginByWxViewModel
    private lateinit var quickLoginViewModel: QuickLoginViewModel

    /**
     * Set only by the phone field's input-complete callback; it also decides whether
     * forget-password receives the number.
     */
    private var mobileValid = false
    /**
     * Updated on every password change, but it only affects the commit button in password mode.
     */
    private var pwdIsValid = false

    // Login type 0: by verification code, 1: by password
    private fun updateCommitButton() {
        // Code mode needs only a complete number because the password field is hidden; password
        // mode also needs a valid password.
        if (loginByMobileViewModel.loginType == 0) {
            btn_commit.isEnabled = mobileValid
        } else {
            btn_commit.isEnabled = mobileValid && pwdIsValid
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_login

    override fun fullScreen(): Boolean {
        return false
    }

    /**
     * Types 1 to 3 each show a single-button dialog, and any other value shows nothing.
     * handleLogout calls this only for positive values, so a value such as 4 still logs out, just
     * silently.
     */
    private fun showLogoutDialog(type: Int) {
        when (type) {
            1 -> DialogUtil.showSingleButtonDialog(this, getString(R.string.kick_by_other_client), null)
            2 -> DialogUtil.showSingleButtonDialog(this, getString(R.string.login_repeat), null)
            3 -> DialogUtil.showSingleButtonDialog(this, getString(R.string.freeze_account_tip), null)
            else -> {
            }
        }
    }

    private fun setupAgreementText() {
        val base = "为保障您的个人隐私权益，请在注册/登录前认真阅读\n《用户协议》" + "与" + "《隐私政策》"
        val agreementText = SpannableString(base)
        val actionColor = ResourceUtils.getColor(R.color.colorAccent)
        val go = ResourceUtils.getColor(R.color.transparent)
        // Span bounds come from indexOf plus 6, the length of a bracketed title including its
        // book-title marks. Here the first title starts after 24 characters and a newline, so the
        // span is 25 to 31. If a title were removed from the text, indexOf would return -1 and the
        // span start would be invalid.
        agreementText.setSpan(object : QMUITouchableSpan(actionColor, actionColor, go, go) {
            override fun onSpanClick(widget: View) {
                ARouter.getInstance().build(ApiConstants.StaticWeb.UserAgreement.url).navigation(this@LoginActivity)
            }
        },
                base.indexOf("《用户协议》"),
                base.indexOf("《用户协议》") + 6,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The second title follows "与" at index 31, so this span covers 32 to 38 and opens the
        // privacy page instead.
        agreementText.setSpan(object : QMUITouchableSpan(actionColor, actionColor, go, go) {
            override fun onSpanClick(widget: View) {
                ARouter.getInstance().build(
                        ApiConstants.StaticWeb.PrivacyAgreement.url).navigation(this@LoginActivity)
            }
        },
                base.indexOf("《隐私政策》"),
                base.indexOf("《隐私政策》") + 6,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        txv_agreement.setMovementMethodDefault()
        (txv_agreement as TextView).text = agreementText
    }

    /**
     * Each branch labels the toggle button with the other mode's name. It shows or hides the
     * password field, the forget-password button and the tip. The commit state is recomputed at
     * the end because the rule changes with the mode: a complete number with no valid password is
     * enabled in code mode but becomes disabled after switching to password mode.
     */
    private fun switchLoginType() {
        if (loginByMobileViewModel.loginType == 0) {
            loginByMobileViewModel.loginType = 1
            btn_login_type.text = ResourceUtils.getString(R.string.login_by_verification_code)
            edt_password.visibility = View.VISIBLE
            btn_forget_pwd.visibility = View.VISIBLE
            txv_tip_login.visibility = View.GONE
            btn_commit.text = ResourceUtils.getString(R.string.login_at_once)
        } else {
            loginByMobileViewModel.loginType = 0
            btn_login_type.text = ResourceUtils.getString(R.string.login_by_pwd)
            edt_password.visibility = View.GONE
            btn_forget_pwd.visibility = View.GONE
            txv_tip_login.visibility = View.VISIBLE
            btn_commit.text = ResourceUtils.getString(R.string.get_verify_code)
        }

        updateCommitButton()
    }

    override fun initView() {
        // Scoped to this activity, so the same instances survive configuration changes. They are
        // created before anything below reads them.
        loginByMobileViewModel = ViewModelProvider(this).get(LoginByMobileViewModel::class.java)
        loginByWxViewModel = ViewModelProvider(this).get(LoginByWxViewModel::class.java)
        quickLoginViewModel = ViewModelProvider(this).get(QuickLoginViewModel::class.java)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        btn_login_type.setOnClickListener { switchLoginType() }
        btn_forget_pwd.setOnClickListener {
            // The number is passed only when complete, so the forget-password screen never
            // receives a partial number.
            val postcard = ARouter.getInstance().build("/password/forget")
            if (mobileValid) {
                postcard.withString("mobile", edt_phone_num.phoneNumber)
            }
            postcard.navigation(this@LoginActivity)
        }
        edt_phone_num.setInputCompleteListener(object : PhoneNumberEditText.InputCompleteListener {
            override fun onInputComplete(complete: Boolean) {
                mobileValid = complete
                updateCommitButton()
                // In password mode, finishing the number moves the cursor straight to the password
                // field.
                if (mobileValid && loginByMobileViewModel.loginType == 1) {
                    edt_password.requestFocus()
                }
            }
        })
        edt_phone_num.setRegionListener(object : PhoneNumberEditText.RegionListener {
            override fun onShowRegionDialog() {
                val selectRegionDialog = SelectRegionDialog()
                selectRegionDialog.setCityListener(object : OnCitySelectListener {
                    override fun onCitySelect(cityModel: CityModel) {
                        // The cast requires the region dialog to store a String in extra, and any
                        // other type throws ClassCastException. The chosen code goes to the field,
                        // the ViewModel and RegionCodeCache alike.
                        val code = cityModel.extra as String
                        edt_phone_num.setRegionCode(code)
                        loginByMobileViewModel.setMobile(code)
                        RegionCodeCache.regionCode = code
                    }

                    override fun onCancel() { /* no-op */ }
                })
                selectRegionDialog.show(supportFragmentManager)
            }
        })
        edt_password.setPasswordValidListener(object : PasswordEditText.PasswordValidListener {
            override fun onPasswordChanged(valid: Boolean) {
                pwdIsValid = valid
                updateCommitButton()
            }
        })
        btn_commit.setOnClickListener {
            // Code mode makes no ViewModel call; it only opens the code screen with the number.
            // Password mode checks the password again before showing the loading dialog.
            if (loginByMobileViewModel.loginType == 0) {
                ARouter.getInstance().build("/user/login/code")
                        .withString("mobile", edt_phone_num.phoneNumber)
                        .navigation(this@LoginActivity)
            } else {
                if (!edt_password.passwordIsValid()) {
                    ToastUtil.show("密码长度不能小于6位")
                    return@setOnClickListener
                }
                // Closed by either the loginResult or the completeInfoEvent observer.
                showLoadingDialog()
                loginByMobileViewModel.loginByPassword(edt_phone_num.phoneNumber, edt_password.getPassword())
            }
        }

        //微信登录
        btn_wx_login.setOnClickListener {
            val environmentService = EnvironmentService.getInstance()
            // Authorization starts only if this package is installed; otherwise a long toast
            // appears and no loading dialog opens.
            if (!BussinessUtil.isAvilible(environmentService.context, "com.tencent.mm")) {
                ToastUtil.showLong(ResourceUtils.getString(R.string.check_wechat))
                return@setOnClickListener
            }
            showLoadingDialog()
            loginByWxViewModel.sendWxAuthRequest()
        }

        //一键登录
        btn_quick_pass.setOnClickListener {
            showLoadingDialog()
            quickLoginViewModel.onePassLogin()
        }

        //手机号登录
        loginByMobileViewModel.loginResult.observe(this, Observer { loginSuccess ->
            closeLoadingDialog()
            // Success records "1" as the last login type and finishes this screen; failure only
            // closes the dialog, with no toast here, unlike the other two flows.
            if (loginSuccess) {
                CommonSharePreference.getInstance().saveLastLoginType("1")
                ARouter.getInstance().build("/main/entry").navigation(this@LoginActivity)
                finish()
            }
        })
        // Routes to the code screen with the current number rather than to the main entry.
        loginByMobileViewModel.completeInfoEvent.observe(this, Observer {
            closeLoadingDialog()
            ARouter.getInstance().build("/user/login/code").withString("mobile", edt_phone_num.phoneNumber).navigation(this@LoginActivity)
        })

        //微信登录
        loginByWxViewModel.registerWxApp()

        // Opens user-info completion without calling finish, so this screen stays on the back
        // stack.
        loginByWxViewModel.loginSuccessLiveData.observe(this, Observer {
            closeLoadingDialog()
            ARouter.getInstance().build("/user/completeuserinfo").navigation(this@LoginActivity)
        })

        // Success stores "2" as the last login type; failure shows the WeChat failure toast.
        loginByWxViewModel.resultLiveData.observe(this, Observer { aBoolean ->
            closeLoadingDialog()
            if (aBoolean) {
                CommonSharePreference.getInstance().saveLastLoginType("2")
                ARouter.getInstance().build("/main/entry").navigation(this@LoginActivity)
                finish()
            } else {
                ToastUtil.show(getString(R.string.wechatloginfailure))
            }
        })

        //一键登录
        quickLoginViewModel.mobilePrefetchResult.observe(this, Observer { aBoolean ->
            if (aBoolean) {
                // Both views stay hidden unless prefetch emits true; false changes nothing.
                btn_quick_pass.visibility = View.VISIBLE
                iv_quick_login_tip.visibility = View.VISIBLE
            }
        })
        // Mirrors the WeChat flow: completion is opened and this screen is not finished.
        quickLoginViewModel.loginSuccessLiveData.observe(this, Observer {
            closeLoadingDialog()
            ARouter.getInstance().build("/user/completeuserinfo").navigation(this@LoginActivity)
        })
        quickLoginViewModel.loginResult.observe(this, Observer { aBoolean ->
            closeLoadingDialog()
            if (aBoolean) {
                // The quick-login flow records "5" as the last login type.
                CommonSharePreference.getInstance().saveLastLoginType("5")
                ARouter.getInstance().build("/main/entry").navigation(this@LoginActivity)
                finish()
            } else {
                ToastUtil.show("一键登录失败，请尝试其他登录方式")
            }
        })
        // Restores the saved number and region, so a previously used account is prefilled.
        edt_phone_num.setPhoneNumber(AppPrefs.getLoginName())
        edt_phone_num.setRegionCode(AppPrefs.getRegionCode())
        setupAgreementText()
        setupDevSwitch()
        MTActivityLifecycleCallbacks.getInstance().clearActivities(LoginActivity::class.java)
        // Called last, after the observer on mobilePrefetchResult is in place.
        quickLoginViewModel.prefetchMobileNumber()
    }

    override fun parseIntent(intent: Intent?) {
        val bundle = intent?.extras
        // Acts only when the key is present; a key with a missing value reads as -1, which clears
        // state without a dialog.
        if (bundle != null && bundle.containsKey("logout_type")) {
            handleLogout(bundle.getInt("logout_type", -1))
        }
    }

    private fun setupDevSwitch() {
        // Release-market builds return here, leaving the developer button in its layout default
        // state.
        if (BussinessUtil.isReleaseMarket()) {
            return
        }
        btn_dev_switch.visibility = View.VISIBLE
        btn_dev_switch.setOnClickListener { DevelopActivity.startDevelopActivity(this@LoginActivity) }
    }


    /**
     * Receives WeChat results posted on EventBus; needEventBus returns true for this screen.
     */
    @Subscribe
    fun onWXLoginEvent(event: WXLoginEvent?) {
        if (event == null) {
            return
        }

        // An empty code means authorization produced nothing usable, so the loading dialog opened
        // by the WeChat button is closed with no message.
        if (TextUtils.isEmpty(event.code)) {
            closeLoadingDialog()
            return
        }

        // Only events tagged "login" fetch an access token; events with other tags leave
        // everything unchanged, including the loading dialog.
        if (TextUtils.equals(event.transaction, "login")) {
            loginByWxViewModel.fetchWeChatAccessToken(event)
        }
    }

    /**
     * Every call exits the float window and clears the logged-in flag. Only positive types also
     * show a dialog and clear the user and diamond account managers.
     */
    private fun handleLogout(logoutType: Int) {
        MTActivityLifecycleCallbacks.getInstance().clearActivities(LoginActivity::class.java)
        FloatWindowManager.doExit(this)
        //退出登录
        AppPrefs.setLoggedIn(false)
        if (logoutType > 0) {
            showLogoutDialog(logoutType)
            LoginUserManager.getInstance().logout()
            DiamondAccountManager.getInstance().clearDiamondAccount()
        }
    }

    /**
     * Enables the EventBus registration that onWXLoginEvent depends on.
     */
    override fun needEventBus(): Boolean {
        return true
    }

}
