/*
 * Shows the account write-off entry screen. Users who lack either a bound phone or auth see only a
 * bind prompt. Everyone else gets a title with their nickname, an agreement line and an apply
 * button. Checking the agreement box enables the apply button, and applying routes to the mobile
 * validation screen. Tapping the bracketed title in the agreement line opens the agreement web
 * page instead.
 */
package cn.fenlador.core.setting.writeoff

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import cn.fenlador.baselib.ApiConstants
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView

@Route(path = "/account/writeoff")
class AccountWriteOffActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_account_write_off

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this)
            .centerTitle(ResourceUtils.getString(R.string.write_off_account))
            .showNavIcon()
    }

    override fun initView() {
        val loginUserManager = LoginUserManager.getInstance()
        // Missing either condition hides the whole content block and shows the bind hint.
        // Returning early means the agreement span and the apply listener are never set up.
        if (!loginUserManager.isBindPhone() || !loginUserManager.isAuth()) {
            findViewById<LinearLayout>(R.id.ll_content).visibility = View.GONE
            findViewById<TextView>(R.id.txv_bind).visibility = View.VISIBLE
            return
        }

        // If getUserInfo() returns null, the safe call passes null into the format argument
        // instead of throwing.
        findViewById<TextView>(R.id.txv_title).text = ResourceUtils.getString(R.string.format_write_off, loginUserManager.getUserInfo()?.NickName)
        setupAgreement()

        findViewById<Button>(R.id.btn_apply).setOnClickListener {
            ARouter.getInstance().build("/writeoff/validate/mobile").navigation(this)
        }
    }

    /**
     * Builds the agreement line so that only the bracketed title is touchable, and ties the
     * checkbox to the apply button.
     */
    private fun setupAgreement() {
        val agree = "我已阅读并同意" + "《嗯嗯账号注销须知》"
        val clickableSpan = object : QMUITouchableSpan(ResourceUtils.getColor(R.color.colorAccent), ResourceUtils.getColor(R.color.colorAccent),
            ResourceUtils.getColor(R.color.transparent), ResourceUtils.getColor(R.color.transparent)) {
            override fun onSpanClick(widget: View) {
                ARouter.getInstance().build(ApiConstants.StaticWeb.WriteOffAgreement.url).navigation(this@AccountWriteOffActivity)
            }
        }
        val span = SpannableString(agree)
        // The span covers just the title. The prefix is 7 characters and the title is 10, so
        // indexOf gives 7 and the span runs from 7 to 17, the end of the text.
        span.setSpan(clickableSpan, agree.indexOf("《嗯嗯账号注销须知》"), agree.indexOf("《嗯嗯账号注销须知》") + "《嗯嗯账号注销须知》".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Turns on span touch handling for this view so that onSpanClick can fire.
        findViewById<QMUISpanTouchFixTextView>(R.id.txv_agree).setMovementMethodDefault()
        findViewById<TextView>(R.id.txv_agree).text = span
        // Taps on the text toggle the checkbox, so the whole line works as the checkbox label.
        findViewById<QMUISpanTouchFixTextView>(R.id.txv_agree).setOnClickListener { findViewById<CheckBox>(R.id.cb_agree).toggle() }

        // Nothing here sets the button's state directly, so it starts as the layout defines and
        // then follows every check change.
        findViewById<CheckBox>(R.id.cb_agree).setOnCheckedChangeListener { _, isChecked ->
            findViewById<Button>(R.id.btn_apply).isEnabled = isChecked
        }
    }

}
