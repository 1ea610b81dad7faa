/*
 * Shows a paged, pull-to-refresh list of diamond details fetched through RechargePresenter.
 * initView sets up the list and its adapter, and initData attaches the refresh and load-more
 * listener and requests page 0. Each result arrives in fetchDiamondSuccess, which replaces or
 * appends the rows and advances pageIndex only when a full page of 20 came back. The DiamondType
 * extra only chooses the toolbar title. On error, both refresh animations stop and load-more is
 * disabled.
 */
package cn.fenlador.core.recharge;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.data.entity.user.DiamondBalanceBean;
import cn.fenlador.baselib.utils.ViewUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.entity.diamond.DiamondConfigBean;
import cn.fenlador.core.entity.diamond.DiamondDetailBean;
import cn.fenlador.core.recharge.adapter.DiamondDetailAdapter;
import cn.fenlador.core.recharge.contract.RechargeView;
import cn.fenlador.core.recharge.presenter.RechargePresenter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ConsumeDetailActivity extends BaseActivity implements RechargeView, OnRefreshLoadMoreListener {
    /**
     * The DiamondType value that selects the diamond-detail title; any other value, including
     * null, gets the other title.
     */
    public static final String DIAMOND_DETAIL = "1";
    @BindView(R2.id.id_diamond_detail_recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout refreshLayout;

    private View emptyView;

    private RechargePresenter presenter;
    private DiamondDetailAdapter adapter;
    /*页号*/
    private int pageIndex = 0;
    /**
     * Starts empty and is handed to the adapter. After each page it is reassigned to the adapter's
     * own list, so the emptiness check reads what is displayed.
     */
    private List<DiamondDetailBean> diamondList = new ArrayList<>();
    private String diamondType;

    /**
     * Page numbers are sent to the presenter as strings.
     */
    private void loadDetailPage(int pageIndex) {
        getDiamondDetailByLoad(String.valueOf(pageIndex));
    }

    private void initAdapter() {
        adapter = new DiamondDetailAdapter(diamondList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Pass DIAMOND_DETAIL for the diamond title. The extra key here must match the one read in
     * parseIntent.
     */
    public static void start(Context context, String diamondType) {
        Intent intent = new Intent(context, ConsumeDetailActivity.class);
        intent.putExtra("DiamondType", diamondType);
        context.startActivity(intent);
    }


    /**
     * 钻石消费明细
     *
     * @param list 钻石明细数据集合
     */
    @Override
    public void fetchDiamondSuccess(List<DiamondDetailBean> list) {
        // pageIndex 0 means the result answers the first load or a refresh, so the list is
        // replaced and the refresh animation is stopped; otherwise the page is appended after a
        // load-more.
        if (pageIndex == 0) {
            adapter.setNewData(list);
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(list);
            refreshLayout.finishLoadMore();
        }
        adapter.notifyDataSetChanged();
        diamondList = adapter.getData();

        // A page shorter than 20 is treated as the last one. For example, 12 items turns load-more
        // off, while 20 items advances pageIndex so the next load-more asks for the following
        // page. If the last page holds exactly 20, one more request is needed before it stops.
        if (list.size() < 20) {
            refreshLayout.setNoMoreData(true);
            refreshLayout.setEnableLoadMore(false);

        } else {
            refreshLayout.setNoMoreData(false);
            refreshLayout.setEnableLoadMore(true);
            pageIndex++;
        }
        //是否显示空布局
        showEmptyView(diamondList.isEmpty());
    }

    @Override
    public void balanceSuccess(DiamondBalanceBean result) {

    }


    /**
     * 加载明细数据
     *
     * @param pageIndex 分页index
     */
    public void getDiamondDetailByLoad(String pageIndex) {
        // Requests made while the presenter is null are silently dropped.
        if (presenter != null) {
            presenter.loadDetails(pageIndex);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_diamond_recharge_detail;
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        loadDetailPage(pageIndex);
    }

    @Override
    protected void initPresenter() {
        presenter = new RechargePresenter(this, this, ConsumeDetailActivity.class.getSimpleName());
    }

    @Override
    protected void initToolbar() {
        if (DIAMOND_DETAIL.equals(diamondType)) {
            ToolbarWrapper.wrapper(this).centerTitle(getString(R.string.diamond_detai)).showNavIcon();
        } else {
            ToolbarWrapper.wrapper(this).centerTitle(getString(R.string.meili_detai)).showNavIcon();
        }
    }

    @Override
    protected void initView() {
        ViewUtil.initRecyclerView(recyclerView);
        // Inflated without a parent. It is attached to the adapter only through showEmptyView once
        // a load leaves the list empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_simple_img_empty, null);
        initAdapter();

    }
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void notifyShowErrorPage() {
        // Both finish calls are made because the failed request may have been a refresh or a
        // load-more. Load-more stays disabled until a later full page turns it back on.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onRechargeEnd() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the current pageIndex, which fetchDiamondSuccess has already moved past the
        // last full page.
        loadDetailPage(pageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 0 makes the next result replace the list instead of appending to it.
        pageIndex = 0;
        loadDetailPage(pageIndex);
    }


    @Override
    protected void parseIntent(Intent intent) {
        // Reads from getIntent() rather than from the intent parameter.
        diamondType = getIntent().getStringExtra("DiamondType");
    }

    @Override
    public void productConfig(List<DiamondConfigBean> list) {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Only sets the empty view when the list is empty; nothing here removes it when data arrives
     * later.
     */
    private void showEmptyView(boolean empty) {

        if (empty) {
            adapter.setEmptyView(emptyView);
        }
    }

}
