/*
 * Lists income or recharge entries page by page, with pull-to-refresh and load-more. The detail
 * type picks which API to call, and the action type is passed to that API. Both APIs deliver their
 * pages to showData, which either replaces or extends the adapter's list. pageIndex is the page
 * state that both paths share. It is set to 0 for a fresh load and goes up by one only after a
 * full page arrives.
 */
package cn.fenlador.core.user.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.RxSchedulers
import cn.fenlador.core.R
import cn.fenlador.core.api.recharge.RechargeApi
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.entity.diamond.DiamondDetailBean
import cn.fenlador.core.user.adapter.DiamondRechargeDetailAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_income_detail.*

class IncomeDetailFragment: BaseFragment() {
    private var pageIndex = 0
    private var dataList: List<DiamondDetailBean>? = null
    private var adapter: DiamondRechargeDetailAdapter? = null
    private var emptyView: View? = null
    private var actionType: String? = ""
    private var detailType: String? = ""

    companion object IncomeDetailFactory{
        /**
         * actionType defaults to an empty string. initView reads both values back from these
         * arguments, so create the fragment through this method.
         */
        fun newInstance(detailType:String,actionType:String = ""): IncomeDetailFragment {
            val args = Bundle()
            args.putString("detailType", detailType)
            args.putString("actionType", actionType)
            val fragment = IncomeDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun showEmptyView(status: Boolean) {
        if (status) {
            adapter?.setEmptyView(emptyView)
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_income_detail
    }

    override fun initView() {
        detailType = arguments?.getString("detailType")
        actionType = arguments?.getString("actionType")
        dataList = mutableListOf()
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_simple_img_empty, null)
        adapter = DiamondRechargeDetailAdapter(detailType,dataList)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // A refresh sets pageIndex back to 0, so showData replaces the list. Load-more asks for
        // the page that pageIndex already moved to after the last full page.
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                requestPage(pageIndex)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                pageIndex = 0
                requestPage(pageIndex)
            }
        })
        // The first load runs when the view is built, as page 0.
        pageIndex = 0
        requestPage(pageIndex)
    }

    // Detail type "1" lists the charm journal, any other type the recharge details
    private fun requestPage(pageNum: Int) {
        if (detailType==IncomeDetailActivity.charm_detail){
             loadCharmJournal(pageNum)
        }else{
             loadRechargeDetails(pageNum)
        }
    }

    private fun loadRechargeDetails(pageNum: Int){
        // The page number is sent to this API as a string, while the charm API takes an Int.
        register(RechargeApi.getTransactionDetail(actionType,pageNum.toString())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ApiSubscriber<List<DiamondDetailBean>>() {
                    override fun onNext(data: List<DiamondDetailBean>) {
                        showData(data)
                    }

                    override fun onError(e: Throwable) {
                        // A failed request marks both spinners as failed and turns off load-more.
                        // Pull-to-refresh still works after this.
                        stopRefreshing()
                    }
                }))
    }



    private fun loadCharmJournal(pageNum: Int){
        register(UserApi.getUserCharmJournal(actionType,pageNum)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ApiSubscriber<List<DiamondDetailBean>>() {
                    override fun onNext(data: List<DiamondDetailBean>) {
                        showData(data)
                    }

                    override fun onError(e: Throwable) {
                        stopRefreshing()
                    }
                }))
    }


    // Example: page 0 returns 20 entries, so the list is set, load-more stays on and pageIndex
    // becomes 1. Page 1 returns 7 entries, so they are appended, load-more turns off and pageIndex
    // stays 1. A null or empty page only stops the spinners. The list, pageIndex and the load-more
    // setting stay as they were.
    private fun showData(data: List<DiamondDetailBean>?) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        if (data != null && data.isNotEmpty()) {
            if (pageIndex == 0) {
                adapter?.setNewData(data)
            } else {
                adapter?.addData(data)
            }
            // After this line, dataList points at the adapter's own list rather than the list it
            // started with.
            dataList = adapter?.data
            // A page of fewer than 20 entries is the last one
            if (data.size < 20) {
                refreshLayout.setEnableLoadMore(false)
            } else {
                refreshLayout.setEnableLoadMore(true)
                pageIndex += 1
            }
            showEmptyView(dataList?.isEmpty() == true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun stopRefreshing() {
        refreshLayout.finishRefresh(false)
        refreshLayout.finishLoadMore(false)
        refreshLayout.setEnableLoadMore(false)
    }

}
