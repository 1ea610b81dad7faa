/*
 * Static helpers that load images into ImageViews through Glide. Each view-loading method returns
 * early when the view or the model is missing, or when the view's context is an Activity that is
 * finishing or destroyed. The variants differ only in placeholder, transformation and target; some
 * use DefaultViewTarget so a default background shows behind the image. String helpers append
 * imageView2 resize parameters to URLs and leave GIFs unchanged. Three methods wrap a blocking
 * Glide submit().get() in an RxJava Observable that emits one result and completes, or emits the
 * caught exception.
 */
package cn.fenlador.baselib.imageload

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import cn.fenlador.baselib.BaseModule
import cn.fenlador.baselib.R
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.RxSchedulers

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.io.File

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.GrayscaleTransformation

object ImageLoader {

    /**
     * Used by the small, middle and big formatters as both the w and the h value in the imageView2
     * suffix.
     */
    private const val IMG_SMALL_SIZE = 160
    private const val IMG_MIDDLE_SIZE = 320
    private const val IMG_BIG_SIZE = 640

    /**
     * isGif matches these as substrings anywhere in the URL, query included, and only in these two
     * casings.
     */
    private const val KEY_GIF = ".GIF"
    private const val KEY_SMALL_GIF = ".gif"

    /**
     * Read from dimension resources when the object is first initialised. They are mutable Java
     * fields, and Kotlin evaluates default arguments on each call, so a changed ROUND_RADIUS_BIG
     * becomes the new default in displayRoundCornerImage.
     */
    @JvmField var ROUND_RADIUS_SMALL = ResourceUtils.getDimension(R.dimen.dp_4)
    @JvmField var ROUND_RADIUS_MIDDLE = ResourceUtils.getDimension(R.dimen.dp_6)
    @JvmField var ROUND_RADIUS_BIG = ResourceUtils.getDimension(R.dimen.dp_10)

    /*================================== 普通加载 ==================================*/
    @JvmStatic
    @JvmOverloads
    fun displayImage(view: ImageView?, model: Any?, defaultResId: Int = R.drawable.image_default) {
        // A null view or model ends the call without touching what the view already shows.
        if (model == null || view == null) {
            return
        }

        // Glide refuses to start a load for a destroyed Activity, so such calls are skipped here
        // rather than failing.
        if (!isValidContextForGlide(view.context)) {
            return
        }

        // No placeholder is set. DefaultViewTarget shows defaultResId as the background until the
        // drawable is ready, and since only success clears it, the background stays after a failed
        // load.
        GlideApp.with(view.context).load(model)
                .into(DefaultViewTarget(view, defaultResId))
    }

