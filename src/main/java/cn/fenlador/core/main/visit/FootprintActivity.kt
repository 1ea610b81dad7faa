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
import com.afollestad.materialdialogs.d_2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.a.j
import com.scwang.smartrefresh.layout.b.e_2
import kotlinx.android.synthetic.main.activity_footprint.*

@Route(path = "/user/footprint")
class FootprintActivity : BaseActivity() {

    private var footprintAdapter: FootprintAdapter? = null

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
                    .withString("userId", footprint.userId)
                    .navigation(this)
        }

        refreshLayout.a(object : e_2 {
            override fun onLoadMore(refreshLayout: j) {
                loadVisitLog()
            }

            override fun onRefresh(refreshLayout: j) {
                // Resetting the cursor to empty makes the next successful response replace the
                // list instead of appending to it.
                lastAnchorId = ""
                loadVisitLog()
            }
        })

        loadVisitLog()
        updateEmptyView()
    }

    private fun loadVisitLog() {
        register(UserApi.getMyVisitLog(lastAnchorId).subscribeWith(object : ApiSubscriber<VisitorUserList>() {

            override fun onFailure(e: Throwable) {
                // 结束刷新与加载状态
                refreshLayout.e()
                refreshLayout.c()
            }

            override fun onSuccess(list: VisitorUserList?) {
                // 结束刷新与加载状态
                refreshLayout.e()
                refreshLayout.c()

                val data = list ?: return
                val dataList = data.dataList
                // An empty page returns before the cursor moves, so the next load-more asks for
                // the same anchor again; a null dataList passes this check.
                if (dataList != null && dataList.isEmpty()) return

                // An empty cursor means the first page, whose data replaces the list. A null
                // cursor is not empty here, so it counts as a later page and appends.
                if (lastAnchorId?.isEmpty() == true) {
                    footprintAdapter?.setNewData(data.dataList)
                } else {
                    footprintAdapter?.addData(data.dataList!!)
                }

                // The cursor moves only after the page is applied; the next load-more sends it.
                lastAnchorId = data.anchorId
            }

        }))

    }

    private fun clearVisitLog() {
        register(UserApi.clearMyVisitLog().subscribeWith(object : ApiSubscriber<Boolean>() {

            override fun onSuccess(state: Boolean?) {
                // The local list is cleared only when the request succeeds; a failure leaves it
                // shown.
                footprintAdapter?.setNewData(null)
            }

        }))
    }

    private fun showClearConfirmDialog() {
        val builder = d_2.e_2(this)
        builder.a("确认清空所有浏览足迹吗 ？")
        builder.i(R.string.confirm)
        // 确认后清空足迹
        builder.b { _, _ ->
            clearVisitLog()
        }
        builder.g(R.string.cancel)
        builder.c(R.color.mainThemeContentColor)
        builder.h(R.color.mainThemeTextColor)
        builder.f(R.color.mainThemeDescriptionColor)
        builder.c()
    }

    private fun updateEmptyView() {
        // Inflated on the first call and kept, so later calls reuse the same view.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.layout_simple_chatroomlist_img_empty, null)
        }
        footprintAdapter?.setEmptyView(emptyView)
    }

}
