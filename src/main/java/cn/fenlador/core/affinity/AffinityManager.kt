/*
 * Lazily created singleton holding shared affinity state: the goods list and intimacy cap that
 * AffinityViewModel fills, plus one optional listener that receives refresh, intimacy and invite
 * notifications. With no listener set, notifications are dropped.
 */
package cn.fenlador.core.affinity

import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.core.affinity.model.GoodsItem

class AffinityManager {
    companion object{
        val instance :AffinityManager by lazy {
            AffinityManager()
        }
    }

    var listener: AffinityEventListener? = null

    var goodsList: List<GoodsItem>? = null

    val firstGoods: GoodsItem?
        get() {
            if (goodsList.isNullOrEmpty()) {
                return null
            }
            return goodsList?.get(0)
        }
    val firstUnitValue: Int
        get() = firstGoods?.getUnitValue() ?: 0

    /**通知刷新*/
    fun notifyRefresh() {
        listener?.onRelationChanged()
    }

    /**降低第一个商品的库存*/
    fun consumeStock(stock: Int) {
        // Parses the first item's StockQty as an int and writes the difference back as a string,
        // so "10" minus 3 becomes "7".
        val consumedStock = NumberConvertUtils.toInt(goodsList?.get(0)?.StockQty)
        goodsList?.get(0)?.StockQty = "${consumedStock - stock}"
    }

    /**发送事件*/
    fun notifyEvent(content: String?, type: Int) {
        // A null content returns before the listener is called.
        listener?.onIntimacyChanged(content ?: return, type)
    }

    /**通知消息*/
    fun notifyMessage(content: String?) {
        listener?.onInvited(content ?: return)
    }

    /**
     * Default cap until loadRelations replaces it with the first relation's Min.
     */
    var maxIntimacy: Int = 6000
}
