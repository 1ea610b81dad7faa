/*
 * Holds a chat room screen's observable state and its animation queues. Room events come in
 * through the GiftFlyCallback passed to RoomController. Gift messages become flight batches in
 * giftFlyQueue, and every reward may add a full-screen effect to fullAnimationQueue. Visible
 * rewards are routed into two display lanes, with an overflow queue in pendingRewards. Changes are
 * published with postValue/postCall, so the callbacks may run off the main thread. The attached
 * reward view reads each lane's queue. It reports the record each lane shows through
 * setCurrentRewardModel/setSecondaryRewardModel, then calls
 * dispatchCurrentRewards/dispatchSecondaryRewards to pull waiting records. Network calls are
 * handed to the base class's register.
 */
package cn.fenlador.chatroom.ui.room

import android.app.Application
import android.graphics.PointF
import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import cn.fenlador.android.im.UnreadCountManager
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.baseui.SingleLiveData
import cn.fenlador.baselib.data.entity.BaseListBean
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.PreferenceUtils
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.api.ChatRoomApi
import cn.fenlador.chatroom.entity.ChatRoomRankModel
import cn.fenlador.chatroom.entity.FullAnimationData
import cn.fenlador.chatroom.entity.RedEnvelope
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.im.attachment.GiftFlyMsgAttachment
import cn.fenlador.chatroom.ui.reward.RewardQueueListener
import cn.fenlador.chatroom.ui.reward.RewardRecord
import cn.fenlador.chatroom.ui.room.callback.GiftFlyCallback
import cn.fenlador.chatroom.util.ChatRoomUtils
import cn.fenlador.chatroom.util.ToastHelper
import cn.fenlador.chatroom.widget.GiftFlyData
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.LinkedBlockingQueue

class ChatRoomViewModel(application: Application) : RxViewModel(application) {
    /**
     * Receives lane queues from onRewardSelected and both dispatch methods; it is set to null in
     * onCleared so the model stops calling into the screen.
     */
    private var rewardView: RewardQueueListener? = null
    /**
     * The record the first lane is showing, as reported by the view. Incoming records equal to it
     * join that lane instead of waiting.
     */
    private var currentRewardModel: RewardRecord? = null
    /**
     * The second lane's counterpart of currentRewardModel, also compared with == when routing and
     * dispatching.
     */
    private var secondaryRewardModel: RewardRecord? = null
    val closeEvent = SingleLiveData<Void?>()
    val unreadCountText = SingleLiveData<String>()
    val rankList = SingleLiveData<List<ChatRoomRankModel>>()
    val collectState = MutableLiveData<Boolean>()
    val queueUpdateEvent = SingleLiveData<Void?>()
    val incomeMessage = SingleLiveData<String>()
    val fullAnimationEvent = SingleLiveData<Void?>()
    val passwordState = SingleLiveData<Boolean>()

    /*** 动画隐藏时的位移坐标 */
    val hideOffset = (-DeviceInfo.dp2px(120f)).toFloat()
    /**
     * Keyed by seat slot. Key 0 is used for users that ChatRoomHelper.isUserSeated reports, and
     * seat index n from ChatRoomManager maps to key n + 1, so seat index 2 reads key 3.
     */
    val seatPositions = SparseArray<PointF>()
    /**
     * Screen centre shifted by 27.5dp on each axis. It is the fallback start point and the
     * midpoint of every flight.
     */
    val centerPoint = PointF(
        (DeviceInfo.getScreenWidth() / 2f - DeviceInfo.dp2px(27.5f)),
        (DeviceInfo.getScreenHeight() / 2f - DeviceInfo.dp2px(27.5f))
    )
    /**
     * Each element is one gift message's batch, with one flight per recipient that could be
     * placed; consumers are told through queueUpdateEvent.
     */
    val giftFlyQueue = LinkedBlockingQueue<List<GiftFlyData>>()
    /**
     * Visible rewards that fit neither lane wait here in arrival order until a dispatch method
     * moves them.
     */
    private val pendingRewards = LinkedBlockingQueue<RewardRecord>()
    private val currentRewardQueue = LinkedBlockingQueue<RewardRecord>()
    private val secondaryRewardQueue = LinkedBlockingQueue<RewardRecord>()
    val fullAnimationQueue = ConcurrentLinkedQueue<FullAnimationData>()
    val hasRedEnvelope = MutableLiveData<Boolean>()

