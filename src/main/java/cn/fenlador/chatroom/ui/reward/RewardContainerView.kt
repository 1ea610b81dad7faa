/*
 * Stacks reward banners: each call to addRewardView creates a RewardAnimationView, adds it at
 * wrap-content size and starts it on the given queue. When that banner's fade-out ends, the
 * container removes it and then tells the caller's listener.
 */
package cn.fenlador.chatroom.ui.reward

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.fenlador.baselib.utils.DeviceInfo
import java.util.concurrent.LinkedBlockingQueue

class RewardContainerView : FrameLayout {
    private val handler = Handler()

    /**
     * 48 dp in pixels, the downward offset given to a second banner.
     */
    private val topOffset: Int = DeviceInfo.dp2px(48.0f)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun addRewardView(queue: LinkedBlockingQueue<RewardRecord>, listener: RewardAnimationView.OnFinishedListener) {
        val rewardView = RewardAnimationView(context)
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Placement changes only with exactly one child: if that child has topMargin 0, the new
        // banner goes 48 dp lower. With no children, an already-offset child or two or more
        // children, it is placed at the top.
        if (this.childCount == 1) {
            val firstChild = this.getChildAt(0)
            val firstLayoutParams = firstChild.layoutParams as MarginLayoutParams
            if (firstLayoutParams.topMargin == 0) {
                layoutParams.topMargin = topOffset
            }
        }
        this.addView(rewardView, layoutParams)
        rewardView.startQueue(queue, object : RewardAnimationView.OnFinishedListener {
            override fun onFinished() {
                // Removed before the caller is told, so the caller sees the container without this
                // banner.
                removeView(rewardView)
                listener.onFinished()
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.handler.removeCallbacksAndMessages(null)
    }
}
