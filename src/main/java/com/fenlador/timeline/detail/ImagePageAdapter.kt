/*
 * Builds the pages of an image ViewPager, one FrameLayout per image. When an image's
 * height-to-width ratio differs from the pager's `hwRate`, a blurred, center-cropped copy fills
 * the frame behind a centered, fit-center foreground image sized to fit the frame. Each foreground
 * view is stored by position and, on click, handed with the full URL list to `imageWatcherHelper`
 * to open a preview. `instantiateItem` returns the frame itself, which is what `destroyItem`
 * removes and `isViewFromObject` compares against.
 */
package com.fenlador.timeline.detail

import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import cn.fenlador.baselib.imageload.DefaultViewTarget
import cn.fenlador.baselib.imageload.GlideApp
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.DeviceInfo

import com.fenlador.photopreview.ImageWatcherHelper
import com.fenlador.timeline.R
import com.fenlador.timeline.data.ImageInfo

import jp.wasabeef.glide.transformations.BlurTransformation

class ImagePageAdapter(
    images: List<ImageInfo>,
    private val hwRate: Float,
    private val imageWatcherHelper: ImageWatcherHelper
) : PagerAdapter() {
    private val imageInfos: List<ImageInfo> = images

    /**
     * Parallel to `imageInfos` in the same order, so a position indexes both; the `!!` in init
     * throws if any `ImgUrl` is null.
     */
    private val imageUrls: MutableList<String> = ArrayList()

    /**
     * Foreground views keyed by page position and filled as pages are created; `destroyItem` does
     * not remove entries.
     */
    private val imageViews = SparseArray<ImageView>()

    init {
        for (info in imageInfos) {
            imageUrls.add(info.ImgUrl!!)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return imageInfos.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val url = imageInfos[position].ImgUrl
        val defaultIcon = R.drawable.image_default
        val outLayout = FrameLayout(container.context)
        container.addView(outLayout)
        val imageInfo = imageInfos[position]

        var blurred = false
        // Exact float comparison: any difference from the pager ratio, however small, adds the
        // blurred background layer.
        if (imageInfo.hWRate != hwRate) {
            blurred = true
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            outLayout.addView(imageView)
            loadBlurredImage(imageView, url)
        }
        val imageView = ImageView(container.context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageViews.put(position, imageView)
        imageView.setOnClickListener { v ->
            imageWatcherHelper.show(
                imageView,
                imageViews,
                imageUrls,
                null
            )
        }
        // Fits the image inside a frame of screen width by screen width times `hwRate`. With width
        // 1080 and `hwRate` 1.0, an image ratio of 1.5 gives 720x1080 (height-bound), while 0.5
        // takes the branch below and gives 1080x540 (width-bound).
        var height: Int = (DeviceInfo.getScreenWidth() * hwRate).toInt()
        var width: Int = (height / imageInfo.hWRate).toInt()
        if (imageInfo.hWRate < hwRate) {
            width = DeviceInfo.getScreenWidth()
            height = (width * imageInfo.hWRate).toInt()
        }
        val lp = FrameLayout.LayoutParams(
            width,
            height
        ).apply {
            gravity = Gravity.CENTER
        }
        outLayout.addView(imageView, lp)
        val load = GlideApp.with(imageView.context)
            .load(url)
            .override(DeviceInfo.getScreenWidth(), DeviceInfo.getScreenHeight())
            .fitCenter()

        // Blurred pages load straight into the view; other pages go through `DefaultViewTarget`
        // with the default drawable.
        if (blurred) {
            load.into(imageView)
        }else{
            load.into(DefaultViewTarget(imageView, defaultIcon))
        }

        return outLayout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    private fun loadBlurredImage(view: ImageView, url: String?) {
        // With no URL, nothing is loaded and the background view stays empty.
        if (url == null || url.isEmpty()) {
            return
        }
        val formatterBigSize = ImageLoader.formatterBigSize(url)
        GlideApp.with(view.context)
            .load(formatterBigSize)
            .transform(BlurTransformation(20, 80))
            .into(
                DefaultViewTarget(
                    view,
                    R.drawable.image_default
                )
            )
    }
}
