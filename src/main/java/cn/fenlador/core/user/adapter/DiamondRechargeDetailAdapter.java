/*
 * Binds one diamond record per row. A section header shows on the first row and on every row whose
 * SectionTitle differs from the row before it, so the data must arrive grouped by section. The
 * amount shows CharmNum when useCharmMode is "1" and DiamondNum otherwise. It gets a plus sign and
 * the theme text colour when InOrOut is "1", and a minus sign and the content colour for any other
 * value.
 */
package cn.fenlador.core.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.fenlador.core.R;
import cn.fenlador.core.entity.diamond.DiamondDetailBean;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

/**
 * 钻石充值详情
 */

public class DiamondRechargeDetailAdapter extends BaseQuickAdapter<DiamondDetailBean, BaseViewHolder> {
    private String useCharmMode;

    public DiamondRechargeDetailAdapter(String useCharmMode,  List<DiamondDetailBean> data) {
        super(R.layout.diamond_recharge_content, data);
        this.useCharmMode = useCharmMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, DiamondDetailBean item) {
        int position = holder.getAdapterPosition();
        View titleLabelView = holder.getView(R.id.rlTitleLabel);
        holder.setText2(R.id.tvRechargeLabel, item.SectionTitle);
        // Example: titles A, A, B show headers on rows 0 and 2 only. A negative position matches
        // neither branch, so the header keeps whatever visibility the recycled row had.
        if (position == 0) {
            //首条数据显示标签
            titleLabelView.setVisibility(View.VISIBLE);

        } else if (position > 0) {
            DiamondDetailBean prevItem = getItem(position - 1);
            // equals is called on the current item's SectionTitle, so that field must not be null
            // on any row after the first.
            if (prevItem != null && item.SectionTitle.equals(prevItem.SectionTitle)) {
                titleLabelView.setVisibility(View.GONE);

            } else {
                titleLabelView.setVisibility(View.VISIBLE);

            }
        }


        holder.setText2(R.id.tvDiaTitle, item.Description);
        holder.setText2(R.id.tvDiaTime, item.CreateTime);

        TextView priceTv = holder.getView(R.id.tvDiaPrice);
        String text;
        if ("1".equals(item.InOrOut)) {
            // Example: InOrOut "1", useCharmMode "1" and CharmNum 20 give "+20". The same record
            // with useCharmMode "0" shows its DiamondNum instead.
            text = TextUtils.equals(useCharmMode, "1") ? ("+" + item.CharmNum) : ("+" + item.DiamondNum);
            priceTv.setTextColor(mContext.getResources().getColor(R.color.mainThemeTextColor));
        } else {
            text = TextUtils.equals(useCharmMode, "1") ? ("-" + item.CharmNum) : ("-" + item.DiamondNum);
            priceTv.setTextColor(mContext.getResources().getColor(R.color.mainThemeContentColor));
        }
        priceTv.setText(text);
    }
}
