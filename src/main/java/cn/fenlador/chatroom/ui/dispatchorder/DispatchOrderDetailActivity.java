/*
 * Shows the chat room's running dispatch order and lets the user give it up or finish it. Content
 * and buttons stay hidden until the detail request returns an order with status "1"; any other
 * result clears the stored order id and closes the screen. A one-second timer advances the elapsed
 * time locally from the server's starting value once detail is set. Both end actions call the
 * server with the order's id, then clear the stored order id and close.
 */
package cn.fenlador.chatroom.ui.dispatchorder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.entity.DispatchOrderDetailModel;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.helper.RoomDialogHelper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 派单详情：进行中的派单的技能、性别、价格、备注、已进行时长和接单人数，可放弃或完成派单
 */
public class DispatchOrderDetailActivity extends BaseActivity {

    @BindView(R2.id.layoutContent)
    View layoutContent;
    @BindView(R2.id.tvDispatchPassedTime)
    TextView tvDispatchPassedTime;
    @BindView(R2.id.tvDispatchSellerCount)
    TextView tvDispatchSellerCount;
    @BindView(R2.id.tvSkillName)
    TextView tvSkillName;
    @BindView(R2.id.tvGender)
    TextView tvGender;
    @BindView(R2.id.tvPrice)
    TextView tvPrice;
    @BindView(R2.id.tvRemark)
    TextView tvRemark;
    @BindView(R2.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R2.id.layoutBottom)
    View layoutBottom;
    @BindView(R2.id.layoutRemark)
    View layoutRemark;

    private String chatroomId;
    /**
     * Null until an active order arrives; the timer and both action handlers do nothing while it
     * is null.
     */
    private DispatchOrderDetailModel detail;
    /**
     * Elapsed seconds, seeded from the server in showDetail and then incremented by the timer
     * rather than re-fetched.
     */
    private long passedSeconds;

    public static void start(Context context, String chatroomId) {
        Intent intent = new Intent(context, DispatchOrderDetailActivity.class);
        intent.putExtra("chatroomId", chatroomId);
        context.startActivity(intent);
    }

    @Override
    protected boolean fullScreen() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dispatch_order_detail;
    }

    @Override
    protected void parseIntent(@Nullable Intent intent) {
        chatroomId = intent == null ? null : intent.getStringExtra("chatroomId");
    }

    @Override
    protected void initView() {
        layoutContent.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.GONE);
        loadDetail();
        // 已进行时长每秒走一次
        register(Flowable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // interval ticks on a background scheduler, and observeOn moves each tick to
                    // the main thread before the TextView is touched; ticks before the detail
                    // loads are dropped rather than counted.
                    if (detail != null) {
                        passedSeconds++;
                        showPassedTime();
                    }
                }));
    }

    private void loadDetail() {
        register(ChatRoomApi.getChatroomDispatchOrderDetail(chatroomId)
                .subscribeWith(new ApiSubscriber<DispatchOrderDetailModel>() {
                    @Override
                    protected void onSuccess(DispatchOrderDetailModel model) {
                        // 状态 1 为派单中，其余为没有进行中的派单
                        if (model == null || !TextUtils.equals("1", model.Status)) {
                            // An empty id marks that no order is running, the same value
                            // onDispatchOrderEnded writes.
                            ChatRoomHelper.setCurrentOrderId("");
                            ToastUtil.show("当前没有进行中的派单");
                            finish();
                            return;
                        }
                        showDetail(model);
                    }
                }));
    }

    private void showDetail(DispatchOrderDetailModel model) {
        detail = model;
        // Restarts the count from the server's value, e.g. "90" shows as 01:30.
        passedSeconds = NumberConvertUtils.toLong(model.PassedSeconds);
        layoutContent.setVisibility(View.VISIBLE);
        layoutBottom.setVisibility(View.VISIBLE);
        tvSkillName.setText(model.SkillName);
        tvGender.setText(genderText(model.Gender));
        tvPrice.setText(model.PriceRange);
        tvOrderTime.setText(model.OrderTime);
        tvDispatchSellerCount.setText(TextUtils.isEmpty(model.DispatchUserCount) ? "0" : model.DispatchUserCount);
        if (TextUtils.isEmpty(model.CustomerRequirement)) {
            layoutRemark.setVisibility(View.GONE);
        } else {
            layoutRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(model.CustomerRequirement);
        }
        showPassedTime();
    }

    private void showPassedTime() {
        // e.g. 125 seconds gives 02:05; the minutes field has a minimum but no maximum width, so
        // 6000 seconds shows as 100:00.
        long minutes = passedSeconds / 60;
        long seconds = passedSeconds % 60;
        tvDispatchPassedTime.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
    }

    /**
     * Maps the gender codes DispatchOrderActivity offers back to labels: "1" male, "2" female;
     * "0", null or any other value falls back to the unrestricted label.
     */
    static String genderText(String gender) {
        if ("1".equals(gender)) {
            return "男";
        } else if ("2".equals(gender)) {
            return "女";
        }
        return "不限";
    }

    @OnClick(R2.id.tvGiveupDispatchOrder)
    public void onGiveupDispatchOrderClick() {
        // Ignores taps before the active order has loaded, since the request needs
        // detail.DispatchOrderId.
        if (detail == null) {
            return;
        }
        // The discard request is sent only after the user confirms the dialog.
        RoomDialogHelper.showConfirmDialog(this, "确定放弃本次派单吗？", (dialog, which) ->
                register(ChatRoomApi.dispatchOrderDiscard(chatroomId, detail.DispatchOrderId)
                        .subscribeWith(new ApiSubscriber<String>() {
                            @Override
                            protected void onSuccess(String orderId) {
                                onDispatchOrderEnded("已放弃派单");
                            }
                        })));
    }

    @OnClick(R2.id.tvCompleteDispatchOrder)
    public void onCompleteDispatchOrderClick() {
        if (detail == null) {
            return;
        }
        // Unlike giving up, finishing is sent without a confirmation dialog.
        register(ChatRoomApi.dispatchOrderFinish(chatroomId, detail.DispatchOrderId)
                .subscribeWith(new ApiSubscriber<String>() {
                    @Override
                    protected void onSuccess(String orderId) {
                        onDispatchOrderEnded("派单已完成");
                    }
                }));
    }

    /**
     * Shared end of both actions: clears the stored order id so it no longer points at the ended
     * order, shows the tip and closes.
     */
    private void onDispatchOrderEnded(String tip) {
        ChatRoomHelper.setCurrentOrderId("");
        ToastUtil.show(tip);
        finish();
    }
}
