/*
 * Binds each order-center row, showing the other party (the buyer when the list belongs to a
 * seller, otherwise the seller) along with status, skill, unit price, service time and total. A
 * full bind goes through convert. A bind carrying a payload refreshes only the status text and the
 * buyer-side buttons, so the partial refresh the order list requests after an order changes leaves
 * avatar, name and prices untouched. Rate and order-again taps are forwarded, with the row's
 * bind-time position, to the listener set through setOnOrderItemClickListener.
 */
package cn.fenlador.core.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.time.DateUtil;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.entity.order.OrderCenterModel;
import cn.fenlador.core.entity.order.OrderConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class OrderCenterAdapter extends BaseQuickAdapter<OrderCenterModel, BaseViewHolder> {
    
    /**
     * Set once in the constructor; it decides whose avatar, name and homepage each row uses and
     * whether the bottom action bar can ever appear.
     */
    private boolean isSeller;

    public OrderCenterAdapter(@Nullable List<OrderCenterModel> data, boolean isSeller) {
        super(R.layout.item_order_center,data);
        this.isSeller = isSeller;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCenterModel item) {
        TextView tvOrderStatus = helper.getView(R.id.tvOrderStatus);
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        TextView tvSkillName = helper.getView(R.id.tvSkillName);
        TextView tvOrderTime = helper.getView(R.id.tvOrderTime);
        TextView tvOrderPrice = helper.getView(R.id.tvOrderPrice);
        TextView name = helper.getView(R.id.txv_name);
        TextView tvUnit = helper.getView(R.id.txv_unit);
        // Captured at bind time and reused by the click lambdas below; the position is not re-read
        // when the tap happens.
        int position = helper.getAdapterPosition();

        tvOrderStatus.setText(OrderConfig.getOrderStatusDesc(item.OrderClientStatus, item.IsRate));
        tvOrderStatus.setTextColor(OrderConfig.getOrderStatusDescColor(item.OrderClientStatus, item.IsRate));
        tvSkillName.setText(item.SkillName);
        // The order_unit string receives three arguments in this order: unit price, unit name,
        // count.
        tvUnit.setText(ResourceUtils.getString(R.string.order_unit,item.OrderPrice,item.UnitName,item.OrderCount));
        tvOrderTime.setText(ResourceUtils.getString(R.string.service_time, DateUtil.formatOrderTime(item.BeginTime)));
        tvOrderPrice.setText(ResourceUtils.getString(R.string.skill_price_zuan, item.OrderAmount));

        // Tapping the name opens the other party's homepage: the buyer's id for a seller list, the
        // seller's id otherwise.
        name.setOnClickListener(v -> {
            if (isSeller) {
                ARouter.getInstance().build("/user/homepage").withString("userId", item.BuyerUserId).navigation();
            } else {
                ARouter.getInstance().build("/user/homepage").withString("userId", item.SellerUserId).navigation();
            }
        });

        if (isSeller) {
            ImageLoader.displaySmallCircleImage(ivAvatar, item.BuyerAvatar);
            name.setText(item.BuyerNickName);
            // Sellers never get rate or order-again actions, so for them the bar is always hidden.
            helper.setVisible(R.id.layoutBottom, false);
        } else {
            ImageLoader.displaySmallCircleImage(ivAvatar, item.SellerAvatar);
            name.setText(item.SellerNickName);

            TextView tvRate = helper.getView(R.id.tvRateOrder);
            TextView tvOrderAgain = helper.getView(R.id.tvOrderAgain);
            // The listener is looked up on each tap, so one registered after binding still
            // receives clicks; with none set, taps do nothing.
            tvRate.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onRateClick(tvRate, position);
                }
            });
            tvOrderAgain.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onOrderAgainClick(tvOrderAgain, position);
                }
            });

            tvOrderAgain.setVisibility(item.needShowOrderAgainButton() ? View.VISIBLE : View.GONE);
            tvRate.setVisibility(item.needShowRateButton() ? View.VISIBLE : View.GONE);
            // The bar shows when at least one button is visible. For example, rate shown and
            // order-again hidden still shows it, while both hidden collapses it.
            if (item.needShowOrderAgainButton() || item.needShowRateButton()) {
                helper.setVisible(R.id.layoutBottom, true);
            } else {
                helper.setVisible(R.id.layoutBottom, false);
            }
        }
    }

    /**
     * OrderListFragment sends an "Update" payload after an order changes. Any non-empty payload
     * list re-reads the item at position and updates only status and buttons.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Empty payloads mean a full rebind, handed to the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            OrderCenterModel order = getData().get(position);
            TextView tvOrderStatus = holder.getView(R.id.tvOrderStatus);
            tvOrderStatus.setText(OrderConfig.getOrderStatusDesc(order.OrderClientStatus, order.IsRate));
            tvOrderStatus.setTextColor(OrderConfig.getOrderStatusDescColor(order.OrderClientStatus, order.IsRate));

            if (!isSeller) {
                TextView tvRateOrder = holder.getView(R.id.tvRateOrder);
                TextView tvOrderAgain = holder.getView(R.id.tvOrderAgain);
                tvOrderAgain.setVisibility(order.needShowOrderAgainButton() ? View.VISIBLE : View.GONE);
                tvRateOrder.setVisibility(order.needShowRateButton() ? View.VISIBLE : View.GONE);

                if (order.needShowOrderAgainButton() || order.needShowRateButton()) {
                    holder.setVisible(R.id.layoutBottom, true);
                } else {
                    holder.setVisible(R.id.layoutBottom, false);
                }
            } else {
                holder.setVisible(R.id.layoutBottom, false);
            }
        }
    }

    /**
     * Null until set; both button handlers check it before use.
     */
    private OrderItemClickListener clickListener;
    public void setOnOrderItemClickListener(OrderItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Callbacks for the buyer-side buttons; position is the adapter position captured when the row
     * was bound.
     */
    public interface OrderItemClickListener {

        void onOrderAgainClick(View view,int position);

        void onRateClick(View view,int position);
    }
}
