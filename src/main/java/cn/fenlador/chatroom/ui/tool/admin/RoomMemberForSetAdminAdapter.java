/*
 * Renders online room members as rows whose action button reads relieve for admins and set for
 * others. Each redraw re-reads the member, and the dialog can redraw a single row by user id.
 */
package cn.fenlador.chatroom.ui.tool.admin;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.ui.base.BaseMemberAdapter;

import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

/**
 * 房间在线列表成员Adapter
 */

public class RoomMemberForSetAdminAdapter extends BaseMemberAdapter {
    public RoomMemberForSetAdminAdapter(@Nullable List<AudioChatRoomMember> data) {
        super(R.layout.item_online_list_for_set_admin, data);
    }

    /**
     * Finds the first row whose UserId matches and redraws just that row. With no match, idx ends
     * equal to list.size() and nothing is notified. Example: rows [A, B, C] with uid B give idx 1.
     */
    public void refreshMember(String uid) {
        List<AudioChatRoomMember> list = getData();
        int idx = 0;
        for (AudioChatRoomMember member : list) {
            if (TextUtils.equals(uid, member.UserId)) {
                break;
            }
            idx++;
        }
        if (idx < list.size()) {
            notifyItemChanged(idx);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioChatRoomMember item) {
        bindMember(helper, item);
        //操作按钮
        helper.setText2(R.id.btnAction, ResourceUtils.getString(item.isAdmin() ? R.string.relieve : R.string.set));
        // Admins get blue text on the blue stroke background, and other members get white text on
        // the audio blue stroke background.
        helper.setTextColor2(R.id.btnAction, ResourceUtils.getColor(item.isAdmin() ? R.color.blue : R.color.white));
        helper.setBackgroundResource2(R.id.btnAction, item.isAdmin() ? R.drawable.blue_stroke_btn : R.drawable.audio_blue_stroke_btn);
        helper.addOnClickListener(R.id.btnAction);
    }
}
