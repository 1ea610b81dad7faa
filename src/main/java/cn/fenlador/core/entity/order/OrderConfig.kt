/*
 * Turns an order status code and a rating flag into a display label and a text colour. Both
 * functions switch on the same codes 1 to 9, so any new status must be added to each.
 */
package cn.fenlador.core.entity.order

import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R

object OrderConfig {

    @JvmStatic
    fun getOrderStatusDesc(status: String?, isRate: String): String {
        return if (status.isNullOrEmpty()) {
            "未知"
        } else {
            when (status) {
                "1" -> "待支付"
                "2" -> "待接单"
                "3" -> "已接单"
                "4" -> {
                    // Only status 4 depends on isRate: 1 picks the rated label, while 0 or any
                    // other value picks the completed label.
                    when (isRate) {
                        "0" -> "已完成"
                        "1" -> "已评价"
                        else -> "已完成"
                    }
                }
                "5" -> "退款中"
                "6" -> "申诉中"
                "7" -> "已取消"
                "8" -> "待服务"
                "9" -> "进行中"
                else -> "未知"
            }
        }

    }

    @JvmStatic
    fun getOrderStatusDescColor(status: String?, isRate: String): Int {
        // An empty or null status gets the description colour, but an unrecognised code falls
        // through to color_222222. The label function, by contrast, uses its unknown label in both
        // cases.
        return if (status.isNullOrEmpty()) {
            ResourceUtils.getColor(R.color.mainThemeDescriptionColor)
        } else {
            when (status) {
                "1" -> ResourceUtils.getColor(R.color.color_D0021B)
                "2" -> ResourceUtils.getColor(R.color.color_order_wait)
                "3" -> ResourceUtils.getColor(R.color.color_222222)
                "4" -> {
                    // Mirrors the label split: isRate 1 gives color_rate, and any other value
                    // gives color_222222.
                    when (isRate) {
                        "0" -> ResourceUtils.getColor(R.color.color_222222)
                        "1" -> ResourceUtils.getColor(R.color.color_rate)
                        else -> ResourceUtils.getColor(R.color.color_222222)
                    }
                }
                "5" -> ResourceUtils.getColor(R.color.color_D0021B)
                "6" -> ResourceUtils.getColor(R.color.color_D0021B)
                "7" -> ResourceUtils.getColor(R.color.mainThemeDescriptionColor)
                "8" -> ResourceUtils.getColor(R.color.color_order_wait)
                "9" -> ResourceUtils.getColor(R.color.color_222222)
                else -> ResourceUtils.getColor(R.color.color_222222)
            }
        }
    }
}
