/*
 * Keeps one shared cache of chat room members, keyed by user id, and fills it from the NIM chat
 * room service for the room id set through setChatRoomId. Entries are written only by putMember,
 * which convertOnlineMembers, observeMember and addMember call once the wrapped member passes
 * isValid. getMember, listMembers and the local branch of observeMembers only read the map. Every
 * request sends the current chatRoomId, so setChatRoomId has to come first; clearMembers drops
 * both the map and the id. Results come back either through a RequestCallback or as RxJava
 * Flowables delivered on the main thread.
 */
package cn.fenlador.chatroom.im.callback

import cn.fenlador.chatroom.entity.AudioChatRoomMember
import cn.fenlador.chatroom.helper.ChatRoomHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class ChatRoomImHelper {

    companion object {
        /**
         * One shared instance is created on first access; the constructor stays public, so other
         * instances with their own maps can still be made.
         */
        @JvmStatic
        val instance: ChatRoomImHelper by lazy { ChatRoomImHelper() }
    }

    /**
     * Cache keyed by AudioChatRoomMember.UserId; a later put for the same id replaces the earlier
     * entry, and the concurrent map lets computation-thread steps and service callbacks read it
     * while others write.
     */
    private val roomMembers = ConcurrentHashMap<String, AudioChatRoomMember>()
    /**
     * Room whose members are queried; it is null until setChatRoomId and again after clearMembers,
     * and in that case null is passed on to the service.
     */
    private var chatRoomId: String? = null

    @Synchronized
    fun clearMembers() {
        roomMembers.clear()
        chatRoomId = null
    }

    /**
     * Answers from the cache where it can and asks the server only for the rest, so cached members
     * come first and fetched ones follow. Example: ids [a, b, c] with a cached send [b, c]; if b
     * comes back online and valid and c offline, the callback gets [a, b] and b is now cached too.
     * The callback only ever gets onSuccess, so a failure code, an exception or an empty answer
     * yields just the cached members.
     */
    fun fetchMembersByIds(accountIds: List<String>, callback: RequestCallback<List<AudioChatRoomMember>>) {
        val uncached = mutableListOf<String>()
        val members = ArrayList<AudioChatRoomMember>()
        for (item in accountIds) {
            if (roomMembers.containsKey(item)) {
                // The let covers an entry removed between containsKey and the read; such an id is
                // then neither returned nor fetched.
                roomMembers[item]?.let {
                    members.add(it)
                }
                continue
            }
            uncached.add(item)
        }

        // When every id is cached, no request is made and the callback runs on the calling thread.
        if (uncached.isEmpty()) {
            callback.onSuccess(members)
            return
        }

        val service = NIMClient.getService(ChatRoomService::class.java)
        service.fetchRoomMembersByIds(chatRoomId, uncached).setCallback(object : RequestCallbackWrapper<List<ChatRoomMember>>() {
            override fun onResult(code: Int, result: List<ChatRoomMember>?, exception: Throwable?) {
                if (result.isNullOrEmpty().not()) {
                    // Besides filtering, this stores every online, valid member in the cache.
                    val onlineMembers = convertOnlineMembers(result)
                    members.addAll(onlineMembers)
                }
                callback.onSuccess(members)
            }
        })
    }

    /**
     * Refills the cached members from the server, keeping the room id; the cache stays as it is
     * until the answer replaces it, so the online list still shows the room's members meanwhile.
     */
    fun reset() {
        // Both handlers are empty, so a failed reload is dropped silently and the old cache is
        // kept, because the clearing step never runs.
        observeMembers(true).subscribe({}, {})
    }

    fun setChatRoomId(chatRoomId: String) {
        this.chatRoomId = chatRoomId
    }

    @Synchronized
    fun removeMember(member: AudioChatRoomMember?) {
        member?.let {
            // Only the user id is used, so any member object with the same UserId removes the
            // cached entry.
            roomMembers.remove(it.UserId)
        }
    }

    /**
     * Nothing is returned; the room info goes to RoomInfoCallback, which hands it on to
     * ChatRoomManager.
     */
    fun fetchRoomInfo2() {
        val service = NIMClient.getService(ChatRoomService::class.java)
        service.fetchRoomInfo(chatRoomId).setCallback(RoomInfoCallback())
    }

    // true reloads online and guest members from the server; false reads the local member map
    fun observeMembers(fromCache: Boolean): Flowable<List<AudioChatRoomMember>> {
        return if (fromCache) {
            // zip pairs the first online list with the first guest list, so nothing flows until
            // both requests answer, and an error from either fails the whole stream; each query
            // covers at most the first 200 members.
            Flowable.zip(fetchOnlineMembers(), fetchGuestMembers(), MemberListMerger)
                    .observeOn(Schedulers.computation())
                    .map<List<AudioChatRoomMember>> {
                        // The map is cleared only here, after both answers arrived, and is
                        // refilled by convertOnlineMembers on the next line, so members missing
                        // from both lists, or not online, drop out of the cache.
                        roomMembers.clear()
                        val onlineMembers = convertOnlineMembers(it)
                        // The list emitted is the same object passed to sortMembers, so any
                        // ordering has to happen in place.
                        ChatRoomHelper.sortMembers(onlineMembers)
                        onlineMembers
                    }
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            Flowable.create(object : FlowableOnSubscribe<List<AudioChatRoomMember>> {
                override fun subscribe(emitter: FlowableEmitter<List<AudioChatRoomMember>>) {
                    // listMembers hands over a copy of the values, so sorting it never touches the
                    // map; one snapshot is emitted per subscription.
                    emitter.onNext(listMembers())
                }
            }, BackpressureStrategy.BUFFER)
                    .map { members ->
                        ChatRoomHelper.sortMembers(members)
                        members
                    }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Keeps only members whose isOnline is true and whose wrapper passes isValid, caching each one
     * as a side effect; null gives an empty list. Example: three results with one offline and one
     * invalid give a one-element list and one new cache entry.
     */
    private fun convertOnlineMembers(members: List<ChatRoomMember>?): ArrayList<AudioChatRoomMember> {
        val onLineMembers = ArrayList<AudioChatRoomMember>()
        if (members != null) {
            for (item in members) {
                if (item.isOnline) {
                    val audioChatRoomMember = AudioChatRoomMember(item)
                    if (audioChatRoomMember.isValid) {
                        onLineMembers.add(audioChatRoomMember)
                        putMember(audioChatRoomMember)
                    }
                }
            }
        }
        return onLineMembers
    }

    /**
     * With loadFromService false, a cached member is emitted at once without a request; a cache
     * miss, or true, queries the server for this single id and caches the answer. The stream emits
     * at most one member, or fails when the code is not 200, the result is empty, the member is
     * offline or the wrapper is invalid.
     */
    fun observeMember(accountId: String, loadFromService: Boolean): Flowable<AudioChatRoomMember> {
        return Flowable.create(object : FlowableOnSubscribe<AudioChatRoomMember> {
            override fun subscribe(emitter: FlowableEmitter<AudioChatRoomMember>) {
                if (loadFromService.not()) {
                    val roomMember = roomMembers[accountId]
                    if (roomMember != null) {
                        emitter.onNext(roomMember)
                        return
                    }
                }
                val accounts = mutableListOf<String>()
                accounts.add(accountId)
                val service = NIMClient.getService(ChatRoomService::class.java)
                service.fetchRoomMembersByIds(chatRoomId, accounts)
                        .setCallback(object : RequestCallbackWrapper<List<ChatRoomMember>>() {
                            override fun onResult(code: Int, result: List<ChatRoomMember>?, exception: Throwable?) {
                                // 200 is the success code
                                if (code != 200) {
                                    emitter.onError(RuntimeException("err code: $code"))
                                    return
                                }

                                if (result.isNullOrEmpty()) {
                                    emitter.onError(RuntimeException("成员信息获取失败"))
                                    return
                                }

                                // Only the first entry is read, since exactly one id was
                                // requested.
                                val item = result[0]
                                if (item.isOnline) {
                                    val audioChatRoomMember = AudioChatRoomMember(item)
                                    if (audioChatRoomMember.isValid) {
                                        putMember(audioChatRoomMember)
                                        // A second wrapper is built here, so the emitted object is
                                        // a different instance from the one now in the cache.
                                        emitter.onNext(AudioChatRoomMember(item))
                                    } else {
                                        emitter.onError(RuntimeException("成员信息获取失败"))
                                    }
                                } else {
                                    emitter.onError(RuntimeException("成员不在线"))
                                }
                            }
                        })
            }
        }, BackpressureStrategy.BUFFER)
    }

    /**
     * Reads the cache only and returns null when the id was never stored or has since been removed
     * or cleared.
     */
    fun getMember(accountId: String): AudioChatRoomMember? {
        return roomMembers[accountId]
    }

    @Synchronized
    fun putMember(member: AudioChatRoomMember?) {
        member?.let {
            val account = it.UserId
            if (account != null) {
                roomMembers[account] = it
            }
        }
    }

    /**
     * Unlike convertOnlineMembers, this does not check isOnline; only isValid decides whether the
     * member is cached.
     */
    fun addMember(member: ChatRoomMember?) {
        member?.let {
            val audioRoomMember = AudioChatRoomMember(it)
            if (audioRoomMember.isValid) {
                putMember(audioRoomMember)
            }
        }
    }

    private fun fetchGuestMembers(): Flowable<List<ChatRoomMember>> {
        return Flowable.create(object : FlowableOnSubscribe<List<ChatRoomMember>> {
            override fun subscribe(emitter: FlowableEmitter<List<ChatRoomMember>>) {
                val service = NIMClient.getService(ChatRoomService::class.java)
                // Guests are requested from offset 0, at most 200; NormalMemberCallback turns the
                // answer into the emitter's item or an error.
                service.fetchRoomMembers(chatRoomId, MemberQueryType.GUEST, 0, 200).setCallback(NormalMemberCallback(emitter))
            }
        }, BackpressureStrategy.BUFFER)
    }

    private fun listMembers(): List<AudioChatRoomMember> {
        // Returns a new list, so callers may sort or change it without affecting the cache.
        return roomMembers.values.toMutableList()
    }

    private fun fetchOnlineMembers(): Flowable<List<ChatRoomMember>> {
        return Flowable.create(object : FlowableOnSubscribe<List<ChatRoomMember>> {
            override fun subscribe(emitter: FlowableEmitter<List<ChatRoomMember>>) {
                val service = NIMClient.getService(ChatRoomService::class.java)
                // Works like fetchGuestMembers but for ONLINE_NORMAL members, answered through
                // OnlineMemberCallback.
                service.fetchRoomMembers(chatRoomId, MemberQueryType.ONLINE_NORMAL, 0, 200).setCallback(OnlineMemberCallback(emitter))
            }
        }, BackpressureStrategy.BUFFER)
    }
}
