/*
 * Loads up to 200 messages of one fixed P2P session through the NIM MsgService and copies them,
 * reversed, into the `messages` list that `OrderMessageAdapter` renders as order cards. It then
 * clears that session's unread count, and pull-to-refresh repeats the whole load. Tapping a card's
 * detail or accept action records its orderId and position in shared fields. Accepting calls the
 * seller-agree API, and on success `updateOrderStatus` writes the new status into that message's
 * local extension and rebinds the row with a payload. An `OrderDetailEvent` for the same orderId
 * does the same with the event's status.
 */
package cn.fenlador.core.im.msg.ordermessage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.ViewUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.api.order.SkillOrderApi;
import cn.fenlador.core.entity.order.OrderDetailEvent;
import cn.fenlador.core.im.msg.attachment.OrderNoticeAttachment;
import cn.fenlador.core.order.activity.OrderDetailActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderMessageActivity extends BaseActivity {

    @BindView(R2.id.rvOrderMessage)
    RecyclerView rvOrderMessage;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Intent extra key written by `start` and read back in `parseIntent`.
     */
    public static final String sTitleTag = "title";
    private String title;
    OrderMessageAdapter adapter;

    /**
     * The adapter holds this same list instance, so `onMessagesLoaded` refills it in place rather
     * than replacing it, and `position` indexes into it.
     */
    ArrayList<IMMessage> messages = new ArrayList<>();

    public static void start(Context context, String title) {
        Intent starter = new Intent();
        starter.setClass(context, OrderMessageActivity.class);
        starter.putExtra(sTitleTag, title);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_order_message;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle(title)
                .showNavIcon();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * An event whose orderId matches the remembered one applies its status to the row last tapped.
     * updateOrderStatus still requires that row's order to match the remembered orderId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void operationVerifyCode(OrderDetailEvent booleanEvent) {
        // A null event, an empty orderId, or an event arriving before any row was tapped
        // (`orderId` still null) is ignored.
        if (null != booleanEvent && !TextUtils.isEmpty(booleanEvent.orderId) && booleanEvent.orderId.equals(orderId)) {
            updateOrderStatus(booleanEvent.orderStatus);
        }
    }

    @Override
    protected void initData() {
        ViewUtil.initRecyclerViewNoDivider(rvOrderMessage);
        adapter = new OrderMessageAdapter(messages);
        rvOrderMessage.setAdapter(adapter);
        adapter.setListener(new OrderMessageAdapter.OrderActionListener() {
            @Override
            public void onDetailClick(String orderId, int position) {
                // Remembered so the event handler and `acceptOrder`'s callback know which row to
                // change; `position` comes from `getAdapterPosition()` and may be -1, which
                // `updateOrderStatus` rejects.
                OrderMessageActivity.this.orderId = orderId;
                OrderMessageActivity.this.position = position;
                OrderDetailActivity.startOrderDetail(OrderMessageActivity.this, orderId);
            }

            @Override
            public void onAcceptClick(String orderId, int position) {
                OrderMessageActivity.this.orderId = orderId;
                OrderMessageActivity.this.position = position;
                acceptOrder(orderId);
            }
        });

        // Only pull-to-refresh is enabled; each refresh replaces the whole list instead of
        // appending a page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            loadMessages();
        });

        loadMessages();
    }

    @Override
    protected void parseIntent(Intent intent) {
        this.title = intent.getStringExtra(sTitleTag);
        // A missing or empty title extra falls back to the built-in default title.
        if (TextUtils.isEmpty(title)) {
            title = "订单助手";
        }
    }

    private void loadMessages() {
        // Queries from an empty anchor message of the fixed session with a limit of 200; the
        // result or failure arrives in `queryCallback`.
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(buildEmptyMessage(), QueryDirectionEnum.QUERY_OLD, 200, true)
                .setCallback(queryCallback);
    }

    /**
     * Index and orderId of the last tapped row, shared by the adapter listener, `acceptOrder` and
     * `operationVerifyCode`; they start as 0 and null.
     */
    private int position;
    private String orderId;

    /**
     * Changes a row only when `position` is in range, the message has an `OrderNoticeAttachment`,
     * its orderId equals the remembered one, and the attachment's own `orderClientStatus` is "2".
     * The check reads the attachment, not the stored extension. Example: after tapping accept on
     * row 3 with orderId "A" and status "2", a successful accept stores "8" under the extension
     * key and rebinds row 3.
     */
    private void updateOrderStatus(String orderStatusStr) {
        if (null != messages && position >= 0 && messages.size() > position) {
            IMMessage message = messages.get(position);

            boolean needUpdate = false;
            if (null != message && null != message.getAttachment() && message.getAttachment() instanceof OrderNoticeAttachment) {
                OrderNoticeAttachment attachment = (OrderNoticeAttachment) (message.getAttachment());
                if (null != attachment) {
                    if (null != orderId && orderId.equals(attachment.orderId)) {
                        String status = attachment.orderClientStatus; // 现在的状态
                        String dataStatus = "2"; // 数据的状态
                        if (dataStatus.equals(status)) {
                            status = orderStatusStr; //改变状态
                            needUpdate = true;
                        }

                        if (needUpdate) {
                            // Existing local-extension entries are kept; only the status key is
                            // overwritten, then the message is written back through
                            // `updateIMMessage`.
                            Map<String, Object> remoteExtension = message.getLocalExtension();
                            if (null == remoteExtension) {
                                remoteExtension = new HashMap<>();
                            }
                            remoteExtension.put("OderMessage_OrderClientStatus", status);
                            message.setLocalExtension(remoteExtension);
                            NIMClient.getService(MsgService.class).updateIMMessage(message);

                            if(position > -1) {
                                // The "Update" payload sends the adapter down its partial-bind
                                // branch, which refreshes only the status label and accept button.
                                adapter.notifyItemChanged(position, "Update");
                            }
                        }

                    }
                }
            }
        }
    }

    private void acceptOrder(String orderId) {
        SkillOrderApi.sellerAgreeSkillOrder2(orderId)
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    protected void onSuccess(String responseData) {
                        super.onSuccess(responseData);
                        // 更新数据 更新消息
                        updateOrderStatus("8");
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        // When the accept request fails, the detail screen for that order opens
                        // instead.
                        OrderDetailActivity.startOrderDetail(OrderMessageActivity.this, orderId);
                    }
                });
    }

    private void onMessagesLoaded(List<IMMessage> messages) {
        if (this.messages == null) this.messages = new ArrayList<>();

        this.messages.clear();
        // Reverses the SDK's list in place before copying it, so the adapter shows the opposite of
        // the returned order.
        Collections.reverse(messages);
        this.messages.addAll(messages);

        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // 清除未读标记
        MsgService msgService = NIMClient.getService(MsgService.class);
        // Clears the unread count of the same fixed account that `buildEmptyMessage` queries.
        msgService.clearUnreadCount("xcee02d852184c37b1656ada378b0789", SessionTypeEnum.P2P);
    }

    // 查询监听
    private RequestCallback<List<IMMessage>> queryCallback = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int code, List<IMMessage> messages, Throwable exception) {
            // A null list ends the refresh as failed. A non-null list is shown whatever the result
            // code is.
            if (messages != null) {
                onMessagesLoaded(messages);
            } else {
                refreshLayout.finishRefresh(false);
            }
        }
    };

    private IMMessage buildEmptyMessage() {
        // Empty message with time 0 that serves only as the query anchor for `loadMessages`.
        return MessageBuilder.createEmptyMessage("xcee02d852184c37b1656ada378b0789", SessionTypeEnum.P2P, 0);
    }
}
