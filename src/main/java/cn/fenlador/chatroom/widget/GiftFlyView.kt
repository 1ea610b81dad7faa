/*
 * Animates one gift image in three stages. From its laid-out spot it fades in and grows to full
 * size while moving to center, then shrinks a little while moving to target, then shrinks to
 * nothing and fades out. When each stage ends, the next is posted 200 ms later on the view's
 * handler, which is cleared on detach so no stage runs after that. setData must come before
 * startFly, because the three points are lateinit. The caller's listener hears only the end of the
 * fade-out.
 */
package cn.fenlador.chatroom.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.DeviceInfo

class GiftFlyView(context: Context) : LinearLayout(context) {
    private val handler = Handler()
    private val imageView = ImageView(context)
    private var endListener: Animator.AnimatorListener? = null

    lateinit var from: PointF
    lateinit var center: PointF
    lateinit var to: PointF

    init {
        orientation = VERTICAL
        val size = DeviceInfo.dp2px(55f)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(imageView, LayoutParams(size, size))
        // Starts invisible; the first stage fades it in.
        alpha = 0f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
    }

    fun setData(data: GiftFlyData) {
        ImageLoader.displayImageNoDefault(imageView, data.url)
        from = data.from
        center = data.center
        to = data.to
    }

    fun startFly(endListener: AnimatorListenerAdapter) {
        this.endListener = endListener
        // Translations are offsets from the laid-out start, so resetting them puts the view back
        // at from.
        translationX = 0f
        translationY = 0f
        flyToCenter()
    }

    private fun flyToCenter() {
        scaleX = 0.5f
        scaleY = 0.5f
        // Example: from (100,200) and center (300,200) give translationX 200 and translationY 0.
        animate()
                .translationX(center.x - from.x)
                .translationY(center.y - from.y)
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(400)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animation.removeAllListeners()
                        // Waits 200 ms at the center before flying on.
                        handler.postDelayed({ flyToTarget() }, 200)
                    }
                })
    }

    private fun flyToTarget() {
        animate()
                .translationX(to.x - from.x)
                .translationY(to.y - from.y)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(400)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animation.removeAllListeners()
                        handler.postDelayed({ fadeOut() }, 200)
                    }
                })
    }

    private fun fadeOut() {
        animate()
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0f)
                .setDuration(600)
                .setInterpolator(AccelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animation.removeAllListeners()
                        // Passes the fade-out's animator to the caller's listener; the view stays
                        // attached until that listener acts.
                        endListener?.onAnimationEnd(animation)
                    }
                })
    }
}
