/*
 * Holds one user's paged timeline list and runs the network calls behind the list screen, each
 * passed to register. Results reach the fragment through two LiveData fields: timelines carries
 * each fetched page, changedPosition the row to redraw after a like or unlike succeeds. The page
 * only grows through loadNextPage.
 */
package com.fenlador.timeline.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.RxSchedulers
import com.fenlador.timeline.data.TimelineItem
import com.fenlador.timeline.data.api.TimelineApi

class UserTimelineListViewModel(application: Application) : RxViewModel(application) {
    val changedPosition = MutableLiveData<Int>()
    val timelines = MutableLiveData<List<TimelineItem>>()
    var userId: String? = ""
    /**
     * Zero-based; isFirstPage compares it with 0.
     */
    private var page = 0
    var hasMore: Boolean = false
    // Items with a like or unlike request in flight: a second tap waits for the answer.
    private val pendingLikes = mutableSetOf<String?>()

    /**
     * 获取动态列表
     */
    fun loadTimelines() {
        // A null userId skips the request, so nothing is posted.
        userId?.also { userId ->
            register(TimelineApi.fetchUserTimelineList(userId, page).subscribeWith(object : ApiSubscriber<List<TimelineItem>>() {
                override fun onSuccess(data: List<TimelineItem>?) {
                    data?.also {
                        // A full page counts as 20 items: 20 keeps hasMore true, 19 sets it false;
                        // a null list leaves hasMore unchanged but is still posted.
                        hasMore = it.size >= 20
                    }
                    timelines.value = data
                }
            }))
        }
    }

    /**
     * 判断是否是第一页
     */
    fun isFirstPage(): Boolean {
        return page == 0
    }

    fun loadNextPage() {
        page++
        loadTimelines()
    }

    /**
     * 取消点赞
     */
    private fun cancelLike(item: TimelineItem, position: Int) {
        // doFinally frees the post for another toggle whenever the request ends; only success
        // changes the local count and flag.
        register(TimelineApi.cancelTimelineLike(item.TimelineId).doFinally { pendingLikes.remove(item.TimelineId) }.subscribeWith(object : ApiSubscriber<Boolean>() {
            override fun onSuccess(data: Boolean?) {
                item.decreaseLikeCount()
                item.cancelPraised()
                changedPosition.value = position
            }
        }))
    }

    /**
     * 添加点赞
     */
    private fun addLike(item: TimelineItem, position: Int) {
        // Mirrors cancelLike, adding to the count instead.
        register(TimelineApi.likeTimeline(item.TimelineId).doFinally { pendingLikes.remove(item.TimelineId) }.subscribeWith(object : ApiSubscriber<Boolean>() {
            override fun onSuccess(data: Boolean?) {
                item.addLikeCount()
                item.setPraised()
                changedPosition.value = position
            }
        }))
    }

    /**
     * 删除动态
     */
    fun deleteTimeline(timelineId: String) {
        register(TimelineApi.deleteTimeline(timelineId).subscribeWith(DeleteSubscriber()))
    }

    /**
     * 保存图片
     */
    fun saveImage(url: String) {
        // An absent cached file yields an empty message; any error in the chain shows the failure
        // toast.
        register(ImageLoader.cacheFile(url)
            .map(SaveImageMapper.instance)
            .compose(RxSchedulers.transformer())
            .subscribeWith(SaveImageObserver()))
    }

    /**
     * 点赞or取消
     */
    fun toggleLike(timelineItem: TimelineItem, position: Int) {
        // add returns false when the id is already present, so a repeat tap returns here; a
        // praised post sends cancel, an unpraised one sends like.
        if (!pendingLikes.add(timelineItem.TimelineId)) return
        if (timelineItem.isPraised) {
            cancelLike(timelineItem, position)
        } else {
            addLike(timelineItem, position)
        }
    }

    fun followUser(timelineItem: TimelineItem) {
        register(TimelineApi.followUser(timelineItem.UserId).subscribeWith(FollowSubscriber(timelineItem)))
    }
}
