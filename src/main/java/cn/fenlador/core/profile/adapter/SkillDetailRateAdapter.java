/*
 * Fills item_order_rate rows from order rating records. Each row shows the buyer's avatar as a
 * small circle, a star rating, the nickname, the rate time formatted by DateUtil and an optional
 * comment.
 */
package cn.fenlador.core.profile.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.time.DateUtil;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.entity.order.OrderRateModel;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class SkillDetailRateAdapter extends BaseQuickAdapter<OrderRateModel, BaseViewHolder> {

    public SkillDetailRateAdapter(@Nullable List<OrderRateModel> data) {
        super(R.layout.item_order_rate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRateModel item) {
        ImageView imageView = helper.getView(R.id.ivRateAvatar);
        ImageLoader.displaySmallCircleImage(imageView, item.BuyerAvatar);

        RatingBar ratingBar = helper.getView(R.id.rbRatingBar);
        // If anything inside the try throws while RateScore is converted or applied, the bar falls
        // back to a full five-star rating instead of failing the row bind.
        try {
            ratingBar.setRating(NumberConvertUtils.toFloat(item.RateScore));
        } catch (Exception e) {
            ratingBar.setRating(5);
        }

        helper.setText2(R.id.tvRateNickName, item.BuyerNickName);
        helper.setText2(R.id.tvRateTime, DateUtil.formatRateTime(item.CreateTime));

        // A null or empty comment hides the text view. Because rows are recycled, the other branch
        // must make the view visible again before setting its text.
        if (TextUtils.isEmpty(item.RateContent)) {
            helper.setVisible(R.id.tvRateContent, false);
        } else {
            helper.setVisible(R.id.tvRateContent, true);
            helper.setText2(R.id.tvRateContent, item.RateContent);
        }
    }
}
