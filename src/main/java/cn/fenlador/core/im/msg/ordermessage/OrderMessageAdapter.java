/*
 * Binds each message carrying an `OrderNoticeAttachment` to an order card showing time, title,
 * avatar, skill line, service time, and either a status label or an accept button. The shown
 * status is the attachment's `orderClientStatus` unless the message's local extension holds
 * "OderMessage_OrderClientStatus", the value `OrderMessageActivity` writes after a status change.
 * `convert` performs the full bind and wires click handlers that pass the orderId and current
 * adapter position to the listener. A bind with payloads recomputes only the status views.
 * Messages with any other attachment leave the row's views untouched.
 */
package cn.fenlador.core.im.msg.ordermessage;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.time.DateUtil;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.entity.order.OrderConfig;
import cn.fenlador.core.im.msg.attachment.OrderNoticeAttachment;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Map;

public class OrderMessageAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {

    /**
     * Both callbacks receive `holder.getAdapterPosition()` read at click time, which can be -1 if
     * the row is no longer in the adapter.
     */
    public interface OrderActionListener {
        void onDetailClick(String orderId, int position);
        void onAcceptClick(String orderId, int position);
    }

    private OrderActionListener listener;

    void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    OrderMessageAdapter(@Nullable List<IMMessage> data) {
        super(R.layout.item_system_order_message, data);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // With no payload a normal full bind runs; a non-empty payload, such as the activity's
        // "Update", takes the partial path below.
        if(payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
        else {
            IMMessage entity = getData().get(position);
            if (null != entity.getAttachment() && entity.getAttachment() instanceof OrderNoticeAttachment) {

                OrderNoticeAttachment attachment = (OrderNoticeAttachment) entity.getAttachment();
                String status = attachment.orderClientStatus;

                Map<String, Object> remoteExtension = entity.getLocalExtension();
                if (null != remoteExtension && remoteExtension.containsKey("OderMessage_OrderClientStatus")) {
                    // The stored value is cast to String, so a non-String value under this key
                    // would throw `ClassCastException`.
                    status = (String) remoteExtension.get("OderMessage_OrderClientStatus");
                }

                String sellerType = "2";
                String dataStatus = "2";
                // The accept button appears only when `userType` is "2" and the effective status
                // is "2"; otherwise the status label shows. Example: status "2" shows the button,
                // and after a successful accept stores "8" the label returns.
                if (sellerType.equals(attachment.userType) && dataStatus.equals(status)) {
                    holder.setVisible(R.id.tvOrderStatus, false);
                    holder.setVisible(R.id.tvAcceptOrder, true);
                } else {
                    holder.setVisible(R.id.tvOrderStatus, true);
                    holder.setVisible(R.id.tvAcceptOrder, false);
                }

                // The partial bind takes text and colour from the attachment's own methods, while
                // `convert` uses `OrderConfig` with "0", so the two paths may render the same
                // status differently.
                holder.setText2(R.id.tvOrderStatus, attachment.getOrderClientStatusDesc(status));
                holder.setTextColor2(R.id.tvOrderStatus, attachment.getOrderClientStatusColor(status));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, IMMessage entity) {
        if (null != entity && null != entity.getAttachment() && entity.getAttachment() instanceof OrderNoticeAttachment) {
            OrderNoticeAttachment attachment = (OrderNoticeAttachment) entity.getAttachment();

            holder.setText2(R.id.tvTimeSpan, DateUtil.formateChatDetailTime(attachment.msgCreateTime));
            holder.setText2(R.id.tvTitle, attachment.title);

            ImageLoader.displaySmallCircleImage((ImageView) holder.getView(R.id.ivAvatar), attachment.userAvatar);

            // Skill line is built from `skillName`, `orderCount` and `unitName` through a string
            // resource.
            holder.setText2(R.id.tvSkillName, ResourceUtils.getString(R.string.order_center_skillname, attachment.skillName, attachment.orderCount, attachment.unitName));
            holder.setText2(R.id.tvOrderTime, ResourceUtils.getString(R.string.service_time, DateUtil.formatOrderTime(attachment.beginTime)));

            String status = attachment.orderClientStatus;

            Map<String, Object> remoteExtension = entity.getLocalExtension();
            if (null != remoteExtension && remoteExtension.containsKey("OderMessage_OrderClientStatus")) {
                status = (String) remoteExtension.get("OderMessage_OrderClientStatus");
            }

            String sellerType = "2";
            String dataStatus = "2";
            if(sellerType.equals(attachment.userType) && dataStatus.equals(status)){
                holder.setVisible(R.id.tvOrderStatus, false);
                holder.setVisible(R.id.tvAcceptOrder, true);
            }
            else{
                holder.setVisible(R.id.tvOrderStatus, true);
                holder.setVisible(R.id.tvAcceptOrder, false);
            }

            holder.setText2(R.id.tvOrderStatus, OrderConfig.getOrderStatusDesc(status, "0"));
            holder.setTextColor2(R.id.tvOrderStatus, OrderConfig.getOrderStatusDescColor(status, "0"));

            // Handlers are reattached on every bind. They capture this bind's attachment, and the
            // position is read only when the view is clicked.
            holder.getView(R.id.layoutOrderDetail).setOnClickListener(view -> {
                if(null != listener) {
                    listener.onDetailClick(attachment.orderId, holder.getAdapterPosition());
                }
            });

            holder.getView(R.id.tvAcceptOrder).setOnClickListener(view -> {
                if(null != listener) {
                    listener.onAcceptClick(attachment.orderId, holder.getAdapterPosition());
                }
            });

        }
    }
}
