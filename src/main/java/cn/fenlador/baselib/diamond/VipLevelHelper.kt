/*
 * Picks text colors from app resources. The user-name color depends on whether a white theme is in
 * use, and message text is always white.
 */
package cn.fenlador.baselib.diamond

import cn.fenlador.baselib.R
import cn.fenlador.baselib.utils.ResourceUtils

/**
 * @DESC: 等级计算文字颜色背景帮助类
 */
object VipLevelHelper {
    @JvmStatic
    val LEVEL_20 = 20

    @JvmStatic
    @JvmOverloads
    fun getUserNameColor(isWhiteTheme: Boolean = false): Int {
        return if (isWhiteTheme) ResourceUtils.getColor(R.color.color_222222) else ResourceUtils.getColor(R.color.color_msg_normal)
    }

    @JvmStatic
    fun getTextMsgColor(): Int {
        return ResourceUtils.getColor(R.color.white)
    }
}
