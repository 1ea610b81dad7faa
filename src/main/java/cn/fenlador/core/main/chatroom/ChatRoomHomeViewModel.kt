/*
 * Loads the chat-room tab list and reports each outcome to the fragment. A changed list goes into
 * tabsData. A successful reply with null or unchanged tabs fires errorEvent, and a failed request
 * fires emptyEvent. updateTabs compares the new list with the stored one item by item, so an
 * identical reply does not rebuild the pages.
 */
package cn.fenlador.core.main.chatroom

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.baseui.SingleLiveData
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.core.api.home.HomeApi
import cn.fenlador.core.entity.chatroom.HomeTabModel

class ChatRoomHomeViewModel(application: Application) : RxViewModel(application) {

    private val tabsData = MutableLiveData<List<HomeTabModel>>()
    private val errorEvent = SingleLiveData<Void?>()
    private val emptyEvent = SingleLiveData<Void?>()

    fun getTabsData() = tabsData
    fun getErrorEvent() = errorEvent
    fun getEmptyEvent() = emptyEvent

    fun loadTabs() {
        val subscription = HomeApi.getHomeTabList()
            .subscribeWith(object : ApiSubscriber<List<HomeTabModel>?>() {

                override fun onSuccess(data: List<HomeTabModel>?) {
                    // A false result means null or unchanged tabs, which the fragment handles by
                    // refreshing its current page.
                    if (!updateTabs(data)) {
                        errorEvent.call()
                    }
                }

                override fun onFailure(ex: Throwable?) {
                    emptyEvent.call()
                }
            })
        register(subscription)
    }

    /**
     * tab 数据有变化时更新并返回 true
     */
    private fun updateTabs(tabs: List<HomeTabModel>?): Boolean {
        if (tabs == null) {
            return false
        }
        val currentTabs = tabsData.value
        if (currentTabs == null) {
            // The first list is set directly; later changes use postValue.
            tabsData.value = tabs
            return true
        }
        // A different size, e.g. 4 tabs replacing 5, counts as a change without comparing items.
        if (currentTabs.size != tabs.size) {
            tabsData.postValue(tabs)
            return true
        }
        for (i in tabs.indices) {
            // Uses HomeTabModel's equals, and order matters: the same tabs reordered count as a
            // change.
            if (tabs[i] != currentTabs[i]) {
                tabsData.postValue(tabs)
                return true
            }
        }
        // Same size with equal items in the same order: nothing is posted.
        return false
    }

}
