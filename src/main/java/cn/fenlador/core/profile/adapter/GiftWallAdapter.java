/*
 * Binds gift-wall entries into item_gift_wall rows. Each row shows the gift name, and the gift
 * picture is shown in full colour only when the gift has been received.
 */
package cn.fenlador.core.profile.adapter;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.data.entity.user.MTUserInfo;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.core.R;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class GiftWallAdapter extends BaseQuickAdapter<MTUserInfo.GiftWallBean, BaseViewHolder> {

    public GiftWallAdapter(@Nullable List<MTUserInfo.GiftWallBean> data) {
        super(R.layout.item_gift_wall, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MTUserInfo.GiftWallBean item) {
        helper.setText2(R.id.tvGiftName, item.GiftName);
        // ReceivedCount is a string converted with NumberConvertUtils.toInt. A count such as "3"
        // shows "x 3" with the full-colour image, while zero or less shows the not-lit label and a
        // greyscale image.
        if (NumberConvertUtils.toInt(item.ReceivedCount) > 0) {
            helper.setText2(R.id.tvGiftCount, "x " + item.ReceivedCount);
            ImageLoader.displayImageWithPlaceholder(helper.getView(R.id.ivGift), item.GiftImgUrl);
        } else {
            helper.setText2(R.id.tvGiftCount, "未点亮");
            ImageLoader.displayImageGrayscale(helper.getView(R.id.ivGift), item.GiftImgUrl);
        }
    }
}
