/*
 * Shows one order's details and lets the current user act on it as either its seller or its buyer.
 * The order id arrives as an intent extra and the presenter loads the order. getOrderDetailSuccess
 * then stores it and runs bindOrderData, which decides the role, fills the views, shows that
 * role's action buttons, posts an OrderDetailEvent and shows any rating. Button handlers pass the
 * stored orderId to presenter calls, and each success, failure or payment callback reloads the
 * order, so the screen is redrawn from fresh data after every action. Returning from the rating
 * screen with request code 1000 and RESULT_OK also reloads it.
 */
package cn.fenlador.core.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.android.im.ChatExtra;
import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.time.DateUtil;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.message.describe.ChatLauncher;
import cn.fenlador.core.entity.order.OrderConfig;
import cn.fenlador.core.entity.order.OrderDetailEvent;
import cn.fenlador.core.entity.order.OrderDetailModel;
import cn.fenlador.core.entity.order.OrderUserModel;
import cn.fenlador.core.order.contract.OrderDetailPresenter;
import cn.fenlador.core.order.contract.OrderDetailView;
import cn.fenlador.core.order.presenter.OrderDetailPresenterImpl;
import cn.fenlador.core.order.dialog.OrderPayDialog;
import cn.fenlador.core.profile.home.UserHomePageActivity;
import cn.fenlador.core.recharge.RechargeActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseActivity implements OrderDetailView {
    /**
     * Puts the id under the "OrderId" extra, the same key parseIntent reads back.
     */
    public static void startOrderDetail(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("OrderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Null until the first load succeeds, and each reload replaces it; the chat and profile
     * handlers return early while it is null.
     */
    OrderDetailModel orderDetail;
    OrderDetailPresenterImpl orderPresenter;
    /**
     * Recomputed on every bind from the seller's user id, so the role follows the latest loaded
     * data; it stays false before the first load.
     */
    boolean isSeller = false;
    String orderId;

    /**
     * Bound with R2 ids because ButterKnife annotations need compile-time constant ids, which R
     * fields in a library module are not; runtime checks such as onButtonClick compare against R
     * ids instead.
     */
    @BindView(R2.id.ivAvatar) ImageView ivAvatar;
    @BindView(R2.id.layoutUserInfo) View layoutUserInfo;
    @BindView(R2.id.tvOrderNo) TextView tvOrderNo;
    @BindView(R2.id.tvNickName) TextView tvNickName;
    @BindView(R2.id.tvSkillName) TextView tvSkillName;
    @BindView(R2.id.tvSkillTime) TextView tvSkillTime;
    @BindView(R2.id.layoutRemark) View layoutRemark;
    @BindView(R2.id.tvRemark) TextView tvRemark;
    @BindView(R2.id.tvSkillPrice) TextView tvSkillPrice;
    @BindView(R2.id.tvCount) TextView tvCount;
    @BindView(R2.id.tvOrderSystemRemark) TextView tvOrderSystemRemark;
    @BindView(R2.id.tvTotalPrice) TextView tvTotalPrice;
    @BindView(R2.id.tvOrderStatus) TextView tvOrderStatus;
    @BindView(R2.id.layoutBottom) View layoutBottom;
    @BindView(R2.id.btnApplyRefund) TextView btnApplyRefund;
    @BindView(R2.id.btnCancelOrder) TextView btnCancelOrder;
    @BindView(R2.id.btnUserRate) TextView btnUserRate;
    @BindView(R2.id.btnPayOrder) TextView btnPayOrder;
    @BindView(R2.id.layoutOrderRate) View layoutOrderRate;
    @BindView(R2.id.ivRateAvatar) ImageView ivRateAvatar;
    @BindView(R2.id.tvRateNickName) TextView tvRateNickName;
    @BindView(R2.id.rbRatingBar) RatingBar rbRatingBar;
    @BindView(R2.id.tvRateTime) TextView tvRateTime;
    @BindView(R2.id.tvRateContent) TextView tvRateContent;
    @BindView(R2.id.svRoot) View svRoot;
    @BindView(R2.id.btnCompleteOrder) TextView btnCompleteOrder;
    @BindView(R2.id.btnAcceptOrder) TextView btnAcceptOrder;
    @BindView(R2.id.btnAgreeRefund) TextView btnAgreeRefund;
    @BindView(R2.id.btnRejectRefund) TextView btnRejectRefund;
    @BindView(R2.id.btnRejectOrder) TextView btnRejectOrder;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void getOrderDetailSuccess(OrderDetailModel orderDetail) {
        // Stores the model before binding, because bindOrderData and the click handlers all read
        // the field rather than a parameter.
        this.orderDetail = orderDetail;
        bindOrderData();
    }

    @Override
    protected void initData() {
        // Needs orderPresenter and orderId to be set beforehand, by initPresenter and parseIntent.
        orderPresenter.getOrderDetail(orderId);
    }

    @Override
    protected void initPresenter() {
        // Passes this activity as the view, so the presenter reports results through the callbacks
        // below.
        this.orderPresenter = new OrderDetailPresenterImpl(this);
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle("订单详情")
                .showNavIcon();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code the rate button passes to OrderRateActivity, so a rating saved
        // with RESULT_OK triggers a reload that brings back IsRate and OrderRate; other codes or a
        // cancelled result change nothing.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            orderPresenter.getOrderDetail(orderId);
        }
    }

    @OnClick({
            R2.id.btnPayOrder,
            R2.id.btnCancelOrder,
            R2.id.btnApplyRefund,
            R2.id.btnCompleteOrder,
            R2.id.btnUserRate,
            R2.id.btnRejectOrder,
            R2.id.btnAcceptOrder,
            R2.id.btnRejectRefund,
            R2.id.btnAgreeRefund
    })
    public void onButtonClick(View view) {
        // Ids are compared with if-else rather than a switch because R ids in a library module are
        // not constants. Cancel, refund and complete first ask for confirmation and reach the
        // presenter only from the positive button, while the negative button just dismisses; the
        // four seller buttons call the presenter at once.
        if (view.getId() == R.id.btnPayOrder) {
            showPayDialog();
        } else if (view.getId() == R.id.btnCancelOrder) {
            closeLoadingDialog();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content("确定取消订单吗?");
            builder.positiveText(R.string.confirm);
            builder.onPositive((dialog, which) -> {
                closeLoadingDialog();
                orderPresenter.confirmOrder(orderId);
            });
            builder.negativeText(R.string.cancel);
            builder.contentColorRes(R.color.mainThemeContentColor);
            builder.positiveColorRes(R.color.mainThemeTextColor);
            builder.titleColorRes(R.color.mainThemeDescriptionColor);
            builder.show();
        } else if (view.getId() == R.id.btnApplyRefund) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content("确认要申请退款吗");
            builder.positiveText(R.string.confirm);
            builder.onPositive((dialog, which) -> {
                closeLoadingDialog();
                orderPresenter.cancelOrder(orderId);
            });
            builder.negativeText(R.string.cancel);
            builder.contentColorRes(R.color.mainThemeContentColor);
            builder.positiveColorRes(R.color.mainThemeTextColor);
            builder.titleColorRes(R.color.mainThemeDescriptionColor);
            builder.show();
        } else if (view.getId() == R.id.btnCompleteOrder) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content("完成订单后，该订单金额将进入对方账户");
            builder.positiveText(R.string.confirm);
            builder.onPositive((dialog, which) -> {
                closeLoadingDialog();
                orderPresenter.rejectOrder(orderId);
            });
            builder.negativeText(R.string.cancel);
            builder.contentColorRes(R.color.mainThemeContentColor);
            builder.positiveColorRes(R.color.mainThemeTextColor);
            builder.titleColorRes(R.color.mainThemeDescriptionColor);
            builder.show();
        } else if (view.getId() == R.id.btnUserRate) {
            // Passes the seller's id, avatar and nick name as the party being rated, with 1000 as
            // the request code handled in onActivityResult.
            OrderRateActivity.start(this, orderId, orderDetail.SellerUserDTO.UserId, orderDetail.SellerUserDTO.Avatar, orderDetail.SellerUserDTO.NickName, 1000);
        } else if (view.getId() == R.id.btnRejectOrder) {
            closeLoadingDialog();
            orderPresenter.endService(orderId);
        } else if (view.getId() == R.id.btnAcceptOrder) {
            closeLoadingDialog();
            orderPresenter.finishOrder(orderId);
        } else if (view.getId() == R.id.btnRejectRefund) {
            closeLoadingDialog();
            orderPresenter.evaluateOrder(orderId);
        } else if (view.getId() == R.id.btnAgreeRefund) {
            closeLoadingDialog();
            orderPresenter.startService(orderId);
        }
    }

    @OnClick(R2.id.ivPrivateChat)
    public void onChatClick(View v) {
        if (orderDetail == null) {
            return;
        }
        ChatExtra extra = new ChatExtra();
        // A seller chats with the buyer and a buyer with the seller; both sides are read from the
        // same loaded model.
        if (isSeller) {
            OrderUserModel model = orderDetail.BuyerUserDTO;
            extra.userId = model.UserId;
            extra.name = model.NickName;
            extra.avatar = model.Avatar;
        } else {
            OrderUserModel model = orderDetail.SellerUserDTO;
            extra.userId = model.UserId;
            extra.name = model.NickName;
            extra.avatar = model.Avatar;
        }
        ChatLauncher.startChat(this, extra);
    }

    @OnClick(R2.id.layoutUserInfo)
    public void onUserInfoClick(View v) {
        if (orderDetail == null) {
            return;
        }
        // Opens the other party's home page, chosen by the same role rule as chat.
        if (isSeller) {
            UserHomePageActivity.start(this, orderDetail.BuyerUserDTO.UserId);
        } else {
            UserHomePageActivity.start(this, orderDetail.SellerUserDTO.UserId);
        }
    }

    @Override
    public void operateFailure() {
        //订单操作失败重新刷新订单
        closeLoadingDialog();
        // Reloading makes the buttons and status match the server's state even though the action
        // did not go through.
        orderPresenter.getOrderDetail(orderId);
    }

    @Override
    public void operateOrderSuccess(String orderId) {
        //订单操作成功重新刷新订单
        closeLoadingDialog();
        // Reloads with the id field set by parseIntent.
        orderPresenter.getOrderDetail(this.orderId);
    }

    @Override
    protected void parseIntent(Intent intent) {
        // Null if the extra is missing, in which case every later presenter call receives null.
        orderId = intent.getStringExtra("OrderId");
    }

    @Override
    public void payOrderSuccess(String orderId) {
        closeLoadingDialog();
        // Closes the loading dialog shown by onPay, then reloads so the status and buttons reflect
        // the paid order.
        orderPresenter.getOrderDetail(this.orderId);
    }

    private void showPayDialog() {
        // OrderAmount must be a plain integer string: "30" gives 30, but "30.5", an empty string or
        // null makes parseInt throw.
        final OrderPayDialog dialog = OrderPayDialog.newInstance(Integer.parseInt(orderDetail.OrderAmount));
        // onPay shows the loading dialog before calling payOrder with the screen's orderId;
        // payOrderSuccess closes it again.
        dialog.setOnPayOrderListener(new OrderPayDialog.PayDialogListener() {
            @Override
            public void onPay() {
                showLoadingDialog();
                orderPresenter.payOrder(orderId);
            }

            @Override
            public void onCloseConfirmed() {

            }

            @Override
            public void onRecharge() {
                RechargeActivity.start(getContext(), "", "");
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which the recharge launch in the pay dialog uses as its
        // context.
        return this;
    }

    /**
     * The presenter is built in initPresenter, so the one passed here is not kept.
     */
    @Override
    public void setPresenter(OrderDetailPresenter presenter) {

    }

    private void bindOrderData() {
        if (orderDetail == null) {
            return;
        }
        // The user is the seller when SellerUserDTO exists and its UserId equals the logged-in
        // user's id; for example, current id "42" and seller id "42" make isSeller true, so the
        // buyer's avatar and nick name are shown. With no SellerUserDTO the user is treated as
        // buyer and the header is left unchanged.
        isSeller = orderDetail.SellerUserDTO != null && LoginUserManager.getInstance().getCurrentUserId().equals(orderDetail.SellerUserDTO.UserId);
        if (isSeller) {
            ImageLoader.displaySmallCircleImage(ivAvatar, orderDetail.BuyerUserDTO.Avatar);//显示购买者
            tvNickName.setText(orderDetail.BuyerUserDTO.NickName);
        } else if (orderDetail.SellerUserDTO != null) {
            ImageLoader.displaySmallCircleImage(ivAvatar, orderDetail.SellerUserDTO.Avatar);//显示卖家
            tvNickName.setText(orderDetail.SellerUserDTO.NickName);
        }
        tvOrderNo.setText(orderDetail.OrderNo);
        tvSkillName.setText(orderDetail.SkillName);
        tvSkillTime.setText(DateUtil.formatOrderTime(orderDetail.BeginTime));
        // The memo section is shown only when isValid accepts BuyerMemo, and is hidden otherwise
        // so a memo from an earlier load does not linger.
        if (BussinessUtil.isValid(orderDetail.BuyerMemo)) {
            layoutRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(orderDetail.BuyerMemo);
        } else {
            layoutRemark.setVisibility(View.GONE);
        }
        // Unit price and unit name fill the skill_price format, while the total uses OrderAmount
        // in skill_price_zuan.
        tvSkillPrice.setText(ResourceUtils.getString(R.string.skill_price, orderDetail.OrderPrice, orderDetail.UnitName));
        tvCount.setText(orderDetail.OrderCount);
        tvTotalPrice.setText(ResourceUtils.getString(R.string.skill_price_zuan, orderDetail.OrderAmount));
        // Status text and colour both depend on the client status and IsRate together.
        tvOrderStatus.setText(OrderConfig.getOrderStatusDesc(orderDetail.OrderClientStatus, orderDetail.IsRate));
        tvOrderStatus.setTextColor(OrderConfig.getOrderStatusDescColor(orderDetail.OrderClientStatus, orderDetail.IsRate));
        tvOrderSystemRemark.setText(orderDetail.SysMemo);
        // Must run after isSeller is set, since the role decides which action list is read.
        updateActionButtons();
        // Reads orderDetail.OrderRate.RateScore when OrderRate is present, as bindRateInfo does.
        postOrderDetailEvent();
        bindRateInfo();
    }

    private void bindRateInfo() {
        // The rating section appears only when IsRate is exactly "1" and OrderRate is present;
        // otherwise its visibility is left as it was.
        if ("1".equals(orderDetail.IsRate) && orderDetail.OrderRate != null) {
            layoutOrderRate.setVisibility(View.VISIBLE);
            ImageLoader.displaySmallCircleImage(ivRateAvatar, orderDetail.OrderRate.BuyerAvatar);
            tvRateNickName.setText(orderDetail.OrderRate.BuyerNickName);
            // RateScore is parsed as a float, so "4.5" gives 4.5 stars; a non-numeric or null
            // score throws here.
            rbRatingBar.setRating(Float.valueOf(orderDetail.OrderRate.RateScore));
            tvRateTime.setText(DateUtil.formatRateTime(orderDetail.OrderRate.CreateTime));
            // Null or empty content hides the text view instead of showing a blank line.
            if (TextUtils.isEmpty(orderDetail.OrderRate.RateContent)) {
                tvRateContent.setVisibility(View.GONE);
            } else {
                tvRateContent.setVisibility(View.VISIBLE);
                tvRateContent.setText(orderDetail.OrderRate.RateContent);
            }
        }
    }

    private void postOrderDetailEvent() {
        // Posted on every bind, so subscribers hear about each reload, not only the first;
        // rateScore is null when the order has no OrderRate.
        OrderDetailEvent event = new OrderDetailEvent();
        event.orderId = orderDetail.OrderId;
        event.rateScore = orderDetail.OrderRate != null ? orderDetail.OrderRate.RateScore : null;
        event.orderStatus = orderDetail.OrderClientStatus;
        event.payStatus = orderDetail.PayStatus;
        EventBus.getDefault().post(event);
    }

    private void updateActionButtons() {
        // The bottom bar starts hidden and is shown again only if at least one known action is
        // found; a null list returns with it still hidden.
        layoutBottom.setVisibility(View.GONE);
        if (isSeller) {
            // Seller buttons are hidden first so that actions from an earlier load do not linger.
            btnAcceptOrder.setVisibility(View.GONE);
            btnRejectOrder.setVisibility(View.GONE);
            btnAgreeRefund.setVisibility(View.GONE);
            btnRejectRefund.setVisibility(View.GONE);
            List<String> actions = orderDetail.SellerActionList;
            if (actions == null) {
                return;
            }
            int count = 0;
            // Strings outside the four seller actions are ignored and not counted; for example
            // ["AgreeOrder","Other"] shows only btnAcceptOrder and gives count 1, so the bar is
            // shown.
            for (String rule : actions) {
                switch (rule) {
                    case "AgreeOrder":
                        count++;
                        btnAcceptOrder.setVisibility(View.VISIBLE);
                        break;
                    case "RejectOrder":
                        count++;
                        btnRejectOrder.setVisibility(View.VISIBLE);
                        break;
                    case "AgreeRefund":
                        count++;
                        btnAgreeRefund.setVisibility(View.VISIBLE);
                        break;
                    case "RejectRefund":
                        count++;
                        btnRejectRefund.setVisibility(View.VISIBLE);
                        break;
                }
            }
            layoutBottom.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        } else {
            // Buyer buttons are reset in the same way before reading BuyerActionList.
            btnPayOrder.setVisibility(View.GONE);
            btnCancelOrder.setVisibility(View.GONE);
            btnCompleteOrder.setVisibility(View.GONE);
            btnApplyRefund.setVisibility(View.GONE);
            btnUserRate.setVisibility(View.GONE);
            List<String> actions = orderDetail.BuyerActionList;
            if (actions == null) {
                return;
            }
            int count = 0;
            // Works like the seller loop but with five actions; ["PayOrder","CancelOrder"] shows
            // both buttons with count 2, while an empty list leaves count 0 and the bar hidden.
            for (String rule : actions) {
                switch (rule) {
                    case "PayOrder":
                        count++;
                        btnPayOrder.setVisibility(View.VISIBLE);
                        break;
                    case "CancelOrder":
                        count++;
                        btnCancelOrder.setVisibility(View.VISIBLE);
                        break;
                    case "FinishOrder":
                        count++;
                        btnCompleteOrder.setVisibility(View.VISIBLE);
                        break;
                    case "RequestRefund":
                        count++;
                        btnApplyRefund.setVisibility(View.VISIBLE);
                        break;
                    case "RateOrder":
                        count++;
                        btnUserRate.setVisibility(View.VISIBLE);
                        break;
                }
            }
            layoutBottom.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
