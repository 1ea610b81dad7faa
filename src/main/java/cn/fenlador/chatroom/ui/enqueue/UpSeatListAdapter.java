/*
 * Builds rows for a member list with only an up-seat action: shared member fields come from
 * bindMember, the nickname takes the member's name color, and the up-seat button is the single
 * child click target.
 */
package cn.fenlador.chatroom.ui.enqueue;

import androidx.annotation.Nullable;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.ui.base.BaseMemberAdapter;

import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class UpSeatListAdapter extends BaseMemberAdapter {

    public UpSeatListAdapter(@Nullable List<AudioChatRoomMember> data) {
        super(R.layout.item_up_seat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioChatRoomMember item) {
        bindMember(helper, item);
        helper.setTextColor2(R.id.txvNickname, item.getNameColor());
        helper.addOnClickListener(R.id.btnUpSeat);
    }

}
