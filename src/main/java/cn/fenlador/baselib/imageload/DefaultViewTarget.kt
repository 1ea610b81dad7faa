/*
 * Glide target for an ImageView that sets a default background resource while a load runs and
 * clears that background once the drawable arrives, so the fallback sits behind the image.
 */
package cn.fenlador.baselib.imageload

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

class DefaultViewTarget(imageView: ImageView, private val defaultResId: Int) : DrawableImageViewTarget(imageView) {

    override fun onLoadStarted(drawable: Drawable?) {
        super.onLoadStarted(drawable)
        view.setBackgroundResource(defaultResId)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        super.onResourceReady(resource, transition)
        view.setBackgroundResource(0)
    }
}
