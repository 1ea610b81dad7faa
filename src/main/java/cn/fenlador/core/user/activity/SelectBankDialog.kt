/*
 * Opens a full-width dialog at the bottom of the screen with the given bank names on a wheel. When
 * the user confirms, it reports the selected position to a listener.
 */
package cn.fenlador.core.user.activity

import android.os.Bundle
import android.view.Gravity
import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.core.R
import kotlinx.android.synthetic.main.dialog_select_bank.view.*

class SelectBankDialog : BaseDialogFragment() {
    private var listener: OnBankSelectedListener? = null

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_select_bank
    }

    override fun needSetFullWidth(): Boolean {
        return true
    }

    override fun initView() {
        // This cast needs the BANKS array that newInstance stores. A dialog created any other way
        // has no such argument, and the cast fails.
        val banks = arguments?.getStringArray("BANKS") as Array<String>
        mRootView.wv_bank.viewAdapter = BankWheelAdapter(context!!, banks.toList())
        mRootView.wv_bank.currentItem = 0
        mRootView.btn_cancel.setOnClickListener { dismiss() }
        mRootView.btn_confirm.setOnClickListener {
            // The index is a position in the list given to newInstance. Cancel closes the dialog
            // without calling the listener.
            listener?.onBankSelected(mRootView.wv_bank.currentItem)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Returns this so setListener can be chained onto newInstance.
    fun setListener(listener: OnBankSelectedListener): SelectBankDialog {
        this.listener = listener
        return this
    }


    companion object SelectBankDialogFactory {
        @JvmStatic
        fun newInstance(banks: List<String>): SelectBankDialog {
            val fragment = SelectBankDialog()
            val bundle = Bundle()
            bundle.putStringArray("BANKS", banks.toTypedArray())
            fragment.arguments = bundle
            return fragment
        }
    }

    interface OnBankSelectedListener {
        fun onBankSelected(index: Int)
    }
}