    /**
     * Unlike the Int overload, this places the given drawable in the image slot as a Glide
     * placeholder instead of using the background.
     */
    @JvmStatic
    fun displayImage(view: ImageView?, model: Any?, placeholder: Drawable?) {
        if (model == null || view == null) {
            return
        }

        if (!isValidContextForGlide(view.context)) {
            return
        }

        GlideApp.with(view.context).load(model)
                .placeholder(placeholder)
                .into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun displayImageWithPlaceholder(view: ImageView?, model: Any?, placeholderResId: Int = R.drawable.image_default) {
        if (model == null || view == null) {
            return
        }

        if (!isValidContextForGlide(view.context)) {
            return
        }

        GlideApp.with(view.context).load(model)
                .placeholder(placeholderResId)
                .into(view)
    }

    /**
     * The grayscale transform is applied to the decoded image; the placeholder is shown as is.
     */
    @JvmStatic
    @JvmOverloads
    fun displayImageGrayscale(view: ImageView?, model: Any?, placeholderResId: Int = R.drawable.image_default) {
        if (model == null || view == null) {
            return
        }

        if (!isValidContextForGlide(view.context)) {
            return
        }

        GlideApp.with(view.context).load(model)
                .transform(GrayscaleTransformation())
                .placeholder(placeholderResId)
                .into(view)
    }

    /**
     * No placeholder, transformation or default background is applied.
     */
    @JvmStatic
    fun displayImageNoDefault(view: ImageView?, model: Any?) {
        if (model == null || view == null) {
            return
        }

        if (!isValidContextForGlide(view.context)) {
            return
        }

        GlideApp.with(view.context).load(model).into(view)
    }

    /**
     * BlurTransformation(25, 4) takes a blur radius of 25 and a sampling factor of 4, which
     * shrinks the bitmap before blurring.
     */
    @JvmStatic
    fun displayBlurImage(view: ImageView?, model: Any?) {
        if (model == null || view == null) {
            return
        }

        if (!isValidContextForGlide(view.context)) {
            return
        }

        GlideApp.with(view.context).load(model)
                .transform(BlurTransformation(25, 4))
                .placeholder(R.drawable.image_default)
                .into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun displayRoundCornerImage(view: ImageView?, model: Any?, radius: Int = ROUND_RADIUS_BIG, defaultResId: Int = R.drawable.image_default) {
        if (model == null || view == null) {
            return
        }

        if (!isValidContextForGlide(view.context)) {
            return
        }

        // CenterCrop runs first so the corners are rounded on the cropped bitmap that fills the
        // view. For example, radius 10 rounds the corners of that crop rather than of the full
        // source.
        val multi = MultiTransformation(CenterCrop(), RoundedCorners(radius))

        GlideApp.with(view.context).load(model)
                .transform(multi)
                .into(DefaultViewTarget(view, defaultResId))
    }

    /*================================== 圆形加载 ==================================*/
    @JvmStatic
    fun displayCircleImage(view: ImageView?, url: String?) {
        // Empty strings are rejected here as well as null, unlike the model-based methods above.
        if (url.isNullOrEmpty() || view == null) {
            return
        }

        if (!isValidContextForGlide(view.context)) {
            return
        }

        // image_circle_default is the placeholder for each circle variant.
        GlideApp.with(view.context).load(url).transform(CircleCrop())
                .placeholder(R.drawable.image_circle_default)
                .into(view)
    }

    @JvmStatic
    fun displaySmallCircleImage(view: ImageView?, url: String?) {
        if (url.isNullOrEmpty() || view == null) {
            return
        }

        if (!isValidContextForGlide(view.context)) {
            return
        }

        // A GIF URL is loaded unchanged; any other URL gets the 160 size suffix, e.g. "a.jpg"
        // becomes "a.jpg?imageView2/0/w/160/h/160".
        val urlResult = if (isGif(url)) {
            url
        } else {
            formatterSmallSize(url)
        }
        GlideApp.with(view.context).load(urlResult).transform(CircleCrop())
                .placeholder(R.drawable.image_circle_default)
                .into(view)
    }

    @JvmStatic
    fun displayCircleImageWithBorder(view: ImageView?, url: String?, borderWidth: Int, borderColor: Int) {
        if (url.isNullOrEmpty() || view == null) {
            return
        }

        if (!isValidContextForGlide(view.context)) {
            return
        }

        GlideApp.with(view.context).load(url)
                .transform(CircleBorderTransform(borderWidth, borderColor))
                .placeholder(R.drawable.image_circle_default)
                .into(view)
    }
    /*================================== 本地加载 ==================================*/

    @JvmStatic
    fun displayAssertImage(view: ImageView?, url: String?) {
        if (url.isNullOrEmpty() || view == null) {
            return
        }

        if (!isValidContextForGlide(view.context)) {
            return
        }

        GlideApp.with(view.context).load(getStickerPath(url))
                .into(DefaultViewTarget(view, R.drawable.image_default))
    }

    /*================================== 图片处理 ==================================*/
    @JvmStatic
    fun isGif(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }

        // Returns true if either casing appears anywhere in the string.
        return url.contains(KEY_GIF) || url.contains(KEY_SMALL_GIF)
    }

    @JvmStatic
    fun formatterSmallSize(url: String?): String {
        return formatterImageSize(url, IMG_SMALL_SIZE, IMG_SMALL_SIZE)
    }

    @JvmStatic
    fun formatterMiddleSize(url: String?): String {
        return formatterImageSize(url, IMG_MIDDLE_SIZE, IMG_MIDDLE_SIZE)
    }

    @JvmStatic
    fun formatterBigSize(url: String?): String {
        return formatterImageSize(url, IMG_BIG_SIZE, IMG_BIG_SIZE)
    }

    /**
     * 给图片地址追加 imageView2 缩放参数（GIF 及已带参数的地址原样返回）
     */
    @JvmStatic
    fun formatterImageSize(url: String?, w: Int, h: Int): String {
        // The branches are checked in order. Empty input yields "". A GIF or a URL that already
        // holds "?imageView2" is returned unchanged. A URL with another query gets "|" as
        // separator, e.g. "a.jpg?v=1" with 320 becomes "a.jpg?v=1|imageView2/0/w/320/h/320".
        // Otherwise "?" starts the suffix.
        if (url.isNullOrEmpty()) {
            return ""
        } else if (isGif(url) || url.contains("?imageView2")) {
            return url
        } else if (url.contains("?")) {
            return "$url|imageView2/0/w/$w/h/$h"
        }
        return "$url?imageView2/0/w/$w/h/$h"
    }

    private fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // Only a context that is itself an Activity is checked; any other context passes.
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun loadImageAsDrawable(view: ImageView?, url: String?, listener: RequestListener<Drawable>) {
        if (url.isNullOrEmpty() || view == null) {
            return
        }

        if (!isValidContextForGlide(view.context)) {
            return
        }

        // Uses Glide directly instead of GlideApp. The listener is called before the view target,
        // and if it returns true, Glide does not set the drawable on the view.
        Glide.with(view.context).load(url).listener(listener).into(view)
    }

    private fun getStickerPath(path: String): String {
        return "file:///android_asset/$path"
    }

    /**
     * 缓存文件到本地
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun cacheFile(url: String?): Observable<File> {
        // submit().get() blocks the subscribing thread until the download ends, and Glide rejects
        // get() on the main thread. No scheduler is applied here, so the subscriber must choose a
        // background one.
        return Observable.create(object : ObservableOnSubscribe<File> {
            override fun subscribe(it: ObservableEmitter<File>) {
                try {
                    // downloadOnly stores the source data in Glide's disk cache and yields the
                    // cached File. Any exception thrown by get() is passed on through onError.
                    val result = Glide.with(BaseModule.getContext()).downloadOnly().load(url).submit().get()
                    it.onNext(result)
                    it.onComplete()
                } catch (e: java.lang.Exception) {
                    it.onError(e)
                }
            }
        })
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun getCacheFile(url: String?): Observable<File> {
        // Does the same download as cacheFile, but compose adds the scheduler setup from
        // RxSchedulers.transformer(), so callers do not pick threads themselves.
        return Observable.create(object : ObservableOnSubscribe<File> {
            override fun subscribe(it: ObservableEmitter<File>) {
                try {
                    val result = Glide.with(BaseModule.getContext()).downloadOnly().load(url).submit().get()
                    it.onNext(result)
                    it.onComplete()
                } catch (e: java.lang.Exception) {
                    it.onError(e)
                }
            }
        }).compose(RxSchedulers.transformer())
    }

    /**
     * 获取drawable
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun getDrawable(url: String?): Observable<Drawable> {
        // Like cacheFile, this blocks in subscribe and sets no scheduler, so it must be subscribed
        // off the main thread.
        return Observable.create(object : ObservableOnSubscribe<Drawable> {
            override fun subscribe(it: ObservableEmitter<Drawable>) {
                try {
                    // submit() with no size decodes at the image's original dimensions.
                    val result = Glide.with(BaseModule.getContext()).asDrawable().load(url).submit().get()
                    it.onNext(result)
                    it.onComplete()
                } catch (e: java.lang.Exception) {
                    it.onError(e)
                }
            }
        })
    }
}
