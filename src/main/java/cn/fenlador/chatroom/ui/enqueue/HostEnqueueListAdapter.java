/*
 * Builds each row of the host's queue list. It binds the shared member fields through bindMember
 * and colors the nickname with the member's name color. It registers the up-seat and ignore
 * buttons as child click targets, which EnqueueListFragment handles.
 */
package cn.fenlador.chatroom.ui.enqueue;

import androidx.annotation.Nullable;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.ui.base.BaseMemberAdapter;

import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class HostEnqueueListAdapter extends BaseMemberAdapter {

    public HostEnqueueListAdapter(@Nullable List<AudioChatRoomMember> data) {
        super(R.layout.item_waiter_host, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioChatRoomMember item) {
        bindMember(helper, item);
        helper.setTextColor2(R.id.txvNickname, item.getNameColor());
        helper.addOnClickListener(R.id.btnUpSeat);
        helper.addOnClickListener(R.id.btnIgnore);
    }

}
