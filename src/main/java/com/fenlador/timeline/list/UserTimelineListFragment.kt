/*
 * Shows one user's timeline posts in a paged RecyclerView and routes each adapter click to
 * navigation, likes, sharing or a per-post menu, leaving network work to
 * UserTimelineListViewModel. initView reads the userId argument, decides whether the posts are the
 * logged-in user's own, and prepares the image preview whose long press offers saving.
 * onFragmentFirstVisible registers the LiveData observers, builds the adapter and its listeners,
 * and only then calls loadTimelines. Page 0 results replace the list, later pages append, and
 * changedPosition redraws a single row.
 */
package com.fenlador.timeline.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.data.entity.router.ReportContentModel
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.PhotoPreviewLoader
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.BottomDividerItemDecoration
import cn.fenlador.baselib.widget.BottomMenuDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.photopreview.ImageWatcher
import com.fenlador.photopreview.ImageWatcherHelper
import com.fenlador.timeline.R
import com.fenlador.timeline.data.TimelineItem
import com.fenlador.timeline.share.ShareDialogFragment

/**
 * 用户动态列表页
 */
class UserTimelineListFragment : BaseFragment() {

    companion object {
        val factory = Factory()
    }

    private lateinit var viewModel: UserTimelineListViewModel
    private lateinit var mImageWatcherHelper: ImageWatcherHelper
    private var isSelf: Boolean = false

