/*
 * Gives a view a rounded-rectangle background, either a single color or a two-color gradient
 * running left to right.
 */
package cn.fenlador.baselib.ext

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

fun View.setRoundRectBg(color: Int = Color.WHITE,radiusDimen: Int = 6) {
    val bgColor = GradientDrawable()
    bgColor.setColor(color)
    // The number is used directly as pixels, so the default is 6 px on every screen density.
    bgColor.setCornerRadius(radiusDimen.toFloat())
    background = bgColor
}

fun View.setRoundRectBg(startColor: Int = Color.WHITE,endColor:Int = Color.WHITE,cornerRadius: Int = 6) {
    val bgColor = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor))
    bgColor.setCornerRadius(cornerRadius.toFloat())
    background = bgColor
}
