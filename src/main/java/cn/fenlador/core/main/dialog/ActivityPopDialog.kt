/*
 * Shows a promotional popup built from a HomeBannerModel passed in the fragment arguments by
 * newInstance. Tapping the image routes to the model's Scheme through ARouter and then dismisses
 * the dialog. The close button only dismisses it.
 */
package cn.fenlador.core.main.dialog

import android.os.Bundle
import android.widget.ImageView
import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.core.R
import cn.fenlador.core.entity.home.HomeBannerModel
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class ActivityPopDialog: BaseDialogFragment() {

    companion object Factory {
        fun newInstance(data: HomeBannerModel): ActivityPopDialog {
            val dialog = ActivityPopDialog()
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_activity_pop
    }

    override fun initView() {
        // The cast is to a non-null type, so a dialog created without newInstance throws here
        // instead of showing an empty popup.
        val data = arguments?.getSerializable("data") as HomeBannerModel
        ImageLoader.displayImageNoDefault(requireView().findViewById(R.id.iv_activity), data.ImageUrl)
        requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_close).setOnClickListener { dismiss() }
        requireView().findViewById<ImageView>(R.id.iv_activity).setOnClickListener {
            ARouter.getInstance().build(data.Scheme).navigation(context)
            dismiss()
        }
    }

}
