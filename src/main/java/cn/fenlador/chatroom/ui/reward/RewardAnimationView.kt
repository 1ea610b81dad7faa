/*
 * Shows queued gift rewards one banner at a time, in a view that slides in, counts up and fades
 * out. startQueue takes the first record, binds its avatar, gift and names, and posts an entry
 * animation whose end calls showReward, which shows the combo views and hands the gift count to
 * rewardComboView. When that count animation ends, onCountAnimationEnd either shows the next
 * record with a larger count or schedules two delayed handler messages: one checks the queue every
 * 100 ms, the other fades the view out after 1000 ms unless a new reward cancels it. The end of
 * the fade calls OnFinishedListener, and all handler messages run on the looper of the thread that
 * built the view.
 */
package cn.fenlador.chatroom.ui.reward

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import butterknife.ButterKnife
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.SpanUtils
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.util.ChatRoomImageLoader
import kotlinx.android.synthetic.main.layout_reward_view.view.*
import java.util.concurrent.LinkedBlockingQueue

class RewardAnimationView : FrameLayout, RewardComboView.OnCountAnimationEndListener, Handler.Callback {

    /**
     * Called when the hide fade-out ends; cleared on detach, so a detached view reports nothing.
     */
    private var listener: OnFinishedListener? = null

    interface OnFinishedListener {

        fun onFinished()
    }

    private lateinit var mHandler: Handler

    /**
     * Records are taken from this queue as they are shown, so the caller can keep adding records
     * while the banner is on screen.
     */
    private lateinit var dataQueue: LinkedBlockingQueue<RewardRecord>

    /**
     * Gift count of the record on screen; onCountAnimationEnd uses it to drop queued records whose
     * count is not larger.
     */
    private var currentCount: Int = 0

    /**
     * What codes for the two handler messages: hide starts the fade-out, next checks the queue
     * again.
     */
    private val hideMessageId = 1001
    private val nextMessageId = 1002

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor( context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context,attrs,defStyleAttr){
        init()
    }

    private fun setComboVisible(visible: Boolean) {
        if (visible) {
            this.txvSendTogether.visibility = View.VISIBLE
            this.ivX.visibility = View.VISIBLE
            this.rewardComboView.visibility = View.VISIBLE
        } else {
            this.txvSendTogether.visibility = View.GONE
            this.ivX.visibility = View.GONE
            this.rewardComboView.visibility = View.GONE
        }
    }

    private fun setGroupVisible(visible: Boolean) {
        if (visible) {
            this.iv_group_x.visibility = View.VISIBLE
            this.rewardGroupView.visibility = View.VISIBLE
        } else {
            this.iv_group_x.visibility = View.GONE
            this.rewardGroupView.visibility = View.GONE
        }
    }

    private fun init() {
        // Inflates into this view itself, so the synthetic view references below resolve to its
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_reward_view, this)
        ButterKnife.bind(this, this)
        this.rewardComboView.setOnCountAnimationEndListener(this)
        // Handler(this) routes the hide and next messages to handleMessage.
        mHandler = Handler(this)

