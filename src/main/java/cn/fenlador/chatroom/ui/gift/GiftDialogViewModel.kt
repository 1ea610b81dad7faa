/*
 * Sends ordinary and activity gifts to the current chat room through `ChatRoomApi`, and registers
 * each request with the base `RxViewModel`. A successful send publishes the returned diamond
 * balance to `balanceData` and the user helper. An insufficient-diamond error asks the bound room
 * view to start its timer. `bindRoomView` supplies that view and also starts loading the normal,
 * bag and luck activity caches.
 */
package cn.fenlador.chatroom.ui.gift

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.net.ApiException
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.net.ResponseCode
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.chatroom.ChatRoomUserHelper
import cn.fenlador.chatroom.api.ChatRoomApi
import cn.fenlador.chatroom.cache.GiftCacheManager
import cn.fenlador.chatroom.entity.ChatRoomRewardResult
import cn.fenlador.chatroom.entity.gift.ChatRoomGiftModel
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.ui.room.ChatRoomManager
import cn.fenlador.chatroom.ui.room.ChatRoomView

class GiftDialogViewModel(application: Application) : RxViewModel(application) {

    private var roomView: ChatRoomView? = null
    val balanceData: MutableLiveData<String> = MutableLiveData()

    /**
     * The view may be null; insufficient-diamond failures are then not reported to it. Each call
     * reloads all three activity caches.
     */
    fun bindRoomView(view: ChatRoomView?) {
        this.roomView = view
        GiftCacheManager.instance.loadNormalActivities()
        GiftCacheManager.instance.loadBagActivities()
        GiftCacheManager.instance.loadLuckActivities()
    }

    /**
     * 赠送普通礼物
     */
    fun sendGift(targetUserIds: List<String>, sendAll: Boolean, gift: ChatRoomGiftModel, giftCount: Int) {
        // No request is made without recipients.
        if (targetUserIds.isEmpty()) {
            return
        }
        register(ChatRoomApi.presentGiftFromChatRoom(
            ChatRoomHelper.getChatroomId(),
            targetUserIds,
            sendAll,
            gift.GiftDiamond,
            gift.getGiftId(),
            gift.BoxId,
            gift.isFromGiftBox(),
            giftCount,
            ChatRoomManager.getInstance().currentUserId
        ).subscribeWith(object : ApiSubscriber<ChatRoomRewardResult>() {
            override fun onSuccess(result: ChatRoomRewardResult?) {
                // A null result leaves the balance unchanged.
                result?.let { setBalance(it.DiamondBalance) }
            }

            override fun onFailure(e: Throwable?) {
                // Only the insufficient-diamond code is handled; every other failure is dropped
                // here.
                if (e is ApiException && TextUtils.equals(ResponseCode.DIAMOND_INSUFFICIENT, e.code)) {
                    roomView?.startTimer()
                }
            }
        }))
    }

    /**
     * 赠送活动礼物
     */
    fun sendActivityGift(boxId: String?, activityItemId: String?, activityType: Int, targetUserIds: List<String>, sendAll: Boolean) {
        // The box id, activity item id and at least one recipient are all required, otherwise
        // nothing is sent.
        if (boxId.isNullOrEmpty() || activityItemId.isNullOrEmpty() || targetUserIds.isEmpty()) {
            return
        }
        register(ChatRoomApi.presentActivityGiftFromChatRoom(
            ChatRoomHelper.getChatroomId(),
            targetUserIds,
            sendAll,
            boxId,
            activityItemId,
            activityType,
            ChatRoomManager.getInstance().currentUserId
        ).subscribeWith(object : ApiSubscriber<String>() {
            // This endpoint returns the new balance directly as a string.
            override fun onSuccess(result: String?) {
                result?.let { setBalance(it) }
            }

            override fun onFailure(e: Throwable?) {
                if (e is ApiException && TextUtils.equals(ResponseCode.DIAMOND_INSUFFICIENT, e.code)) {
                    roomView?.startTimer()
                }
            }
        }))
    }

    /**
     * 设置余额
     */
    private fun setBalance(balance: String) {
        // `LiveData.value` must be set on the main thread, so the success callbacks have to arrive
        // there. The same string is also converted to a long for the user's stored diamond amount.
        balanceData.value = balance
        ChatRoomUserHelper.updateDiamondAmount2(NumberConvertUtils.toLong(balance))
    }

}
