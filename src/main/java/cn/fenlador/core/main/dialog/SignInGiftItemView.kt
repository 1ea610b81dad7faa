/*
 * Draws one prize cell for the sign-in grid. The view inflates its layout into itself when it is
 * built. bindPrize sets the day badge, prize image and label, widens the cell for the seventh day,
 * and turns on masks for signed and current days.
 */
package cn.fenlador.core.main.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.core.R
import cn.fenlador.core.entity.home.PrizeItem

class SignInGiftItemView constructor(context: Context) : FrameLayout(context) {

    /**
     * Seven badges indexed by Sort minus one, so Sort must be from 1 to 7.
     */
    private val dateIcons = arrayOf(
        R.drawable.sign_date_1,
        R.drawable.sign_date_2,
        R.drawable.sign_date_3,
        R.drawable.sign_date_4,
        R.drawable.sign_date_5,
        R.drawable.sign_date_6,
        R.drawable.sign_date_7
    )

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.view_sign_in_gift, this)
    }

    fun bindPrize(data: PrizeItem, isSigned: Boolean, isCurrent: Boolean) {
        // Sort "1" maps to index 0; any value that gives a result below 0 is clamped to the first
        // badge.
        val index = (NumberConvertUtils.toInt(data.Sort) - 1).let {
            if (it < 0) {
                0
            } else {
                it
            }
        }

        // Index 6, meaning Sort 7, gets a wider 104dp cell, and requestLayout applies the new
        // width.
        if (index == 6) {
            findViewById<ConstraintLayout>(R.id.cl_root).layoutParams.width =
                DeviceInfo.dp2px(104F)
            findViewById<ConstraintLayout>(R.id.cl_root).requestLayout()
        }

        findViewById<ImageView>(R.id.iv_date).setImageResource(dateIcons[index])
        ImageLoader.displayImage(findViewById(R.id.iv_img), data.PrizeImg)
        findViewById<TextView>(R.id.txv_gift_name).text = "${data.PrizeName} x${data.PrizeCount}"
        // Masks are only switched on here and never off, so binding the same view again does not
        // clear earlier masks.
        if (isSigned) {
            findViewById<ImageView>(R.id.iv_mask).isVisible = true
            findViewById<View>(R.id.view_mask).isVisible = true
        }
        if (isCurrent) {
            findViewById<View>(R.id.view_mask_current).isVisible = true
        }
    }
}
