/*
 * Shows a confirmation dialog for a same-day withdrawal of a given amount. Using the rate from the
 * app settings, it splits that amount into a service charge and the part paid to the account. The
 * amount arrives through the fragment arguments set by newInstance, and initView reads it before
 * building any text, so the dialog should be created through newInstance. Confirming sends the
 * withdrawal request, and the dialog closes only when the server answers true.
 */
package cn.fenlador.core.income

import android.os.Bundle
import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.BigDecimalUtil
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.core.R
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.util.AppSettingsHelper
import cn.fenlador.core.util.SpannableHighlighter
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.dialog_withdraw_day2day_notice.*
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class Day2DayWithdrawNoticeDialog : BaseDialogFragment() {

    companion object {
        private const val KEY_WITHDRAW_COUNT = "KEY_WITHDRAW_COUNT"
        /**
         * Puts the amount in the arguments bundle, which Android keeps when it recreates the
         * fragment, so initView can read it again after recreation.
         */
        fun newInstance(withdrawCount: Int): Day2DayWithdrawNoticeDialog {
            val day2DayWithdrawNoticeDialog = Day2DayWithdrawNoticeDialog()
            val bundle = Bundle()
            bundle.putInt(KEY_WITHDRAW_COUNT, withdrawCount)
            day2DayWithdrawNoticeDialog.arguments = bundle
            return day2DayWithdrawNoticeDialog
        }
    }

    private var withdrawCount = 0

    override fun initView() {
        // Without arguments the amount falls back to 0, so every figure built below shows 0.
        withdrawCount = arguments?.getInt(Day2DayWithdrawNoticeDialog.KEY_WITHDRAW_COUNT) ?: 0

        val settingModel = AppSettingsHelper.getAppSettings()
        val percentage = BigDecimal(settingModel.TimelyWithdrawRate)
        // The part kept by the user is 1 minus the fee rate; for a rate of 0.05 and an amount of
        // 100, the account line shows 95.
        val zhanbi = BigDecimal(1).subtract(percentage)
        val originCount = BigDecimal(withdrawCount)

        tv_withdraw_to_account.text = String.format(
            getString(R.string.withdraw_day2day_to_account),
            BigDecimalUtil.stripTrailingZeros(zhanbi.multiply(originCount))
        )

        // The first format argument is the rate as a percent and the second is the fee itself;
        // with a rate of 0.05 and an amount of 100 these are 5 and 5.
        tv_withdraw_service_charge.text = getString(
            R.string.withdraw_day2day_service_charge,
            BigDecimalUtil.stripTrailingZeros(percentage.multiply(BigDecimal(100))),
            BigDecimalUtil.stripTrailingZeros(percentage.multiply(originCount))
        )

        tv_withdraw_money.text = "$withdrawCount"

        val tip = String.format(getString(R.string.withdraw_day2day_notice), settingModel.TimelyWithdrawInfo)

        val bold = getString(R.string.withdraw_day2day_tip)

        // 对日到日规则的文案进行加色
        tv_withdraw_notice.text = SpannableHighlighter.highlightText(tip, bold, ResourceUtils.getColor(R.color.color_999999), 0)

        iv_close.setOnClickListener { dismiss() }

        // Clicks within 2000 ms of an accepted click are dropped, so quick repeated taps do not
        // each send a withdrawal request.
        register(
            tv_confirm
            .clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Each accepted click registers a new request subscription next to the click
                // subscription, so both are tied to the dialog's registered subscriptions.
                register(UserApi.userWithdrawDay2Day(withdrawCount)
                    .subscribeWith(object : ApiSubscriber<Boolean>() {

                        override fun onNext(t: Boolean) {
                            super.onNext(t)
                            // A false result leaves the dialog open with no message from this
                            // code, so the user can confirm again or close it.
                            if (t) {
                                ToastUtil.show(getString(R.string.withdraw_success))
                                dismiss()
                            }
                        }
                    }))
            }
        )

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_withdraw_day2day_notice
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
