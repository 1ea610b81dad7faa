/*
 * Lays out one grid cell per image and sizes each cell from the total item count. A single image
 * follows its own width and height, two or four images use two columns, and any other count uses
 * three. While binding, it records each cell's view, original URL and big-size URL under the
 * adapter position, so callers can read all the views and URLs in position order. The big-size URL
 * is the one Glide loads, with disk caching turned off.
 */
package com.fenlador.timeline.list

import android.util.SparseArray
import android.widget.ImageView
import cn.fenlador.baselib.imageload.DefaultViewTarget
import cn.fenlador.baselib.imageload.GlideApp
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.ImageUtil
import cn.fenlador.baselib.utils.NumberConvertUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenlador.timeline.R
import com.fenlador.timeline.data.ImageInfo
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class TimelineImageAdapter(list: MutableList<ImageInfo>?) : BaseQuickAdapter<ImageInfo, BaseViewHolder>(R.layout.item_timeline_image, list) {

    /**
     * Screen width minus 98dp, split into two; e.g. on a 1080px screen where dp2px(98f) is 294px,
     * this gives (1080-294)/2 = 393px.
     */
    private var twoColumnSize = ((DeviceInfo.getScreenWidth() - DeviceInfo.dp2px(98f)) / 2)
    /**
     * On the same screen, where dp2px(28f) is 84px, this gives (1080-84)/3 = 332px.
     */
    private var threeColumnSize = ((DeviceInfo.getScreenWidth() - DeviceInfo.dp2px(28f)) / 3)

    /** Photo views keyed by adapter position. */
    val imageViews = SparseArray<ImageView>()
    /** Original image URLs indexed by adapter position. */
    val imgUrls = ArrayList<String>()
    /** Big-size image URLs indexed by adapter position. */
    val bigImgUrls = ArrayList<String>()

    private fun putAt(list: ArrayList<String>, index: Int, value: String) {
        // Pads the list with empty strings until the index is in range; e.g. writing position 3
        // into an empty list adds four entries and then overwrites the last one.
        while (list.size <= index) list.add("")
        list[index] = value
    }

    override fun convert(helper: BaseViewHolder, item: ImageInfo) {
        val ivPhoto = helper.itemView.findViewById<ImageView>(R.id.iv_photo)
        val params = ivPhoto.layoutParams
        when (data.size) {
            1 -> {
                val imgSize = ImageUtil.getImageDisplaySize(NumberConvertUtils.toFloat(item.Width), NumberConvertUtils.toFloat(item.Height))
                params.width = imgSize.width
                params.height = imgSize.height
            }
            2, 4 -> {
                params.width = twoColumnSize
                params.height = twoColumnSize
            }
            else -> {
                params.width = threeColumnSize
                params.height = threeColumnSize
            }
        }
        ivPhoto.layoutParams = params
        // These lists are written at the adapter position, so a rebind replaces the earlier entry.
        putAt(imgUrls, helper.adapterPosition, item.ImgUrl ?: "")
        val bigImgUrl = ImageLoader.formatterBigSize(item.ImgUrl)
        putAt(bigImgUrls, helper.adapterPosition, bigImgUrl)
        GlideApp.with(helper.context)
            .load(bigImgUrl)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(DefaultViewTarget(ivPhoto, R.drawable.image_default))
        imageViews.put(helper.adapterPosition, ivPhoto)
    }
}
