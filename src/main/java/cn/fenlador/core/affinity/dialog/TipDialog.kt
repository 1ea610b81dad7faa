/*
 * Shows an icon and a tip text in a dialog that closes itself two seconds after initView runs.
 * newInstance stores both values in the arguments Bundle, and initView reads them back under the
 * same keys.
 */
package cn.fenlador.core.affinity.dialog

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.core.R

class TipDialog : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_tip
    }

    override fun initView() {
        arguments?.apply {
            // Bundle.getInt returns 0 when the key is absent.
            val iconRes = getInt("iconRes")
            requireView().findViewById<ImageView>(R.id.iv_icon).setImageResource(iconRes)
        }
        requireView().findViewById<TextView>(R.id.txv_tip).text = arguments?.getString("tip")
        // Dismiss automatically after two seconds
        requireView().findViewById<TextView>(R.id.txv_tip).postDelayed({
            // The delayed callback can run after the fragment is gone, so dismiss is called only
            // while it is still added.
            if (isAdded) {
                dismiss()
            }
        }, 2000L)
    }

    companion object {

        fun newInstance(iconRes: Int, tip: String): TipDialog {
            return TipDialog().apply {
                arguments = Bundle().apply {
                    putInt("iconRes", iconRes)
                    putString("tip", tip)
                }
            }
        }

    }
}