    private var adapter: TimelineListAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.timeline_fragment_list_user
    }

    override fun initView() {
        // Scoped to this fragment; the userId argument is copied in on every initView and stays
        // null when no argument was set.
        viewModel = ViewModelProvider(this).get(UserTimelineListViewModel::class.java)
        viewModel.userId = arguments?.getString("userId")

        // Decides what the more button offers later: own posts can be deleted, others can be
        // followed or reported.
        isSelf = LoginUserManager.getInstance().userIsMyself(viewModel.userId)

        // This is a lateinit field, so initView must run before onFragmentFirstVisible hands it to
        // the adapter, or that access throws.
        mImageWatcherHelper = ImageWatcherHelper.with(activity, activity?.window, PhotoPreviewLoader(true))
        mImageWatcherHelper.setOnPictureLongPressListener(object : ImageWatcher.OnPictureLongPressListener {
            override fun onPictureLongPress(view: ImageView?, url: String?, position: Int) {
                // A picture without a URL shows no menu; otherwise the menu saves that URL through
                // the view model.
                if (url.isNullOrEmpty()) return
                BottomMenuDialog.BottomMenuBuilder()
                    .addItem("保存图片") { viewModel.saveImage(url) }
                    .build().show(childFragmentManager)
            }
        })
    }

    override fun onFragmentFirstVisible() {
        //单独刷新某一项
        viewModel.changedPosition.observe(this, Observer<Int> {
            // The view model has already changed this same item object, which came from the
            // adapter's data, so only the row needs redrawing.
            this.adapter?.notifyItemChanged(it)
        })
        viewModel.timelines.observe(this, Observer<List<TimelineItem>> {
            // Page 0 replaces the whole list and sets the empty-state view; later pages append,
            // treating a null list as empty, and end the load-more spinner.
            if (viewModel.isFirstPage()) {
                this.adapter?.setNewData(it)
                attachEmptyView()
            } else {
                this.adapter?.addData(it.orEmpty())
                this.adapter?.loadMoreComplete()
            }
            // hasMore is set before timelines is posted, so it reflects the page just received: 20
            // items keep load-more on, 12 turn it off.
            this.adapter?.setEnableLoadMore(viewModel.hasMore)
        })


        adapter = TimelineListAdapter(null)
        adapter!!.setImageWatcherHelper(mImageWatcherHelper)
        adapter!!.setMoreActionsEnabled(true)
        // Change animations are turned off so notifyItemChanged redraws a liked row in place
        // without a cross-fade.
        val timeRv = requireView().findViewById<RecyclerView>(R.id.rv_timeline)
        timeRv.adapter = adapter
        (timeRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        //添加分割线
        val height = ResourceUtils.getDimension(R.dimen.dp_half)
        val color = ResourceUtils.getColor(R.color.divider_color)
        val leftMargin = ResourceUtils.getDimension(R.dimen.dp_12)
        timeRv.addItemDecoration(
            BottomDividerItemDecoration(
                height,
                color,
                leftMargin
            )
        )

        // The view model bumps its page before fetching, so the observer then sees isFirstPage
        // false and appends.
        adapter!!.setOnLoadMoreListener({
            //加载更多
            viewModel.loadNextPage()
        }, timeRv)
        // False for a fresh view model, so load-more stays off until a page of 20 or more items
        // arrives.
        adapter!!.setEnableLoadMore(viewModel.hasMore)

        // Passes both the id and the whole item, as a serializable extra, to the detail screen.
        adapter!!.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getData()[position] as TimelineItem
            val timelineId = item.TimelineId
            ARouter.getInstance().build("/timeline/detail")
                .withString("timelineId", timelineId)
                .withSerializable("TimelineItem", item)
                .navigation(context)
        }
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getData()[position] as TimelineItem
            when (view.id) {
                R.id.iv_avatar, R.id.txv_name -> {
                    ARouter.getInstance().build("/user/homepage")
                        .withString("userId", item.UserId)
                        .navigation(context)
                }
                // Further taps on the same post are ignored until its like request finishes.
                R.id.btn_star -> {
                    //点赞
                    viewModel.toggleLike(item, position)
                }
                R.id.btn_comment -> {
                    ARouter.getInstance().build("/timeline/detail")
                        .withString("timelineId", item.TimelineId)
                        .withSerializable("TimelineItem", item)
                        .navigation(context)
                }
                R.id.btn_share -> {
                    ShareDialogFragment.newInstance(item.ShareData).show(childFragmentManager)
                }
                R.id.txv_skill_name -> {
                    //技能信息
                    ARouter.getInstance().build("/skill/detail")
                        .withString("userSkillId", item.UserSkillId)
                        .navigation(activity)
                }
                R.id.btn_more -> {
                    //自己的动态可删除，他人的动态可关注或举报
                    if (isSelf) {
                        // Choosing delete sends the request and removes the row at once, without
                        // waiting for the server's answer.
                        MaterialDialog.Builder(requireContext())
                            .itemsColor(ResourceUtils.getColor(R.color.color_222222))
                            .items("删除")
                            .itemsCallback(object : MaterialDialog.ListCallback {
                                override fun onSelection(dialog: MaterialDialog?, itemView: View?, which: Int, text: CharSequence?) {
                                    viewModel.deleteTimeline(item.TimelineId)
                                    // The qualified this is needed because a plain adapter here
                                    // would mean the click lambda's parameter, not the fragment's
                                    // field.
                                    this@UserTimelineListFragment.adapter?.remove(position)
                                }
                            })
                            .show()
                    } else {
                        // The label shows the follow state when the menu opens; choosing it for an
                        // already followed user does nothing.
                        val followMenuText = if (item.isFollowed) "已关注用户" else "关注用户"
                        BottomMenuDialog.BottomMenuBuilder()
                            .addItem(followMenuText, object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if (!item.isFollowed) {
                                        viewModel.followUser(item)
                                    }
                                }
                            }).addItem("举报动态", object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    val reportContent = ReportContentModel.createReportTimeline(item.TimelineId, item.NickName)
                                    ARouter.getInstance().build("/report/entry")
                                        .withSerializable("report_content", reportContent)
                                        .navigation(context)
                                }
                            }).build().show(childFragmentManager)
                    }
                }
            }
        }

        // Runs last, after the observers and adapter exist, and fetches whatever page the view
        // model holds, 0 for a fresh one.
        viewModel.loadTimelines()
    }

    private fun attachEmptyView() {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with a null parent, so the layout's root layout params are dropped; every
        // first-page result installs a new empty view.
        val emptyView = layoutInflater.inflate(R.layout.layout_empty_no_timeline, null)
        adapter?.setEmptyView(emptyView)
    }


    class Factory {

        /**
         * Uses the same "userId" key initView reads; a null id is stored as is, and loading then
         * does nothing.
         */
        fun newInstance(userId: String?): UserTimelineListFragment {
            val fragment = UserTimelineListFragment()
            val bundle = Bundle()
            bundle.putString("userId", userId)
            fragment.arguments = bundle
            return fragment
        }

    }
}
