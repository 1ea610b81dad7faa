/*
 * Runs the screen that binds a phone number to the logged-in user, or replaces an already bound
 * one, depending on whether the user already has one bound. The mode flag is read first, and then
 * used to choose labels, toolbar title, dialog text and which presenter call is made. Listeners on
 * the new-number and code fields enable the buttons. The verify-code button asks the presenter for
 * a code, and the presenter-driven startTimer starts the countdown. Confirm validates input, asks
 * for confirmation, then calls bindMobile or changeMobile. onChangetSuccess saves the new number
 * locally, sets RESULT_OK and closes.
 */
package cn.fenlador.core.setting.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import cn.fenlador.baselib.constant.Constant
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.BussinessUtil
import cn.fenlador.baselib.utils.CropConstant
import cn.fenlador.baselib.utils.KeyBoardUtil
import cn.fenlador.baselib.utils.MTEmptyWatcher
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.baselib.widget.PhoneNumberEditText
import cn.fenlador.core.R
import cn.fenlador.core.R2
import cn.fenlador.core.login.SelectRegionDialog
import cn.fenlador.core.prefs.AppPrefs
import cn.fenlador.core.setting.activity.AbstractCountdownActivity
import cn.fenlador.core.setting.contract.PhoneBindPresenter
import cn.fenlador.core.setting.contract.PhoneBindView
import cn.fenlador.core.setting.presenter.PhoneBindPresenterImpl

import com.afollestad.materialdialogs.MaterialDialog
import com.fenlador.regionselect.listener.OnCitySelectListener
import com.fenlador.regionselect.model.CityModel

/**
 * 更换绑定手机
 */
class ChangePhoneBindActivity : AbstractCountdownActivity(), PhoneBindView {

    @JvmField
    @BindView(R2.id.layout_old_phone)
    var layoutOldPhone: LinearLayout? = null

    @JvmField
    @BindView(R2.id.phone_tv)
    var mPhoneTv: TextView? = null

    @JvmField
    @BindView(R2.id.phone_number)
    var mNewPhone: PhoneNumberEditText? = null

    @JvmField
    @BindView(R2.id.code)
    var mCode: EditText? = null

    @JvmField
    @BindView(R2.id.verify_code)
    var mVerifyCode: TextView? = null

    @JvmField
    @BindView(R2.id.confirm)
    var mConfirm: TextView? = null

    @JvmField
    @BindView(R2.id.tv_new_phone_number)
    var tvNewPhoneNumber: TextView? = null

    private var mIsFirstBindMobile = false

    override fun onCreateBeforeSetContentView() {
        // True when the user has no bound phone. initView, initToolbar, onVerifyCode,
        // showConfirmDialog and onChangetSuccess all branch on this flag.
        mIsFirstBindMobile = !LoginUserManager.getInstance().isBindPhone
    }

