/*
 * Implements the photo preview widget's loader with Glide. One path downloads the original image
 * to a file and hands that file back. The other path loads a drawable and relays Glide's start,
 * failure and ready events to the widget's callback. Both methods return without doing anything
 * when any argument is null. needOverride is fixed at construction and decides whether drawable
 * loads are sized to the screen.
 */
package cn.fenlador.baselib.utils

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import cn.fenlador.baselib.imageload.GlideApp
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fenlador.photopreview.ImageWatcher
import java.io.File

class PhotoPreviewLoader(private val needOverride: Boolean = false) : ImageWatcher.Loader {

    @SuppressLint("CheckResult")
    override fun loadAsFile(view: ImageView?, url: String?, listener: ImageWatcher.LoadFileListener?) {
        if (view == null || url == null || listener == null) {
            return
        }
        // downloadOnly stores the source bytes in Glide's disk cache and yields the cached File.
        // Only success is overridden, so the listener gets no call when a download fails.
        GlideApp.with(view.context).load(url).downloadOnly(object : SimpleTarget<File>() {
            override fun onResourceReady(
                resource: File,
                transition: Transition<in File>?
            ) {
                listener.onFileLoaded(resource, view, url)
            }
        })
    }

    override fun loadUrl(view: ImageView?, url: String?, callback: ImageWatcher.LoadCallback?) {
        if (view == null || url == null || callback == null) {
            return
        }
        // 去掉地址中的查询参数
        val cropUrl = if (url.indexOf("?") > 0) url.substring(0, url.indexOf("?")) else url
        // With the query cut off, "a.jpg?imageView2/0/w/160/h/160" loads as "a.jpg", the
        // undecorated image. A "?" at index 0 leaves the URL whole. fitCenter scales the result to
        // fit inside the target bounds without cropping.
        val options = RequestOptions()
            .fitCenter()
        if (needOverride) {
            // Sets the requested size to the screen's width and height, so together with fitCenter
            // the decoded drawable fits within the screen.
            GlideApp.with(view.context).load(cropUrl).apply(options)
                .override(DeviceInfo.getScreenWidth(), DeviceInfo.getScreenHeight())
                .into(object : SimpleTarget<Drawable>() {
                    // Each Glide lifecycle event is passed on together with the view, so the
                    // callback knows which image it concerns.
                    override fun onLoadStarted(placeholder: Drawable?) {
                        callback.onLoadStarted(view, placeholder)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        callback.onLoadFailed(view, errorDrawable)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        callback.onResourceReady(view, resource)
                    }
                })
        } else {
            // Same relaying as above, without a size override.
            GlideApp.with(view.context).load(cropUrl).apply(options)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onLoadStarted(placeholder: Drawable?) {
                        callback.onLoadStarted(view, placeholder)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        callback.onLoadFailed(view, errorDrawable)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        callback.onResourceReady(view, resource)
                    }
                })
        }
    }
}
