/*
 * Binds each dispatch-order model to one list row: time, skill icon and name, customer
 * requirement, order time and an accept button. The button is enabled only while the model reports
 * it is waiting for acceptance. A click then opens the model's scheme as a route path.
 */
package cn.fenlador.core.im.msg.dispatchordermessage;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.time.DateUtil;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.entity.order.DispatchOrderMessageModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class DispatchOrderMessageAdapter extends BaseQuickAdapter<DispatchOrderMessageModel, BaseViewHolder> {

    DispatchOrderMessageAdapter(@Nullable List<DispatchOrderMessageModel> data) {
        super(R.layout.item_system_dispatch_order_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DispatchOrderMessageModel item) {
        // Both time texts come from CreateTime, formatted two different ways by DateUtil.
        helper.setText2(R.id.tvTimeSpan, DateUtil.formateChatDetailTime(item.CreateTime));
        ImageView ivSkillImage = helper.getView(R.id.ivSkillImage);
        ImageLoader.displaySmallCircleImage(ivSkillImage, item.SkillIcon);
        helper.setText2(R.id.tvSkillName, item.SkillName);
        // A null or empty requirement shows a fixed no-restriction label instead.
        String remark = !TextUtils.isEmpty(item.CustomerRequirement) ? item.CustomerRequirement : "不限";
        helper.setText2(R.id.tvOrderRemark, String.format(ResourceUtils.getString(R.string.dispatch_order_remark), remark));
        helper.setText2(R.id.tvOrderTime, String.format(ResourceUtils.getString(R.string.dispatch_order_time), DateUtil.formatOrderTime(item.CreateTime)));

        TextView tvAcceptOrder = helper.getView(R.id.tvAcceptOrder);
        if (item.isWaitingForAccept()) {
            tvAcceptOrder.setBackgroundResource(R.drawable.ripple_btn_oval);
            tvAcceptOrder.setEnabled(true);
            tvAcceptOrder.setOnClickListener(v -> {
                // The click checks the item state again and skips navigation when Scheme is null
                // or empty.
                if (item.isWaitingForAccept() && !TextUtils.isEmpty(item.Scheme)) {
                    ARouter.getInstance().build(item.Scheme).navigation(mContext);
                }
            });
        } else {
            // Rows that are not waiting get the disabled-style drawable, and the button is
            // disabled.
            tvAcceptOrder.setBackgroundResource(R.drawable.ripple_btn_oval_disable);
            tvAcceptOrder.setEnabled(false);
        }
    }

}
