/*
 * Plays a one-shot banner saying that a user rewarded everyone with a gift: the banner scales in
 * horizontally, holds, then fades out and hides itself. Both animator sets are built once when the
 * view is constructed. A listener chains the entry set to the exit set, and the exit set's end
 * handler clears the playing flag, hides the view and notifies the listener. showReward fills in
 * the text and starts the chain, and isPlaying reports whether a run is still in progress. The
 * listener is cleared when the view is detached.
 */
package cn.fenlador.chatroom.ui.reward

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.SpanUtils
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.im.attachment.RewardAllGuestAttachment
import cn.fenlador.chatroom.util.TextFormatter
import kotlinx.android.synthetic.main.layout_reward_all_anim_view.view.*

class RewardAllAnimationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Starts the given set once the observed animation has ended
    private class ChainAnimatorListener(private val animatorSet: AnimatorSet) : AnimatorListenerAdapter() {
        /**
         * Runs when the entry set finishes, so the exit set's start delay is counted from the end
         * of the scale-in.
         */
        override fun onAnimationEnd(animation: Animator) {
            animatorSet.start()
        }
    }

    private var animatorSet : AnimatorSet? = null

    // True from the call to showReward until the fade-out ends.
    private var playing = false

    fun isPlaying() : Boolean {
        return playing
    }

    interface OnAnimationEndListener {
        fun onAnimationEnd()
    }

    var listener: OnAnimationEndListener? = null

    init {
        initAnimators(context)
    }



    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleared on detach so that an animation finishing later no longer calls back into the
        // previous listener.
        listener = null
    }

    fun setAnimationListener(listener: OnAnimationEndListener?) {
        this.listener = listener
    }

    private fun initAnimators(context: Context) {
        // Inflated before the animators are built, because they target cl_root from this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_reward_all_anim_view, this)

        val bannerInXAnim = ObjectAnimator
                .ofFloat(cl_root, "scaleX", 0f, 1f)
                .apply { duration = 400 }

        animatorSet = AnimatorSet().apply {
            play(bannerInXAnim)
        }
        // An interpolator set on the AnimatorSet is applied to its child, so the banner scales
        // briefly past full width before settling.
        animatorSet?.interpolator = OvershootInterpolator()

        val bannerOutAlphaAnim = ObjectAnimator
                .ofFloat(cl_root, "alpha", 1f, 0f)
                .apply { duration = 300 }

        val finishAnimatorSet = AnimatorSet().apply {
            play(bannerOutAlphaAnim)
            // Each run takes a 400 ms scale-in, a 4200 ms hold, then a 300 ms fade, about 4.9 s in
            // all.
            startDelay = 4200
        }

        animatorSet?.addListener(ChainAnimatorListener(finishAnimatorSet))
        finishAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                playing = false
                // GONE hides the banner and also frees its layout space until the next run.
                visibility = View.GONE
                listener?.onAnimationEnd()
            }
        })
    }

    fun showReward(attachment: RewardAllGuestAttachment) {
        playing = true
        visibility = View.VISIBLE
        val nickName = TextFormatter
                .ellipsizeText(attachment.NickName, 12f, 80f)
        val builder = SpanUtils().apply {
            setMaxPaintSize(-1)
            append(ResourceUtils.getString(R.string.thanks))
            appendSpace(DeviceInfo.dp2px(4f))
            append(nickName)
                    .setForegroundColor(ColorUtils.parseColor("#FFF7B500"))
            appendSpace(DeviceInfo.dp2px(4f))
            append(ResourceUtils.getString(R.string.reward_all))
            appendSpace(DeviceInfo.dp2px(4f))
            val giftName = attachment.GiftName
            // A count above 1 is appended after the gift name, so a count of "3" gives the name
            // followed by x3. Any value that toInt returns as 1 or less shows the name alone.
            append(if(NumberConvertUtils.toInt(attachment.GiftCount) > 1) "$giftName" + "x${attachment.GiftCount}" else giftName)
                    .setForegroundColor(ColorUtils.parseColor("#FFF7B500"))
        }
        tv_content.text = builder.create()
        // Alpha is reset because the previous run's fade left the banner at 0.
        cl_root.alpha = 1f
        // Starting the entry set also starts the exit set through the chained listener.
        animatorSet?.start()
    }
}
