/*
 * Bottom sheet that inflates the guard introduction layout and dismisses itself when its back
 * button is tapped.
 */
package cn.fenlador.chatroom.ui.guard

import android.widget.ImageButton

import cn.fenlador.baselib.baseui.dialog.BaseBottomSheetFragment
import cn.fenlador.chatroom.R

class GuardIntroductionDialog : BaseBottomSheetFragment() {
    override fun getLayoutId(): Int = R.layout.dialog_guard_introduction

    override fun initView() {
        rootView.let {
            it.findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
                dismiss()
            }
        }
    }

}
