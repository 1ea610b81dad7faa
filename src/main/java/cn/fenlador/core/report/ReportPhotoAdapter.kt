/*
 * Binds each string to a rounded square photo cell. The "addPhoto" placeholder shows the upload
 * drawable with the delete button hidden. Any other string goes to ImageLoader as the image
 * source, with the delete button shown.
 */
package cn.fenlador.core.report

import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.view.SquareImageView
import cn.fenlador.core.R
import cn.fenlador.core.util.TextStyleHelper

import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class ReportPhotoAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_report_photo, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val imgView = helper.itemView.findViewById<SquareImageView>(R.id.iv_photo)
        TextStyleHelper.applyRoundCorner(imgView)
        // "addPhoto" marks the placeholder cell used to pick a new photo
        if ("addPhoto" == item) {
            helper.setVisible(R.id.btn_delete, false)
            ImageLoader.displayImage(helper.itemView.findViewById<SquareImageView>(R.id.iv_photo), R.drawable.img_upload_photo)
        } else {
            ImageLoader.displayImage(helper.itemView.findViewById<SquareImageView>(R.id.iv_photo), item)
            helper.setVisible(R.id.btn_delete, true)
        }
        // This runs for every cell, including the placeholder, whose delete button is hidden.
        helper.addOnClickListener(R.id.btn_delete)
    }
}
