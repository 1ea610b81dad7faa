/*
 * Binds an online room member to a list row. Each row shows the avatar, the coloured name, role
 * badges, a temp-mute label, and up-seat and kick-out buttons gated by room permissions. Clicks on
 * the two buttons go to the item-child click listener.
 */
package cn.fenlador.chatroom.ui.onlinelist;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.view.ViewUserAge;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.helper.RoomPermissions;
import cn.fenlador.chatroom.util.ChatRoomImageLoader;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

/**
 * 成员列表适配器
 */
public class OnlineMemberAdapter extends BaseQuickAdapter<AudioChatRoomMember, BaseViewHolder> {

    public OnlineMemberAdapter(@Nullable List<AudioChatRoomMember> data) {
        super(R.layout.item_online_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioChatRoomMember item) {
        ChatRoomImageLoader.displaySmallCircleImage(item.Avatar, (ImageView) helper.getView(R.id.userAvatar));

        helper.setText2(R.id.tvName, item.NickName);
        helper.setTextColor2(R.id.tvName, item.getNameColorForDialog());
        ((ImageView)helper.getView(R.id.imgBigV)).setVisibility(View.GONE);

        // Both badges are hidden first because recycled rows keep the previous member's
        // visibility.
        helper.setVisible(R.id.ivHostFlag, false);
        helper.setVisible(R.id.ivMemberFlag, false);
        // The two badge slots swap meaning. For a creator, ivMemberFlag shows the member flag and
        // ivHostFlag the host icon. For other members, ivMemberFlag shows the host icon and
        // ivHostFlag the member flag.
        if (item.isCreator()) {
            //created user
            ImageView roleView = (ImageView) helper.getView(R.id.ivMemberFlag);
            roleView.setVisibility(View.GONE);

            int icon = item.getMemberFlagRes();
            // Only a positive value is treated as a drawable to show; zero or less leaves the
            // badge hidden.
            if (icon > 0) {
                roleView.setVisibility(View.VISIBLE);
                roleView.setImageResource(icon);
            }

            if (item.isHost()) {
                helper.setVisible(R.id.ivHostFlag, true);
                helper.setImageResource2(R.id.ivHostFlag, R.drawable.icon_chatroom_role_guest);
            }
        } else {
            ImageView roleView = (ImageView) helper.getView(R.id.ivMemberFlag);
            roleView.setVisibility(View.GONE);
            if (item.isHost()) {
                roleView.setVisibility(View.VISIBLE);
                roleView.setImageResource(R.drawable.icon_chatroom_role_guest);
            }

            int icon = item.getMemberFlagRes();
            if (icon > 0) {
                helper.setVisible(R.id.ivHostFlag, true);
                helper.setImageResource2(R.id.ivHostFlag, icon);
            }
        }

        helper.setVisible(R.id.tvTempMute, item.isTempMute());

        TextView upSeat = helper.getView(R.id.btnUpSeat);
        TextView kickOut = helper.getView(R.id.btnKickOut);

        // Reset before the checks so a recycled row never keeps buttons from another member.
        upSeat.setVisibility(View.GONE);
        kickOut.setVisibility(View.GONE);

        // A member with an empty or null UserId gets neither button.
        if (!TextUtils.isEmpty(item.UserId)) {
            // A temp-muted member cannot be moved to a seat even when the viewer may operate on
            // them.
            if (RoomPermissions.canOperateMember(item) && !item.isTempMute()) {
                upSeat.setVisibility(View.VISIBLE);
            }
            if (RoomPermissions.canInviteUser(item.UserId)) {
                kickOut.setVisibility(View.VISIBLE);
            }
        }

        ((ViewUserAge)helper.getView(R.id.viewUserAge)).initializeData(item.Gender, item.Birthday, item.getUserIcons());

        // Registered on every bind, including when the buttons are hidden, so the fragment's child
        // click listener receives their taps.
        helper.addOnClickListener(R.id.btnUpSeat);
        helper.addOnClickListener(R.id.btnKickOut);
    }
}
