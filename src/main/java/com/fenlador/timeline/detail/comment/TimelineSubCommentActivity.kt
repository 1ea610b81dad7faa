/*
 * Shows one comment as a header above a paged list of its sub-replies, and hands loading,
 * replying, praising and deleting to TimelineSubCommentViewModel. initView reads the comment from
 * the intent, stores it on the view model, binds the header and asks for page 0, then wires the
 * adapter, the click handlers and the LiveData observers. Results come back through three LiveData
 * streams. Page results are merged into the adapter, new replies are put at the top, and praise
 * changes either redraw one row or, for position -1, restyle the header. The two star buttons,
 * btn_star and btn_star_header, always show the same state.
 */
package com.fenlador.timeline.detail.comment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.ResourceUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenlador.timeline.R
import com.fenlador.timeline.data.TimelineComment
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * 动态子评论列表二级页面
 */
@Route(path = "/timeline/comment/sub")
class TimelineSubCommentActivity : BaseActivity() {

    /**
     * Created in initView; every later use goes through a safe call.
     */
    private var commentAdapter: TimelineCommentAdapter? = null
    private lateinit var viewModel: TimelineSubCommentViewModel

    override fun getLayoutResId(): Int {
        return R.layout.timeline_activity_sub_comment
    }

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this)
            .clearBackground()
            .showNavIcon()
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(TimelineSubCommentViewModel::class.java)
        // The comment arrives as a Parcelable inside a Bundle extra, both keyed "comment". If
        // either is missing, the header is not bound and nothing is loaded, but the list and
        // listeners below are still set up.
        intent?.getBundleExtra("comment")?.getParcelable<TimelineComment>("comment")?.let {
            viewModel.currentComment = it
            bindCommentInfo()
            // This runs before the observers are attached. LiveData hands its latest value to an
            // observer once it becomes active, so a quick response is not lost.
            viewModel.reloadFirstPage()
        }

        commentAdapter = TimelineCommentAdapter(null)
        // Falls back to an empty id when no comment was passed, because currentComment is then
        // still null.
        commentAdapter?.setToSubReplyId(viewModel.currentComment?.ReplyId ?: "")
        commentAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val comment = adapter.data[position] as TimelineComment
                // Tapping a row replies to that row. Its ReplierName fills the hint format and its
                // ReplyId becomes the target of the reply.
                viewModel.showReplyDialog(supportFragmentManager, ResourceUtils.getString(R.string.timeline_replay_format, comment.ReplierName), comment.ReplyId)
            }
        }
        commentAdapter?.onItemLongClickListener = object : BaseQuickAdapter.OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int): Boolean {
                val comment = adapter.data[position] as TimelineComment
                // Only the current user's own replies get the delete menu. The long press returns
                // true for every row, so it is consumed either way.
                if (LoginUserManager.getInstance().userIsMyself(comment.ReplierId)) {
                    val dialog = MaterialDialog.Builder(this@TimelineSubCommentActivity)
                    dialog.itemsColor(ResourceUtils.getColor(R.color.color_222222))
                    dialog.items("删除")
                    dialog.itemsCallback(object : MaterialDialog.ListCallback {
                        override fun onSelection(
                            materialDialog: MaterialDialog,
                            itemView: View,
                            which: Int,
                            text: CharSequence
                        ) {
                            // The row is removed locally right away; deleteComment does not report
                            // its result back to the screen.
                            viewModel.deleteComment(comment.ReplyId)
                            commentAdapter?.remove(position)
                        }

                    })
                    dialog.show()
                }
                return true
            }
        }
        // Child clicks are dispatched by view id. The avatar opens the replier's homepage, the row
        // root behaves like a row tap, and the star toggles praise with the row position so only
        // that row is redrawn.
        commentAdapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val comment = adapter.data[position] as TimelineComment
            when (view.id) {
                R.id.iv_avatar -> {
                    ARouter.getInstance().build("/user/homepage").withString("userId", comment.ReplierId).navigation(this)
                }
                R.id.cl_root -> {
                    viewModel.showReplyDialog(supportFragmentManager, ResourceUtils.getString(R.string.timeline_replay_format, comment.ReplierName), comment.ReplyId)
                }
                R.id.btn_star -> {
                    viewModel.togglePraise(comment, position)
                }
            }
        }
        val commentListView = findViewById<RecyclerView>(R.id.rv_sub_comment)
        // The next line turns off change animations. notifyItemChanged from a praise toggle then
        // redraws the row in place instead of cross-fading it.
        commentListView.adapter = commentAdapter
        (commentListView.itemAnimator as (SimpleItemAnimator)).supportsChangeAnimations = false

        // Every page result, even null, ends both the refresh and the load-more indicators before
        // the list is merged.
        viewModel.commentsLiveData.observe(this, Observer {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).let {
                it.finishRefresh()
                it.finishLoadMore()
            }
            refreshCommentList()
        })
        viewModel.replyLiveData.observe(this, Observer {
            // A new reply always goes to the top of the list, whichever comment it answered; null
            // results are skipped.
            if (it != null) commentAdapter?.addData(0, it)
        })
        viewModel.praiseChangeLiveData.observe(this, Observer {
            // A position of 0 or more means a list row was toggled. -1 is the value the header
            // stars pass, so the header buttons are restyled from currentComment instead.
            if (it >= 0) {
                commentAdapter?.notifyItemChanged(it)
            } else {
                updatePraiseState(viewModel.currentComment)
            }
        })
        // Only load-more is handled here; the first page is requested once in initView.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).let {
            it.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.loadNextPage()
                }
            })
        }
        // The bottom comment bar replies to the header comment itself, not to any row.
        findViewById<LinearLayout>(R.id.ll_comment).setOnClickListener {
            viewModel.showReplyDialog(
                supportFragmentManager,
                ResourceUtils.getString(R.string.timeline_replay_format, viewModel.currentComment?.ReplierName),
                viewModel.currentComment?.ReplyId)
        }
    }

    /**
     * isFirstPage checks the requested page, so page 0 replaces the adapter contents and later
     * pages append. Example: reloadFirstPage sets page 0, which leads to setNewData; a
     * loadNextPage after loadedPage 0 sets page 1, which leads to addData.
     */
    private fun refreshCommentList() {
        val list = viewModel.commentsLiveData.value
        if (list != null) {
            if (viewModel.isFirstPage()) {
                commentAdapter?.setNewData(list)
            } else {
                commentAdapter?.addData(list)
            }
        }
    }

    /**
     * Fills the header views from currentComment and puts the SubReplyCount into the toolbar title
     * through the timeline_replay_count format.
     */
    private fun bindCommentInfo() {
        val comment = viewModel.currentComment
        if (comment != null) {
            ImageLoader.displaySmallCircleImage(
                findViewById<ImageView>(R.id.iv_avatar),
                comment.ReplierAvatar
            )
            findViewById<TextView>(R.id.txv_name).text = comment.ReplierName
            findViewById<TextView>(R.id.txv_content).text = comment.ReplyContent
            findViewById<TextView>(R.id.txv_time).text = comment.CreateTimeStr
            ToolbarWrapper.wrapper(this)
                .centerTitle(ResourceUtils.getString(R.string.timeline_replay_count, comment.SubReplyCount))
            updatePraiseState(comment)

            // Both star buttons toggle the header comment with position -1. They read
            // viewModel.currentComment at click time rather than the local captured above.
            findViewById<QMUIAlphaButton>(R.id.btn_star).setOnClickListener {
                viewModel.togglePraise(viewModel.currentComment, -1)
            }
            findViewById<QMUIAlphaButton>(R.id.btn_star_header).setOnClickListener {
                viewModel.togglePraise(viewModel.currentComment, -1)
            }
        }
    }

    /**
     * Styles both star buttons the same way: the active icon and colour when isPraised is true,
     * otherwise the plain icon and grey text. A null comment leaves them untouched.
     */
    private fun updatePraiseState(comment: TimelineComment?) {
        if (comment == null) return
        if (comment.isPraised) {
            findViewById<QMUIAlphaButton>(R.id.btn_star).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_star_comment_active,
                0,
                0,
                0
            )
            findViewById<QMUIAlphaButton>(R.id.btn_star).setTextColor(
                ResourceUtils.getColor(
                    R.color.color_FF5B49
                )
            )
            findViewById<QMUIAlphaButton>(R.id.btn_star_header).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_star_comment_active,
                0,
                0,
                0
            )
            findViewById<QMUIAlphaButton>(R.id.btn_star_header).setTextColor(
                ResourceUtils.getColor(
                    R.color.color_FF5B49
                )
            )
        } else {
            findViewById<QMUIAlphaButton>(R.id.btn_star).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_star_comment,
                0,
                0,
                0
            )
            findViewById<QMUIAlphaButton>(R.id.btn_star).setTextColor(
                ResourceUtils.getColor(
                    R.color.color_999999
                )
            )
            findViewById<QMUIAlphaButton>(R.id.btn_star_header).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_star_comment,
                0,
                0,
                0
            )
            findViewById<QMUIAlphaButton>(R.id.btn_star_header).setTextColor(
                ResourceUtils.getColor(
                    R.color.color_999999
                )
            )
        }
        // The count text is set in both branches from the comment's PraisedCount.
        findViewById<QMUIAlphaButton>(R.id.btn_star).text = comment.PraisedCount
        findViewById<QMUIAlphaButton>(R.id.btn_star_header).text = comment.PraisedCount
    }
}
