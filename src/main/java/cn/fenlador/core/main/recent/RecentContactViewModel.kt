/*
 * Holds the recent-session list for RecentContactFragment and keeps it in step with the NIM SDK.
 * loadRecentContacts queries the SDK, replaceRecentContacts rebuilds recentItems through an Rx
 * Observable and totals unread counts, and refreshList pins and sorts the list before posting it
 * to items. The first refreshList registers two SDK observers: one merges changed contacts after
 * fetching their user info, the other writes send-status icons into matching items and reports
 * their index through itemChanged, parking messages without an item in pendingMessages. dataLock
 * guards recentItems during these edits, and onCleared unregisters the observers.
 */
package cn.fenlador.core.main.recent

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.fenlador.android.im.UnreadCountManager
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.data.entity.user.UserVipConfig
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.JsonUtil
import cn.fenlador.baselib.utils.RxSchedulers
import cn.fenlador.baselib.utils.SimpleObserver
import cn.fenlador.baselib.utils.TimeUtil
import cn.fenlador.chatroom.util.ChatRoomUtils
import cn.fenlador.core.R
import cn.fenlador.core.message.describe.MessageSummaryHelper
import cn.fenlador.core.userinfo.UserInfoCache
import cn.fenlador.core.util.CommonUtil
import com.google.gson.reflect.TypeToken
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import io.reactivex.Observable
import java.util.Collections
import java.util.concurrent.locks.ReentrantLock

class RecentContactViewModel(application: Application) : RxViewModel(application) {

    /**
     * Each refreshList posts the recentItems list object itself.
     */
    val items: MutableLiveData<List<RecentSessionInfo>> = MutableLiveData()
    /**
     * Index into recentItems of an item whose status icon changed; the fragment adds its header
     * count.
     */
    val itemChanged: MutableLiveData<Int> = MutableLiveData()

    /**
     * After each refreshList, ordered by itemComparator: pinned items first, then newest timestamp
     * first.
     */
    val recentItems: MutableList<RecentSessionInfo> = ArrayList()
    /**
     * Sum of unreadCount over the valid contacts of the last full load; merges do not change it.
     */
    var unreadTotal = 0
    /**
     * Outgoing messages whose status arrived before their session was listed; mergeRecentContacts
     * consumes them by matching uuid to recentMessageId.
     */
    val pendingMessages: MutableList<IMMessage> = ArrayList()
    /**
     * Makes refreshList register the SDK observers only once.
     */
    private var loaded = false
    /**
     * Lowest bit of sessionId, used as the pinned marker.
     */
    private val stickyFlag = 1L

    // 通过该Observer收听最新消息状态
    private val statusObserver = Observer<IMMessage> { message ->
        if (message.direct != MsgDirectionEnum.Out) {
            return@Observer
        }
        // Only outgoing messages pass, since their send status drives the icon; the session id is
        // compared with item names.
        val uuid = message.sessionId
        var stored = false
        dataLock.lock()
        for (i in 0 until recentItems.size) {
            val item = recentItems[i]
            if (uuid == item.name) {
                // Here unreadCount carries a drawable id, 0 when the status has no icon.
                item.unreadCount = statusIcon(message.status)
                // setValue must run on the main thread, unlike the postValue used for items.
                itemChanged.value = i
                stored = true
                break
            }
        }
        dataLock.unlock()
        // With no matching item the message waits in pendingMessages until its contact is merged.
        if (!stored) {
            pendingMessages.add(message)
        }
    }


    // 通过该Observer收听所有新消息
    private val contactObserver = Observer<List<RecentContact>> { messages ->
        val ids = ArrayList<String>()
        for (msg in messages) {
            ids.add(msg.contactId)
        }
        // User info is fetched for every changed contact so toRecentItem can read it from the
        // cache; the merge runs whatever the result code.
        UserInfoCache.getInstance().fetchUserInfos(ids, object : RequestCallbackWrapper<List<NimUserInfo>>() {
            override fun onResult(code: Int, result: List<NimUserInfo>?, exception: Throwable?) {
                mergeRecentContacts(messages)
            }
        })
    }

