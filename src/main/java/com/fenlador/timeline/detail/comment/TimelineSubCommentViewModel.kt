/*
 * Holds the header comment and issues the sub-reply page, reply, praise and delete requests
 * through TimelineApi, registering each subscription with RxViewModel. Results reach the screen
 * through three LiveData fields: commentsLiveData gets one page at a time, replyLiveData gets a
 * newly created reply, and praiseChangeLiveData gets the toggled row's position or -1.
 * currentComment has to be set before loading or replying, because its ReplyId and TimelineId key
 * those requests.
 */
package com.fenlador.timeline.detail.comment

import android.app.Application
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.view.CommonInputDialog
import com.fenlador.timeline.data.TimelineComment
import com.fenlador.timeline.data.api.TimelineApi

class TimelineSubCommentViewModel(application: Application) : RxViewModel(application) {

    /**
     * Holds only the latest page, not the whole list; the activity builds up the list in its
     * adapter.
     */
    val commentsLiveData = MutableLiveData<List<TimelineComment>>()
    val replyLiveData = MutableLiveData<TimelineComment>()
    val praiseChangeLiveData = MutableLiveData<Int>()
    /**
     * page is the page being requested; loadedPage is the last page that came back successfully.
     */
    private var page = 0
    private var loadedPage = 0
    var currentComment: TimelineComment? = null

    private fun loadComments() {
        // requestPage records which page this response answers, so loadedPage moves forward only
        // when that page succeeds.
        val requestPage = page
        val disposable = TimelineApi.fetchReplyComments(currentComment?.ReplyId, page)
            .subscribeWith(object : ApiSubscriber<List<TimelineComment>>() {
                override fun onSuccess(data: List<TimelineComment>?) {
                    loadedPage = requestPage
                    if (data != null) {
                        // A page with 20 or more items is treated as possibly having more.
                        setHasMore(data.size >= 20)
                    }
                    // Null data is still posted, which stops the indicators without changing the
                    // list.
                    commentsLiveData.value = data
                }
            })
        register(disposable)
    }

    fun isFirstPage(): Boolean {
        return page == 0
    }

    fun loadNextPage() {
        // Example: with loadedPage at 2 this asks for page 3. If that fails, loadedPage stays at
        // 2, so the next load-more asks for page 3 again.
        page = loadedPage + 1
        loadComments()
    }

    fun reloadFirstPage() {
        page = 0
        loadComments()
    }

    // 取消子评论点赞
    private fun cancelPraise(comment: TimelineComment?, position: Int) {
        val disposable = TimelineApi.cancelReplyLike(comment?.ReplyId)
            .subscribeWith(object : ApiSubscriber<Boolean>() {
                override fun onSuccess(data: Boolean?) {
                    // IsPraised is a string flag set to "0" or "1". The comment object is changed
                    // in place, and it is the same instance the adapter or the header holds, so
                    // the observer only has to redraw.
                    comment?.IsPraised = "0"
                    comment?.changePraisedCount(false)
                    praiseChangeLiveData.value = position
                }
            })
        register(disposable)
    }

    // 点赞子评论
    private fun praiseComment(comment: TimelineComment?, position: Int) {
        val disposable = TimelineApi.likeReply(comment?.ReplyId)
            .subscribeWith(object : ApiSubscriber<Boolean>() {
                override fun onSuccess(data: Boolean?) {
                    comment?.IsPraised = "1"
                    comment?.changePraisedCount(true)
                    praiseChangeLiveData.value = position
                }
            })
        register(disposable)
    }

    // 显示回复框
    fun showReplyDialog(fragmentManager: FragmentManager, hint: String, replyId: String?) {
        // The dialog opens with empty text, and only a confirm sends anything.
        val dialog = CommonInputDialog.newInstance(hint, "", object : CommonInputDialog.CommonInputDialogListener {
            override fun onStart() {

            }

            override fun onConfirm(content: String) {
                replyToTimeline(content, replyId)
            }

            override fun onDismiss() {

            }
        })
        dialog.show(fragmentManager)
    }

    // 评论/回复帖子
    fun replyToTimeline(content: String, replyId: String?) {
        // The reply is filed under the header comment's TimelineId; replyId picks which comment it
        // answers.
        val disposable = TimelineApi.createReply(currentComment?.TimelineId, replyId, content)
            .subscribeWith(object : ApiSubscriber<TimelineComment>() {
                override fun onSuccess(data: TimelineComment?) {
                    replyLiveData.value = data
                }
            })
        register(disposable)
    }

    fun deleteComment(replyId: String?) {
        // Null or empty ids send no request.
        if (replyId.isNullOrEmpty()) {
            return
        }
        val disposable = TimelineApi.deleteReply(replyId)
            .subscribeWith(object : ApiSubscriber<String>() {
            })
        register(disposable)
    }

    fun togglePraise(comment: TimelineComment?, position: Int) {
        // A comment that is already praised gets un-praised; every other case, including null,
        // goes to praiseComment.
        if (comment != null && comment.isPraised) {
            cancelPraise(comment, position)
        } else {
            praiseComment(comment, position)
        }
    }

    fun setHasMore(hasMore: Boolean) {}
}
