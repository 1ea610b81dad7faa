/*
 * Builds the recommend tab as a two-column staggered timeline. A nested vertical RecyclerView
 * running RecommendAdapter sits in the timeline's header slot. initView wires both lists and
 * observes the view model's recommendItems, timelineItems and praisePosition. loadData runs on
 * first visibility, on pull-to-refresh and on reload, and load-more pages arrive through the same
 * timeline observer. The loadFailed and timelineEmpty flags together decide when the failure page
 * appears. A scroll counter posts one network-error event to MainViewModel, and a navigate event
 * re-arms it.
 */
package cn.fenlador.core.main.recommend

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.core.R
import cn.fenlador.core.main.MainViewModel
import cn.fenlador.core.main.recommend.viewholder.RecommendTimelineAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.timeline.data.TimelineItem
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_recommend.*

class RecommendFragment : BaseFragment() {

    private lateinit var mainActivityModel: MainViewModel
    private lateinit var viewModel: RecommendViewModel
    private lateinit var recommendAdapter: RecommendAdapter

    // Grows by each dy only while scrollTracking is true; upward scrolls subtract.
    private var scrollDistance = 0
    // Set only by the observers and never cleared here; checkEmptyPage needs both this and
    // timelineEmpty to be true.
    private var loadFailed = false
    private var timelineEmpty = false
    private var scrollTracking = true

    // Shows the failure page only once both the recommend list and the timeline came back empty
    private fun checkEmptyPage() {
        if (!loadFailed || !timelineEmpty) {
            return
        }
        // A null parent means removeEmptyView already detached cl_empty, so there is nothing left
        // to show.
        if (cl_empty.parent == null) {
            return
        }

        bg_placeholder.visibility = View.GONE
        showFailurePage(cl_empty)
    }

    private fun removeEmptyView() {
        // Both observers may call this within 200 ms. The parent check inside the posted block
        // keeps a second removal from acting on a view that is already detached. If handler is
        // null, nothing is posted.
        handler?.postDelayed({
            if (cl_empty.parent != null) {
                cl_root.removeView(cl_empty)
            }
        }, 200)
    }

    private fun loadData() {
        viewModel.loadHeadlineAndMessages()
        viewModel.addPublicChatItem()
        viewModel.refresh()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recommend
    }

    public override fun initView() {
        mainActivityModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        viewModel = ViewModelProvider(this).get(RecommendViewModel::class.java)
        viewModel.setHostFragment(this)

        // Scale the placeholder's height (724 for a 375 wide design) to the screen width
        val minHeight = ((DeviceInfo.getScreenWidth() / 375f) * 724).toInt()
        // For example, a 1080 px wide screen gives 1080 / 375 = 2.88, and 2.88 × 724 = 2085.12,
        // which truncates to 2085 px.
        val layoutParams = bg_placeholder.layoutParams
        layoutParams.height = minHeight
        bg_placeholder.layoutParams = layoutParams
        // Starts with no rows; the recommendItems observer supplies them.
        recommendAdapter = RecommendAdapter(viewModel, null)
        val headerView = RecyclerView(requireContext())
        headerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        headerView.adapter = recommendAdapter
        val timelineAdapter = RecommendTimelineAdapter(null)
        // The header takes adapter position 0, so every timeline item sits one position further
        // down.
        timelineAdapter.addHeaderView(headerView)
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv_recommend.layoutManager = layoutManager
        rv_recommend.adapter = timelineAdapter
        timelineAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as TimelineItem
            ARouter.getInstance().build("/timeline/detail")
                    .withString("timelineId", item.TimelineId)
                    .withSerializable("TimelineItem", item)
                    .navigation(context)
        }
        // Only taps on txv_star are handled. The index passed to togglePraise comes back through
        // praisePosition.
        timelineAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.txv_star) {
                val item = adapter.data[position] as TimelineItem
                viewModel.togglePraise(item, position)
            }
        }
        rv_recommend.addItemDecoration(HomeStaggeredItemDecoration(DeviceInfo.dp2px(12f)))
        // With no animator, notifyItemChanged rebinds the cell in place without a change
        // animation.
        rv_recommend.itemAnimator = null
        rv_recommend.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For example, scrolls of dy 150, 150 and 150 total 450, which is above 400. The
                // event then fires once, the counter resets and tracking stops.
                if (scrollTracking) {
                    scrollDistance += dy
                }
                // Fires once after 400px of scrolling; tracking restarts when scrolled back to top
                if (scrollDistance > 400) {
                    scrollTracking = false
                    scrollDistance = 0
                    mainActivityModel.getNetworkErrorEvent().postCall()
                }
            }
        })
        // Returning to this tab scrolls back to the top and re-arms the 400 px trigger.
        mainActivityModel.getNavigateEvent().observe(viewLifecycleOwner, Observer {
            rv_recommend.scrollToPosition(0)
            scrollTracking = true
        })

        viewModel.recommendItems.observe(viewLifecycleOwner, Observer {
            // A null list marks the recommend load as failed. A non-null list replaces the header
            // rows and clears any empty page.
            if (it != null) {
                removeEmptyView()
                recommendAdapter.setNewData(it)
                rv_recommend.scrollToPosition(0)
            } else {
                loadFailed = true
                checkEmptyPage()
            }
            // Runs on both paths, so the refresh spinner always stops.
            refreshLayout.finishRefresh()
        })
        viewModel.timelineItems.observe(viewLifecycleOwner, Observer {
            // Called before the empty check so the load-more state is reset even when the early
            // return is taken.
            timelineAdapter.loadMoreComplete()
            // An empty later page also sets timelineEmpty.
            if (it.isNullOrEmpty()) {
                timelineEmpty = true
                checkEmptyPage()
                return@Observer
            }
            // The first page replaces the timeline; later pages are appended.
            if (viewModel.isFirstPage) {
                removeEmptyView()
                timelineAdapter.setNewData(it)
            } else {
                timelineAdapter.addData(it)
            }
        })
        // Each emitted data index is mapped past the header by ItemChangedObserver.
        viewModel.praisePosition.observe(viewLifecycleOwner, ItemChangedObserver(timelineAdapter))
        btn_publish.setOnClickListener {
            ARouter.getInstance().build("/timeline/publish")
                    .navigation(context)
        }
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }
        })
        // Reaching the end of rv_recommend requests the next page, which arrives through
        // timelineItems.
        timelineAdapter.setOnLoadMoreListener({ viewModel.loadMore() }, rv_recommend)
        timelineAdapter.setEnableLoadMore(true)
    }

    private class ItemChangedObserver(private val adapter: RecommendTimelineAdapter) : Observer<Int> {
        override fun onChanged(integer: Int) {
            // +1 skips the header view
            adapter.notifyItemChanged(integer + 1)
        }
    }

    override fun onFragmentFirstVisible() {
        loadData()
    }

    override fun onFragmentVisible() {
        // Visible and resumed both fire refreshEvent, while invisible and paused fire scrollEvent.
        viewModel.refreshEvent.call()
    }

    override fun onFragmentInvisible() {
        viewModel.scrollEvent.call()
    }

    override fun onPause() {
        super.onPause()
        viewModel.scrollEvent.call()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshEvent.call()
    }

    override fun onReloadData() {
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
