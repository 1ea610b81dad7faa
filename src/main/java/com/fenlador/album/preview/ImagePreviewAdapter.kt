/*
 * Supplies a ViewPager with one zoomable PhotoView per media item, loading each image from its
 * uri. Each view is both the page and its key object, so destroyItem removes it directly from the
 * container.
 */
package com.fenlador.album.preview

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import cn.fenlador.baselib.imageload.ImageLoader

import com.github.chrisbanes.photoview.PhotoView
import com.fenlador.album.MediaItem

class ImagePreviewAdapter constructor(private val items: List<MediaItem>?): PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    override fun getCount(): Int {
        // A null list gives zero pages, so instantiateItem is never asked for a position.
        return items?.size ?: 0
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // Matches by identity of the view returned from instantiateItem.
        return view == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {

        val context = container.context
        val photoView = PhotoView(context)

        ImageLoader.displayImageNoDefault(photoView, items!![position].uri)

        container.addView(photoView)
        return photoView
    }

    // Forces pages to be rebuilt whenever the data set changes
    override fun getItemPosition(any: Any): Int {
        return POSITION_NONE
    }
}
