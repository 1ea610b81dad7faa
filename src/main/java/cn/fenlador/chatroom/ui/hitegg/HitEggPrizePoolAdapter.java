/*
 * Lists prize-pool gifts; each row shows one ChatRoomHitEggPrizePoolModel's gift image, name and
 * diamond value.
 */
package cn.fenlador.chatroom.ui.hitegg;

import android.widget.ImageView;

import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.ChatRoomHitEggPrizePoolModel;
import cn.fenlador.chatroom.util.ChatRoomImageLoader;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

/**
 * 砸蛋红利池Adapter
 */
public class HitEggPrizePoolAdapter extends BaseQuickAdapter<ChatRoomHitEggPrizePoolModel, BaseViewHolder> {

    /**
     * Starts with no data; HitEggDialog supplies rows through setNewData.
     */
    HitEggPrizePoolAdapter() {
        super(R.layout.item_hitegg_prizepool, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatRoomHitEggPrizePoolModel item) {
        ChatRoomImageLoader.displaySmallCircleImage(item.GiftImage, (ImageView) holder.getView(R.id.ivGiftAvatar));

        holder.setText2(R.id.tvGiftName, item.GiftName);
        // The gift's diamond value is formatted into the hitegg_gift_count string.
        holder.setText2(R.id.tvGiftValue, String.format(ResourceUtils.getString(R.string.hitegg_gift_count), item.GiftDiamond));
    }
}
