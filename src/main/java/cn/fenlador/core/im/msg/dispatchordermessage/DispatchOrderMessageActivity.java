/*
 * Shows a paged list of dispatch-order notices and adds new ones live as they arrive through the
 * instant messaging SDK. Pulling to refresh resets pageIndex and lastCreateTime and requests the
 * first page. Loading more sends the current pageIndex together with the lastCreateTime from the
 * previous response. Each response goes through loadOrderListSuccess, which fills the adapter and
 * decides whether more pages may load. Separately, a message observer inserts each received
 * dispatch notice at the top of the list; it is registered in initData and removed in onDestroy.
 */
package cn.fenlador.core.im.msg.dispatchordermessage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.ViewUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.api.order.SkillOrderApi;
import cn.fenlador.core.entity.order.DispatchOrderMessageCenterDataModel;
import cn.fenlador.core.entity.order.DispatchOrderMessageModel;
import cn.fenlador.core.im.msg.attachment.DispatchOrderNoticeAttachment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DispatchOrderMessageActivity extends BaseActivity {

    /**
     * Key of the Intent extra that carries the screen title from start to parseIntent.
     */
    public static final String sTitleTag = "title";

    @BindView(R.id.rvOrderMessage)
    RecyclerView rvOrderMessage;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    DispatchOrderMessageAdapter adapter;
    /**
     * After each change this is pointed at the adapter's own list, so showEmpty checks what is
     * displayed.
     */
    List<DispatchOrderMessageModel> orderList = new ArrayList<>();
    /**
     * Zero means the next response is treated as a first page; the value rises by one after the
     * first page and after each later full page.
     */
    private int pageIndex = 0;
    /**
     * Cursor taken from the latest response and sent back with the next request; it is empty on a
     * fresh load.
     */
    private String lastCreateTime = "";
    private String title;

    private void initAdapter() {
        ViewUtil.initRecyclerViewNoDivider(rvOrderMessage);
        // Load-more stays off until the first page arrives, so it cannot fire before pageIndex and
        // lastCreateTime come from a response.
        refreshLayout.setEnableLoadMore(false);
        adapter = new DispatchOrderMessageAdapter(orderList);
        rvOrderMessage.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadOrders();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting both values makes the request a first page, which loadOrderListSuccess
                // then puts in place of the current list instead of appending it.
                pageIndex = 0;
                lastCreateTime = "";
                loadOrders();
            }
        });
    }

    public static void start(Context context, String title) {
        Intent intent = new Intent();
        intent.setClass(context, DispatchOrderMessageActivity.class);
        intent.putExtra(sTitleTag, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_dispatch_order_message;
    }

    @Override
    protected void initData() {
        registerObservers(true);
        // autoRefresh triggers the onRefresh listener, which loads the first page.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle(title)
                .showNavIcon();
    }

    @Override
    protected void initView() {
        initAdapter();
    }

    public void loadOrderListSuccess(DispatchOrderMessageCenterDataModel centerData) {
        // The binding's unbind sets these fields to null, so a response that arrives after
        // unbinding returns here without touching any view.
        if ((refreshLayout == null) || (adapter == null)) {
            return;
        }
        lastCreateTime = centerData.LastCreateTime;
        List<DispatchOrderMessageModel> orders = centerData.DispatchOrderList;
        if (orders == null) {
            orders = new ArrayList<>();
        }
        // A first page replaces the list and ends the refresh; a later page appends and ends the
        // load-more.
        if (pageIndex == 0) {
            adapter.setNewData(orders);
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(orders);
            refreshLayout.finishLoadMore();
        }
        adapter.notifyDataSetChanged();
        orderList = adapter.getData();

        // Example: a refresh returns 8 orders, so pageIndex becomes 1 and load-more is enabled
        // whatever the size. A load-more then returning 12 orders, fewer than 20, ends paging,
        // while one returning 20 moves pageIndex to 2.
        if (pageIndex == 0) {
            pageIndex++;
            refreshLayout.setNoMoreData(false);
            refreshLayout.setEnableLoadMore(true);
            showEmpty();
        } else if (orders.size() < 20) {
            refreshLayout.setNoMoreData(true);
            refreshLayout.setEnableLoadMore(false);
            showEmpty();
        } else {
            pageIndex++;
            refreshLayout.setNoMoreData(false);
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
    }

    @Override
    protected void parseIntent(Intent intent) {
        title = intent.getStringExtra(sTitleTag);
        // A null or empty title falls back to a fixed default.
        if (TextUtils.isEmpty(title)) {
            title = "派单中心";
        }
    }

    /**
     * For each received message that carries a dispatch notice, copies its fields into a model and
     * inserts it at position 0, so the newest shows first. It then clears the unread count of one
     * fixed peer-to-peer session. Messages with other attachment types are ignored. The adapter
     * must already exist when a message arrives.
     */
    Observer<List<IMMessage>> messageObserver = messages -> {
        if (messages != null && !messages.isEmpty()) {
            for (IMMessage message : messages) {
                if (message.getAttachment() instanceof DispatchOrderNoticeAttachment) {
                    DispatchOrderNoticeAttachment attachment = (DispatchOrderNoticeAttachment)message.getAttachment();
                    DispatchOrderMessageModel data = new DispatchOrderMessageModel();
                    data.CreateTime = attachment.createTime;
                    data.CustomerRequirement = attachment.orderRemark;
                    data.Gender = attachment.gender;
                    data.Scheme = attachment.scheme;
                    data.SkillIcon = attachment.skillImage;
                    data.SkillName = attachment.skillName;
                    data.Title = attachment.title;
                    data.Status = attachment.status;

                    adapter.addData(0, data);
                    orderList = adapter.getData();
                    adapter.notifyDataSetChanged();
                    //每次收到消息后，清除未读消息数
                    NIMClient.getService(MsgService.class).clearUnreadCount("x83b992dbb4e4dfca9c971200d797a86", SessionTypeEnum.P2P);
                }
            }
        }
    };

    /**
     * Passing true subscribes the observer to incoming messages, and false removes it; onDestroy
     * passes false so the SDK stops delivering to this activity.
     */
    public void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, register);
    }

    /**
     * Ends any pending refresh or load-more, then sets an empty view with a no-orders text, but
     * only if the list has no items.
     */
    public void showEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (orderList.isEmpty()) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_simple_img_empty, null);
            TextView emptyDesc = emptyView.findViewById(R.id.tvEmptyDesc);
            emptyDesc.setText("最近暂无派单");
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * On a failed request only the loading indicators stop; pageIndex and lastCreateTime keep
     * their values, so the next attempt asks for the same page.
     */
    private void finishRefreshOnFailure() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void loadOrders() {
        // pageIndex and lastCreateTime are read when the call is made, so changes made later do
        // not affect this request.
        SkillOrderApi.getDispatchOrderCenterDataList2(pageIndex, lastCreateTime).subscribe(new ApiSubscriber<DispatchOrderMessageCenterDataModel>() {
            @Override
            protected void onSuccess(DispatchOrderMessageCenterDataModel model) {
                super.onSuccess(model);
                loadOrderListSuccess(model);
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                finishRefreshOnFailure();
            }
        });
    }

}
