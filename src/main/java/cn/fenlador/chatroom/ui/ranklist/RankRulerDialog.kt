/*
 * Shows the dialog_rank_ruler layout as a dialog that is dismissed when its close button is
 * tapped.
 */
package cn.fenlador.chatroom.ui.ranklist

import android.view.View
import android.widget.Button

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.chatroom.R

class RankRulerDialog : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_rank_ruler
    }

    override fun initView() {
        mRootView.findViewById<Button>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
