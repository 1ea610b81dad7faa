/*
 * Binds each SkillSetPriceModel to a price cell. The price is formatted into the skill_price_zuan
 * string, and the cell's background and text color show one of three states. Selection takes
 * priority, so a selected item keeps the selected look even when CanSet is not "1".
 */
package cn.fenlador.core.skillmanage.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.entity.skillmanage.SkillSetPriceModel;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class SetSkillPriceAdapter extends BaseQuickAdapter<SkillSetPriceModel, BaseViewHolder> {

    public SetSkillPriceAdapter(@Nullable List<SkillSetPriceModel> data) {
        super(R.layout.item_skill_setprice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillSetPriceModel item) {
        LinearLayout layout = helper.getView(R.id.layoutSkillSetPrice);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        tvPrice.setText(String.format(ResourceUtils.getString(R.string.skill_price_zuan), item.Price));
        if (item.isSelected) {
            layout.setBackgroundResource(R.drawable.btn_negative);
            tvPrice.setTextColor(ResourceUtils.getColor(R.color.colorAccent));
        } else if ("1".equals(item.CanSet)) { //1：可设置
            layout.setBackgroundResource(R.drawable.ripple_btn_eeeeee);
            tvPrice.setTextColor(ResourceUtils.getColor(R.color.color_222222));
        } else {
            layout.setBackgroundResource(R.drawable.btn_disable_border);
            tvPrice.setTextColor(ResourceUtils.getColor(R.color.mainThemeDisableColor));
        }
    }
}
