/*
 * Loads the chat-room home page and turns the server's grouped response into a flat list of
 * HomeItem rows, published through resultLiveData as a ResultState. loadHomePage subscribes to the
 * home_command request and maps each RecommendItem by its DataType, in response order. It then
 * posts Success with the list, or Error on failure. randomEnterRoom asks the room recommendation
 * service for a room and navigates to the returned scheme. The fragment observes resultLiveData
 * and calls both methods.
 */
package cn.fenlador.core.main.home.chatroom

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.net.ApiServiceManager
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.net.RequestParam
import cn.fenlador.baselib.net.ResultState
import cn.fenlador.baselib.net.resultData
import cn.fenlador.core.api.home.HomeApi
import cn.fenlador.core.main.home.data.BannerItem2
import cn.fenlador.core.main.home.data.ChatRoomListItem
import cn.fenlador.core.main.home.data.EntranceItem
import cn.fenlador.core.main.home.data.AdItem
import cn.fenlador.core.main.home.data.HomeItem
import cn.fenlador.core.main.home.data.RecommendItem
import cn.fenlador.core.main.home.data.RecommendUser
import cn.fenlador.core.main.home.data.RecommendUserItem
import cn.fenlador.core.main.home.data.TitleItem

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 *<pre>
 *     desc   : 首页聊天室
 *</pre>
 */
class HomeChatRoomViewModel(application: Application) : RxViewModel(application) {

    /**
     * Written only by loadHomePage; it holds Success with the mapped rows, or Error.
     */
    val resultLiveData = MutableLiveData<ResultState<List<HomeItem>>>()

    fun loadHomePage() {
        val disposable = HomeApi.getHomePageData("home_command")
            .subscribeWith(object : ApiSubscriber<List<RecommendItem>>() {
                override fun onSuccess(t: List<RecommendItem>?) {
                    // A null or empty response posts nothing, so observers keep their last state.
                    if (t.isNullOrEmpty()) {
                        return
                    }
                    val list = mutableListOf<HomeItem>()
                    t.forEach {
                        // Unknown DataType values add no rows. For a response of BANNER_LIST then
                        // ANCHOR_LIST with two entries, the list is BannerItem2, TitleItem,
                        // AdItem, AdItem.
                        when (it.DataType) {
                            "BANNER_LIST" -> {
                                val banner = BannerItem2()
                                banner.banners = it.bannerList()
                                list.add(banner)
                            }
                            "ROOM_LIST" -> {
                                val title = TitleItem()
                                // A missing group name becomes an empty title.
                                title.setTitleAndSubtitle(it.GroupName ?: "", it.GroupIcon)
                                list.add(title)
                                val roomItem = ChatRoomListItem()
                                roomItem.rooms = it.roomList()
                                list.add(roomItem)
                            }
                            "ANCHOR_LIST" -> {
                                val title = TitleItem()
                                title.setTitleAndSubtitle(it.GroupName ?: "", it.GroupIcon)
                                list.add(title)
                                // Each anchor becomes its own row; a null DataList leaves only the
                                // title.
                                it.DataList?.forEach { data ->
                                    val adItem = AdItem()
                                    val user = RecommendUser()
                                    user.convert(data)
                                    adItem.info = user
                                    list.add(adItem)
                                }
                            }
                            "ROOM_CATEGORY" -> {
                                val roomItem = RecommendUserItem()
                                roomItem.users = it.roomCategoryList()
                                list.add(roomItem)
                            }
                            "FAST_ENTER_ROOM" -> {
                                val entrance = EntranceItem()
                                entrance.entrance = it.quickEnterModel()
                                list.add(entrance)
                            }
                        }
                    }
                    resultLiveData.value = ResultState.Success(list)
                }

                override fun onFailure(e: Throwable?) {
                    // A null throwable is replaced, so Error always carries an exception.
                    resultLiveData.value = ResultState.Error(e ?: Exception())
                }

            })
        // The subscription is handed to register from RxViewModel.
        register(disposable)
    }

    fun randomEnterRoom() {
        // Runs in viewModelScope, so the request is cancelled if the view model is cleared first,
        // and no navigation happens. A failed request, or a room scheme that can't be opened,
        // leaves the user where they are.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val api = ApiServiceManager.getInstance().obtainService(RoomRecommendApi::class.java)
            val result = api.rankEnterRoom(RequestParam.emptyBody()).resultData()
            // The unwrapped result's EnterRoomSchema is built as an ARouter route and opened
            // without a context.
            ARouter.getInstance().build(result.EnterRoomSchema).navigation()
        }
    }
}
