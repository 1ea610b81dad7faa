/*
 * Confirms and performs removal of a relation with the user passed through newInstance. initView
 * titles the dialog with the user's nickname and wires up cancel and confirm. Confirming calls the
 * delete API with the user's UserRelationId. Only on success does it ask AffinityManager to
 * refresh, show a success tip and dismiss.
 */
package cn.fenlador.core.affinity.dialog

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.affinity.AffinityManager
import cn.fenlador.core.affinity.model.RelationUser
import cn.fenlador.core.affinity.relation2.RelationApi2

/**
 *    desc   : 解绑关系弹窗
 */
class TerminateRelationDialog : BaseDialogFragment() {
    companion object Factory {
        fun newInstance(relationUser: RelationUser): TerminateRelationDialog {
            val dialog = TerminateRelationDialog()
            dialog.arguments = Bundle()
            dialog.arguments?.putParcelable("RelationUser", relationUser)
            return dialog
        }
    }

    private var relationUser: RelationUser? = null

    override fun getLayoutId() = R.layout.dialog_terminate

    override fun initView() {
        this.relationUser = arguments?.getParcelable("RelationUser")
        // The nickname fills the format_terminate string. A missing argument leaves it null.
        requireView().findViewById<TextView>(R.id.txv_title).text = ResourceUtils.getString(R.string.format_terminate, relationUser?.Nickname)
        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_ensure).setOnClickListener {
            terminateRelation()
        }
    }

    /**
     * 解绑关系
     */
    private fun terminateRelation() {
        // Read when confirm is tapped, from the RelationUser restored in initView.
        val userRelationId = relationUser?.UserRelationId
        register(
            RelationApi2.deleteRelation(userRelationId)
                .subscribeWith(object : ApiSubscriber<Any?>() {
                    override fun onSuccess(result: Any?) {
                        AffinityManager.instance.notifyRefresh()
                        // Shown on the parent fragment manager so the tip remains after the
                        // dismiss below.
                        TipDialog.newInstance(R.drawable.icon_send_invite_success, ResourceUtils.getString(R.string.terminate_success))
                            .show(parentFragmentManager)
                        dismiss()
                    }
                })
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returning false opts this dialog out of the base dialog's common width.
     */
    override fun useCommonWidth(): Boolean {
        return false
    }
}