    fun loadRecentContacts() {

        // 查询最近联系人列表数据
        NIMClient.getService(MsgService::class.java).queryRecentContacts()
                .setCallback(object : RequestCallbackWrapper<MutableList<RecentContact>>() {
                    override fun onResult(code: Int, result: MutableList<RecentContact>?, exception: Throwable?) {
                        // Success with a null or empty result clears the list; a failure refreshes
                        // only when nothing is listed, which still posts the empty list and
                        // registers the observers.
                        if (code.toShort() == ResponseCode.RES_SUCCESS) {
                            when {
                                result == null -> {
                                    recentItems.clear()
                                    refreshList()
                                }
                                result.isEmpty() -> {
                                    recentItems.clear()
                                    refreshList()
                                }
                                else -> {
                                    // Non-empty results are rebuilt by replaceRecentContacts,
                                    // which calls refreshList itself.
                                    replaceRecentContacts(result)
                                }
                            }
                        } else if (recentItems.isEmpty()) {
                            refreshList()
                        }
                    }
                })
    }

    fun refreshList() {
        // postValue lets this run from any thread.
        updateAndSort(recentItems)
        items.postValue(recentItems)
        // Observer registration waits for the first refresh, whichever path triggered it.
        if (!loaded) {
            loaded = true
            observeMessages(true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        observeMessages(false)
    }

    private val dataLock = ReentrantLock()

    /**
     * Pinned bits are compared first, timestamps only when both items share a pin state.
     */
    private val itemComparator = Comparator<RecentSessionInfo> { o1, o2 ->
        val diff: Long = if (o1.sessionId and stickyFlag != o2.sessionId and stickyFlag) {
            (o1.sessionId and stickyFlag) - (o2.sessionId and stickyFlag)
        } else {
            val time = o1.timestamp - o2.timestamp
            if (time == 0L) {
                return@Comparator 0
            } else {
                time
            }
        }
        // Positive diff sorts o1 first. Example: pin bits 1 and 0 give diff 1, so -1 and the
        // pinned item leads; timestamps 500 and 300 give diff 200, also -1, so 500 leads. Equal
        // timestamps return 0 earlier.
        return@Comparator if (diff > 0) -1 else 1
    }

    private fun updateAndSort(list: MutableList<RecentSessionInfo>) {
        dataLock.lock()

        // An empty list releases the lock and returns, with nothing to sort.
        if (list.isEmpty()) {
            dataLock.unlock()
            return
        }

        for (item in list) {
            // 标记白名单用户
            if (CommonUtil.isWhitelistedToken(item.name) && item.status > 0) {
                // An item stays pinned only while its name passes isWhitelistedToken and status,
                // filled from unreadCount by toRecentItem, is above zero; otherwise the bit is
                // cleared.
                if (!hasFlag(item, stickyFlag)) {
                    setFlag(item, stickyFlag)
                }
            } else {
                if (hasFlag(item, stickyFlag)) {
                    clearFlag(item, stickyFlag)
                }
            }
        }
        // 排序
        Collections.sort(list, itemComparator)

        dataLock.unlock()
    }

    /**
     * Maps a send status to a drawable id: fail and sending get icons, every other status gives 0.
     */
    private fun statusIcon(mse: MsgStatusEnum): Int {
        var status = 0
        when (mse) {
            MsgStatusEnum.fail -> status = R.drawable.nim_ic_failed     //消息发送失败图标
            MsgStatusEnum.sending -> status = R.drawable.nim_recent_contact_ic_sending  //消息正在发送图标
            else -> {
            }
        }
        return status
    }

    /**
     * The parameter shadows the field, hence this.recentItems below.
     */
    private fun mergeRecentContacts(recentItems: List<RecentContact>) {
        var changed = false
        dataLock.lock()
        for (recent in recentItems) {
            val item = recent.toRecentItem()
            // 更新消息状态，并删除pending中该消息
            val it = pendingMessages.iterator()
            while (it.hasNext()) {
                val message = it.next()
                if (message.uuid == recent.recentMessageId) {
                    item.unreadCount = statusIcon(message.status) //消息状态
                    it.remove()
                    break
                }
            }
            if (!item.isValid) continue
            var index = -1
            for (i in 0 until this.recentItems.size) {
                if (item.name == this.recentItems[i].name) {
                    index = i
                    break
                }
            }
            // An entry with the same name is replaced by appending the new item; refreshList
            // re-sorts it into place.
            if (index >= 0) {
                this.recentItems.removeAt(index)
            }
            this.recentItems.add(item)
            changed = true
        }
        dataLock.unlock()
        // The list is re-sorted and posted only when at least one valid item was added.
        if (changed) {
            refreshList()
        }
    }

    fun replaceRecentContacts(messages: List<RecentContact>) {
        // The rebuild runs inside an Observable passed through RxSchedulers.transformer(); onNext
        // then publishes unreadTotal and refreshes.
        val observable = Observable.create<Boolean> { emitter ->
            dataLock.lock()

            recentItems.clear()
            unreadTotal = 0
            for (recent in messages) {
                val item = recent.toRecentItem()

                if (!item.isValid) continue
                recentItems.add(item)
                // Invalid contacts are skipped by continue, so their unread counts are not
                // totalled.
                unreadTotal += recent.unreadCount
            }

            dataLock.unlock()

            emitter.onNext(true)
        }
        val disposable = observable.compose(RxSchedulers.transformer())
                .subscribeWith(object : SimpleObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                        UnreadCountManager.getInstance().updateUnreadCount(unreadTotal)
                        refreshList()
                    }
                })
        register(disposable)
    }

