/*
 * Shows one category's timeline as a pull-to-refresh, paged list and sends each tap on a row or
 * its child views to navigation, a dialog or a view-model call. Setup runs once, in
 * onFragmentFirstVisible: setupViewModel wires the view model, the refresh layout and the image
 * preview helper. The adapter is then built around that helper, and viewModel.refresh() starts the
 * first load. Pages arrive through the timelineItems LiveData, which replaces the list on the
 * first page and appends to it otherwise, while itemChanged redraws a single row after a like
 * changes. The category id travels from newInstance through the fragment arguments into the view
 * model.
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
import cn.fenlador.baselib.utils.PhotoPreviewLoader
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.BottomDividerItemDecoration
import cn.fenlador.baselib.widget.BottomMenuDialog

import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.photopreview.ImageWatcher
import com.fenlador.photopreview.ImageWatcherHelper
import com.fenlador.timeline.R
import com.fenlador.timeline.TimelineFlags
import com.fenlador.timeline.data.TimelineItem
import com.fenlador.timeline.share.ShareDialogFragment
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class TimelineListFragment : BaseFragment() {

    companion object Factory {
        /**
         * The id is kept in arguments under "categoryId", the same key setupViewModel reads back,
         * so it is still there when the system re-creates the fragment.
         */
        fun newInstance(categoryId: String?) = TimelineListFragment().apply {
            val bundle = Bundle()
            bundle.putString("categoryId", categoryId)
            arguments = bundle
        }
    }

    /**
     * Assigned in setupViewModel; every listener and the final refresh call need it to be set
     * first.
     */
    private lateinit var viewModel: TimelineListViewModel
    /**
     * Null until onFragmentFirstVisible builds it, which is why the observers reach it through ?.
     * calls.
     */
    private var adapter: TimelineListAdapter? = null
    /**
     * Built in setupViewModel and then handed to the adapter, so setupViewModel must run before
     * the adapter is created.
     */
    private lateinit var imageWatcherHelper: ImageWatcherHelper

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this).get(TimelineListViewModel::class.java)
        // A null or empty id makes every later load return without sending a request, so the list
        // never fills.
        viewModel.categoryId = arguments?.getString("categoryId")

        // Each delivery, including the null sent on failure, first stops both the refresh and
        // load-more indicators and re-applies loadMoreEnabled; only a non-null page then changes
        // the list.
        viewModel.timelineItems.observe(this, Observer {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                .setEnableLoadMore(viewModel.loadMoreEnabled)

            // isFirstPage reads pageIndex as it is at delivery time; for example, a failed load of
            // page 1 has already been rolled back to 0, so this branch runs with null: the data
            // stays and only the empty view is set.
            if (viewModel.isFirstPage()) {
                it?.let { adapter?.setNewData(it) }
                // Runs after every first-page delivery, whether or not that page had items.
                showEmptyView()
            } else {
                it?.let { adapter?.addData(it) }
            }
        })

        // The view model changes the same TimelineItem object that sits in the adapter data, so
        // notifying its position is enough to rebind the row with the new like state.
        viewModel.itemChanged.observe(this, Observer {
            adapter?.notifyItemChanged(it)
        })

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh()
            }
        })

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadNextPage()
            }
        })
        // Applied once at setup as well; before any load loadMoreEnabled is false, and each
        // delivery above updates it afterwards.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableLoadMore(viewModel.loadMoreEnabled)

        imageWatcherHelper = ImageWatcherHelper.with(
            activity,
            requireActivity().window,
            PhotoPreviewLoader(true)
        )  //设置加载器
        imageWatcherHelper.setOnPictureLongPressListener(object : ImageWatcher.OnPictureLongPressListener {
            override fun onPictureLongPress(view: ImageView?, url: String?, position: Int) {
                // A missing or empty url opens no menu.
                if (url.isNullOrEmpty()) return
                // The menu's single item saves the pressed image through the view model, which
                // reports the outcome with a toast.
                BottomMenuDialog.BottomMenuBuilder()
                    .addItem("保存图片", object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            viewModel.saveImage(url)
                        }
                    })
                    .build()
                    .show(childFragmentManager)
            }
        })
        imageWatcherHelper.addOnStateChangedListener(ImageWatcherStateListener())
    }

    /**
     * Keeps TimelineFlags enabled for every preview state except 4 and disabled while the state is
     * 4; progress updates are ignored.
     */
    internal class ImageWatcherStateListener : ImageWatcher.OnStateChangedListener {
        override fun onStateChanged(
            watcher: ImageWatcher?,
            position: Int,
            url: String?,
            state: Int
        ) {
            // 图片展示状态监听
            TimelineFlags.setEnabled(state != 4)
        }

        override fun onStateChangeUpdate(
            watcher: ImageWatcher?,
            view: ImageView?,
            position: Int,
            url: String?,
            progress: Float,
            state: Int
        ) {
        }
    }


    /**
     * Inflated without a parent, so a new view is created on each call.
     */
    private fun showEmptyView() {
        val emptyView =
            LayoutInflater.from(context).inflate(R.layout.layout_empty_no_timeline, null)
        adapter?.setEmptyView(emptyView)
    }

    override fun getLayoutResId(): Int = R.layout.timeline_fragment_list

    /**
     * Order matters: setupViewModel comes first because it initializes viewModel and
     * imageWatcherHelper, which the adapter setup and click listeners read; reading either
     * lateinit before that would throw.
     */
    override fun onFragmentFirstVisible() {
        setupViewModel()
        adapter = TimelineListAdapter(null)
        adapter?.setImageWatcherHelper(imageWatcherHelper)
        // Change animations are switched off just below, so notifyItemChanged after a like rebinds
        // the row in place without RecyclerView's default cross-fade.
        requireView().findViewById<RecyclerView>(R.id.rv_timeline).adapter = adapter
        (requireView().findViewById<RecyclerView>(R.id.rv_timeline).itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(
            false
        )
        val dividerHeight = ResourceUtils.getDimension(R.dimen.dp_half)
        requireView().findViewById<RecyclerView>(R.id.rv_timeline).addItemDecoration(
            BottomDividerItemDecoration(
                dividerHeight,
                ResourceUtils.getColor(R.color.divider_color)
                , ResourceUtils.getDimension(R.dimen.dp_12)
            )
        )
        // A row tap and a comment-button tap open the same detail route, passing both the id and
        // the whole serialized item.
        adapter?.setOnItemClickListener(
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val timelineItem = adapter.data[position] as TimelineItem
                val timelineId = timelineItem.TimelineId
                ARouter.getInstance().build("/timeline/detail")
                    .withString("timelineId", timelineId)
                    .withSerializable("TimelineItem", timelineItem)
                    .navigation(context)
            })
        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View,
                position: Int
            ) {
                // The cast assumes every adapter entry is a TimelineItem, which holds because only
                // setNewData and addData with timeline pages fill it.
                val timelineItem = adapter?.data?.get(position) as TimelineItem
                when (view.id) {
                    // View ids not listed in this when fall through and do nothing.
                    R.id.iv_avatar, R.id.txv_name -> ARouter.getInstance().build("/user/homepage")
                        .withString("userId", timelineItem.UserId)
                        .navigation(context)
                    //点赞
                    R.id.btn_star -> viewModel.toggleLike(timelineItem, position)
                    //评论
                    R.id.btn_comment -> ARouter.getInstance().build("/timeline/detail")
                        .withString("timelineId", timelineItem.TimelineId)
                        .withSerializable("TimelineItem", timelineItem)
                        .navigation(context);
                    //分享
                    R.id.btn_share -> {
                        val shareBean = timelineItem.ShareData
                        ShareDialogFragment.newInstance(shareBean).show(childFragmentManager)
                    }
                    // Unlike the other routes, this one navigates with the activity as its
                    // context.
                    R.id.txv_skill_name ->
                        ARouter.getInstance().build("/skill/detail")
                            .withString("userSkillId", timelineItem.UserSkillId)
                            .navigation(activity)
                    R.id.btn_more -> {
                        // The title is chosen when the menu opens; picking it calls followUser
                        // only while the item is not yet followed, so picking it for a followed
                        // user does nothing.
                        val title = if (timelineItem.isFollowed) "已关注用户" else "关注用户"
                        BottomMenuDialog.BottomMenuBuilder()
                            .addItem(title, object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if (!timelineItem.isFollowed) {
                                        viewModel.followUser(timelineItem)
                                    }
                                }
                            })
                            .addItem("举报动态", object : View.OnClickListener {
                                override fun onClick(p0: View?) {
                                    // The report entry receives the timeline id and the author's
                                    // nickname packed into one serializable model.
                                    val model =
                                        ReportContentModel.createReportTimeline(
                                            timelineItem.TimelineId,
                                            timelineItem.NickName
                                        )
                                    ARouter.getInstance().build("/report/entry")
                                        .withSerializable("report_content", model)
                                        .navigation(context)
                                }
                            })
                            .build()
                            .show(childFragmentManager)
                    }
                }
            }
        })
        // Runs last, once the listeners and adapter exist, so the first page lands in a ready
        // list.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
