/*
 * Shows the list of users the current user follows, loaded page by page through
 * FollowListPresenterImpl, with a search header, row taps opening a user's home page, an unfollow
 * button behind a confirmation dialog and a decoration icon routed through ARouter. initPresenter
 * must run before initData, because initData dereferences presenter with !!. The presenter reports
 * back through loadFollowUserListSuccess, changeRelationView and showEmpty. Those callbacks share
 * page and followUsers with the click and refresh handlers, and followUsers is kept pointing at
 * the adapter's own data.
 */
package cn.fenlador.core.relations.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.core.R
import cn.fenlador.core.entity.share.FollowUserBean
import cn.fenlador.core.profile.home.UserHomePageActivity
import cn.fenlador.core.relations.SearchUserActivity
import cn.fenlador.core.relations.adapter.FollowAdapter
import cn.fenlador.core.relations.contract.FollowListView
import cn.fenlador.core.relations.presenter.FollowListPresenterImpl
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FollowFragment : BaseFragment(), FollowListView {
    @JvmField
    @BindView(R.id.rv_follow)
    var rvFollow: RecyclerView? = null

    @JvmField
    @BindView(R.id.refresh_layout)
    var refreshLayout: SmartRefreshLayout? = null

    /**
     * Index of the next page to request. Pull-to-refresh resets it to 0, and it advances only
     * after a full page of LIMIT rows arrives.
     */
    private var page = 0
    var presenter: FollowListPresenterImpl? = null
        private set
    private var adapter: FollowAdapter? = null
    /**
     * Reassigned to adapter.data after every load, so position lookups in the click handlers and
     * the empty check in showEmpty read the rows actually shown.
     */
    var followUsers: List<FollowUserBean> = ArrayList()
        private set

    /**
     * Ignores its argument; the presenter is created in initPresenter instead.
     */
    override fun setPresenter(presenter: Any) {}

    override fun getLayoutResId(): Int {
        return R.layout.fragment_follow
    }

    override fun parseIntent(bundle: Bundle?) {

    }

    override fun initData() {
        presenter!!.loadFollowList(page, LIMIT)
    }

    override fun initPresenter() {
        presenter = FollowListPresenterImpl(this)
    }

    override fun initView() {
        rvFollow!!.layoutManager = LinearLayoutManager(context)
        setupAdapter()
    }

    private fun setupAdapter() {
        // The header is inflated without a parent; its search text opens SearchUserActivity tagged
        // "FOLLOW".
        val headerView = LayoutInflater.from(context).inflate(R.layout.layout_recent_search, null)
        val txvSearch = headerView.findViewById<TextView>(R.id.txv_search)
        txvSearch.setOnClickListener {
            SearchUserActivity.start(requireActivity(), it, "FOLLOW")
        }
        adapter = FollowAdapter(R.layout.item_follow, followUsers).apply {
            addHeaderView(headerView)
        }
        rvFollow!!.adapter = adapter
        // Returns early if the fragment is detached, since requireContext would throw.
        adapter!!.setOnItemClickListener { _, _, position ->
            if(activity == null){
                return@setOnItemClickListener
            }
            UserHomePageActivity.start(requireContext(), followUsers[position].UserId)
        }

        // The lambda's adapter parameter shadows the field; the tapped row is read from its data.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val followUser = adapter.data[position] as FollowUserBean
            when (view.id) {
                // Unfollowing happens only on the positive button; the position is passed along so
                // the presenter can hand it back to changeRelationView.
                R.id.btn_follow -> {
                    MaterialDialog.Builder(requireContext())
                            .content(R.string.un_follow_confirm)
                            .positiveText(R.string.confirm)
                            .negativeText(R.string.cancel)
                            .onPositive { _, _ ->
                                presenter?.unfollowUser(followUsers[position].UserId, position)
                            }
                            .contentColorRes(R.color.mainThemeContentColor)
                            .positiveColorRes(R.color.mainThemeTextColor)
                            .titleColorRes(R.color.mainThemeDescriptionColor)
                            .show()
                }
                R.id.iv_decoration -> {
                    // The row's InRoomSchema is used directly as the ARouter path.
                    ARouter.getInstance().build(followUser.InRoomSchema).navigation(context)
                }
            }
        }

        refreshLayout!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Resetting page makes the success callback replace the list rather than append to
                // it.
                page = 0
                presenter!!.loadFollowList(page, LIMIT)
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                presenter!!.loadFollowList(page, LIMIT)
            }
        })
    }

    override fun loadFollowUserListSuccess(models: List<FollowUserBean>) {
        if (refreshLayout == null || adapter == null) {
            return
        }
        val adapter = this.adapter!!
        // Page 0 means a first load or a refresh, which replaces the data and ends the refresh
        // animation; any later page is appended and ends load-more.
        if (page == 0) {
            adapter.setNewData(models)
            refreshLayout!!.finishRefresh()
        } else {
            adapter.addData(models)
            refreshLayout!!.finishLoadMore()
        }
        adapter.notifyDataSetChanged()
        followUsers = adapter.data

        // With LIMIT 100, a 100-row reply moves page from 0 to 1 and keeps load-more on. A 40-row
        // reply turns load-more off, leaves page unchanged and calls showEmpty, which adds the
        // empty view only if followUsers is empty.
        if (models.size < LIMIT) {
            refreshLayout!!.setEnableLoadMore(false)
            showEmpty()
        } else {
            refreshLayout!!.setEnableLoadMore(true)
            page++
        }
    }

    override fun changeRelationView(position: Int, follow: Boolean) {
        // Drops the row at the position the unfollow was confirmed for.
        adapter!!.remove(position)
    }

    /**
     * Stops both indicators and disables load-more; this is also reached from
     * loadFollowUserListSuccess whenever a short page arrives.
     */
    override fun showEmpty() {
        refreshLayout!!.finishRefresh()
        refreshLayout!!.finishLoadMore()
        refreshLayout!!.setEnableLoadMore(false)
        if (followUsers.isEmpty()) {
            // 列表为空时设置空view
            val view = LayoutInflater.from(activity).inflate(R.layout.layout_simple_img_empty, null)
            adapter!!.setEmptyView(view)
        }
    }

    companion object {
        /**
         * Page size sent with each request, and also the threshold that marks the last page.
         */
        private const val LIMIT = 100

        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): FollowFragment {
            return FollowFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
