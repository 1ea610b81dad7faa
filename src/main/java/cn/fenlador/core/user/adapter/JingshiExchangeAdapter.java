/*
 * Shows exchange options in a ListView through BaseListAdapter. Each row fills item.Diamond and
 * item.Revenue into two format strings. It also switches its background and both text colours on
 * item.isChecked. The holder looks up the row root, cast to LinearLayout, and the two text views
 * once per inflated row, and keeps them for reuse.
 */
package cn.fenlador.core.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.utils.ViewUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.entity.user.ProductConfigModel;

/**
 * 兑换钻石选项展示数据的adapter
 *
 * @see BaseListAdapter
 */
public class JingshiExchangeAdapter extends BaseListAdapter<ProductConfigModel, JingshiExchangeAdapter.ExchangeViewHolder> {

    public JingshiExchangeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_jingshi_exchange;
    }

    @Override
    public void bindView(ExchangeViewHolder viewHolder, int position) {
        ProductConfigModel item = (ProductConfigModel) getItem(position);
        // A null item skips all binding, so a recycled row would keep the previous item's texts
        // and colours.
        if (item != null) {
            viewHolder.takeText.setText(String.format(context.getResources().getString(R.string.jingshi_exchange_take), item.Diamond));
            viewHolder.costText.setText(String.format(context.getResources().getString(R.string.jingshi_exchange_coast), item.Revenue));
            // The checked state drives three things together: the background choice and the colour
            // of each text. Toggling isChecked on a model needs a new bind, through setItems or
            // notifyDataSetChanged, before it shows.
            ViewUtils.setBackgroundCheckableDrawable(viewHolder.container,
                    R.drawable.drawable_jingshi_exchange, R.drawable.drawable_jingshi_exchange_normal, item.isChecked);
            // Checked rows use the accent colour on both texts. Unchecked rows use a separate
            // colour for the take line and another for the cost line.
            ViewUtils.setTextCheckableColor(viewHolder.takeText, ResourceUtils.getColor(R.color.colorAccent), ResourceUtils.getColor(R.color.color_222222), item.isChecked);
            ViewUtils.setTextCheckableColor(viewHolder.costText, ResourceUtils.getColor(R.color.colorAccent), ResourceUtils.getColor(R.color.color_908D8D), item.isChecked);
        }
    }

    @Override
    public ExchangeViewHolder createViewHolder(View convertView) {
        return new ExchangeViewHolder(convertView);
    }


    static class ExchangeViewHolder extends ItemViewHolder {
        private LinearLayout container;
        private TextView takeText;
        private TextView costText;

        ExchangeViewHolder(View view) {
            super(view);
            // The root of item_jingshi_exchange must be a LinearLayout, or this cast throws when
            // the row is first inflated.
            this.container = (LinearLayout) view;
            this.takeText = view.findViewById(R.id.tv_diamond_take);
            this.costText = view.findViewById(R.id.tv_jingshi_cost);
        }
    }
}
