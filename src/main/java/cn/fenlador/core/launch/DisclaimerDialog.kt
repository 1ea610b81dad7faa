/*
 * Shows a launch dialog that asks the user to accept the user agreement and the privacy policy.
 * initView builds a hint sentence and turns its two bracketed titles into touchable spans, which
 * route through ARouter to the matching static web pages. It also wires the two buttons. Set a
 * LaunchCallback with setListener before showing the dialog. Agreeing reports onLaunchFinish,
 * declining reports onLaunchStart, and each then dismisses the dialog.
 */
package cn.fenlador.core.launch

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.Button

import cn.fenlador.baselib.ApiConstants
import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R

import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.widget.QMUIWrapContentScrollView
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView

/**
 * 启动页面 用户协议确认
 */

class DisclaimerDialog : BaseDialogFragment() {

    /**
     * Returns this dialog so the call can be chained. With no listener set, both buttons only
     * dismiss the dialog.
     */
    fun setListener(listener: LaunchCallback):DisclaimerDialog {
        this@DisclaimerDialog.listener = listener
        return this@DisclaimerDialog
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_disclaimer
    }

    override fun initView() {
        val contentView = requireView().findViewById<QMUIWrapContentScrollView>(R.id.sv_content)
        // Caps the scrolling content at 260dp, so longer text scrolls inside the dialog instead of
        // stretching it.
        contentView.setMaxHeight(DeviceInfo.dp2px(260f))

        val hint = StringBuilder()
            .append("如同意")
            .append("《用户协议》")
            .append("和")
            .append("《隐私政策》")
            .append("，请点击“同意并继续”开始使用我们的产品和服务。")
            .toString()
        val spannable = SpannableString(hint)

        val spanColor: Int = ResourceUtils.getColor(R.color.colorAccent)
        val transparent: Int = ResourceUtils.getColor(R.color.transparent)

        // Uses accent text in both the normal and pressed states and a transparent background in
        // both, so the link shows no highlight when touched.
        val agreementSpan = object : QMUITouchableSpan(
            spanColor, spanColor, transparent, transparent
        ) {
            override fun onSpanClick(widget: View) {
                ARouter.getInstance()
                    .build(ApiConstants.StaticWeb.UserAgreement.url)
                    .navigation(context)
            }
        }
        // Each title is 6 characters including its brackets, hence the +6. After the 3-character
        // prefix the agreement title spans 3 to 9, and after the 1-character joiner the privacy
        // title spans 10 to 16. The wording can only change if both titles stay present and 6
        // characters long.
        spannable.setSpan(
            agreementSpan,
            hint.indexOf("《用户协议》"),
            hint.indexOf("《用户协议》") + 6,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val privacySpan: QMUITouchableSpan = object : QMUITouchableSpan(
            spanColor, spanColor,
            transparent, transparent
        ) {
            override fun onSpanClick(widget: View) {
                ARouter.getInstance()
                    .build(ApiConstants.StaticWeb.PrivacyAgreement.url)
                    .navigation(context)
            }
        }

        spannable.setSpan(
            privacySpan,
            hint.indexOf("《隐私政策》"),
            hint.indexOf("《隐私政策》") + 6,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val yonghuTxv: QMUISpanTouchFixTextView = requireView().findViewById<QMUISpanTouchFixTextView>(R.id.txv_more)
        // Needed so that taps on the spans reach their onSpanClick handlers.
        yonghuTxv.setMovementMethodDefault()
        yonghuTxv.text = spannable

        val agreeBtn: Button = requireView().findViewById<Button>(R.id.btn_agree)
        agreeBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onLaunchFinish()
                this@DisclaimerDialog.dismiss()
            }
        })

        val notAgreeBtn: Button =
            requireView().findViewById<QMUIAlphaButton>(R.id.btn_not_agree)
        notAgreeBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onLaunchStart()
                this@DisclaimerDialog.dismiss()
            }
        })
    }

    private var listener: LaunchCallback? = null

    override fun dialogWidthRate(): Float {
        return 0.75f
    }

    /**
     * Returns false, as isCancelable does, so the dialog reports itself as not closable by an
     * outside touch or a cancel.
     */
    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun isCancelable(): Boolean {
        return false
    }


}