    private fun observeMessages(observe: Boolean) {
        // 注册会话列表变化监听
        val msgService = NIMClient.getService(MsgServiceObserve::class.java)
        // One flag registers or unregisters both observers, pairing the first refreshList with
        // onCleared.
        msgService.observeRecentContact(contactObserver, observe)
        msgService.observeMsgStatus(statusObserver, observe)
    }

    private fun setFlag(item: RecentSessionInfo, flag: Long) {
        // Sets the flag bits, e.g. sessionId 4 with flag 1 becomes 5.
        item.sessionId = item.sessionId or flag
    }

    private fun clearFlag(item: RecentSessionInfo, flag: Long) {
        // Clears with the inverted mask, e.g. 5 with flag 1 becomes 4.
        item.sessionId = item.sessionId and flag.inv()
    }

    private fun hasFlag(item: RecentSessionInfo, flag: Long): Boolean {
        // True only when every bit of flag is set.
        return item.sessionId and flag == flag
    }

    private class VipConfigTypeToken : TypeToken<UserVipConfig>() {}

    private fun parseVipConfig(map: Map<String, Any>): UserVipConfig? {
        try {
            val json = ChatRoomUtils.getMapString(map, "VipConfig")
            // A missing or empty VipConfig string gives null; parse failures are printed and also
            // give null.
            return if (json == null || json.isEmpty()) {
                null
            } else {
                JsonUtil.toArrayObject(json, VipConfigTypeToken().type) as UserVipConfig
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Without cached user info only name is set, leaving the other fields at their defaults.
     */
    private fun RecentContact.toRecentItem(): RecentSessionInfo {
        val item = RecentSessionInfo()
        item.name = contactId

        val info = UserInfoCache.getInstance().getUserInfo2(contactId)
        if (info != null) {
            item.avatar = info.name
            item.extra = info.avatar
            item.status = unreadCount
            item.timestamp = time

            item.tag = TimeUtil.getTimeShowString(time, true)
            // The status icon is set only when the last message's fromAccount differs from the
            // contact.
            if (fromAccount != contactId) {
                item.unreadCount = statusIcon(msgStatus)
            }

            item.summary = MessageSummaryHelper.describeRecentContact(this)

            val extensionMap = info.extensionMap
            if (!extensionMap.isNullOrEmpty()) {
                val vipConfig = parseVipConfig(extensionMap)
                if (vipConfig != null) {
                    vipConfig.vipIconList?.let { item.vipIcons.addAll(it) }
                    // The item's current nameColor is passed as the fallback for parseColor.
                    item.nameColor = ColorUtils.parseColor(vipConfig.nameColor, item.nameColor)
                }
            }
        }
        return item
    }

}
