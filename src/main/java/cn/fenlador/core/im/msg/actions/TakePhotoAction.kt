/*
 * Chat "more" action that checks whether it can be used, asks for camera permission and, if
 * storage is mounted, opens PhotoUtils' album picker.
 */
package cn.fenlador.core.im.msg.actions

import android.Manifest
import android.view.View
import cn.fenlador.baselib.BaseModule
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.core.R
import cn.fenlador.core.util.CommonUtil
import cn.fenlador.core.util.PhotoUtils
import com.tbruyelle.rxpermissions2.RxPermissions

class TakePhotoAction : BaseAction(R.drawable.msg_more_action_take_photo,
        R.string.more_action_take_photo) {

    override fun onClick(view: View?) {
        // When isCanUse is false, the action shows a tip and stops before asking for any
        // permission.
        if (!isCanUse()) {
            ToastUtil.show(BaseModule.getContext().resources.getString(R.string.msg_mosheng_tip))
            return
        }
        // The permission result arrives asynchronously; a denial takes the else branch and does
        // nothing.
        RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe { granted ->
            when (granted) {
                true -> {
                    // A missing external storage ends the flow with a toast instead of opening the
                    // picker.
                    if (!CommonUtil.isExternalStorageMounted()) {
                        ToastUtil.show(BaseModule.getContext().getString(R.string.no_sdcard_no_photo))
                        return@subscribe
                    }
                    PhotoUtils.openAlbum(activity, true, 6)
                }
                else -> {}
            }
        }
    }
}
