/*
 * Relays every vertical scroll change of this ScrollView to one optional listener as the new
 * scrollY value.
 */
package cn.fenlador.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class CustomScrollView(context: Context?, attrs: AttributeSet?) : ScrollView(context, attrs) {

    private var currentScrollY: Int = 0 // 要监听的scrollY此处声明
    private var mOnScrollListener: ValueCallback? = null

    /**
     * Runs on each scroll change and reports scrollY rather than t; nothing is sent while no
     * listener is set.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt) // 此处必须调用
        currentScrollY = scrollY
        mOnScrollListener?.onResult(currentScrollY)
    }

    fun setOnScrollListener(listener: ValueCallback) {
        this.mOnScrollListener = listener
    }
}
