/*
 * Shows gifts and activities in one list, picking GiftItemDelegate or ActivityGiftItemProvider for
 * each row from the item's type constant.
 */
package cn.fenlador.chatroom.ui.gift;

import cn.fenlador.chatroom.entity.gift.RoomGift;

import com.fenlador.ui.baseadapter.BaseMultiItemQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public final class GiftAdapter extends BaseMultiItemQuickAdapter<RoomGift, BaseViewHolder> {

    public GiftAdapter(List<? extends RoomGift> data) {
        super((List<RoomGift>) data);
        registerItemProvider(RoomGift.TYPE_GIFT, new GiftItemDelegate());
        registerItemProvider(RoomGift.TYPE_ACTIVITY, new ActivityGiftItemProvider());
    }

}
