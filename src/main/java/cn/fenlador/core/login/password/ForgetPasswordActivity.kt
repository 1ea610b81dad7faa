/*
 * Runs a three-step password reset: the user enters a phone number and requests a code, then types
 * the code, then enters and submits a new password. The activity holds only view logic.
 * ForgetPasswordViewModel makes the requests and reports each outcome through three LiveData
 * values, and the observers of those values swap which input is visible and change the title.
 * btn_commit serves more than one step, and what it does depends on whether the view model has
 * stored a verified code. The injected mobile is shown as the initial number and is read again
 * from the phone field on each button press.
 */
package cn.fenlador.core.login.password

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.constant.Constant
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.baselib.widget.PhoneNumberEditText
import cn.fenlador.baselib.widget.RegionCodeCache
import cn.fenlador.chatroom.widget.PasswordEditText
import cn.fenlador.core.R
import cn.fenlador.core.login.SelectRegionDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.regionselect.listener.OnCitySelectListener
import com.fenlador.regionselect.model.CityModel

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_forget_password2.*

import java.util.concurrent.TimeUnit

/**
 * Modify password
 * 修改密码
 */
@Route(path = "/password/forget")
class ForgetPasswordActivity : BaseActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_forget_password2
    }

    private lateinit var viewModel: ForgetPasswordViewModel

    @Autowired
    @JvmField
    var mobile = ""

    override fun fullScreen(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection fills mobile from the intent before super.onCreate, so initView can prefill
        // the phone field with it.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // The view model is scoped to this activity, so it and its stored verifyCode survive
        // configuration changes.
        viewModel = ViewModelProvider(this).get(ForgetPasswordViewModel::class.java)

        toolbar?.apply {
            setNavigationOnClickListener {
                onBackPressed()
            }
        }


        verify_code.apply {
            addTextChangedListener(object : PasswordEditText.OnTextChangedListener {
                override fun onTextChanged(text: String?) {
                    text?.let {
                        // The check fires each time the text reaches exactly
                        // Constant.Length_VerifyCode characters. It uses the mobile read on the
                        // last button press.
                        if (text.length == Constant.Length_VerifyCode) {
                            viewModel.checkVerifyCode(mobile, text)
                        }
                    }
                }
            })
        }

        btn_commit.apply {
            setOnClickListener {
                // The phone field is hidden once a code has been sent, so later presses read the
                // same number that the code was sent to.
                mobile = edt_phone_num.phoneNumber
                // Until a code has been verified the button requests a code, afterwards it submits the new password
                if (viewModel.verifyCode.isEmpty()) {
                    viewModel.sendVerifyCode(mobile)
                } else {
                    viewModel.resetPassword(mobile, edt_password.getPassword())
                }
            }
        }

        edt_phone_num.apply {
            setInputCompleteListener(object : PhoneNumberEditText.InputCompleteListener {
                override fun onInputComplete(isComplete: Boolean) {
                    // The password listener below drives the same button, so whichever listener
                    // fired last decides whether it is enabled.
                    btn_commit.isEnabled = isComplete
                }
            })

            setRegionListener(object : PhoneNumberEditText.RegionListener {
                override fun onShowRegionDialog() {
                    val selectRegionDialog = SelectRegionDialog()
                    selectRegionDialog.setCityListener(object : OnCitySelectListener {
                        override fun onCitySelect(cityModel: CityModel) {
                            // The extra holds the region code as a String. It goes to the field,
                            // to the view model for the send and check requests, and to
                            // RegionCodeCache.
                            val regionCode = cityModel.extra as String
                            edt_phone_num.setRegionCode(regionCode)
                            viewModel.regionCode = regionCode
                            RegionCodeCache.regionCode = regionCode
                        }

                        override fun onCancel() {
                        }
                    })
                    selectRegionDialog.show(supportFragmentManager)
                }
            })
        }


        edt_password.apply {
            setPasswordValidListener(object : cn.fenlador.baselib.widget.PasswordEditText.PasswordValidListener {
                override fun onPasswordChanged(isValid: Boolean) {
                    btn_commit.isEnabled = isValid
                }
            })
        }

        // Success and failure both move the screen to code entry. On failure the button stays
        // enabled so a new send can be tried; on success it is locked while the countdown runs.
        viewModel.codeSentResult.observe(this, Observer {
            txv_desc.visibility = View.VISIBLE
            if (it) {
                txv_desc.text = ResourceUtils.getString(R.string.send_v_code_to, mobile)
                btn_commit.isEnabled = false
                startCountDown(btn_commit)
            } else {
                txv_desc.text = ResourceUtils.getString(R.string.send_v_code_failed)
                btn_commit.isEnabled = true
            }

            txv_title.text = ResourceUtils.getString(R.string.hint_input_code)
            edt_phone_num.visibility = View.GONE
            verify_code.visibility = View.VISIBLE
            verify_code.showKeyboard(this)
        })

        // Cancels the resend countdown so that it cannot relabel or re-enable the button after the
        // button becomes the confirm button. The button then waits for edt_password to report a
        // valid password.
        viewModel.codeVerifiedResult.observe(this, Observer {
            disposable?.dispose()
            verify_code.visibility = View.GONE
            edt_password.visibility = View.VISIBLE
            edt_password.setHint(ResourceUtils.getString(R.string.please_input_password2))
            edt_password.requestFocus()

            btn_commit.text = ResourceUtils.getString(R.string.ensure)
            btn_commit.isEnabled = false
            txv_title.text = ResourceUtils.getString(R.string.reset_password)
            txv_desc.visibility = View.GONE
        })

        // Only a true value shows the toast and closes the screen.
        viewModel.resetResult.observe(this, Observer {
            if (it) {
                ToastUtil.show(getString(R.string.reset_password_success))
                finish()
            }
        })

        // Prefills the field with the injected number, which is empty when the intent carried
        // none.
        edt_phone_num.setPhoneNumber(mobile)

    }

    /**
     * Holds the latest countdown so that the codeVerifiedResult observer can cancel it.
     */
    private var disposable: Disposable? = null
    private fun startCountDown(textView: TextView?) {
        if (textView == null) return
        val time = 60L
        // Emits 0 to 59, one value per second, starting at once. For num=0 the label shows 60 and
        // for num=58 it shows 2. At num=59, time - num is 1, so the button is re-enabled and shows
        // the get-code label again.
        val disposable = Flowable.intervalRange(0, time, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    override fun accept(num: Long) {
                        if (time - num > 1) {
                            textView.isEnabled = false
                            textView.text = String.format(getString(R.string.get_again_format), time - num)
                        } else {
                            textView.isEnabled = true
                            textView.text = getString(R.string.get_verify_code)
                        }
                    }
                })
        this.disposable = disposable
        // The countdown is also passed to the activity's register, besides being kept in the field
        // for cancellation.
        register(disposable)
    }
}
