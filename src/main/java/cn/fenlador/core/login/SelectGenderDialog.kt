/*
 * Shows a registration gender picker that highlights the given code and reports one tap. A caller
 * creates it with the current code, chains setListener, then shows it. initView reads both rows
 * from the layout, and a tap passes true for the girl row and false for the boy row before
 * dismissing.
 */
package cn.fenlador.core.login

import android.view.View
import android.widget.TextView

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.core.R

/**
 * 注册时选择性别（0 女，1 男，-1 未选择）
 */
class SelectGenderDialog(private val genderCode: Int = -1) : BaseDialogFragment() {

    interface GenderSelectListener {
        fun onGenderSelected(isFemale: Boolean)
    }

    private var listener: GenderSelectListener? = null

    fun setListener(listener: GenderSelectListener): SelectGenderDialog {
        this.listener = listener
        return this
    }

    override fun getLayoutId(): Int = R.layout.dialog_select_gender

    override fun initView() {
        val girl = requireView().findViewById<TextView>(R.id.txv_girl)
        val boy = requireView().findViewById<TextView>(R.id.txv_boy)
        // 已选的一项高亮
        girl.isSelected = genderCode == 0
        // Any code other than 0 or 1, including the default -1, leaves both rows unselected.
        boy.isSelected = genderCode == 1
        girl.setOnClickListener { select(true) }
        boy.setOnClickListener { select(false) }
    }

    private fun select(isFemale: Boolean) {
        // The listener is optional; with none set, a tap only closes the dialog.
        listener?.onGenderSelected(isFemale)
        dismiss()
    }

    override fun dialogWidthRate(): Float = 0.8f
}
