/*
 * Shows a banner that keeps alternating between up to three top-contributor avatars and an income
 * text. setRanks fills the avatar slots and, on its first call only, starts a loop on a Handler.
 * In that loop, scheduleRankSlide and scheduleIncomeSlide call each other from the end of each
 * slide-in animation. The loop runs until onDetachedFromWindow clears the Handler's pending
 * callbacks.
 */
package cn.fenlador.chatroom.ui.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.ChatRoomRankModel
import kotlinx.android.synthetic.main.layout_rank_banner.view.*

/**
 * 贡献榜banner
 */
class RankBannerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Every delayed step of the loop is posted here, so removing its callbacks stops the cycle.
    private val handler = Handler()
    // Guards the loop so it starts only once; later setRanks calls only refresh the avatars.
    private var cycleStarted = false
    // Extra offset in pixels added to the view width, so a slide starts 12dp past its own width to
    // the right.
    private val slideDistance = DeviceInfo.dp2px(12f)

    init {
        inflate(context, R.layout.layout_rank_banner, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
    }

    // Slot n is shown only when the list has at least n entries. For example, two ranks show slots
    // 1 and 2 and hide slot 3. A null or empty list hides all three slots but still starts the
    // loop.
    fun setRanks(ranks: List<ChatRoomRankModel>?) {
        if (ranks.isNullOrEmpty()) {
            iv_rank_3.visibility = View.GONE
            iv_rank_frame_3.visibility = View.GONE
            iv_rank_2.visibility = View.GONE
            iv_rank_frame_2.visibility = View.GONE
            iv_rank_1.visibility = View.GONE
            iv_rank_frame_1.visibility = View.GONE
        } else {
            // Visibility is only switched when the slot is GONE, so a repeat call with the same
            // count just reloads the avatar.
            if (iv_rank_frame_1.visibility == View.GONE) {
                iv_rank_1.visibility = View.VISIBLE
                iv_rank_frame_1.visibility = View.VISIBLE
            }
            ImageLoader.displaySmallCircleImage(iv_rank_1, ranks[0].Avatar)
            if (ranks.size >= 2) {
                if (iv_rank_frame_2.visibility == View.GONE) {
                    iv_rank_2.visibility = View.VISIBLE
                    iv_rank_frame_2.visibility = View.VISIBLE
                }
                ImageLoader.displaySmallCircleImage(iv_rank_2, ranks[1].Avatar)
                if (ranks.size >= 3) {
                    if (iv_rank_frame_3.visibility == View.GONE) {
                        iv_rank_3.visibility = View.VISIBLE
                        iv_rank_frame_3.visibility = View.VISIBLE
                    }
                    ImageLoader.displaySmallCircleImage(iv_rank_3, ranks[2].Avatar)
                } else {
                    iv_rank_3.visibility = View.GONE
                    iv_rank_frame_3.visibility = View.GONE
                }
            } else {
                iv_rank_3.visibility = View.GONE
                iv_rank_frame_3.visibility = View.GONE
                iv_rank_2.visibility = View.GONE
                iv_rank_frame_2.visibility = View.GONE
            }
        }
        if (cycleStarted) return
        cycleStarted = true
        // Zero delay marks the first round, where the income text has not been shown yet.
        scheduleRankSlide(0L)
    }

    fun setIncome(income: String) {
        txv_income.text = income
    }

    // Rank list and income text take turns, each shown for 5 seconds
    private fun scheduleRankSlide(delay: Long) {
        handler.postDelayed({
            // Only later rounds, which get a positive delay, have income on screen to fade out.
            if (delay > 0) {
                fadeOut(txv_income)
            }
            slideIn(cl_rank, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    scheduleIncomeSlide()
                }
            })
        }, delay)
    }

    // Waits 5000 ms after the rank slide ends, then fades the ranks while the income slides in.
    // After the first slide, each swap therefore comes about 5400 ms after the last: a 5000 ms
    // wait plus the 400 ms slide.
    private fun scheduleIncomeSlide() {
        handler.postDelayed({
            fadeOut(cl_rank)
            slideIn(txv_income, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    scheduleRankSlide(5000L)
                }
            })
        }, 5000)
    }

    private fun slideIn(view: View, adapter: AnimatorListenerAdapter) {
        // Before the first layout, width is 0, so the view starts only slideDistance away.
        view.translationX = view.width.toFloat() + slideDistance
        view.animate().translationX(0F).alpha(1F).setDuration(400L).setInterpolator(DecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        adapter.onAnimationEnd(animation)
                        // A ViewPropertyAnimator keeps its listener for later animations of the
                        // same view. Clearing it stops a later fadeOut on this view from calling
                        // the scheduling callback again and doubling the loop.
                        view.animate().setListener(null)
                    }
                }).start()
    }

    // Changes only alpha, so translation stays at 0 until the next slideIn resets it.
    private fun fadeOut(view: View) {
        view.animate().alpha(0F).setInterpolator(AccelerateInterpolator()).setDuration(200L).start()
    }
}
