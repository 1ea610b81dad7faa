/*
 * Holds the paging state for one tab's room list and publishes each requested page through a
 * single LiveData. refresh resets to page zero and loadNextPage advances the index before
 * fetching, so observers check isFirstPage to tell a replacement from an append.
 */
package cn.fenlador.core.main.chatroom

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.core.api.home.HomeApi
import cn.fenlador.core.entity.home.ChatRoomListModel

class ChatRoomListViewModel(application: Application) : RxViewModel(application) {
    private val rooms: MutableLiveData<List<ChatRoomListModel>?> = MutableLiveData()
    private var pageIndex = 0
    private var tabId: String? = ""

    private fun loadRooms() {
        val disposable = HomeApi.getChatRoomList(tabId, pageIndex)
                .subscribeWith(object : ApiSubscriber<List<ChatRoomListModel>>() {
                    override fun onSuccess(response: List<ChatRoomListModel>?) {
                        // postValue lets the result be delivered from the subscriber's thread. A
                        // failure posts null, which observers treat as an empty batch.
                        rooms.postValue(response)
                    }

                    override fun onFailure(e: Throwable?) {
                        rooms.postValue(null)
                    }
                })
        register(disposable)
    }

    fun setTabId(value: String?) {
        tabId = value
    }

    fun isFirstPage() = (pageIndex == 0)

    fun loadNextPage() {
        pageIndex++
        loadRooms()
    }

    fun refresh() {
        pageIndex = 0
        loadRooms()
    }

    fun getRooms(): MutableLiveData<List<ChatRoomListModel>?> {
        return rooms
    }
}
