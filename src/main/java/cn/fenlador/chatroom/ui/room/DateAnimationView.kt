/*
 * Plays a two-stage blind-date animation on top of the room, using the layout's scene view and
 * background view with two avatar/name columns. bindModel downloads an optional scene file and
 * plays it once; a fixed delay after it starts, bindContent sizes the background to the screen,
 * fills in the avatars and nicknames, and downloads the background file. The background plays once
 * and the avatars fade in after a delay of their own. When the background finishes, or the
 * background stage fails, finishAnimation hides everything and notifies the listener. A failure in
 * the scene stage skips straight to the background stage.
 */
package cn.fenlador.chatroom.ui.room

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.SvgaUtil
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.cache.GiftCacheManager
import cn.fenlador.chatroom.entity.local.BlindDateAnimationModel
import cn.fenlador.chatroom.util.ChatRoomImageLoader
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.fenlador.preloader.PreloadExecutor
import com.fenlador.preloader.PreloadTask
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.FileInputStream

/**
 * The root container is hidden from inflation until bindModel shows it, and finishAnimation hides
 * it again afterwards.
 */
class DateAnimationView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Called from finishAnimation, which runs on normal completion and also on a missing scene, a
     * missing background or a background load or decode failure.
     */
    interface OnAnimationEndListener {
        fun onAnimationEnd()
    }

    /**
     * One parser is created in init and shared by the scene and background SVGA decodes.
     */
    private var sceneParser: SVGAParser? = null
    /**
     * Stored by bindModel and read through null-safe calls by the delayed and asynchronous stages,
     * so they use whichever model was bound last.
     */
    private var model: BlindDateAnimationModel? = null
    /**
     * Holds the delayed bindContent and showAvatars steps, so removing its callbacks on detach
     * cancels every pending stage.
     */
    private var handler = Handler()
    private var listener: OnAnimationEndListener? = null
    /**
     * Checked by the download and decode success callbacks before they touch the views.
     */
    private var detached = false

    init {
        View.inflate(context, R.layout.layout_date_view, this)
        findViewById<View>(R.id.cl_root).visibility = View.GONE
        sceneParser = SVGAParser(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any queued bindContent or showAvatars call, so no stage advances while the view is
        // off the window.
        handler.removeCallbacksAndMessages(null)
        // onAttachedToWindow resets this flag, so a reattached view handles later load results.
        detached = true
    }

    private fun bindContent() {
        // Sizes the background and positions the avatar columns before any images are bound, so
        // the avatars line up with the background artwork.
        layoutScene()

        ImageLoader.displaySmallCircleImage(findViewById(R.id.iv_avatar_left), model?.firstAvatar)
        ImageLoader.displaySmallCircleImage(findViewById(R.id.iv_avatar_right), model?.secondAvatar)
        findViewById<TextView>(R.id.txv_name_left).text = model?.firstNickname
        findViewById<TextView>(R.id.txv_name_right).text = model?.secondNickname

        val originalImage: String? = model?.inLoveScene?.InLoveBackground
        // A null or empty background URL has nothing to play, so the sequence ends at once.
        if (originalImage.isNullOrEmpty()) {
            finishAnimation()
            return
        }

        PreloadExecutor.getInstance().submitOnFixedPool(object : PreloadTask() {
            // Not null here, because the null-or-empty case returned above.
            override fun getUrl(): String = originalImage!!
            override fun getCacheDir(): String = GiftCacheManager.instance.cacheDir
            override fun onLoadSuccess(filePath: String) {
                if (detached) {
                    return
                }
                loadAnimationFile(filePath, model?.inLoveScene?.inLoveIsSvga() == true)
            }

            // A failed background download ends the whole sequence instead of leaving the root
            // visible.
            override fun onLoadFailure(e: Exception?) {
                finishAnimation()
            }
        })
    }

    /**
     * Fits the background view to the screen while keeping the image's aspect ratio, then places
     * the avatars in the image's own pixel coordinates, scaled to the fitted size.
     */
    private fun layoutScene() {
        model?.inLoveScene?.apply {
            val imageWidth = getInLoveBackgroundWidth_2()
            val imageHeight = getInLoveBackgroundHeight_2()
            val scaleX = DeviceInfo.getScreenWidth()
            val scaleY = DeviceInfo.getScreenHeight()
            // Compares height/width ratios. For example, a 1080x2340 screen (2.17) against a
            // 750x1334 image (1.78) gives widthFit, so the size is 1080 wide and 1080/750*1334 =
            // 1920 high. A wider image fills the screen height instead.
            val widthFit = scaleY.toFloat() / scaleX >= imageHeight / imageWidth
            val targetLayoutParams = findViewById<SVGAImageView>(R.id.iv_animation).layoutParams
            if (widthFit) {
                targetLayoutParams.width = scaleX
                targetLayoutParams.height = (scaleX.toFloat() / imageWidth * imageHeight).toInt()
            } else {
                targetLayoutParams.height = scaleY
                targetLayoutParams.width = (scaleY * (imageWidth / imageHeight)).toInt()
            }
            findViewById<SVGAImageView>(R.id.iv_animation).layoutParams = targetLayoutParams

            // Refers to the same object as targetLayoutParams, so the totals below are the fitted
            // width and height just computed.
            val parentLayoutParams = targetLayoutParams

            val totalWidth = parentLayoutParams!!.width
            val totalHeight = parentLayoutParams.height
            // Horizontal values are scaled by totalWidth/imageWidth and vertical values by
            // totalHeight/imageHeight. The avatar and name widths share one horizontal scale, so
            // the avatars stay square.
            val avatarWidth = (getAvatarSize_2() / imageWidth * totalWidth).toInt()
            val topLeftY = (getLeftAvatarMarginTop_2() / imageHeight * totalHeight).toInt()
            val topRightY = (totalHeight * (getRightAvatarMarginTop_2() / imageHeight)).toInt()
            val leftX = (getLeftAvatarMarginLeft_2() / imageWidth * totalWidth).toInt()
            val rightX = (totalWidth * (getRightAvatarMarginRight_2() / imageWidth)).toInt()
            findViewById<ImageView>(R.id.iv_avatar_left).layoutParams.width = avatarWidth
            findViewById<ImageView>(R.id.iv_avatar_left).layoutParams.height = avatarWidth
            findViewById<ImageView>(R.id.iv_avatar_right).layoutParams.width = avatarWidth
            findViewById<ImageView>(R.id.iv_avatar_right).layoutParams.height = avatarWidth
            findViewById<TextView>(R.id.txv_name_left).layoutParams.width = avatarWidth
            findViewById<TextView>(R.id.txv_name_right).layoutParams.width = avatarWidth

            val leftLayoutParams = findViewById<LinearLayout>(R.id.ll_left).layoutParams as ViewGroup.MarginLayoutParams
            // Sets both the absolute and the relative margin, so the offset is the same whichever
            // one the parent resolves.
            leftLayoutParams.leftMargin = leftX
            leftLayoutParams.topMargin = topLeftY
            leftLayoutParams.marginStart = leftX

            val rightLayoutParams = findViewById<LinearLayout>(R.id.ll_right).layoutParams as ViewGroup.MarginLayoutParams
            rightLayoutParams.topMargin = topRightY
            rightLayoutParams.marginEnd = rightX
            rightLayoutParams.rightMargin = rightX

            // The avatar and name params were changed in place without being reassigned, so a
            // layout pass has to be requested for them to take effect.
            requestLayout()
        }
    }

    /**
     * Plays the optional scene file on the scene view. Every branch ends by calling bindContent,
     * either immediately on error or after the scene delay.
     */
    private fun loadSceneFile(filePath: String, isSvga: Boolean) {
        if (isSvga) {
            sceneParser?.decodeFromInputStream(FileInputStream(filePath), SvgaUtil.buildCacheKey(filePath), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (detached) {
                        return
                    }
                    showSceneDrawable(SVGADrawable(videoItem))
                }

                // A scene that cannot be decoded is skipped, and the sequence moves straight on to
                // the background stage.
                override fun onError() {
                    if (detached) {
                        return
                    }
                    bindContent()
                }
            }, true)
        } else {
            // For a non-SVGA scene, the file is decoded as APNG and played once on the same view.
            val drawable = APNGDrawable.fromFile(filePath)
            findViewById<SVGAImageView>(R.id.iv_scene).visibility = View.VISIBLE
            findViewById<SVGAImageView>(R.id.iv_scene).animate().alpha(1f).start()
            ChatRoomImageLoader.playApngAnimation(findViewById(R.id.iv_scene), drawable, 1, object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationStart(drawable: Drawable?) {
                    // The delay counts from when the APNG actually starts playing, not from when
                    // the download finished.
                    handler.postDelayed({
                        bindContent()
                    }, model?.viewBgAfterSceneBegin ?: 0L)
                }
            })
        }
    }

    /**
     * Entry point. It shows the root and then chooses the first stage: finish if there is no scene
     * data, the background stage if there is no scene URL, or otherwise download the scene.
     */
    fun bindModel(model: BlindDateAnimationModel, listener: OnAnimationEndListener?) {
        findViewById<View>(R.id.cl_root).visibility = View.VISIBLE
        this.model = model
        this.listener = listener
        // Without inLoveScene nothing further runs, so the sequence finishes at once and the
        // listener is notified.
        val scene = model.inLoveScene ?: run {
            finishAnimation()
            return
        }
        // An empty scene URL skips the scene stage but still plays the background.
        if (scene.SceneAnimationUrl.isNullOrEmpty()) {
            bindContent()
            return
        }

        PreloadExecutor.getInstance().submitOnFixedPool(object : PreloadTask() {
            override fun getUrl(): String = scene.SceneAnimationUrl!!
            override fun getCacheDir(): String = GiftCacheManager.instance.cacheDir
            override fun onLoadSuccess(filePath: String) {
                if (detached) {
                    return
                }
                loadSceneFile(filePath, scene.sceneIsSvga())
            }

            // A failed scene download falls back to the background stage rather than ending the
            // sequence.
            override fun onLoadFailure(e: Exception?) {
                bindContent()
            }
        })
    }

    /**
     * The scene's end is deliberately ignored, because the move to the background stage is driven
     * by the timer in showSceneDrawable.
     */
    private class NoOpAnimationCallback : SVGACallback {
        override fun onFinished() {}
        override fun onStep(frame: Int, percentage: Double) {}
        override fun onRepeat() {}
        override fun onPause() {}
    }

    /**
     * Fades the scene in and plays it once. The background stage is then started
     * viewBgAfterSceneBegin milliseconds later, or at once when that value is null.
     */
    private fun showSceneDrawable(drawable: SVGADrawable) {
        findViewById<SVGAImageView>(R.id.iv_scene).setImageDrawable(drawable)
        findViewById<SVGAImageView>(R.id.iv_scene).visibility = View.VISIBLE
        findViewById<SVGAImageView>(R.id.iv_scene).animate().alpha(1f).start()
        findViewById<SVGAImageView>(R.id.iv_scene).loops = 1
        findViewById<SVGAImageView>(R.id.iv_scene).callback = NoOpAnimationCallback()
        findViewById<SVGAImageView>(R.id.iv_scene).startAnimation()
        handler.postDelayed({
            bindContent()
        }, model?.viewBgAfterSceneBegin ?: 0L)
    }

    /**
     * Plays the background on the animation view, choosing the SVGA or APNG path from the format
     * flag taken from the model.
     */
    private fun loadAnimationFile(filePath: String, isSvga: Boolean) {
        if (isSvga) {
            sceneParser?.decodeFromInputStream(FileInputStream(filePath), SvgaUtil.buildCacheKey(filePath), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (detached) {
                        return
                    }
                    showAnimationDrawable(SVGADrawable(videoItem))
                }

                override fun onError() {
                    if (detached) {
                        return
                    }
                    // A background that cannot be decoded ends the sequence, because there is
                    // nothing left to show.
                    finishAnimation()
                }
            }, true)
        } else {
            showApngAnimation(APNGDrawable.fromFile(filePath))
        }
    }

    /**
     * The end of this single SVGA loop is what finishes the sequence, so the background's length
     * sets how long the whole animation lasts.
     */
    private fun showAnimationDrawable(drawable: SVGADrawable) {
        findViewById<SVGAImageView>(R.id.iv_animation).setImageDrawable(drawable)
        findViewById<SVGAImageView>(R.id.iv_animation).animate().alpha(1f).start()
        findViewById<SVGAImageView>(R.id.iv_animation).loops = 1
        findViewById<SVGAImageView>(R.id.iv_animation).callback = object : SVGACallback {
            override fun onFinished() {
                finishAnimation()
            }
            override fun onStep(frame: Int, percentage: Double) {}
            override fun onRepeat() {}
            override fun onPause() {}
        }
        findViewById<SVGAImageView>(R.id.iv_animation).visibility = View.VISIBLE
        findViewById<SVGAImageView>(R.id.iv_animation).startAnimation()
        // The avatars appear viewAvatarAfterBackground milliseconds after the background starts,
        // or at once when that value is null.
        handler.postDelayed({
            showAvatars()
        }, model?.viewAvatarAfterBackground ?: 0L)
    }

    /**
     * Fades both avatar columns up to full opacity from whatever alpha they have. finishAnimation
     * leaves them at 0.
     */
    fun showAvatars() {
        findViewById<LinearLayout>(R.id.ll_left).animate().alpha(1f)
                .setInterpolator(AccelerateInterpolator())
                .start()
        findViewById<LinearLayout>(R.id.ll_right).animate().alpha(1f)
                .setInterpolator(AccelerateInterpolator())
                .start()
    }

    /**
     * APNG counterpart of showAnimationDrawable. Its start schedules the avatars and its end
     * finishes the sequence.
     */
    private fun showApngAnimation(drawable: APNGDrawable) {
        drawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                finishAnimation()
            }

            override fun onAnimationStart(drawable: Drawable?) {
                handler.postDelayed({
                    showAvatars()
                }, model?.viewAvatarAfterBackground ?: 0L)
            }
        })
        // One loop means onAnimationEnd fires after a single play, which ends the sequence.
        drawable.setLoopLimit(1)
        findViewById<SVGAImageView>(R.id.iv_animation).setImageDrawable(drawable)
        findViewById<SVGAImageView>(R.id.iv_animation).visibility = View.VISIBLE
    }

    /**
     * Resets the avatar alpha and hides the scene, background and root views, so a later bindModel
     * starts from a blank state. The listener is notified last.
     */
    fun finishAnimation() {
        findViewById<LinearLayout>(R.id.ll_left).alpha = 0f
        findViewById<LinearLayout>(R.id.ll_right).alpha = 0f
        findViewById<SVGAImageView>(R.id.iv_animation).visibility = GONE
        findViewById<View>(R.id.cl_root).visibility = View.GONE

        findViewById<View>(R.id.iv_scene).alpha = 0f
        findViewById<View>(R.id.iv_scene).visibility = View.GONE

        // The listener is optional; with null, the views are still reset and nothing else happens.
        listener?.onAnimationEnd()
    }
}
