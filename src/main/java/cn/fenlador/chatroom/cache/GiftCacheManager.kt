/*
 * Holds the chat room's gift list and three gift activity lists in memory, and keeps a local
 * folder of gift animations in step with the gift list. Each load method calls ChatRoomApi and, on
 * a non-null result, clears and refills one list. The getters hand out those same mutable lists,
 * so callers see each refill in place. refreshGifts also passes the list to cacheGifts, which
 * queues downloads, records their file names and then queues a cleanup of every other file in
 * cacheDir.
 */
package cn.fenlador.chatroom.cache

import android.text.TextUtils
import android.util.Log

import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.chatroom.api.ChatRoomApi
import cn.fenlador.chatroom.entity.ChatRoomActivityModel
import cn.fenlador.chatroom.entity.gift.ChatRoomGiftModel
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.model.GiftType
import cn.fenlador.chatroom.ui.room.ChatRoomManager

import com.fenlador.preloader.CacheDirUtil
import com.fenlador.preloader.PreloadExecutor
import com.fenlador.preloader.PreloadTask

import io.reactivex.Flowable

import java.io.File
import java.util.ArrayList

class GiftCacheManager {

    companion object {

        @JvmStatic
        val instance: GiftCacheManager by lazy {
            GiftCacheManager()
        }
    }

    val cacheDir: String
        get() = CacheDirUtil.getCacheDirPath(cn.fenlador.chatroom.ChatRoomModule.getAppContext(), "gift-cache")

    /** Message bubbles: a folder of their own, as the gift refresh deletes files no gift names. */
    val bubbleCacheDir: String
        get() = CacheDirUtil.getCacheDirPath(cn.fenlador.chatroom.ChatRoomModule.getAppContext(), "bubble-cache")

    /**
     * Both loadGifts and refreshGifts write here, and each success replaces the whole contents.
     */
    private val gifts: MutableList<ChatRoomGiftModel> = ArrayList()
    private val normalActivities: MutableList<ChatRoomActivityModel> = ArrayList()
    private val bagActivities: MutableList<ChatRoomActivityModel> = ArrayList()
    private val luckActivities: MutableList<ChatRoomActivityModel> = ArrayList()

    private fun fetchGifts(): Flowable<List<ChatRoomGiftModel>> {
        return ChatRoomApi.getGiftList(GiftType.CHATROOM.type)
    }

    fun getBagActivities() = bagActivities

    fun getNormalActivities() = normalActivities

    fun getLuckActivities() = luckActivities

    fun getGifts() = gifts

    /**
     * The request uses the current room id, and the list keeps the previous result until a later
     * load succeeds.
     */
    fun loadBagActivities() {
        ChatRoomApi.getChatroomActivity(ChatRoomHelper.getChatroomId(), "GIFT_BAG")
            .subscribe(object : ApiSubscriber<List<ChatRoomActivityModel>>() {

                override fun onSuccess(list: List<ChatRoomActivityModel>?) {
                    // A null result keeps the old entries, while an empty list clears them.
                    list?.let {
                        bagActivities.clear()
                        bagActivities.addAll(list)
                    }
                }
            })
    }

    fun loadNormalActivities() {
        ChatRoomApi.getChatroomActivity(ChatRoomHelper.getChatroomId(), "GIFT_NORMAL")
            .subscribe(object : ApiSubscriber<List<ChatRoomActivityModel>>() {

                override fun onSuccess(list: List<ChatRoomActivityModel>?) {
                    list?.let {
                        normalActivities.clear()
                        normalActivities.addAll(list)
                    }
                }
            })
    }

    fun loadLuckActivities() {
        ChatRoomApi.getChatroomActivity(ChatRoomHelper.getChatroomId(), "GIFT_LUCK")
            .subscribe(object : ApiSubscriber<List<ChatRoomActivityModel>>() {

                override fun onSuccess(list: List<ChatRoomActivityModel>?) {
                    list?.let {
                        luckActivities.clear()
                        luckActivities.addAll(list)
                    }
                }
            })
    }

    fun loadGifts() {
        fetchGifts()
            .subscribe(object : ApiSubscriber<List<ChatRoomGiftModel>>() {

                override fun onSuccess(list: List<ChatRoomGiftModel>?) {
                    list?.let {
                        gifts.clear()
                        gifts.addAll(list)

                        // The redraw runs after the list is replaced, so it reads the new gifts.
                        // This path queues no file caching.
                        ChatRoomManager.getInstance().refreshView()
                    }
                }
            })
    }

    fun refreshGifts() {
        // Without an access token nothing is fetched, and gifts keeps its previous contents.
        if (TextUtils.isEmpty(LoginUserManager.getInstance().accessToken)) {
            return
        }

        fetchGifts()
            .subscribe(object : ApiSubscriber<List<ChatRoomGiftModel>>() {

                override fun onSuccess(list: List<ChatRoomGiftModel>?) {
                    list?.let {
                        gifts.clear()
                        gifts.addAll(list)

                        cacheGifts(list)
                    }
                }
            })
    }

    private fun cacheGifts(list: List<ChatRoomGiftModel>) {
        // This returns before any task or cleanup is queued. An empty server list therefore leaves
        // the cached files in place instead of deleting them all.
        if (list.isEmpty()) {
            return
        }

        val start = System.currentTimeMillis()

        val fileNameList: MutableList<String> = arrayListOf()

        for (giftModel in list) {
            // Gifts without an animation URL get no task and no recorded name, so any file left
            // over for them is deleted.
            if (TextUtils.isEmpty(giftModel.AnimationApngUrl)) {
                continue
            }

            val task = object : PreloadTask() {

                override fun getCacheDir(): String {
                    return this@GiftCacheManager.cacheDir
                }

                override fun getUrl(): String {
                    // The fallback to "" only covers null, which the isEmpty check above already
                    // skips.
                    return giftModel.AnimationApngUrl ?: ""
                }
            }

            fileNameList.add(task.getFileName())
            PreloadExecutor.getInstance().submitOnFixedPool(task)
        }

        // One fixed image is cached beside the gift animations. Its name is recorded too, so the
        // cleanup keeps it even though no gift refers to it.
        val greenSuccessTask = object : PreloadTask() {

            override fun getCacheDir(): String {
                return this@GiftCacheManager.cacheDir
            }

            override fun getUrl(): String {
                return "https://cdn.example/assets/img/blinddate_succes_540.png"
            }
        }

        fileNameList.add(greenSuccessTask.getFileName())
        PreloadExecutor.getInstance().submitOnFixedPool(greenSuccessTask)

        // Queued after the downloads: removes cached files no gift refers to any more
        PreloadExecutor.getInstance().executeOnFixedPool(Runnable {
            // listFiles gives null when the folder is missing or unreadable, and the job then
            // stops without logging.
            val fileArray = File(cacheDir).listFiles() ?: return@Runnable

            if (fileArray.isEmpty()) {
                return@Runnable
            }

            for (file in fileArray) {
                if (!fileNameList.contains(file.name)) {
                    file.delete()
                }
            }

            // The elapsed time runs from the start of cacheGifts to the end of this cleanup, in
            // milliseconds.
            Log.d("ChatRoomCache", "礼物预缓存完成，耗时" + (System.currentTimeMillis() - start) + "ms")
        })
    }

}
