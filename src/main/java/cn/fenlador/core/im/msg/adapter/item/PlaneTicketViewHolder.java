/*
 * Renders a shared chat-room invitation. Binding shows an invite hint chosen by message direction,
 * the room owner's avatar, the owner's name and a readable room-type name. It then sets a click
 * listener on the whole card. Tapping a room you own shows a toast instead of entering; otherwise
 * room types "0" and "1" enter the room by its id.
 */
package cn.fenlador.core.im.msg.adapter.item;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.chatroom.ChatRoomLauncher;
import cn.fenlador.core.im.msg.attachment.ShareChatRoomAttachment;

public class PlaneTicketViewHolder extends AbstractMessageItem {

    RelativeLayout rootLayout;
    TextView roomTypeText;
    TextView roomNameText;
    TextView inviteHintText;
    ImageView roomOwnerAvatar;

    @Override
    protected void onBindContent() {
        // Incoming messages read as a friend inviting you, outgoing ones as you inviting a friend.
        if(isIncoming()) {
            inviteHintText.setText(context.getString(R.string.friend_invite_enter_room));
        } else {
            inviteHintText.setText(context.getString(R.string.invite_friend_enter_room));
        }
        ShareChatRoomAttachment shareChatRoom = (ShareChatRoomAttachment) message.getAttachment();
        ImageLoader.displayImage(roomOwnerAvatar, shareChatRoom.getRoomOwnerAvatar());
        roomNameText.setText(context.getString(R.string.share_content_left, shareChatRoom.getRoomOwnerName()));
        // Computed once and captured by the click listener for the toast text.
        String roomTypeName = ShareChatRoomAttachment.getRoomTypeName(shareChatRoom.getRoomType());
        roomTypeText.setText(context.getString(R.string.share_content_right, roomTypeName));

        // The listener is replaced on every bind and captures this bind's attachment, so a
        // recycled holder acts on the message it currently shows.
        rootLayout.setOnClickListener(v -> {
            // getRoomOwnerId must not be null here, because equals is called on it.
            if(shareChatRoom.getRoomOwnerId().equals(LoginUserManager.getInstance().getCurrentUserId())) {
                ToastUtil.show(context.getString(R.string.hint_cannot_enter_self_room, roomTypeName));
            } else {
                // Room types "0" (chat room) and "1" (live room) both enter the room by its id. Any
                // other type does nothing.
                if("0".equals(shareChatRoom.getRoomType())) {
                    ChatRoomLauncher.enterChatRoomById(context, shareChatRoom.getRoomId());
                } else if("1".equals(shareChatRoom.getRoomType())) {
                    ChatRoomLauncher.enterChatRoomById(context, shareChatRoom.getRoomId());
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_msgview_plane_ticket;
    }

    @Override
    protected void initContentViews() {
        // Each of these views must be found before onBindContent uses it.
        rootLayout = findViewById(R.id.rlPlaneTicket);
        roomOwnerAvatar = findViewById(R.id.srivRoomOwnerAvatar);
        inviteHintText = findViewById(R.id.tvInviteHint);
        roomNameText = findViewById(R.id.tvRoomName);
        roomTypeText = findViewById(R.id.tvRoomType);
        TextView enterText = findViewById(R.id.tvEnter);

        adjustRightMargin();
    }
}
