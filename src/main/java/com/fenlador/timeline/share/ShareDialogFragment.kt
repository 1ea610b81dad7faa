/*
 * Bottom-anchored, full-width dialog fragment whose arguments carry an optional ShareBean and an
 * optional report model. newInstance writes them under the keys "ShareModel" and "report_content",
 * and initView reads them back under the same keys. Each of the four share buttons dismisses the
 * dialog and routes to the share page with the bean and its own share-type string. The share row
 * is hidden when there is no bean, and the report button is hidden when there is no report model.
 * The cancel button only dismisses.
 */
package com.fenlador.timeline.share

import android.os.Bundle
import android.view.Gravity
import android.view.View
import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.baseui.dialog.ShareBean
import cn.fenlador.baselib.data.entity.router.ReportContentModel
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.timeline.R

/**
 * Bottom sheet for a post: WeChat, Moments, QQ and Qzone hand the post's ShareBean to the share
 * page ("/share/entry"). The report row shows only when a report model is given and opens
 * "/report/entry" with it.
 */
class ShareDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * reportModel defaults to null so callers may omit it; a null value is still stored and
         * reads back as null.
         */
        fun newInstance(shareBean: ShareBean?, reportModel: ReportContentModel? = null): ShareDialogFragment {
            val fragment = ShareDialogFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("ShareModel", shareBean)
                putSerializable("report_content", reportModel)
            }
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.timeline_dialog_share

    override fun needSetFullWidth(): Boolean = true

    override fun gravity(): Int = Gravity.BOTTOM

    override fun initView() {
        // These keys must match the ones written in newInstance; "ShareModel" and "report_content"
        // are also the extra names the routed pages receive.
        val shareBean = arguments?.getSerializable("ShareModel") as ShareBean?
        val reportModel = arguments?.getSerializable("report_content") as ReportContentModel?
        // Each target name is the share type the share page reads.
        mapOf(R.id.btn_share_wx to "wechatFriends", R.id.btn_share_moments to "wechatMoment",
            R.id.btn_share_qq to "qqFriends", R.id.btn_share_qzone to "qqZone").forEach { (id, type) ->
            mRootView.findViewById<View>(id).setOnClickListener {
                // Each click closes the dialog before it starts the route.
                dismiss()
                ARouter.getInstance().build("/share/entry").withSerializable("ShareModel", shareBean)
                    .withString("sharetype", type).navigation(context)
            }
        }
        // Only the container is hidden; the share buttons inside keep their click listeners.
        mRootView.findViewById<View>(R.id.ll_share).visibility = if (shareBean == null) View.GONE else View.VISIBLE
        mRootView.findViewById<View>(R.id.btn_report).apply {
            visibility = if (reportModel == null) View.GONE else View.VISIBLE
            setOnClickListener {
                dismiss()
                // Reachable only when reportModel is non-null, because the button is otherwise
                // gone.
                ARouter.getInstance().build("/report/entry").withSerializable("report_content", reportModel).navigation(context)
            }
        }
        mRootView.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
    }
}