    override fun initView() {
        if (mIsFirstBindMobile) {
            // First binding has no old number, so the old-phone row is hidden.
            layoutOldPhone!!.visibility = View.GONE
            tvNewPhoneNumber!!.text = "手机号"
            mConfirm!!.text = "确认绑定"
        } else {
            mPhoneTv!!.text = LoginUserManager.getInstance().userInfo.Mobile
            tvNewPhoneNumber!!.text = "新手机号"
            mConfirm!!.text = "确认改绑"
        }

        mNewPhone!!.setInputCompleteListener(object : PhoneNumberEditText.InputCompleteListener {
            override fun onInputComplete(complete: Boolean) {
                // The verify-code button is usable only while the number field reports complete
                // input.
                mVerifyCode?.isEnabled = complete
                updateConfirmState()
            }
        })
        mNewPhone!!.setRegionListener(object : PhoneNumberEditText.RegionListener {
            override fun onShowRegionDialog() {
                val dialog = SelectRegionDialog()
                dialog.setCityListener(object : OnCitySelectListener {
                    override fun onCitySelect(cityModel: CityModel) {
                        // The selected region's extra value is kept in the presenter's
                        // captchaToken. The same value is shown as the field's region code and
                        // later passed to setNewMobile.
                        mPresenter?.captchaToken = cityModel.extra as String
                        mNewPhone?.setRegionCode(mPresenter?.captchaToken)
                    }

                    override fun onCancel() {}
                })
                dialog.show(supportFragmentManager)
            }
        })
        mCode!!.addTextChangedListener(object : MTEmptyWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                updateConfirmState()
            }
        })
        // Both buttons start disabled; only the input listeners above turn them on.
        mVerifyCode!!.setEnabled(false)
        mConfirm!!.setEnabled(false)
    }

    override fun onChangetSuccess() {
        if (mIsFirstBindMobile) {
            ToastUtil.show("绑定成功")
        } else {
            ToastUtil.show("修改绑定成功")
        }
        // The trimmed number becomes the stored login name.
        val newPhone = mNewPhone!!.phoneNumber.trim { it <= ' ' }
        AppPrefs.setLoginName(newPhone)
        //显示新号码：修改本地的用户信息里面的新手机号码
        val finalStr = mNewPhone!!.phoneNumber.trim { it <= ' ' }
        // For a value of 13812345678, substring(7) gives 5678, so the stored mobile becomes "***
        // **** 5678". Values of seven characters or fewer leave the local user info unchanged.
        if (finalStr.length > 7) {
            val phoneString = "*** **** " + finalStr.substring(7)
            LoginUserManager.getInstance().setNewMobile(phoneString, mPresenter?.captchaToken)
        }

        // Reported to the caller that used startActivityForResult in the companion object.
        setResult(RESULT_OK)
        finish()
    }

    override fun initToolbar() {
        if (mIsFirstBindMobile) {
            initToolbar("绑定手机号")
        } else {
            val toolbarString = getString(R.string.modify_phone_nember)
            initToolbar(toolbarString)
        }
    }

    override fun initPresenter() {
        mPresenter = PhoneBindPresenterImpl(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.change_bind_phone
    }

    /**
     * Called from both field listeners, so the button state follows every edit.
     */
    private fun updateConfirmState() {
        val phone = mNewPhone!!.phoneNumber.trim { it <= ' ' }
        val code = mCode!!.text.toString().trim { it <= ' ' }
        // Enabled only when the number, with inner spaces removed, has exactly
        // CropConstant.PHONELEN characters and the trimmed code is non-empty.
        mConfirm!!.setEnabled(if (phone.replace(" ", "").length != CropConstant.PHONELEN || code.isEmpty()) false else true)
    }

    /**
     * Returns the number without spaces when BussinessUtil.isValid accepts it, and an empty string
     * otherwise.
     */
    private fun getFormattedPhone(): String {
        val result = mNewPhone!!.phoneNumber.trim { it <= ' ' }
        if (BussinessUtil.isValid(result))
            return result.replace(" ", "")
        else
            return ""
    }

    fun hideKeyBoard() {
        if (!isFinishing()) {
            KeyBoardUtil.hideKeyBoard(this)
        }
    }

    @OnClick(R2.id.verify_code)
    fun onVerifyCode() {
        hideKeyBoard()
        // Sends the number and the mode flag together, so the same request path serves both first
        // binding and rebinding.
        mPresenter!!.requestVerifyCode(getFormattedPhone(), mIsFirstBindMobile)
    }

    override fun startTimer() {
        startCountDown(mVerifyCode)
    }

    @OnClick(R2.id.confirm)
    fun onConfirm() {
        // These checks repeat, more strictly, the enabling rule in updateConfirmState. A tap still
        // shows a toast and stops if the number fails validateMobilePhone or the code length
        // differs from Constant.Length_VerifyCode.
        val phone = mNewPhone!!.phoneNumber.trim { it <= ' ' }
        if (!BussinessUtil.validateMobilePhone(phone)){
            ToastUtil.show("请输入有效的手机号码")
            return
        }
        val code = mCode!!.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(code) || code.length != Constant.Length_VerifyCode) {
            ToastUtil.show("验证码格式错误")
            return
        }
        // Nothing is sent until the user accepts the dialog.
        showConfirmDialog(phone, code)
    }

    private fun showConfirmDialog(phone: String, code: String) {
        MaterialDialog.Builder(this).apply {
            content(if (mIsFirstBindMobile) "确认绑定该手机号吗" else "确定修改手机号绑定")
            positiveText(R.string.confirm)
            // The mode flag picks bindMobile for a first binding and changeMobile otherwise.
            // Success returns through onChangetSuccess.
            onPositive { dialog, which ->
                if (mIsFirstBindMobile) {
                    mPresenter!!.bindMobile(phone, code)
                } else {
                    mPresenter!!.changeMobile(phone, code)
                }
            }
            negativeText(R.string.cancel)

            contentColorRes(R.color.mainThemeContentColor)
            positiveColorRes(R.color.mainThemeTextColor)
            titleColorRes(R.color.mainThemeDescriptionColor)
        }.show()
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Assigned only in initPresenter. Every use in this class goes through this field.
     */
    private var mPresenter: PhoneBindPresenterImpl? = null

    /**
     * The passed presenter is ignored, so mPresenter keeps the instance made in initPresenter.
     */
    override fun setPresenter(presenter: PhoneBindPresenter) {
        // The presenter is created in initPresenter()
    }

    companion object {
        @JvmStatic
        fun startActivityForResult(activity: Activity, requestCode: Int) {
            val intent = Intent().apply {
                setClass(activity, ChangePhoneBindActivity::class.java)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

}
