/*
 * Drives a timeline post detail screen: it loads one post, its replies and its likers page by
 * page, and sends likes, replies, follows and deletions through TimelineApi. Each request is
 * subscribed with an ApiSubscriber and passed to register. Results land in LiveData fields that
 * the screen observes. timelineId must be set before loading or acting on the post, because every
 * post-level request reads it. Successful actions change the cached TimelineItem or
 * TimelineComment in place, then signal through completionEvent, replyPraisedLiveData or
 * newCommentLiveData instead of setting a new item.
 */
package com.fenlador.timeline.detail

import android.app.Application
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.baseui.SingleLiveData
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.FileUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.RxSchedulers
import cn.fenlador.baselib.utils.SimpleObserver
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.baselib.view.CommonInputDialog
import com.fenlador.timeline.R
import com.fenlador.timeline.data.TimelineComment
import com.fenlador.timeline.data.TimelineItem
import com.fenlador.timeline.data.TimelineStarUser
import com.fenlador.timeline.data.api.TimelineApi

class TimelineDetailViewModel(application: Application) : RxViewModel(application) {
    /** 用户昵称颜色，在获取详情时赋值 */
    var nameColor = 0

    /**
     * Index of the next page to request, starting at 0. It moves forward only after a full page,
     * and the reload methods set it back to 0.
     */
    private var commentPage = 0
    private var praisePage = 0

    /**
     * True when the last non-null comment page held at least 20 entries; a null page leaves the
     * previous value.
     */
    var hasMoreComments = false

    var hasMorePraises = false

    /** 当前朋友圈 ID */
    var timelineId: String? = ""

    /** 当前朋友圈数据 */
    val itemLiveData = MutableLiveData<TimelineItem>()

    /**
     * Called after a post like, unlike or new reply succeeds.
     */
    val completionEvent = SingleLiveData<Void?>()

    /** 回复数据，每次更新为一页数据 */
    val commentsLiveData = MutableLiveData<MutableList<TimelineComment>?>()

    /**
     * Holds only the most recently created reply, so the list can insert it without reloading.
     */
    val newCommentLiveData = MutableLiveData<TimelineComment>()

    /** 点赞用户数据，每次更新为一页数据 */
    val praiseUsersLiveData = SingleLiveData<MutableList<TimelineStarUser>?>()

    val followedLiveData = MutableLiveData<Boolean>()

    /**
     * Carries the position passed to togglePraiseReply, so only that row needs redrawing.
     */
    val replyPraisedLiveData = MutableLiveData<Int>()

    fun loadTimelineDetail() {
        TimelineApi.fetchTimelineDetail(timelineId)
                .subscribeWith(object : ApiSubscriber<TimelineItem>() {
                    override fun onSuccess(item: TimelineItem?) {
                        nameColor =
                                ColorUtils.parseColor(item?.VipConfig?.nameColor, ResourceUtils.getColor(R.color.color_222222))
                        itemLiveData.value = item
                    }

                    override fun onFailure(e: Throwable?) {
                        // Posts null only when no item was ever loaded, so observers still get a
                        // change and can treat the screen as failed. A load error after an earlier
                        // success keeps the old item.
                        if (itemLiveData.value == null) {
                            itemLiveData.postValue(null)
                        }
                    }
                })
                .also { register(it) }
    }

    /**
     * Also stays true after the first page if that page was short. For example, a first page of 7
     * leaves commentPage at 0, while a page of 20 moves it to 1.
     */
    val isFirstCommentPage: Boolean
        get() = commentPage == 0

    fun loadComments() {
        TimelineApi.fetchTimelineComments(timelineId, commentPage)
                .subscribeWith(object : ApiSubscriber<List<TimelineComment>?>() {
                    override fun onSuccess(list: List<TimelineComment>?) {
                        // 满一页时认为还有更多数据
                        if (list != null) {
                            // Example: 20 items gives true and the page index advances, while 19
                            // gives false and the same index would be asked for again.
                            hasMoreComments = list.size >= 20
                        }
                        // Each emission is just one page; the observer appends it or replaces the
                        // list, based on isFirstCommentPage.
                        commentsLiveData.value = list as MutableList<TimelineComment>?
                        if (hasMoreComments) {
                            commentPage++
                        }
                    }
                })
                .also { register(it) }
    }

    fun reloadComments() {
        // Setting the page back to 0 must come before loading, or the request would fetch
        // whichever page the index had reached.
        commentPage = 0
        loadComments()
    }

    private fun loadPraiseUsers() {
        TimelineApi.fetchTimelineStarUsers(timelineId, praisePage)
                .subscribeWith(object : ApiSubscriber<List<TimelineStarUser>?>() {
                    override fun onSuccess(list: List<TimelineStarUser>?) {
                        if (list != null) {
                            // Uses the same 20-per-page rule as comments, with its own page
                            // counter and flag.
                            hasMorePraises = list.size >= 20
                        }
                        praiseUsersLiveData.value = list as MutableList<TimelineStarUser>?
                        if (hasMorePraises) {
                            praisePage++
                        }
                    }
                })
                .also { register(it) }
    }

    fun reloadPraiseUsers() {
        praisePage = 0
        loadPraiseUsers()
    }

    // A like or unlike request in flight: a second tap waits for the answer.
    private var praising = false

    fun togglePraise() {
        itemLiveData.value?.let {
            // Without a cached item there is no like state to read, so nothing is sent.
            if (praising) return
            praising = true
            if (it.isPraised) {
                // The current isPraised value picks the request, so one tap always flips the
                // state.
                cancelTimelinePraise()
            } else {
                praiseTimeline()
            }
        }
    }

