/*
 * Verifies the user's phone as the step after the write-off entry screen, using a phone field with
 * a region picker, a code field, a send-code text and a next button. Phone-completion events and
 * code edits both rerun updateButtonState, so next is enabled only when the number and code look
 * complete together. Sending a code and checking the pair each subscribe to an API call and hand
 * the subscription to register. regionCode is shared state: the region dialog writes it and
 * sendVerifyCode sends it. A successful check routes to the auth screen with the entered code.
 */
package cn.fenlador.core.setting.writeoff

import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.BussinessUtil
import cn.fenlador.baselib.utils.CropConstant
import cn.fenlador.baselib.utils.MTEmptyWatcher
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.baselib.widget.PhoneNumberEditText
import cn.fenlador.core.R
import cn.fenlador.core.api.login.LoginApi
import cn.fenlador.core.api.setting.SettingApi
import cn.fenlador.core.login.SelectRegionDialog
import cn.fenlador.core.setting.activity.AbstractCountdownActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.regionselect.listener.OnCitySelectListener
import com.fenlador.regionselect.model.CityModel

@Route(path = "/writeoff/validate/mobile")
class ValidateMobileActivity : AbstractCountdownActivity() {

    /**
     * Stays empty until a region is picked. It goes out with the code request only, not with the
     * check in checkMobileAndProceed.
     */
    private var regionCode = "" //设置默认国家区号

    override fun getLayoutResId(): Int = R.layout.activity_writeoff_validate_mobile

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this)
            .centerTitle(ResourceUtils.getString(R.string.mobile_validate))
            .showNavIcon()
    }

    override fun initView() {
        findViewById<TextView>(R.id.txv_get_verify_code).setOnClickListener { sendVerifyCode() }

        // Completion drives the send-code text's enabled state directly, separately from the next
        // button.
        findViewById<PhoneNumberEditText>(R.id.edt_mobile_writeoff).setInputCompleteListener(object : PhoneNumberEditText.InputCompleteListener {
            override fun onInputComplete(isComplete: Boolean) {
                findViewById<TextView>(R.id.txv_get_verify_code)?.isEnabled = isComplete
                updateButtonState()
            }
        })
        findViewById<PhoneNumberEditText>(R.id.edt_mobile_writeoff).setRegionListener(object : PhoneNumberEditText.RegionListener {
            override fun onShowRegionDialog() {
                val dialog = SelectRegionDialog()
                dialog.setCityListener(object : OnCitySelectListener {
                    override fun onCitySelect(cityModel: CityModel) {
                        // The field and the phone view's displayed region are updated together, so
                        // the next send uses the code the user sees.
                        regionCode = cityModel.extra as String
                        findViewById<PhoneNumberEditText>(R.id.edt_mobile_writeoff)?.setRegionCode(regionCode)
                    }

                    // Cancelling keeps whatever region code was chosen before.
                    override fun onCancel() {
                    }
                })
                dialog.show(supportFragmentManager)
            }
        })
        findViewById<EditText>(R.id.edt_code).addTextChangedListener(object : MTEmptyWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateButtonState()
            }
        })
        findViewById<Button>(R.id.btn_next).setOnClickListener { checkMobileAndProceed() }
    }

    /**
     * Grouping spaces are stripped before the length is compared with CropConstant.PHONELEN, so
     * only digits count. The code is trimmed, so whitespace alone keeps the button disabled.
     */
    private fun updateButtonState() {
        val mobile = findViewById<PhoneNumberEditText>(R.id.edt_mobile_writeoff).phoneNumber
        val code = findViewById<EditText>(R.id.edt_code).text.toString().trim()

        findViewById<Button>(R.id.btn_next).isEnabled = mobile.replace(" ", "").length == CropConstant.PHONELEN && code.isNotEmpty()
    }

    /**
     * The two checks run in order, and each shows its own toast and stops before any request is
     * made.
     */
    private fun sendVerifyCode() {
        val mobile = findViewById<PhoneNumberEditText>(R.id.edt_mobile_writeoff).phoneNumber
        if (!BussinessUtil.isValid(mobile)) {
            ToastUtil.show(getString(R.string.please_input_phone_number))
            return
        }
        if (!BussinessUtil.validateMobilePhone(mobile)) {
            ToastUtil.show(getString(R.string.phone_format))
            return
        }
        // The countdown starts only in onNext, so a failed request starts no countdown.
        val sub = LoginApi.sendVericodeWithCode(mobile, "8", regionCode)
            .subscribeWith(object : ApiSubscriber<Any>() {
                override fun onNext(t: Any) {
                    ToastUtil.show(getString(R.string.verifycode_sended))
                    startCountDown(findViewById(R.id.txv_get_verify_code))
                }
            })
        // Both requests in this screen pass their subscription to register in the same way.
        register(sub)
    }

    /**
     * No validation of its own happens here. The button's enabled state from updateButtonState is
     * the only gate.
     */
    private fun checkMobileAndProceed() {
        val mobile = findViewById<PhoneNumberEditText>(R.id.edt_mobile_writeoff).phoneNumber
        val code = findViewById<EditText>(R.id.edt_code).text.toString().trim()
        val sub = SettingApi.userDeleteCheckMobile(mobile, code)
            .subscribeWith(object : ApiSubscriber<String>() {
                // Only the code is forwarded, as "verificationCode". The mobile number is not
                // passed to the next screen.
                override fun onSuccess(result: String?) {
                    ARouter.getInstance().build("/writeoff/auth").withString("verificationCode", code).navigation(this@ValidateMobileActivity)
                }
            })
        register(sub)
    }

}
