/*
 * Keeps a local folder of emoji images in step with the server's emoji list. refreshEmojis fetches
 * the list and passes it to cacheEmojis. For each emoji with an image URL, cacheEmojis queues a
 * PreloadTask on the executor's fixed pool and records that task's file name. A last job on the
 * same pool then deletes every file in cacheDir whose name was not recorded.
 */
package cn.fenlador.chatroom.cache

import android.text.TextUtils
import android.util.Log

import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.chatroom.ChatRoomModule
import cn.fenlador.chatroom.api.ChatRoomApi
import cn.fenlador.chatroom.entity.ChatRoomEmojiModel

import com.fenlador.preloader.CacheDirUtil
import com.fenlador.preloader.PreloadExecutor
import com.fenlador.preloader.PreloadTask

import io.reactivex.Flowable

import java.io.File

class EmojiCacheManager {

    companion object {

        @JvmStatic
        val instance: EmojiCacheManager by lazy {
            EmojiCacheManager()
        }
    }

    val cacheDir: String
        get() = CacheDirUtil.getCacheDirPath(ChatRoomModule.getAppContext(), "emoji-cache")

    fun fetchEmojis(): Flowable<List<ChatRoomEmojiModel>> {
        return ChatRoomApi.getChatroomEmojiList()
    }

    fun refreshEmojis() {
        // With no access token nothing is fetched, and the cached files stay as they are.
        if (TextUtils.isEmpty(LoginUserManager.getInstance().accessToken)) {
            return
        }

        fetchEmojis()
            .subscribe(object : ApiSubscriber<List<ChatRoomEmojiModel>>() {

                override fun onSuccess(list: List<ChatRoomEmojiModel>?) {
                    // A null list leaves the cache alone, but an empty list still reaches
                    // cacheEmojis, whose cleanup then deletes every cached file because no name
                    // was recorded.
                    list?.let {
                        cacheEmojis(it)
                    }
                }
            })
    }

    private fun cacheEmojis(list: List<ChatRoomEmojiModel>) {
        val start = System.currentTimeMillis()

        // These are the names the cleanup keeps. The list is filled on this thread and read later
        // by the pooled cleanup job.
        val fileNameList: MutableList<String> = arrayListOf()

        for (emojiModel in list) {
            // Emojis without an image URL get no task and no recorded name, so any file left over
            // for them is deleted.
            if (TextUtils.isEmpty(emojiModel.DynimacImgUrl)) {
                continue
            }

            val task = object : PreloadTask() {

                override fun getCacheDir(): String {
                    return this@EmojiCacheManager.cacheDir
                }

                override fun getUrl(): String {
                    return emojiModel.DynimacImgUrl
                }
            }

            fileNameList.add(task.getFileName())
            PreloadExecutor.getInstance().submitOnFixedPool(task)
        }

        // Queued after the downloads: removes cached files no emoji refers to any more
        PreloadExecutor.getInstance().executeOnFixedPool(Runnable {
            val dir = File(cacheDir)

            // listFiles gives null when the folder is missing or unreadable, and the job then ends
            // without logging.
            val fileArray = dir.listFiles() ?: return@Runnable

            if (fileArray.isEmpty()) {
                return@Runnable
            }

            for (file in fileArray) {
                if (!fileNameList.contains(file.name)) {
                    file.delete()
                }
            }

            Log.d("ChatRoomCache", "表情预缓存完成，耗时" + (System.currentTimeMillis() - start) + "ms")
        })


    }
}
