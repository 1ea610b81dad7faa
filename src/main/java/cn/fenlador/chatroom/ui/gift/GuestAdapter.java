/*
 * Binds guest names and highlights the guest whose user id equals the pending code kept in
 * ChatRoomState.
 */
package cn.fenlador.chatroom.ui.gift;

import android.text.TextUtils;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.local.RewardGuestModel;
import cn.fenlador.chatroom.helper.ChatRoomState;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

/**
 * 底部选择更多用户
 */
public class GuestAdapter extends BaseQuickAdapter<RewardGuestModel, BaseViewHolder> {

    protected GuestAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardGuestModel item) {
        helper.setText2(R.id.txvName, item.getUserName());
        // TextUtils.equals accepts nulls, so a null pending code matches an item whose user id is
        // also null.
        if (TextUtils.equals(ChatRoomState.getInstance().getPendingCode(), item.getUserId())) {
            helper.setBackgroundResource2(R.id.rlGuest, R.drawable.bg_chatroom_item_gift_group);
        } else {
            helper.setBackgroundResource2(R.id.rlGuest, 0);
        }
    }

}
