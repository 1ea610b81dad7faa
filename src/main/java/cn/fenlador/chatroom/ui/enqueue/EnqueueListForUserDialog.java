/*
 * Bottom dialog that lists the room's waiting members and lets the current user join or leave the
 * queue. initView copies the member list from the room view, binds it to a UserEnqueueListAdapter
 * and registers this dialog as the role listener. The room view then pushes role, seat and
 * revocation callbacks that update the button, the target seat role and the list. Each button
 * click reads the stored role to choose the room action. onDestroy unregisters the listener so the
 * room view stops calling into the destroyed dialog.
 */
package cn.fenlador.chatroom.ui.enqueue;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.model.ChatRoomRole;
import cn.fenlador.chatroom.model.RoomTemplate;
import cn.fenlador.chatroom.model.SeatRole;
import cn.fenlador.chatroom.ui.room.RoomRoleView;
import cn.fenlador.chatroom.ui.room.ChatRoomView;

import com.jakewharton.rxbinding3.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 用户上麦队列
 */
public class EnqueueListForUserDialog extends BaseDialogFragment implements RoomRoleView {

    /**
     * Set through newInstance or setRoomManager before the dialog is shown; initView and onDestroy
     * use it without a null check.
     */
    private ChatRoomView roomManager;
    private UserEnqueueListAdapter adapter;

    @BindView(R2.id.rvWaitSpeakers) RecyclerView rvWaitSpeakers;
    @BindView(R2.id.txvTitle) TextView txvTitle;
    @BindView(R2.id.btnEnqueue) Button btnEnqueue;

    /** 排麦按钮响应用户角色*/
    private ChatRoomRole role = ChatRoomRole.Enqueue;

    /** 上麦的目标麦位*/
    private SeatRole targetSeatRole = SeatRole.Performer;
    /**
     * Shared with the adapter; it is refilled in place (clear, then addAll) so the adapter keeps
     * seeing the same list object.
     */
    private List<AudioChatRoomMember> members = new ArrayList<>();

    /**
     * The Bundle carries no values; the room view reaches the fragment only through the setter.
     */
    public static EnqueueListForUserDialog newInstance(ChatRoomView roomManager) {
        Bundle args = new Bundle();
        EnqueueListForUserDialog fragment = new EnqueueListForUserDialog();
        fragment.setRoomManager(roomManager);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The title is the wait_user_count format string filled with the list size, so three waiting
     * members gives the string formatted with 3.
     */
    private void updateTitle() {
        txvTitle.setText(ResourceUtils.getString(R.string.wait_user_count, members.size()));
    }

    public void setRoomManager(ChatRoomView roomManager) {
        this.roomManager = roomManager;
    }

    @Override
    public void onSeatChanged(int position) {
        // The position is used as an index into members; an out-of-range value keeps the previous
        // targetSeatRole but still refreshes the title.
        if (position >= 0 && position < members.size()) {
            targetSeatRole = members.get(position).seatRole;
        }
        updateTitle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_enqueue_list;
    }

    @Override
    protected void initView() {
        members.addAll(roomManager.getMemberList(false));
        adapter = new UserEnqueueListAdapter(members);
        rvWaitSpeakers.setAdapter(adapter);
        // The adapter is created before the listener is registered, so a role or revocation
        // callback never finds it null.
        roomManager.setRoomRoleListener(this);
        updateTitle();
        // throttleFirst passes the first click in each 500 ms window and drops the rest, so a
        // double tap runs one action; register keeps the subscription.
        register(RxView
                .clicks(btnEnqueue)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // User asks the room to show the target seat; Enqueue calls finishRoom and
                    // closes the dialog only for the Radio template; any other role does nothing
                    // here.
                    if (role == ChatRoomRole.User) {
                        roomManager.showSeatRole(targetSeatRole);
                    } else if (role == ChatRoomRole.Enqueue) {
                        roomManager.finishRoom();
                        if (ChatRoomHelper.getRoomTemplate() == RoomTemplate.Radio) {
                            dismiss();
                        }
                    }
                }));
    }

    @Override
    public void onRoleRevoked() {
        // Cleared and refilled rather than replaced, because the adapter holds this same list.
        members.clear();
        members.addAll(roomManager.getMemberList(false));
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    @Override
    protected boolean needSetFullWidth() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs before roomManager is nulled, since the unregister call goes through it.
        roomManager.setRoomRoleListener(null);
        roomManager = null;
        adapter = null;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onRoleChanged(ChatRoomRole role) {
        // Stored first so the click handler acts on the latest role; Guest hides the button, and
        // any other role leaves it as it was.
        this.role = role;
        if (role == ChatRoomRole.User) {
            btnEnqueue.setText(R.string.enqueue);
            btnEnqueue.setVisibility(View.VISIBLE);
        } else if (role == ChatRoomRole.Enqueue) {
            btnEnqueue.setText(R.string.cancel_enqueue);
            btnEnqueue.setVisibility(View.VISIBLE);
        } else if (role == ChatRoomRole.Guest) {
            btnEnqueue.setVisibility(View.GONE);
        }
    }

}
