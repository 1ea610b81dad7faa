/*
 * A serializable generic holder for a list result, with DataList items, an AnchorId and a HaveMore
 * flag.
 */
package cn.fenlador.baselib.data.entity

import androidx.annotation.Keep

import java.io.Serializable

@Keep
open class BaseListBean<T> : Serializable {
    var AnchorId: String? = null
    var HaveMore: Boolean = false

    var DataList: List<T>?=null

    companion object {
        private const val serialVersionUID = 1L
    }
}