    private val unreadCountListener = object : UnreadCountManager.UnreadCountListener {

        override fun onUnreadCountChanged(count: Int) {
            updateUnreadCount(count)
        }
    }

    private val roomEventListener = object : GiftFlyCallback {
        override fun onGiftFlyText(income: String) {
            incomeMessage.postValue(income)
        }

        override fun onGiftFlyEnd() {
            loadWeeklyRankings()
        }

        override fun onGiftFlyReceived(attachment: GiftFlyMsgAttachment) {
            // Without seat positions no point can be resolved, so the whole message is dropped.
            if (seatPositions.size() == 0) {
                return
            }
            val toUserIdList = attachment.ToUserIdList ?: return
            // The sender starts at centerPoint when it has no seat index and isUserSeated is
            // false, or when its slot has no stored position.
            var fromPoint: PointF = centerPoint
            val fromSeat = ChatRoomManager.getInstance().getSeatIndex(attachment.FromUserId)
            if (fromSeat >= 0) {
                fromPoint = seatPositions[fromSeat + 1] ?: centerPoint
            } else if (ChatRoomHelper.isUserSeated(attachment.FromUserId)) {
                fromPoint = seatPositions[0] ?: centerPoint
            }
            val giftFlies = ArrayList<GiftFlyData>()
            for (toUserId in toUserIdList) {
                val toPoint: PointF?
                if (ChatRoomHelper.isUserSeated(toUserId)) {
                    toPoint = seatPositions[0]
                } else {
                    val toSeat = ChatRoomManager.getInstance().getSeatIndex(toUserId)
                    if (toSeat < 0) {
                        continue
                    }
                    toPoint = seatPositions[toSeat + 1]
                }
                // A slot without a stored position drops only that recipient.
                if (toPoint != null) {
                    giftFlies.add(
                        GiftFlyData(
                            attachment.FromUserId,
                            attachment.GiftStaticUrl,
                            NumberConvertUtils.toInt(attachment.GiftCount),
                            fromPoint,
                            centerPoint,
                            toPoint
                        )
                    )
                }
            }
            // Only non-empty batches are queued and announced.
            if (giftFlies.isEmpty()) {
                return
            }
            giftFlyQueue.add(giftFlies)
            queueUpdateEvent.postCall()
        }

        override fun onRewardSelected(rewardAnimationModel: RewardRecord) {
            // The full-screen effect is offered for every reward, visible or not, before lane
            // routing.
            enqueueFullAnimation(
                FullAnimationData(
                    rewardAnimationModel.animationFormat,
                    rewardAnimationModel.effectUrl,
                    rewardAnimationModel.isEnabled
                )
            )
            if (!rewardAnimationModel.isVisible) {
                return
            }
            // A lane counts as idle when its queue is empty and its model is null. An idle first
            // lane takes the record; a record equal to the one shown there is appended; the same
            // two checks then run on the second lane; anything else waits in pendingRewards.
            // Example: with A shown in lane one and lane two idle, B starts lane two, and a later
            // A joins lane one.
            if (currentRewardQueue.isEmpty() && currentRewardModel == null) {
                currentRewardQueue.add(rewardAnimationModel)
                rewardView?.onRewardsDequeued(currentRewardQueue)
                return
            }
            if (rewardAnimationModel == currentRewardModel) {
                currentRewardQueue.add(rewardAnimationModel)
                return
            }
            if (secondaryRewardQueue.isEmpty() && secondaryRewardModel == null) {
                secondaryRewardQueue.add(rewardAnimationModel)
                rewardView?.onRewardsQueued(secondaryRewardQueue)
                return
            }
            if (rewardAnimationModel == secondaryRewardModel) {
                secondaryRewardQueue.add(rewardAnimationModel)
                return
            }
            pendingRewards.add(rewardAnimationModel)
        }

        override fun onGiftFlyStart() {
            // Reads the manager's stored list, which loadRedEnvelopes fills.
            hasRedEnvelope.postValue(!ChatRoomManager.getInstance().redEnvelopes.isEmpty())
        }
    }

