/*
 * Binds each SkillModel to a row of item_choose_skill. The icon is loaded into the image view,
 * with a default circle drawable as placeholder, and the name is set as text. A status label is
 * styled from the string code in UserSkillStatus: codes "1" to "4" each get their own text, and
 * "3" and "4" share the same red color and border. Any other value, including null, hides the
 * label.
 */
package cn.fenlador.core.skillmanage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.ColorUtils;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.entity.skillmanage.SkillModel;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

/**
 * Package: cn.fenlador.core.skillmanage.adapter
 */
public class ChooseSkillAdapter extends BaseQuickAdapter<SkillModel, BaseViewHolder> {

    public ChooseSkillAdapter(@Nullable List<SkillModel> data) {
        super(R.layout.item_choose_skill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillModel item) {
        ImageView ivSkillImg = helper.getView(R.id.ivSkillImage);
        TextView tvSkillName = helper.getView(R.id.tvSkillName);
        ImageLoader.displayImage(ivSkillImg, item.SkillIcon, R.drawable.image_circle_default);
        tvSkillName.setText(item.SkillName);
        //(1:审核通过,2：待审核,3:冻结 4：拒绝)
        TextView txv_status = helper.getView(R.id.txv_status);
        // The label is made visible before the checks because a reused row view may still be
        // hidden from an earlier item that fell to the else branch.
        txv_status.setVisibility(View.VISIBLE);
        // Comparing with "1".equals(...) keeps a null status from throwing, so null simply reaches
        // the hiding branch.
        if ("1".equals(item.UserSkillStatus)) {
            txv_status.setText("已认证");
            txv_status.setTextColor(ColorUtils.parseColor("#4ADE40"));
            txv_status.setBackgroundResource(R.drawable.bg_blue_border);
        } else if ("2".equals(item.UserSkillStatus)) {
            txv_status.setText("待审核");
            txv_status.setTextColor(ColorUtils.parseColor("#8FAFFF"));
            txv_status.setBackgroundResource(R.drawable.bg_check_border);
        } else if ("3".equals(item.UserSkillStatus)) {
            txv_status.setText("已冻结");
            txv_status.setTextColor(ResourceUtils.getColor(R.color.color_D0021B));
            txv_status.setBackgroundResource(R.drawable.bg_red_border);
        } else if ("4".equals(item.UserSkillStatus)) {
            txv_status.setText("已拒绝");
            txv_status.setTextColor(ResourceUtils.getColor(R.color.color_D0021B));
            txv_status.setBackgroundResource(R.drawable.bg_red_border);
        } else {
            txv_status.setVisibility(View.GONE);
        }
    }
}
