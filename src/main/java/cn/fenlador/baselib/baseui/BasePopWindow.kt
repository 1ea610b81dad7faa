/*
 * Wraps a focusable PopupWindow of a fixed width and height around a subclass layout. It is set up
 * inside the constructor with a transparent background, outside touch enabled and a dismiss hook.
 * show anchors it below a view; setAnimation returns the instance for chaining.
 */
package cn.fenlador.baselib.baseui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

abstract class BasePopWindow internal constructor(val context: Context, private val width: Int, private val height: Int) {
    protected lateinit var popupWindow: PopupWindow
    protected lateinit var rootView: View

    /**
     * This runs inside the superclass constructor. Subclass getLayoutId and initView overrides
     * therefore run before the subclass's own property initializers.
     */
    init {
        init()
    }

    protected abstract fun getLayoutId(): Int

    fun init() {
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null)
        popupWindow = PopupWindow(rootView, width, height, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setOutsideTouchable(true)
        popupWindow.setOnDismissListener { onDismiss() }
        initView()
    }

    protected open fun onDismiss() {
        // do nothing now
    }

    protected open fun initView() {

    }

    fun setOutsideTouchable(touchable: Boolean) {
        // A single flag drives both outside touch and touchability, so false blocks all touches.
        popupWindow.isOutsideTouchable = touchable
        popupWindow.isTouchable = touchable
    }

    fun <T : View> getView(viewId: Int): T {
        return rootView.findViewById<View>(viewId) as T
    }

    fun show(parentView: View, xOff: Int = 0, yOff: Int = 0) {
        popupWindow.showAsDropDown(parentView, xOff, yOff)
    }

    fun dismiss() {
        // Dismisses only a showing window, so repeated calls do nothing.
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    fun setAnimation(styleRes: Int): BasePopWindow {
        popupWindow.animationStyle = styleRes
        return this
    }
}
