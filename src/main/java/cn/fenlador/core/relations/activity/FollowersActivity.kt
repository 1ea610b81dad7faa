/*
 * Shows a follow list with a user search laid over it. `initView` places a `FollowFragment` in
 * `fl_content` and wires the search entry and the `viewSearch` overlay. Tapping `txv_search` opens
 * the overlay. Its search button queries `SearchApi`, and the reply goes either to the empty state
 * or into `searchAdapter`. Tapping a result opens that user's home page. The overlay and
 * `searchAdapter` are the shared state: the adapter is built in `initSearchView` and attached to
 * `viewSearch` only when results are shown.
 */
package cn.fenlador.core.relations.activity

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView

import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.ActivityUtils
import cn.fenlador.baselib.utils.KeyBoardUtil
import cn.fenlador.core.R
import cn.fenlador.core.api.search.SearchApi
import cn.fenlador.core.entity.search.HomeSearchModel
import cn.fenlador.core.entity.search.SimpleUserModel
import cn.fenlador.core.main.search.SearchView
import cn.fenlador.core.profile.home.UserHomePageActivity
import cn.fenlador.core.relations.adapter.SearchFollowUserAdapter
import cn.fenlador.core.relations.fragment.FollowFragment
import cn.fenlador.core.view.SearchWithResultView

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenlador.ui.baseadapter.BaseQuickAdapter

import kotlinx.android.synthetic.main.activity_followers.*

@Route(path = "/relation/follower")
class FollowersActivity : BaseActivity(), SearchView {

    // Stays null until `initSearchView` runs, which is why every use goes through `?.`.
    private var searchAdapter: SearchFollowUserAdapter? = null

    /**
     *      关注用户列表
     */
    private val userList: MutableList<SimpleUserModel> = mutableListOf()

    override fun getLayoutResId() = R.layout.activity_followers

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this).centerTitle(resources.getString(R.string.follow)).showNavIcon()
    }

    // `initSearchView` has to run here, before any search can be submitted, because it builds the
    // adapter and registers the search and cancel listeners.
    override fun initView() {
        ActivityUtils.replaceFragment(
                supportFragmentManager, FollowFragment(), R.id.fl_content
        )
        findViewById<TextView>(R.id.txv_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // `hideAllStates` clears whatever state the last search left, such as the empty
                // state, so a reopened overlay starts blank.
                viewSearch.visibility = View.VISIBLE
                viewSearch.hideAllStates()
                KeyBoardUtil.showKeyBoard(this@FollowersActivity, viewSearch)
            }

        })
        initSearchView()
    }

    // The presenter is ignored, since the search goes straight to `SearchApi`.
    override fun setPresenter(presenter: Any?) {
    }

    override fun getContext(): Context {
        return this@FollowersActivity
    }

    // Results of the home search are not used on this screen.
    override fun showHomeSearchResult(modelList: HomeSearchModel?) {

    }

    /**
     * 空数据
     */
    override fun showEmpty() {
        // Reached from `searchFollowUser` when the reply list is null or has no items.
        viewSearch.showEmptyState()
    }

    fun updateRoomStatus() {

    }

    /**
     *      初始化搜索视图
     */
    private fun initSearchView() {
        viewSearch.setSearchHintText(
                resources.getString(
                        R.string.search_relation_hint
                )
        )
        //  适配器
        searchAdapter =
                SearchFollowUserAdapter(R.layout.item_follow, userList)
        // Cancel hides the overlay and keyboard but keeps the adapter's data, so reopening it does
        // not clear earlier results from the list.
        viewSearch.setOnCancelClickListener(object : SearchWithResultView.OnCancelClickListener {
            override fun onCancel() {
                viewSearch.visibility = View.GONE
                KeyBoardUtil.hideKeyBoard(viewSearch)
            }
        })
        viewSearch.setOnSearchClickListener(object :
                cn.fenlador.core.view.SearchWithResultView.OnSearchClickListener {
            // The `text` argument is unused; `searchFollowUser` reads the query from
            // `viewSearch.getEditText()` itself.
            override fun onSearch(text: EditText) {
                searchFollowUser()
            }

        })
        //  recyclerview item点击
        searchAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // `position` indexes the list the adapter currently holds, which `replaceData` set
                // from the latest search.
                val model: SimpleUserModel = adapter.data[position] as SimpleUserModel
                UserHomePageActivity.start(this@FollowersActivity, model.UserId)
            }

        })
    }

    /**
     *      搜索关注用户
     */
    private fun searchFollowUser() {
        // The subscription is handed to `register` of `BaseActivity`; only `onSuccess` is
        // overridden here.
        register(
                SearchApi.searchFollowUser(
                        "FOLLOW",
                        viewSearch.getEditText()
                )
                        .subscribeWith(object : ApiSubscriber<List<SimpleUserModel>?>() {
                            override fun onSuccess(followList: List<SimpleUserModel>?) {
                                // A null reply and an empty list are treated the same way and both
                                // show the empty state.
                                if (followList.isNullOrEmpty()) {
                                    showEmpty()
                                } else {
                                    //  显示搜索结果
                                    showSearchFollowUserResult(followList)
                                }
                            }
                        })
        )

        // The keyboard is hidden right after the request is started, without waiting for the
        // reply.
        KeyBoardUtil.hideKeyBoard(viewSearch)
    }

    /**
     *      显示搜索关注用户结果
     */
    fun showSearchFollowUserResult(modelList: List<SimpleUserModel>) {
        // `replaceData` swaps in the new list and `notifyDataSetChanged` redraws it;
        // `setResultAdapter` is then called again on every search.
        searchAdapter?.replaceData(modelList)
        searchAdapter?.notifyDataSetChanged()
        viewSearch.setResultAdapter(searchAdapter)
    }
}
