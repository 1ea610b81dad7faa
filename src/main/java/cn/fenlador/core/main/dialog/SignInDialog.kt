/*
 * Runs a sign-in popup. initView adds one SignInGiftItemView per prize, marks days as signed or
 * current from Current.Count, and shows the count in a highlighted title. The sign-in button calls
 * HomeApi.signIn. On success it redraws the title, stores the time and swaps the gift grid for a
 * result panel. The subscription is passed to register.
 */
package cn.fenlador.core.main.dialog

import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.sp.SPUtil
import cn.fenlador.core.R
import cn.fenlador.core.api.home.HomeApi
import cn.fenlador.core.entity.home.PrizeItem
import cn.fenlador.core.entity.home.SignInData
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.widget.QMUIFloatLayout
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView

class SignInDialog: BaseDialogFragment() {

    companion object Factory {
        fun newInstance(data: SignInData): SignInDialog {
            val dialog = SignInDialog()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_sign_in
    }

    override fun initView() {
        val data = arguments?.getParcelable<SignInData>("data")

        // Example: with Count "3", indexes 0 to 2 are signed (index + 1 <= 3) and index 3 is
        // current, so the fourth prize is the next one.
        val signingDays = NumberConvertUtils.toInt(data?.Current?.Count)
        data?.PrizeList?.forEachIndexed { index, item ->
            requireView().findViewById<QMUIFloatLayout>(R.id.qfl_gift).addView(
                SignInGiftItemView(requireContext()).apply {
                    val isSigned = index + 1 <= signingDays
                    val isCurrent = index == signingDays
                    bindPrize(item, isSigned, isCurrent)
                }
            )
        }

        // The raw string is kept for the title and defaults to "0", so the text never contains the
        // word null.
        val currentDate = data?.Current?.Count ?: "0"
        renderSignInDays(currentDate)

        requireView().findViewById<Button>(R.id.btn_sign_in).setOnClickListener { requestSignIn() }
        requireView().findViewById<Button>(R.id.btn_know).setOnClickListener { dismiss() }
    }

    private fun renderSignInDays(days: String) {
        val orgin = "连续签到 $days 天"
        val span = SpannableString(orgin)
        val transparentColor = ResourceUtils.getColor(R.color.transparent)
        val highlightColor = ColorUtils.parseColor("#FFAE04")
        // The span covers the first place the count appears in the text. Normal and pressed
        // colours are the same, so touching it changes nothing visible.
        span.setSpan(
            ColorSpan(highlightColor, highlightColor, transparentColor, transparentColor),
            orgin.indexOf(days),
            orgin.indexOf(days) + days.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        (requireView().findViewById<TextView>(R.id.txv_title_sub) as QMUISpanTouchFixTextView).setMovementMethodDefault()
        requireView().findViewById<TextView>(R.id.txv_title_sub).text = span
    }

    private fun showResultView(item: PrizeItem) {
        ImageLoader.displayImage(requireView().findViewById(R.id.iv_result), item.PrizeImg)
        requireView().findViewById<TextView>(R.id.txv_result).text = item.PrizeName + " x" + item.PrizeCount
        // isInvisible keeps the grid's space so the dialog's height holds, while the sign-in
        // button is removed and the know button takes its place.
        requireView().findViewById<QMUIFloatLayout>(R.id.qfl_gift).isInvisible = true
        requireView().findViewById<ConstraintLayout>(R.id.cl_result).isVisible = true
        requireView().findViewById<Button>(R.id.btn_sign_in).isGone = true
        requireView().findViewById<Button>(R.id.btn_know).isVisible = true
    }

    private fun requestSignIn() {
        val disposable = HomeApi.signIn().subscribeWith(object: ApiSubscriber<SignInData>() {
            override fun onSuccess(data: SignInData?) {
                if (data != null) {
                    renderSignInDays(data.Current?.Count ?: "0")
                    // Count is a one-based prize position: a count of 5 picks PrizeList[4], and a
                    // count of 0 or less stores no time and shows no result.
                    val prizeIndex = NumberConvertUtils.toInt(data.Current?.Count)
                    if (prizeIndex - 1 >= 0) {
                        SPUtil.setLastShowSignInTime(System.currentTimeMillis())
                        data.PrizeList?.get(prizeIndex - 1)?.let { item ->
                            showResultView(item)
                        }
                    }
                }
            }
        })
        register(disposable)
    }

    /**
     * A touchable span with no click action, used only for its colours.
     */
    class ColorSpan(
        normalTextColor: Int,
        pressedTextColor: Int,
        normalBackgroundColor: Int,
        pressedBackgroundColor: Int,
    ) : QMUITouchableSpan(normalTextColor, pressedTextColor, normalBackgroundColor, pressedBackgroundColor) {
        override fun onSpanClick(view: View) {
            // do nothing
        }
    }
}
