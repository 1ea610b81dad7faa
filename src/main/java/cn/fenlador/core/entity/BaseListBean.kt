/*
 * Holds one page of items of type T, with AnchorId and a HaveMore flag, and is Serializable.
 */
package cn.fenlador.core.entity

import androidx.annotation.Keep

import java.io.Serializable

@Keep
open class BaseListBean<T> : Serializable {
	var AnchorId: String? = null

	var HaveMore: Boolean = false

	var DataList: List<T>? = null

	companion object {
		private const val serialVersionUID = 1L
	}
}
