/*
 * Holds shared text styling helpers. They build a price label with a bold, enlarged amount
 * followed by a grey unit, set an online-status label that switches color and icon, and clip views
 * to rounded corners. setPriceText and setOnlineStatus return early on null or empty input and
 * leave the view untouched. Only setPriceText and applyRoundCorner are @JvmStatic, so Java callers
 * reach the other helpers through INSTANCE.
 */
package cn.fenlador.core.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.RoundRectOutlineProvider
import cn.fenlador.core.R

import com.qmuiteam.qmui.span.QMUITextSizeSpan
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView

/**
 * 文案 样式复用
 */

object TextStyleHelper {

    /**
     * 价格文案显示
     */
    @JvmStatic
    fun setPriceText(priceTxv: QMUISpanTouchFixTextView?, price: String?, unit: String?) {
        if (priceTxv == null) {
            return
        }

        if (price.isNullOrEmpty()) {
            return
        }

        if (unit.isNullOrEmpty()) {
            return
        }

        val unitDesc = ResourceUtils.getString(R.string.price_zuan_unit, unit)
        val priceAndUnitDesc = "$price$unitDesc"

        val priceAndUnitSpannable = SpannableString(priceAndUnitDesc)
        // Sets the amount in 16sp bold, shifted by a 1dp vertical offset.
        val priceSizeSpan = QMUITextSizeSpan(
            DeviceInfo.sp2px(16f),
            DeviceInfo.dp2px(1f),
            Typeface.DEFAULT_BOLD,
        )

        // The text always starts with the price, so priceStart is 0. For a price of "99", the size
        // span covers 0 to 2, and the unit span below starts at 2 and runs for unitDesc.length
        // characters.
        val priceStart = priceAndUnitDesc.indexOf(price)
        val priceNd = priceAndUnitDesc.indexOf(price) + price.length
        priceAndUnitSpannable.setSpan(
            priceSizeSpan,
            priceStart,
            priceNd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val color:Int = ColorUtils.parseColor("#666666")
        val transparent = ColorUtils.parseColor("#00000000")
        // Only colors the unit grey on a transparent background; its click does nothing.
        val priceUnitSpan = object : QMUITouchableSpan(
            color, color,
            transparent, transparent
        ) {
            override fun onSpanClick(widget: View?) {
            }
        }

        priceAndUnitSpannable.setSpan(priceUnitSpan,price.length,  price.length + unitDesc.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        priceTxv?.setMovementMethodDefault()
        priceTxv?.text = priceAndUnitSpannable
    }

    fun setOnlineStatus(txv: TextView?, status: String?) {
        if (txv == null || TextUtils.isEmpty(status)) {
            return
        }

        // Only the exact string "在线" counts as online, the same test isOnline uses. Any other
        // non-empty status is shown as given, in grey, with the left icon cleared, so a view
        // reused after an online status loses the icon.
        if (TextUtils.equals(status, "在线")) {
            txv.text = "在线"
            txv.setTextColor(ResourceUtils.getColor(R.color.color_online))
            txv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.online_status, 0, 0, 0)
        } else {
            txv.text = status
            txv.setTextColor(ResourceUtils.getColor(R.color.color_999999))
            txv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * true : 在线中
     */
    fun isOnline(status: String?): Boolean {
        return TextUtils.equals(status, "在线")
    }

    /**
     * 圆角
     */
    @JvmStatic
    fun applyRoundCorner(view: View) {
        view.outlineProvider = RoundRectOutlineProvider(ImageLoader.ROUND_RADIUS_SMALL)
        // The outline alone only shapes the shadow; clipToOutline also clips the content to the
        // rounded rectangle.
        view.clipToOutline = true
    }
}
