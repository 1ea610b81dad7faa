/*
 * Small popup menu, 110 by 100 dp, whose two buttons each report a click to the listener and then
 * close the popup. The listener is set through the chainable setListener and cleared on every
 * dismiss, so it must be set again before the popup is reused.
 */
package cn.fenlador.core.affinity

import android.content.Context
import android.view.View
import android.widget.Button
import cn.fenlador.baselib.baseui.BasePopWindow
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.core.R

class AffinityMenuPopWindow(context: Context) : BasePopWindow(context, DeviceInfo.dp2px(110f), DeviceInfo.dp2px(100f)) {

    interface AffinityMenuListener {
        fun onRulerClick()
        fun onManagerClick()
    }

    private var listener: AffinityMenuListener? = null

    override fun getLayoutId(): Int {
        return R.layout.menu_affinity
    }

    override fun initView() {
        (getView(R.id.btn_ruler) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listener?.onRulerClick()
                // The callback runs before dismiss, while the listener is still set.
                dismiss()
            }
        })
        (getView(R.id.btn_manager) as Button).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        listener?.onManagerClick()
                        dismiss()
                    }
                }
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        // Dropping the reference means clicks after closing reach nobody, and the caller is no
        // longer held.
        listener = null
    }

    /**
     * Returns this so the call can be chained with showing the popup.
     */
    fun setListener(listener: AffinityMenuListener): AffinityMenuPopWindow {
        this.listener = listener
        return this
    }
}
