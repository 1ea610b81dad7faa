/*
 * Shows one paged list of the user's orders, as seller or buyer according to the "IsSellerOrder"
 * argument, and keeps it in step with order changes reported on the event bus. Loading starts in
 * initData. Pull-to-refresh resets pageIndex to 0, while load-more reuses the current page. Every
 * successful response goes through showOrders, which replaces or appends data and advances
 * pageIndex only when a full page of 20 arrives. Tapping a row remembers it and opens its detail;
 * a later OrderDetailEvent for that order patches the remembered item and asks for a payload-only
 * refresh of its row.
 */
package cn.fenlador.core.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseFragment;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.ViewUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.api.order.SkillOrderApi;
import cn.fenlador.core.entity.order.OrderCenterModel;
import cn.fenlador.core.entity.order.OrderDetailEvent;
import cn.fenlador.core.order.activity.CreateOrderActivity;
import cn.fenlador.core.order.activity.OrderDetailActivity;
import cn.fenlador.core.order.activity.OrderRateActivity;
import cn.fenlador.core.order.adapter.OrderCenterAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment {

    @BindView(R2.id.rvOrderList)
    RecyclerView rvOrderList;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Handed to the adapter at setup and reassigned to adapter.getData() after each load, so click
     * handlers index the same list the adapter shows.
     */
    List<OrderCenterModel> orders = new ArrayList<>();
    private OrderCenterAdapter adapter;
    /**
     * Page to request next; 0 means the next response replaces the list instead of extending it.
     */
    private int pageIndex = 0;
    private boolean isSellerOrder = false;
    /**
     * Row of the last tapped order, -1 until a tap; the event handler checks it against the
     * current list before use.
     */
    private int selectedPosition = -1;
    private OrderCenterModel selectedOrder;

    @Override
    protected boolean needEventBus() {
        return true;
    }

    public static OrderListFragment newInstance(boolean isSellerOrder) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsSellerOrder", isSellerOrder);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The two branches differ only in the API called. A failure ends the refresh and load-more
     * spinners as unsuccessful and keeps the current rows. refreshLayout is null-checked because
     * unbind clears it and a response can arrive later.
     */
    private void loadOrders() {
        if (isSellerOrder) {
            SkillOrderApi.getSellerSkillOrderList2(pageIndex)
                    .subscribe(new ApiSubscriber<List<OrderCenterModel>>() {
                        @Override
                        protected void onFailure(Throwable e) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadMore(false);
                            }
                        }

                        @Override
                        protected void onSuccess(List<OrderCenterModel> orders) {
                            super.onSuccess(orders);
                            showOrders(orders);
                        }
                    });
        } else {
            SkillOrderApi.getBuyerSkillOrderList2(pageIndex)
                    .subscribe(new ApiSubscriber<List<OrderCenterModel>>() {
                        @Override
                        protected void onFailure(Throwable e) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadMore(false);
                            }
                        }

                        @Override
                        protected void onSuccess(List<OrderCenterModel> orders) {
                            super.onSuccess(orders);
                            showOrders(orders);
                        }
                    });
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_orderlist;
    }

    @Override
    protected void initView() {
        ViewUtil.initRecyclerView(rvOrderList);

        setupAdapter();
    }

    @Override
    protected void initData() {
        loadOrders();
    }

    private void setupAdapter() {
        adapter = new OrderCenterAdapter(orders, isSellerOrder);
        rvOrderList.setAdapter(adapter);

        adapter.setOnItemClickListener( (adapter1, view, position) -> {
            if (getActivity() == null) {
                return;
            }
            selectedPosition = position;
            // Kept so a later event can be matched by order id, not just by position.
            selectedOrder = orders.get(position);
            OrderDetailActivity.startOrderDetail(getActivity(), orders.get(position).OrderId);
        });
        adapter.setOnOrderItemClickListener(new OrderCenterAdapter.OrderItemClickListener() {
            @Override
            public void onOrderAgainClick(View view, int position) {
                OrderCenterModel item = orders.get(position);
                // Order again starts a new order with the same seller and skill.
                CreateOrderActivity.start(getActivity(), item.SellerUserId, item.UserSkillId);
            }

            @Override
            public void onRateClick(View view, int position) {
                OrderCenterModel item = orders.get(position);
                // The rate screen opens only while the item still qualifies for rating; 1000 is
                // passed through unchanged as the last argument.
                if (item.needShowRateButton()){
                    OrderRateActivity.start(getActivity(), item.OrderId,
                            item.SellerUserId,
                            item.SellerAvatar,
                            item.SellerNickName,
                            1000);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadOrders();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts at page 0, so showOrders replaces the list rather than
                // appending to it.
                pageIndex = 0;
                loadOrders();
            }
        });
    }

    /**
     * The parameter shadows the field, so the size check below looks at this page alone, not at
     * the whole list.
     */
    public void showOrders(List<OrderCenterModel> orders) {
        if (refreshLayout == null || adapter == null) {
            return;
        }

        // Example: a 20-item first page replaces the list and sets pageIndex to 1; a later 7-item
        // page is appended, load-more is disabled and pageIndex stays at 1.
        if (pageIndex == 0) {
            adapter.setNewData(orders);
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(orders);
            refreshLayout.finishLoadMore();
        }
        adapter.notifyDataSetChanged();
        // Resyncs the field with the adapter's list, since setNewData replaced it.
        this.orders = adapter.getData();
        // A page shorter than 20 ends paging; showEmpty then adds the placeholder only if the
        // whole list is empty.
        if (orders.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
            showEmpty();
        } else {
            refreshLayout.setEnableLoadMore(true);
            pageIndex += 1;
        }
    }

    @Override
    protected void parseIntent(Bundle bundle) {
        isSellerOrder = bundle.getBoolean("IsSellerOrder");
    }

    /**
     * Stops both spinners and paging; the placeholder view is installed only when no orders are
     * loaded at all.
     */
    public void showEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);

        if (this.orders.isEmpty()) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_simple_img_empty, null);

            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Delivered on the main thread because it mutates an item and notifies the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDetailChangedEvent(OrderDetailEvent event) {
        if (event == null || event.orderId == null) {
            return;
        }
        if (selectedOrder == null || selectedOrder.OrderId == null) {
            return;
        }

        if (!selectedOrder.OrderId.equals(event.orderId)) {
            return;
        }

        // The change applies only while the remembered position still holds the same order. If a
        // refresh moved rows, the id comparison fails and nothing is updated.
        if (selectedPosition >= 0 && selectedPosition < orders.size()
                && event.orderId.equals(orders.get(selectedPosition).OrderId)) {
            // IsRate is set to "1" regardless of the event, alongside the event's score, pay
            // status and order status.
            selectedOrder.RateScore = event.rateScore;
            selectedOrder.IsRate = "1";
            selectedOrder.PayStatus = event.payStatus;
            selectedOrder.OrderClientStatus = event.orderStatus;
            // The non-empty payload routes to the adapter's partial bind, which redraws only the
            // status and buttons.
            adapter.notifyItemChanged(selectedPosition, "Update");
        }

    }
}
