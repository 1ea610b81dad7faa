/*
 * Shows gift animations: each GiftFlyData becomes a GiftFlyView added at its start point, and the
 * view is removed once its flight ends. Starts are posted to a handler, so a flight begins on a
 * later main-loop turn after the view is added. Detaching the container drops any start still
 * queued.
 */
package cn.fenlador.chatroom.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.FrameLayout

class GiftFlyContainerView : FrameLayout {
    private val handler = Handler()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Adds a flying view for each gift and returns the sender id of the first one.
     */
    fun addGifts(list: List<GiftFlyData>?): String {
        // A null or empty list adds no views and returns an empty string.
        if (list == null || list.isEmpty()) {
            return ""
        }
        for (data in list) {
            val flyView = GiftFlyView(context).apply {
                setData(data)
                val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                    // Margins place the view at the gift's from point, and the later motion is
                    // made by translations relative to that spot.
                    marginStart = data.from.x.toInt()
                    topMargin = data.from.y.toInt()
                }
                this@GiftFlyContainerView.addView(this, layoutParams)
            }
            flyView(flyView)
        }
        return list[0].fromUserId
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
    }

    private fun flyView(view: GiftFlyView) {
        handler.post(StartFlyRunnable(view))
    }

    private inner class StartFlyRunnable(private val view: GiftFlyView) : Runnable {
        override fun run() {
            view.startFly(RemoveViewListener())
        }

        private inner class RemoveViewListener : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Removes the finished view from this container; GiftFlyView calls this at the end
                // of its fade-out.
                removeView(view)
            }
        }
    }
}
