/*
 * Binds each hit-egg prize record to one row of item_hitegg_record, showing the gift image as a
 * small circle, the gift name, a formatted diamond value, the count and the creation time.
 */
package cn.fenlador.chatroom.ui.hitegg;

import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.ChatRoomHitEggRecordModel;
import cn.fenlador.chatroom.util.ChatRoomImageLoader;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

public class HitEggRecordAdapter extends BaseQuickAdapter<ChatRoomHitEggRecordModel, BaseViewHolder> {


    /**
     * Starts with no data, so rows appear only once a list is handed to the adapter later.
     */
    HitEggRecordAdapter() {
        super(R.layout.item_hitegg_record, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomHitEggRecordModel item) {
        ChatRoomImageLoader.displaySmallCircleImage(item.GiftImage, helper.getView(R.id.ivGiftAvatar));
        helper.setText2(R.id.tvGiftName, item.GiftName);
        // The hitegg_gift_count string is a format pattern whose placeholder is filled with
        // GiftDiamond.
        helper.setText2(R.id.tvGiftValue, String.format(ResourceUtils.getString(R.string.hitegg_gift_count), item.GiftDiamond));
        helper.setText2(R.id.tvGiftCount, item.GiftCount);
        helper.setText2(R.id.tvGiftTime, item.CreateTime);
    }
}
