/*
 * Screen that sends a verification code to the routed mobile number and logs in once a full-length
 * code is typed. initView wires the view model's three LiveData outputs to the UI, then requests
 * the first code itself. A successful send starts a 60-second resend countdown. A successful login
 * opens the main entry, and a need-to-complete-account event opens the complete-info page; both
 * close this screen.
 */
package cn.fenlador.core.login

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.constant.Constant
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.sp.CommonSharePreference
import cn.fenlador.chatroom.widget.PasswordEditText
import cn.fenlador.chatroom.widget.VerificationCodeEditText
import cn.fenlador.core.R
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

@Route(path = "/user/login/code")
class LoginByVerificationActivity : BaseActivity() {

    private lateinit var viewModel: LoginByVerificationViewModel

    @Autowired
    @JvmField
    var mobile = ""

    override fun getLayoutResId() = R.layout.activity_verification

    override fun fullScreen(): Boolean = false

    override fun initView() {
        viewModel = ViewModelProvider(this)[LoginByVerificationViewModel::class.java]

        toolbar?.setNavigationOnClickListener { onBackPressed() }
        findViewById<Button>(R.id.btn_get_again).setOnClickListener {
            viewModel.sendVerificationCode(mobile)
        }
        val code = findViewById<VerificationCodeEditText>(R.id.verify_code)
        code.addTextChangedListener(object : PasswordEditText.OnTextChangedListener {
            override fun onTextChanged(s: String?) {
                // Login starts as soon as the text reaches exactly Constant.Length_VerifyCode
                // characters. The loading dialog shown here is closed by the loginResult observer,
                // and the view model posts to loginResult on every outcome of loginByCode.
                if (s != null && s.length == Constant.Length_VerifyCode) {
                    showLoadingDialog()
                    viewModel.loginByCode(s)
                }
            }

        })
        viewModel.codeSentResult.observe(this, Observer {
            if (it) {
                findViewById<TextView>(R.id.txv_desc).text = ResourceUtils.getString(R.string.send_v_code_to, mobile)
                val btn: Button = findViewById(R.id.btn_get_again)
                btn.isEnabled = false
                startCountDown(btn)
            } else {
                findViewById<TextView>(R.id.txv_desc).text = ResourceUtils.getString(R.string.send_v_code_failed)
                val btn: Button = findViewById(R.id.btn_get_again)
                btn.isEnabled = true
            }
        })
        viewModel.loginResult.observe(this, Observer {
            // The dialog is closed for both results. On false the screen stays open so the user
            // can edit the code or ask for a new one.
            closeLoadingDialog()
            if (it) {
                CommonSharePreference.getInstance().saveLastLoginType("4")
                ARouter.getInstance().build("/main/entry").navigation(this)
                finish()
            }
        })
        viewModel.completeInfoEvent.observe(this, Observer {
            ARouter.getInstance().build("/user/completeuserinfo").navigation(this)
            finish()
        })
        viewModel.sendVerificationCode(mobile)
        code.showKeyboard(this)
    }

    private fun startCountDown(txv: TextView?) {
        if (txv == null) return
        val total = 60L
        // intervalRange(0, 60, 0, 1, SECONDS) emits t = 0..59, once a second, starting at once.
        // For t = 0..58 the button stays disabled and counts down from 60 to 2. At t = 59, about
        // 59 s after the send, total - t is 1, so the button is re-enabled with its normal label.
        register(Flowable.intervalRange(0, total, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t: Long ->
                    if (total - t > 1) {
                        txv.isEnabled = false
                        val format = getString(R.string.get_again_format)
                        txv.text = String.format(format, total - t)
                    } else {
                        txv.isEnabled = true
                        txv.text = getString(R.string.get_verify_code)
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the @Autowired mobile is filled in before
        // the base class's onCreate runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }
}
