/*
 * Builds the rows of the user-side queue list, adding a white one-based queue number to the shared
 * member fields and the colored nickname.
 */
package cn.fenlador.chatroom.ui.enqueue;

import android.graphics.Color;

import androidx.annotation.Nullable;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.ui.base.BaseMemberAdapter;

import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class UserEnqueueListAdapter extends BaseMemberAdapter {

    public UserEnqueueListAdapter(@Nullable List<AudioChatRoomMember> data) {
        super(R.layout.item_waiter_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioChatRoomMember item) {
        bindMember(helper, item);
        helper.setTextColor2(R.id.txvNickname, item.getNameColor());
        helper.setTextColor2(R.id.txvIndex, Color.WHITE);
        // getAdapterPosition is zero-based, so the first row shows 1 and the third shows 3.
        helper.setText2(R.id.txvIndex, String.valueOf(helper.getAdapterPosition() + 1));
    }

}