    fun registerRoomListener() {
        // Room events reach roomEventListener only after this call; onCleared passes null to
        // detach it.
        RoomController.getInstance().setRoomView(roomEventListener)
    }

    fun setRewardView(rewardView: RewardQueueListener?) {
        this.rewardView = rewardView
    }

    fun getRewardView(): RewardQueueListener? {
        return rewardView
    }

    fun getPendingRewards(): LinkedBlockingQueue<RewardRecord> {
        return pendingRewards
    }

    fun getCurrentRewardQueue(): LinkedBlockingQueue<RewardRecord> {
        return currentRewardQueue
    }

    fun getSecondaryRewardQueue(): LinkedBlockingQueue<RewardRecord> {
        return secondaryRewardQueue
    }

    fun setCurrentRewardModel(rewardModel: RewardRecord?) {
        currentRewardModel = rewardModel
    }

    fun getCurrentRewardModel(): RewardRecord? {
        return currentRewardModel
    }

    fun setSecondaryRewardModel(rewardModel: RewardRecord?) {
        secondaryRewardModel = rewardModel
    }

    fun getSecondaryRewardModel(): RewardRecord? {
        return secondaryRewardModel
    }

    /**
     * Refills the first lane. With nothing pending, it only re-sends a non-empty lane queue.
     * Otherwise the group key is the lane's head if the lane still holds items, else the pending
     * head, and a key equal to secondaryRewardModel is left for the other lane. Example: pending
     * [A, A, B] with an empty lane moves both A records and leaves [B].
     */
    fun dispatchCurrentRewards() {
        if (pendingRewards.isEmpty()) {
            if (!currentRewardQueue.isEmpty()) {
                val rewardView = rewardView ?: return
                rewardView.onRewardsDequeued(currentRewardQueue)
            }
            return
        }
        var head = pendingRewards.peek()
        if (!currentRewardQueue.isEmpty()) {
            head = currentRewardQueue.peek()
        }
        if (head == null || head == secondaryRewardModel) {
            return
        }
        val size = pendingRewards.size
        // Only a leading run of records equal to head is taken; the loop stops at the first
        // differing entry or when the queue empties and peek returns null.
        for (i in 0..size) {
            if (head != pendingRewards.peek()) {
                break
            }
            currentRewardQueue.add(pendingRewards.poll())
        }
        val rewardView = rewardView ?: return
        rewardView.onRewardsDequeued(currentRewardQueue)
    }

    /**
     * Mirrors dispatchCurrentRewards for the second lane: it skips a key equal to
     * currentRewardModel and notifies through onRewardsQueued.
     */
    fun dispatchSecondaryRewards() {
        if (pendingRewards.isEmpty()) {
            if (!secondaryRewardQueue.isEmpty()) {
                val rewardView = rewardView ?: return
                rewardView.onRewardsQueued(secondaryRewardQueue)
            }
            return
        }
        var head = pendingRewards.peek()
        if (!secondaryRewardQueue.isEmpty()) {
            head = secondaryRewardQueue.peek()
        }
        if (head == null || head == currentRewardModel) {
            return
        }
        val size = pendingRewards.size
        for (i in 0..size) {
            if (head != pendingRewards.peek()) {
                break
            }
            secondaryRewardQueue.add(pendingRewards.poll())
        }
        val rewardView = rewardView ?: return
        rewardView.onRewardsQueued(secondaryRewardQueue)
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes initUnreadCount and registerRoomListener so the singletons no longer hold this
        // model's listeners.
        UnreadCountManager.getInstance().removeMessageUnreadCountChangedListener(unreadCountListener)
        RoomController.getInstance().setRoomView(null)
        rewardView = null
    }

