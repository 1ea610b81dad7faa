/*
 * Holds the paging state and the network calls behind the timeline list and publishes results for
 * the fragment to render. refresh and loadNextPage set pageIndex and call loadTimeline, whose
 * answer is posted to timelineItems together with an updated loadMoreEnabled; a failure posts null
 * and steps the page back. toggleLike guards each timeline id with pendingLikes, so only one like
 * or unlike request per item runs at a time, and a successful one changes the item and emits its
 * position on itemChanged. Image saving and following report their outcome through toasts instead
 * of LiveData.
 */
package com.fenlador.timeline.list

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.FileUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.RxSchedulers
import cn.fenlador.baselib.utils.SimpleObserver
import cn.fenlador.baselib.utils.ToastUtil

import com.fenlador.timeline.R
import com.fenlador.timeline.data.TimelineItem
import com.fenlador.timeline.data.api.TimelineApi

import io.reactivex.functions.Function

import java.io.File

class TimelineListViewModel(application: Application) : RxViewModel(application) {
    val timelineItems = MutableLiveData<List<TimelineItem>?>()
    /**
     * Zero-based page that the next loadTimeline requests; 0 is the page that replaces the list.
     */
    private var pageIndex = 0
    var loadMoreEnabled = false
    /**
     * Set by the fragment from its arguments; while it is null or empty, loadTimeline sends
     * nothing and posts nothing.
     */
    var categoryId: String? = ""
    // Items with a like or unlike request in flight: a second tap waits for the answer.
    private val pendingLikes = mutableSetOf<String?>()
    private fun loadTimeline() {
        if (categoryId.isNullOrEmpty()) {
            return
        }
        val disposable = TimelineApi
            .fetchTimelineListByCategory(categoryId!!, pageIndex)
            .subscribeWith(object : ApiSubscriber<List<TimelineItem>>() {
                // A null list leaves loadMoreEnabled as it was; otherwise 20 items give true and 7
                // give false.
                override fun onSuccess(t: List<TimelineItem>?) {
                    // a full page means more may follow
                    t?.let { loadMoreEnabled = it.size >= 20 }
                    timelineItems.postValue(t)
                }

                override fun onFailure(e: Throwable?) {
                    // Null tells the fragment to stop its indicators without changing its data.
                    timelineItems.value = null
                    // The rollback makes the next loadNextPage ask for the same page again: a
                    // failed page 3 leaves pageIndex at 2, and the next call raises it back to 3.
                    if (pageIndex > 0) pageIndex--
                }
            })
        register(disposable)
    }

    fun isFirstPage(): Boolean {
        return pageIndex == 0
    }

    fun loadNextPage() {
        pageIndex++
        loadTimeline()
    }

    fun refresh() {
        pageIndex = 0
        // After a failed refresh the flag stays true, since onFailure does not touch it.
        loadMoreEnabled = true
        loadTimeline()
    }

    /**
     * Carries the adapter position captured at the tap for an item whose like state has just
     * changed.
     */
    val itemChanged = MutableLiveData<Int>()
    private fun praiseTimeline(timelineItem: TimelineItem, position: Int) {
        // Only onSuccess changes the item; doFinally frees the id in pendingLikes after success,
        // error or disposal, so the next tap can start a new request.
        val disposable = TimelineApi
            .likeTimeline(timelineItem.TimelineId)
            .doFinally { pendingLikes.remove(timelineItem.TimelineId) }
            .subscribeWith(object : ApiSubscriber<Boolean>() {
                override fun onSuccess(t: Boolean?) {
                    timelineItem.addLikeCount()
                    timelineItem.setPraised()
                    itemChanged.value = position
                }
            })
        register(disposable)
    }

    fun toggleLike(timelineItem: TimelineItem, position: Int) {
        // add returns false when the id is already pending, so a repeat tap is dropped; items
        // whose TimelineId is null all share one null slot.
        if (!pendingLikes.add(timelineItem.TimelineId)) return
        // The current isPraised picks the direction: a praised item gets an unlike, any other gets
        // a like.
        if (timelineItem.isPraised) {
            cancelPraise(timelineItem, position)
        } else {
            praiseTimeline(timelineItem, position)
        }
    }

    private fun cancelPraise(timelineItem: TimelineItem, position: Int) {
        val disposable = TimelineApi
            .cancelTimelineLike(timelineItem.TimelineId)
            .doFinally { pendingLikes.remove(timelineItem.TimelineId) }
            .subscribeWith(object : ApiSubscriber<Boolean>() {
                override fun onSuccess(t: Boolean?) {
                    timelineItem.decreaseLikeCount()
                    timelineItem.cancelPraised()
                    itemChanged.value = position
                }
            })
        register(disposable)
    }

    fun saveImage(url: String) {
        // SaveImageMapper turns the cached file into the string that SaveImageObserver shows, and
        // the schedulers are applied before the subscription.
        val disposable = ImageLoader.cacheFile(url)
            .map(SaveImageMapper)
            .compose(RxSchedulers.transformer())
            .subscribeWith(SaveImageObserver())
        register(disposable)
    }

    fun followUser(timelineItem: TimelineItem) {
        val disposable = TimelineApi
            .followUser(timelineItem.UserId)
            .subscribeWith(FollowUserSubscriber(timelineItem))
        register(disposable)
    }


    private class FollowUserSubscriber(
        private val timelineItem: TimelineItem
    ) : ApiSubscriber<Boolean>(false) {

        /**
         * Calls follow() on the item and shows the follow_success text; no itemChanged is emitted.
         */
        override fun onSuccess(t: Boolean?) {
            timelineItem.follow()
            ToastUtil.show(ResourceUtils.getString(R.string.follow_success))
        }
    }

    private class SaveImageObserver : SimpleObserver<String?>() {

        /**
         * Shows whatever string the mapper produced.
         */
        override fun onNext(t: String?) {
            ToastUtil.show(t)
        }

        override fun onError(throwable: Throwable) {
            ToastUtil.show("保存失败")
        }
    }

    private object SaveImageMapper :
        Function<File, String> {
        override fun apply(file: File): String {
            // A missing file maps to a string instead of an error, so it ends in onNext rather
            // than in the failure toast.
            if (file == null || !file.exists()) {
                return ""
            }
            return FileUtils.saveImageToGallery(file)
        }
    }
}
