/*
 * Holds the list and invite-action state shared by the notification pages of one activity.
 * loadReceiveList and loadSendList page through two server lists with separate counters and post
 * each page to a LiveData. The observer reads isReceiveRefresh or isSendRefresh to decide whether
 * to replace or append. Invite actions post a TipUiModel for a dialog and fire one-shot events so
 * the observer can drop the handled row.
 */
package cn.fenlador.core.affinity.notification

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.baseui.SingleLiveData
import cn.fenlador.baselib.net.ApiException
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.core.R
import cn.fenlador.core.affinity.AffinityManager
import cn.fenlador.core.affinity.model.NotificationItem
import cn.fenlador.core.affinity.model.NotificationList
import cn.fenlador.core.affinity.model.TipUiModel
import cn.fenlador.core.affinity.relation2.RelationApi2

class AffinityNotificationViewModel(application: Application) : RxViewModel(application) {
    /**
     * Zero-based page index for the received list; sendPage plays the same role for the sent list.
     */
    private var page: Int = 0
    private var sendPage: Int = 0

    val receiveList = MutableLiveData<List<NotificationItem>?>()
    val sendList = MutableLiveData<List<NotificationItem>?>()
    val tipData = MutableLiveData<TipUiModel>()
    val actionDoneEvent = SingleLiveData<Void?>()
    val removeDoneEvent = SingleLiveData<Void?>()

    /**
     * Records whether the latest request was a refresh; the private setter means only the load
     * methods change it.
     */
    var isReceiveRefresh: Boolean = true
        private set
    var isSendRefresh: Boolean = true
        private set

    var isReceiveHasMore: Boolean = true
    var isSendHasMore: Boolean = true

    fun loadReceiveList(isRefresh: Boolean = true) {
        isReceiveRefresh = isRefresh
        if (isRefresh) {
            isReceiveHasMore = true
            page = 0
        } else {
            // Load-more advances the page before the request; if that request fails, onFailure
            // steps back so the next attempt asks for the same page again.
            page++
        }
        register(
            RelationApi2.getNotificationList(page).subscribeWith(object : ApiSubscriber<NotificationList>() {
                override fun onSuccess(result: NotificationList?) {
                    // A page shorter than 20 items, including a null or empty result, ends paging:
                    // 13 items turns isReceiveHasMore off, while exactly 20 leaves it on so
                    // another page can be requested.
                    if ((result?.List?.size ?: 0) < 20) isReceiveHasMore = false
                    receiveList.value = result?.List
                }

                // Failure still posts a value (null) so the observer stops its spinners;
                // isReceiveHasMore is left as it was.
                override fun onFailure(e: Throwable?) {
                    if (!isRefresh) page--
                    receiveList.value = null
                }
            })
        )
    }

    fun loadSendList(isRefresh: Boolean = true) {
        isSendRefresh = isRefresh
        if (isRefresh) {
            sendPage = 0
            isSendHasMore = true
        } else {
            sendPage++
        }
        // Same paging as loadReceiveList, but against RelationApi2.getNotificationPage and the
        // send-side counters.
        register(
            RelationApi2.getNotificationPage(sendPage).subscribeWith(object : ApiSubscriber<NotificationList>() {
                override fun onSuccess(result: NotificationList?) {
                    if ((result?.List?.size ?: 0) < 20) isSendHasMore = false
                    sendList.value = result?.List
                }

                override fun onFailure(e: Throwable?) {
                    if (!isRefresh) sendPage--
                    sendList.value = null
                }
            })
        )
    }

    fun rejectInvite(inviteId: String?) {
        register(
            RelationApi2.getApplyResult(inviteId).subscribeWith(object : ApiSubscriber<String>(false) {
                override fun onSuccess(result: String?) {
                    // actionDoneEvent lets the observer remove the handled row; the tip carries
                    // the string the server returned as its text.
                    actionDoneEvent.call()
                    tipData.value = TipUiModel(R.drawable.icon_reject_invite, result)
                }

                override fun onFailure(e: Throwable?) {
                    // Only ApiException failures show a tip; other errors give no visible feedback
                    // here.
                    if (e is ApiException) {
                        tipData.value = TipUiModel(R.drawable.icon_tip, e.message)
                    }
                }
            })
        )
    }

    fun acceptInvite(inviteId: String?) {
        register(
            RelationApi2.getApplyStatus(inviteId).subscribeWith(object : ApiSubscriber<String>(false) {
                override fun onSuccess(result: String?) {
                    actionDoneEvent.call()
                    tipData.value = TipUiModel(R.drawable.icon_accept_invite, result)
                    // Accepting, unlike rejecting, also calls AffinityManager.notifyRefresh after
                    // a success.
                    AffinityManager.instance.notifyRefresh()
                }

                override fun onFailure(e: Throwable?) {
                    if (e is ApiException) {
                        tipData.value = TipUiModel(R.drawable.icon_tip, e.message)
                    }
                }
            })
        )
    }

    fun cancelInvite(inviteId: String?) {
        register(
            RelationApi2.ignoreApply(inviteId).subscribeWith(object : ApiSubscriber<Any>() {
                override fun onSuccess(result: Any?) {
                    // Fires removeDoneEvent rather than actionDoneEvent and posts no tip, so it
                    // stays apart from the accept and reject flow.
                    removeDoneEvent.call()
                }
            })
        )
    }
}
