/*
 * Holds the recommend screen's state and runs its network calls for timeline pages, the headline,
 * public chat messages and like toggles. Each request is subscribed through an ApiSubscriber and
 * handed to register. Results reach observers only through the LiveData and SingleLiveData fields.
 * Timeline paging shares anchorId and firstPage: refresh clears the anchor, each successful page
 * stores the anchor it returns, and loadMore sends that anchor back. Like calls share
 * pendingPraiseIds, so one item never has two like or unlike requests in flight at once.
 */
package cn.fenlador.core.main.recommend

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.baseui.SingleLiveData
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.core.api.home.HomeApi
import cn.fenlador.core.entity.home.HomeTimelineList
import cn.fenlador.core.main.publicchat.HeadMessage
import cn.fenlador.core.main.publicchat.PublicChatMessages
import cn.fenlador.core.main.recommend.item.PublicChatItem
import cn.fenlador.core.main.recommend.item.RecommendItemEntity
import com.fenlador.timeline.data.TimelineItem
import com.fenlador.timeline.data.api.TimelineApi

class RecommendViewModel(application: Application) : RxViewModel(application) {


    /**
     * Set only by addPublicChatItem in this class, which replaces the whole list rather than
     * appending to it.
     */
    val recommendItems = MutableLiveData<List<RecommendItemEntity>>()


    /**
     * Set through setHostFragment, read through hostFragment, and set back to null in onCleared so
     * the reference does not outlive the ViewModel.
     */
    private var fragment: Fragment? = null

    val hostFragment: Fragment?
        get() = fragment


    /**
     * 时间线数据
     */
    val timelineItems = SingleLiveData<List<TimelineItem>?>()

    val refreshEvent = SingleLiveData<Void?>()

    val scrollEvent = SingleLiveData<Void?>()

    /**
     * Only the position is posted; the TimelineItem itself has already been changed in place
     * before this value is set.
     */
    var praisePosition = MutableLiveData<Int>()
        private set

    /**
     * Holds the TimelineIds with a request in flight. togglePraise adds an id, and both the
     * success and failure paths remove it, so a failed call does not lock the item against later
     * taps.
     */
    private val pendingPraiseIds = mutableSetOf<Any?>()


    val chatMessages = MutableLiveData<PublicChatMessages?>()

    val headline: MutableLiveData<HeadMessage?> = MutableLiveData<HeadMessage?>()

    /**
     * Paging cursor: empty after refresh, then replaced by the anchorId of each successful page. A
     * failed page leaves it unchanged, so the next loadMore asks for the same page again.
     */
    private var anchorId: String? = ""

    private var firstPage = true
    /**
     * Reading this property starts a request instead of returning a value, which is why loadMore
     * and refresh name it as a bare statement.
     */
    private val requestTimeline: Unit
        get() {
            val d = HomeApi.getAppHomePageTimeLine(anchorId)
                .subscribeWith(object : ApiSubscriber<HomeTimelineList?>() {
                    override fun onSuccess(homeTimelineList: HomeTimelineList?) {
                        // A null response sets the cursor to null, and that null is what the next
                        // loadMore sends.
                        anchorId = homeTimelineList?.anchorId
                        timelineItems.postValue(homeTimelineList?.dataList)
                    }

                    override fun onFailure(e: Throwable?) {
                        timelineItems.postValue(null)
                    }
                })
            register(d)
        }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun addPublicChatItem() {
        val items: MutableList<RecommendItemEntity> = ArrayList()
        items.add(PublicChatItem(null))
        recommendItems.value = (items)
    }

    fun setHostFragment(host: Fragment) {
        fragment = host
    }

    val isFirstPage: Boolean
        get() = firstPage

    fun loadMore() {
        // Cleared before the request is made, so isFirstPage reports false as soon as loadMore is
        // called, not only when the page arrives.
        firstPage = false
        requestTimeline
    }

    fun refresh() {
        // The empty anchor is sent with this request in place of the one stored by the last page.
        anchorId = ""
        firstPage = true
        requestTimeline
    }

    override fun onCleared() {
        super.onCleared()
        fragment = null
    }

    private fun praise(timelineItem: TimelineItem, position: Int) {
        val d = TimelineApi.likeTimeline(timelineItem.TimelineId)
            .subscribeWith(object : ApiSubscriber<Boolean?>() {
                override fun onSuccess(result: Boolean?) {
                    pendingPraiseIds.remove(timelineItem.TimelineId)
                    // The count and flag change only after the server confirms, so a failed
                    // request leaves the item as it was.
                    timelineItem.addLikeCount()
                    timelineItem.setPraised()
                    // Unlike the postValue calls elsewhere, setValue requires this callback to run
                    // on the main thread.
                    praisePosition.value = (position)
                }

                override fun onFailure(e: Throwable?) {
                    pendingPraiseIds.remove(timelineItem.TimelineId)
                    super.onFailure(e)
                }
            })
        register(d)
    }

    fun loadHeadlineAndMessages() {
        // The message and headline requests run independently; either may finish first, and
        // neither waits for the other.
        val d = HomeApi.getHomePageMessage().subscribeWith(object : ApiSubscriber<PublicChatMessages?>() {
            override fun onSuccess(messages: PublicChatMessages?) {
                // A null result is dropped, so chatMessages keeps its previous value; the headline
                // below posts null as-is.
                if (messages != null) {
                    chatMessages.postValue ( messages)
                }
            }
        })
        register(d)

        // 头条
        val h = HomeApi.getHeadline().subscribeWith(object : ApiSubscriber<HeadMessage?>() {
            override fun onSuccess(message: HeadMessage?) {
                headline.postValue(message)
            }
        })
        register(h)
    }

    private fun cancelPraise(timelineItem: TimelineItem, position: Int) {
        val d = TimelineApi.cancelTimelineLike(timelineItem.TimelineId)
            .subscribeWith(object : ApiSubscriber<Boolean?>() {
                override fun onSuccess(result: Boolean?) {
                    pendingPraiseIds.remove(timelineItem.TimelineId)
                    timelineItem.decreaseLikeCount()
                    timelineItem.cancelPraised()
                    praisePosition.value = (position)
                }

                override fun onFailure(e: Throwable?) {
                    pendingPraiseIds.remove(timelineItem.TimelineId)
                    super.onFailure(e)
                }
            })
        register(d)
    }

    fun togglePraise(timelineItem: TimelineItem, position: Int) {
        // The request is chosen from the item's current state, which changes only when a response
        // succeeds. While a request for the item is in flight, further taps are ignored.
        if (!pendingPraiseIds.add(timelineItem.TimelineId)) {
            return
        }
        if (timelineItem.isPraised) {
            cancelPraise(timelineItem, position)
        } else {
            praise(timelineItem, position)
        }
    }
}