    fun loadRedEnvelopes() {
        val disposable = ChatRoomApi.getRedEnvelopeList(ChatRoomHelper.getChatroomId())
            .subscribeWith(object : ApiSubscriber<BaseListBean<RedEnvelope>>() {
                override fun onSuccess(result: BaseListBean<RedEnvelope>?) {
                    // A null or empty list posts false and leaves the manager's stored red
                    // envelopes as they were.
                    if (result != null && !result.DataList.isNullOrEmpty()) {
                        ChatRoomManager.getInstance().redEnvelopes = result.DataList
                        hasRedEnvelope.postValue(true)
                    } else {
                        hasRedEnvelope.postValue(false)
                    }
                }
            })
        register(disposable)
    }

    fun loadWeeklyRankings() {
        val disposable = ChatRoomApi.getRoomWeeklyConsumeTopUsers(ChatRoomHelper.getChatroomId())
            .subscribeWith(object : ApiSubscriber<List<ChatRoomRankModel>>() {
                override fun onSuccess(result: List<ChatRoomRankModel>?) {
                    rankList.postValue(result)
                }
            })
        register(disposable)
    }

    fun initUnreadCount() {
        val manager = UnreadCountManager.getInstance()
        // Posting the current count before subscribing gives the badge a value even if no change
        // event ever arrives.
        updateUnreadCount(manager.unreadCount)
        UnreadCountManager.getInstance().addMessageUnreadCountChangedListener(unreadCountListener)
    }

    private fun updateUnreadCount(count: Int) {
        // Zero or negative counts post an empty text; positive counts are formatted by
        // ChatRoomUtils.formatBadgeCount.
        if (count <= 0) {
            unreadCountText.postValue("")
            return
        }
        unreadCountText.postValue(ChatRoomUtils.formatBadgeCount(count))
    }

    fun enqueueFullAnimation(data: FullAnimationData) {
        // While the ChatRoomCloseRewardAnimation preference is true nothing happens. Otherwise
        // data without a URL is not queued, yet fullAnimationEvent is still posted.
        if (!PreferenceUtils.getInstance().getBoolean("ChatRoomCloseRewardAnimation", false)) {
            if (!TextUtils.isEmpty(data.url)) {
                fullAnimationQueue.add(data)
            }
            fullAnimationEvent.postCall()
        }
    }

    fun setRoomPassword(password: String) {
        val disposable = ChatRoomApi.setChatroomPwd(ChatRoomHelper.getChatroomId(), password)
            .subscribeWith(PasswordSubscriber(password))
        register(disposable)
    }

    fun toggleCollect() {
        val chatroomId = ChatRoomHelper.getChatroomId()
        val model = ChatRoomHelper.getRoomInfo()
        // The cached room info decides whether this removes or adds the favourite. On success the
        // cache is updated before collectState is posted; on failure only a toast is shown.
        if (model.isCollect) {
            val disposable = ChatRoomApi.unCollectChatRoom(chatroomId).subscribeWith(object : ApiSubscriber<Boolean>() {
                override fun onFailure(t: Throwable?) {
                    showCollectResult(false, false)
                }

                override fun onSuccess(result: Boolean?) {
                    ChatRoomHelper.setCollected(false)
                    showCollectResult(true, false)
                    collectState.postValue(false)
                }
            })
            register(disposable)
        } else {
            val disposable = ChatRoomApi.collectChatRoom(chatroomId).subscribeWith(object : ApiSubscriber<Boolean>() {
                override fun onFailure(t: Throwable?) {
                    showCollectResult(false, true)
                }

                override fun onSuccess(result: Boolean?) {
                    ChatRoomHelper.setCollected(true)
                    showCollectResult(true, true)
                    collectState.postValue(true)
                }
            })
            register(disposable)
        }
    }

    /**
     * isCollect names the attempted action, not the resulting state, so each of the four outcomes
     * gets its own string.
     */
    private fun showCollectResult(success: Boolean, isCollect: Boolean) {
        if (!success) {
            ToastHelper.showToast(if (isCollect) R.string.collect_fail else R.string.cancel_collect_fail)
            return
        }
        ToastHelper.showToast(if (isCollect) R.string.collect_success else R.string.cancel_collect)
    }
}
