/*
 * Converts color strings to ints with a fallback default, and replaces the alpha byte of an ARGB
 * color int.
 */
package cn.fenlador.baselib.utils

import android.graphics.Color
import androidx.annotation.CheckResult
import androidx.annotation.ColorInt
import cn.fenlador.baselib.R

object ColorUtils {

    @JvmStatic
    @JvmOverloads
    fun parseColor(
        color: String?,
        defaultColor: Int = ResourceUtils.getColor(R.color.mainThemeContentColor)
    ): Int {
        // Null or empty input skips parsing and returns the default.
        if (color.isNullOrEmpty()) {
            return defaultColor
        }

        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            defaultColor
        }
    }

    @JvmStatic
    @ColorInt
    @CheckResult
    fun modifyAlpha(@ColorInt color: Int, alpha: Int): Int {
        // Clears the top byte and ORs in alpha shifted to bits 24–31, so only alpha's low 8 bits
        // survive; e.g. 0xFF336699 with alpha 0x80 gives 0x80336699.
        return color and 0x00ffffff or (alpha shl 24)
    }
}
