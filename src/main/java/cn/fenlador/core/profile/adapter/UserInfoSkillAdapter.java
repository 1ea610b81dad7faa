/*
 * Renders a user's skills into item_userinfo_skill rows: a rounded icon loaded at middle size, the
 * name, the price with its unit, the order count with good rate, an optional level and an order
 * button. Clicks on the order button are registered through the view holder so the adapter's
 * child-click handling receives them, and the button is shown only on other users' skills.
 */
package cn.fenlador.core.profile.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.data.entity.user.MTUserInfo;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.util.TextStyleHelper;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.util.List;

public class UserInfoSkillAdapter extends BaseQuickAdapter<MTUserInfo.UserInfoSkillModel, BaseViewHolder> {

    public UserInfoSkillAdapter(@Nullable List<MTUserInfo.UserInfoSkillModel> data) {
        super(R.layout.item_userinfo_skill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MTUserInfo.UserInfoSkillModel item) {
        ImageView imageView = helper.getView(R.id.ivSkillCert);
        TextStyleHelper.applyRoundCorner(imageView);
        ImageLoader.displayImage(imageView, ImageLoader.formatterMiddleSize(item.SkillIcon));

        helper.setText2(R.id.tvSkillName, item.SkillName);

        QMUISpanTouchFixTextView tvPrice = helper.getView(R.id.tvSkillPrice);
        TextStyleHelper.setPriceText(tvPrice, item.Price, item.UnitName);

        // The home_skill_order_desc format string receives the total order count first and the
        // good rate second.
        helper.setText2(R.id.tvSkillOrderCount, ResourceUtils.getString(R.string.home_skill_order_desc, item.TotalOrderCount, item.GoodRate));

        helper.setText2(R.id.tvSkillLevel, item.SkillLevel);
        // The level text is set first and then hidden when SkillLevel is null or empty, so
        // recycled rows never show a stale level.
        helper.setVisible(R.id.tvSkillLevel, !TextUtils.isEmpty(item.SkillLevel));

        helper.addOnClickListener(R.id.btn_make_order);
        // The order button is hidden when LoginUserManager reports that the item's UserId is the
        // logged-in user.
        helper.setVisible(R.id.btn_make_order, !LoginUserManager.getInstance().userIsMyself(item.UserId));
    }
}
