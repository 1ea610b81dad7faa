/*
 * Shows the list returned by getMyVisitedLog with pull-to-refresh and load-more, and opens a
 * visitor's homepage on tap. It follows the same cursor scheme as the footprint screen:
 * lastAnchorId "" marks the next response as a first page that replaces the adapter data, any
 * other value makes it append, and each non-empty response stores the server's anchorId for the
 * next load. The toolbar's right text routes to the footprint screen.
 */
package cn.fenlador.core.main.visit

import android.view.LayoutInflater
import android.view.View
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.core.R
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.entity.user.VisitorUser
import cn.fenlador.core.entity.user.VisitorUserList
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_visitor.*

@Route(path = "/user/visitor")
class VisitorActivity : BaseActivity() {

    private var visitorAdapter: VisitorUserAdapter? = null

    private var emptyView: View? = null

    /** 分页游标 id */
    private var lastAnchorId: String? = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_visitor
    }

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle("最近来访")
                .rightText("我的足迹") {
                    ARouter.getInstance().build("/user/footprint").navigation(this)
                }
                .showNavIcon()
    }

    override fun initView() {
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadVisitorLog()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clearing the cursor turns the next response into a replace instead of an append.
                lastAnchorId = ""
                loadVisitorLog()
            }
        })

        visitorAdapter = VisitorUserAdapter(null)
        rv_data.adapter = visitorAdapter

        visitorAdapter?.setOnItemClickListener { adapter, _, position ->
            val visitor = adapter.data[position] as VisitorUser
            ARouter.getInstance().build("/user/homepage")
                    .withString("userId", visitor.UserId)
                    .navigation(this)
        }

        loadVisitorLog()
        updateEmptyView()
    }

    private fun loadVisitorLog() {
        register(UserApi.getMyVisitedLog(lastAnchorId).subscribeWith(object : ApiSubscriber<VisitorUserList>() {

            override fun onFailure(e: Throwable?) {
                // 结束刷新与加载状态
                refreshLayout.finishRefresh()
                // Ends both states, since one handler serves refresh and load-more alike.
                refreshLayout.finishLoadMore()
            }

            override fun onSuccess(list: VisitorUserList?) {
                // 结束刷新与加载状态
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()

                val userList = list ?: return
                val dataList = userList.dataList
                // Empty pages return early, leaving rows and cursor untouched; a null dataList
                // continues, giving setNewData(null) on a first page and nothing on a later one.
                if (dataList != null && dataList.isEmpty()) return

                // Decided when the response arrives, not when the request was sent.
                if (lastAnchorId?.isEmpty() == true) {
                    visitorAdapter?.setNewData(userList.dataList)
                } else {
                    dataList?.let { visitorAdapter?.addData(it) }
                }

                lastAnchorId = userList.anchorId
            }

        }))

    }

    private fun updateEmptyView() {
        if (emptyView == null) {
            // Inflated once without a parent and reused by later calls.
            emptyView = LayoutInflater.from(this).inflate(R.layout.layout_simple_chatroomlist_img_empty, null)
        }
        visitorAdapter?.setEmptyView(emptyView)
    }

}
