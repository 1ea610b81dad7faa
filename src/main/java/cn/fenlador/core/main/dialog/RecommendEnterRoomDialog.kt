/*
 * Shows a quick-enter room suggestion from a QuickEnterRoomResult that newInstance passes as a
 * Parcelable under "data". The dialog shows a fixed drawable with the result's nickname and
 * avatar. The enter button routes to EnterRoomSchema through ARouter before it dismisses the
 * dialog, and initWindowSize makes the window as wide as the screen.
 */
package cn.fenlador.core.main.dialog

import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.core.R
import cn.fenlador.core.main.home.data.QuickEnterRoomResult
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.button.MaterialButton

class RecommendEnterRoomDialog: BaseDialogFragment() {

    companion object Factory {
        fun newInstance(data: QuickEnterRoomResult): RecommendEnterRoomDialog {
            val dialog = RecommendEnterRoomDialog()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_recommend_enter_room
    }

    override fun initView() {
        ImageLoader.displayImageNoDefault(requireView().findViewById(R.id.iv_animation), R.drawable.apng_random_enter)
        // The argument is read as nullable here, unlike ActivityPopDialog. If it is missing, the
        // name and avatar get null and the route is built from a null value instead of crashing
        // now.
        val data = arguments?.getParcelable<QuickEnterRoomResult>("data")

        requireView().findViewById<TextView>(R.id.txv_name).text = data?.NickName
        ImageLoader.displaySmallCircleImage(requireView().findViewById(R.id.iv_avatar), data?.Avatar)

        requireView().findViewById<MaterialButton>(R.id.btn_enter).setOnClickListener {
            ARouter.getInstance().build(data?.EnterRoomSchema).navigation(requireContext())
            dismiss()
        }
    }

    /**
     * Only the width is changed here; the other window parameters are left as they arrive.
     */
    override fun initWindowSize(windowParams: WindowManager.LayoutParams) {
        windowParams.width = DeviceInfo.getScreenWidth()
    }
}
