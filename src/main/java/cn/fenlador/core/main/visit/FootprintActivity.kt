/*
 * Shows the visit log returned by getMyVisitLog as a paged list with pull-to-refresh and
 * load-more, opens a listed user's homepage on tap, and can clear the whole log. initView wires
 * the adapter, the click handler and the refresh listener, then requests the first page.
 * lastAnchorId is the paging state shared by the refresh listener and the response handler: an
 * empty string means the next response is a first page that replaces the adapter data, and any
 * other value makes it append. Clearing goes through a confirmation dialog before the API call is
 * made.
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
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_footprint.*

@Route(path = "/user/footprint")
class FootprintActivity : BaseActivity() {

    // Created in initView with no data; every later use goes through ?. so calls made before
    // initView do nothing.
    private var footprintAdapter: FootprintAdapter? = null

    // Inflated lazily by updateEmptyView and reused on later calls.
    private var emptyView: View? = null

    /** 分页游标 id */
    private var lastAnchorId: String? = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_footprint
    }

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle("我的足迹")
                .rightText("清空足迹") {
                    // Only opens the confirmation; nothing is cleared until its positive button is
                    // pressed.
                    showClearConfirmDialog()
                }
                .showNavIcon()
    }

    override fun initView() {
        footprintAdapter = FootprintAdapter(null)
        rv_data.adapter = footprintAdapter

        footprintAdapter?.setOnItemClickListener { adapter, _, position ->
            val footprint = adapter.data[position] as VisitorUser
            ARouter.getInstance().build("/user/homepage")
                    .withString("userId", footprint.UserId)
                    .navigation(this)
        }

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadVisitLog()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting the cursor makes the response handler treat the result as a first page
                // and replace the list rather than append to it.
                lastAnchorId = ""
                loadVisitLog()
            }
        })

        loadVisitLog()
        // Attaches the empty view once; later loads only change the adapter's data.
        updateEmptyView()
    }

    private fun loadVisitLog() {
        register(UserApi.getMyVisitLog(lastAnchorId).subscribeWith(object : ApiSubscriber<VisitorUserList>() {

            override fun onFailure(e: Throwable?) {
                // 结束刷新与加载状态
                refreshLayout.finishRefresh()
                // Both are finished because the same request serves refresh and load-more, and the
                // handler does not track which one started it.
                refreshLayout.finishLoadMore()
            }

            override fun onSuccess(list: VisitorUserList?) {
                // 结束刷新与加载状态
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()

                val data = list ?: return
                val dataList = data.dataList
                // An empty page returns before the cursor or adapter is touched, so the current
                // rows and lastAnchorId stay as they were; a null dataList falls through.
                if (dataList != null && dataList.isEmpty()) return

                // The check reads lastAnchorId when the response arrives: "" (initial load or
                // refresh) replaces the data, and any other value appends; a null cursor fails the
                // check and appends too.
                if (lastAnchorId?.isEmpty() == true) {
                    footprintAdapter?.setNewData(data.dataList)
                } else {
                    dataList?.let { footprintAdapter?.addData(it) }
                }

                // The server's anchorId becomes the cursor for the next load-more; e.g. after the
                // first page returns anchorId "X", onLoadMore requests with "X" and appends what
                // comes back.
                lastAnchorId = data.anchorId
            }

        }))

    }

    private fun clearVisitLog() {
        register(UserApi.clearMyVisitLog().subscribeWith(object : ApiSubscriber<Boolean>() {

            override fun onSuccess(state: Boolean?) {
                // Empties the adapter whatever Boolean the call returns; lastAnchorId is left
                // unchanged.
                footprintAdapter?.setNewData(null)
            }

        }))
    }

    private fun showClearConfirmDialog() {
        val builder = MaterialDialog.Builder(this)
        builder.content("确认清空所有浏览足迹吗 ？")
        builder.positiveText(R.string.confirm)
        // 确认后清空足迹
        builder.onPositive { _, _ ->
            clearVisitLog()
        }
        builder.negativeText(R.string.cancel)
        // Theme colours for the content text, the confirm button and the title.
        builder.contentColorRes(R.color.mainThemeContentColor)
        builder.positiveColorRes(R.color.mainThemeTextColor)
        builder.titleColorRes(R.color.mainThemeDescriptionColor)
        builder.show()
    }

    private fun updateEmptyView() {
        if (emptyView == null) {
            // Inflated without a parent, since the adapter decides where the view is placed.
            emptyView = LayoutInflater.from(this).inflate(R.layout.layout_simple_chatroomlist_img_empty, null)
        }
        footprintAdapter?.setEmptyView(emptyView)
    }

}