    private fun praiseTimeline() {
        TimelineApi.likeTimeline(timelineId)
                .doFinally { praising = false }
                .subscribeWith(object : ApiSubscriber<Boolean>() {
                    override fun onSuccess(result: Boolean?) {
                        // The item is changed in place and itemLiveData gets no new value.
                        // completionEvent is the refresh signal, and the liker list reloads from
                        // page 0 so it shows the change.
                        itemLiveData.value?.setPraised()
                        itemLiveData.value?.addLikeCount()
                        completionEvent.call()
                        reloadPraiseUsers()
                    }
                })
                .also { register(it) }
    }

    private fun cancelTimelinePraise() {
        TimelineApi.cancelTimelineLike(timelineId)
                .doFinally { praising = false }
                .subscribeWith(object : ApiSubscriber<Boolean>() {
                    override fun onSuccess(result: Boolean?) {
                        itemLiveData.value?.cancelPraised()
                        itemLiveData.value?.decreaseLikeCount()
                        completionEvent.call()
                        reloadPraiseUsers()
                    }
                })
                .also { register(it) }
    }

    fun togglePraiseReply(reply: TimelineComment?, position: Int) {
        // A null reply or one not yet liked takes the like path.
        if (reply?.isPraised == true) {
            cancelReplyPraise(reply, position)
        } else {
            praiseReply(reply, position)
        }
    }

    private fun praiseReply(reply: TimelineComment?, position: Int) {
        TimelineApi.likeReply(reply?.ReplyId)
                .subscribeWith(object : ApiSubscriber<Boolean>() {
                    override fun onSuccess(result: Boolean?) {
                        // The local like state is updated only after the server agrees. Reply
                        // likes have no in-flight guard like praising.
                        reply?.IsPraised = "1"
                        reply?.changePraisedCount(true)
                        replyPraisedLiveData.value = position
                    }
                })
                .also { register(it) }
    }

    private fun cancelReplyPraise(reply: TimelineComment?, position: Int) {
        TimelineApi.cancelReplyLike(reply?.ReplyId)
                .subscribeWith(object : ApiSubscriber<Boolean>() {
                    override fun onSuccess(result: Boolean?) {
                        reply?.IsPraised = "0"
                        reply?.changePraisedCount(false)
                        replyPraisedLiveData.value = position
                    }
                })
                .also { register(it) }
    }

    fun bindTimelineItem(data: TimelineItem) {
        // Same color rule as loadTimelineDetail, for callers that already hold the item and skip
        // the network fetch.
        nameColor = ColorUtils.parseColor(
                data.VipConfig?.nameColor,
                ResourceUtils.getColor(R.color.color_222222)
        )
        itemLiveData.value = data
    }

    /**
     * replyId goes unchanged to replyTimeline when the dialog is confirmed; cancelling sends
     * nothing.
     */
    fun showCommentInput(fragmentManager: FragmentManager, hint: String, replyId: String? = "") {
        CommonInputDialog.newInstance(hint, "", object : CommonInputDialog.CommonInputDialogListener {
            override fun onStart() {

            }

            override fun onConfirm(content: String) {
                replyTimeline(content, replyId)
            }

            override fun onDismiss() {

            }

        }).show(fragmentManager)
    }

    fun saveImage(url: String) {
        ImageLoader.cacheFile(url)
                .map { file ->
                    if (file != null && file.exists()) {
                        // The saver's returned text becomes the toast message.
                        return@map FileUtils.saveImageToGallery(file)
                    }
                    ""
                }
                .compose(RxSchedulers.transformer())
                .subscribeWith(object : SimpleObserver<String?>() {
                    override fun onNext(result: String?) {
                        ToastUtil.show(result)
                    }

                    override fun onError(e: Throwable) {
                        // Only an error in the chain shows the fixed failure text.
                        ToastUtil.show("保存失败")
                    }
                })
                .also { register(it) }
    }

    fun replyTimeline(content: String, replyId: String?) {
        TimelineApi.createReply(timelineId, replyId, content)
                .subscribeWith(object : ApiSubscriber<TimelineComment?>() {
                    override fun onSuccess(comment: TimelineComment?) {
                        // A null reply from the server changes nothing, not even the reply count.
                        if (comment == null) {
                            return
                        }
                        // The post's reply count is raised in place before the new comment is
                        // published.
                        itemLiveData.value?.addReplyCount()
                        newCommentLiveData.value = comment
                        completionEvent.call()
                    }
                })
                .also { register(it) }
    }

    fun followUser() {
        val item: TimelineItem? = itemLiveData.value
        // If no item is cached, a null user id is sent.
        TimelineApi.followUser(item?.UserId)
                .subscribeWith(object : ApiSubscriber<Boolean?>(false) {
                    override fun onSuccess(result: Boolean?) {
                        // The cached item is marked as followed in place, and followedLiveData
                        // tells the screen to update its follow control.
                        itemLiveData.value?.follow()
                        followedLiveData.value = true
                        ToastUtil.show(ResourceUtils.getString(R.string.follow_success))
                    }
                })
                .also { register(it) }
    }

    fun deleteReply(replyId: String?) {
        // Null or empty ids return before any request is made.
        if (replyId.isNullOrEmpty()) {
            return
        }

        // The result is ignored and the local list is not changed here, so removing the row falls
        // to the caller.
        TimelineApi.deleteReply(replyId)
                .subscribeWith(object : ApiSubscriber<String>() {
                })
                .also { register(it) }
    }
}