        setComboVisible(false)
        setGroupVisible(false)
        // Stays invisible, with combo and group hidden, until the entry animation runs.
        visibility = View.INVISIBLE
    }

    /**
     * The queue must hold at least one record here: poll() returns null on an empty queue, and
     * showModel takes a non-null record.
     */
    fun startQueue(queue: LinkedBlockingQueue<RewardRecord>, listener: OnFinishedListener?) {
        this.listener = listener
        this.dataQueue = queue
        showModel(this.dataQueue.poll())
    }

    private fun showModel(model: RewardRecord) {
        this.currentCount = model.giftCount
        // Binds the fixed content before posting the entry animation, so the banner slides in
        // already filled.
        bindReward(model)
        this.mHandler.post(EnterRunnable(model))
    }

    fun showReward(rewardAnimationModel: RewardRecord) {
        this.currentCount = rewardAnimationModel.giftCount
        // Cancels a pending fade-out, so a reward that arrives within the hide delay keeps the
        // banner on screen.
        this.mHandler.removeMessages(hideMessageId)

        setComboVisible(true)

        val comboCount = rewardAnimationModel.comboCount
        // Group views show only for combos above one; for example, comboCount 3 shows the group
        // with 3, while comboCount 1 hides the group and the send-together text.
        if (comboCount > 1) {
            setGroupVisible(true)
            this.rewardGroupView.visibility = View.VISIBLE
            this.txvSendTogether.visibility = View.VISIBLE
            this.rewardGroupView.setData(comboCount)
        } else {
            setGroupVisible(false)
            this.rewardGroupView.visibility = View.GONE
            this.txvSendTogether.visibility = View.GONE
        }
        val currentCount: Int = rewardAnimationModel.giftCount
        // rewardComboView reports the end of this count through onCountAnimationEnd, which was
        // registered in init.
        mHandler.post(object: Runnable {
            override fun run() {
                rewardComboView.setData(currentCount)
            }
        })
    }

    /**
     * Fills in avatar, gift icon and sender name, plus a span of extraInfo in its own colour, a 4
     * dp gap and then the target nickname.
     */
    private fun bindReward(model: RewardRecord) {
        val headImgUrl = model.avatarUrl
        ChatRoomImageLoader.displaySmallCircleImage(headImgUrl, this.bossAvatar)
        ChatRoomImageLoader.displayImageNoDefault(this.ivGift, model.giftIcon)
        this.txvName.text = model.nickName
        val span = SpanUtils()
        span.append(model.extraInfo).setForegroundColor(model.extraInfoColor).appendSpace(ResourceUtils.getDimension(R.dimen.dp_4))
        span.append(model.targetNickName)
        this.txvRewardName.text = span.create()
    }

    override fun onCountAnimationEnd() {
        // For example, with currentCount 5 and queue [3, 5, 7], records 3 and 5 are dropped and 7
        // is shown; if no record exceeds 5, the queue ends empty and the delayed messages are
        // scheduled.
        if (this.dataQueue.isEmpty()) {
            scheduleDelayedMessages()
        } else {
            // Skip queued records whose count does not exceed the one currently shown
            do {
                val next = this.dataQueue.poll()
                if (next.giftCount > this.currentCount) {
                    showReward(next)
                    return
                }
            } while (!this.dataQueue.isEmpty())
            scheduleDelayedMessages()
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        val what = msg.what
        // Removing next first stops the queue checks while fading; the listener is called once
        // alpha reaches 0 after 400 ms.
        if (what == hideMessageId) {
            this.mHandler.removeMessages(nextMessageId)
            this.animate().alpha(0f)
                    .setDuration(400)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            listener?.onFinished()
                        }
                    }).start()
            return true
        } else if (what == nextMessageId) {
            // peek leaves the record in the queue; the next onCountAnimationEnd polls it and drops
            // it, since its count equals currentCount. With an empty queue, the message posts
            // itself again every 100 ms until hide fires.
            if (!this.dataQueue.isEmpty()) {
                showReward(this.dataQueue.peek())
            } else {
                this.mHandler.sendEmptyMessageDelayed(nextMessageId, 100)
            }
            return true
        }
        return false
    }

    /**
     * Moves the view one measured width to the left, then slides it back while fading in, with a
     * slight overshoot over 300 ms; at the end, showReward starts the count.
     */
    private inner class EnterRunnable(private val model: RewardRecord) : Runnable {
        override fun run() {
            visibility = View.VISIBLE
            alpha = 0f
            translationX =  (-measuredWidth).toFloat()

            animate().alpha(1f)
                    .translationX(0f)
                    .setInterpolator(OvershootInterpolator(0.8f))
                    .setDuration(300).setListener(EnterAnimatorListener()).start()
        }

        private inner class EnterAnimatorListener : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                showReward(model)
            }
        }
    }

    private fun scheduleDelayedMessages() {
        // Removing the earlier hide keeps only one pending, so the fade starts 1000 ms after the
        // latest call, while the first queue check comes at 100 ms.
        this.mHandler.removeMessages(hideMessageId)
        this.mHandler.sendEmptyMessageDelayed(hideMessageId, 1000)
        this.mHandler.sendEmptyMessageDelayed(nextMessageId, 100)
    }

    /**
     * Drops both listeners and all pending messages, so no queued message runs and a fade that
     * ends later no longer reaches the listener.
     */
    override fun onDetachedFromWindow() {
        listener = null
        this.rewardComboView.setOnCountAnimationEndListener(null)
        this.mHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}
