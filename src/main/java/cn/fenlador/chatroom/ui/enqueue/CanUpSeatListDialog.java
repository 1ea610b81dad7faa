/*
 * Bottom, full-width dialog that lists room members the host can put on a seat in a given seat
 * role, optionally at a fixed seat index. initView reads the room template and the controller's
 * seat members, filters them, and shows them in UpSeatListAdapter. Tapping an item's up-seat
 * button asks the controller to move that member into the seat. The dialog registers itself as the
 * controller's room role listener: it refreshes the list when a role is revoked, closes once the
 * user is no longer host, and unregisters in onDestroy.
 */
package cn.fenlador.chatroom.ui.enqueue;

import android.os.Bundle;
import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.model.ChatRoomRole;
import cn.fenlador.chatroom.model.RoomTemplate;
import cn.fenlador.chatroom.model.SeatRole;
import cn.fenlador.chatroom.ui.room.ChatRoomView;
import cn.fenlador.chatroom.ui.room.RoomRoleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可上麦用户列表
 */
public class CanUpSeatListDialog extends BaseDialogFragment implements RoomRoleView {

    @BindView(R2.id.rvCanUpSeatUsers)
    RecyclerView rvCanUpSeatUsers;

    private UpSeatListAdapter adapter;

    private ChatRoomView controller;

    /**
     * 排队中人员
     */
    private List<AudioChatRoomMember> members;

    /**
     * 上麦对象
     */
    private SeatRole seatRole = SeatRole.Performer;

    /**
     * 指定上麦索引，-1表示不指定
     */
    private int upSeatIndex = -1;

    private RoomTemplate template = RoomTemplate.Play;

    /**
     * The controller, role and index are stored as plain fields, not in the empty arguments
     * Bundle. They must therefore be set before the dialog builds its view.
     */
    public static CanUpSeatListDialog createDialog(ChatRoomView controller, SeatRole seatRole, int upSeatIndex) {
        Bundle bundle = new Bundle();
        CanUpSeatListDialog dialog = new CanUpSeatListDialog();
        dialog.setController(controller);
        dialog.setSeatRole(seatRole);
        dialog.setUpSeatIndex(upSeatIndex);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * In the Play template the member list itself is returned, unfiltered. In other templates a
     * new list keeps only the members that seatRole's filter accepts. members is assigned in
     * initView, so this must not run before initView.
     */
    private List<AudioChatRoomMember> getCanUpSeatMembers() {
        List<AudioChatRoomMember> tempList = new ArrayList<>();
        if (template == RoomTemplate.Play) {
            tempList = members;
        } else {
            for (AudioChatRoomMember member : members) {
                if (seatRole.getMemberFilter().test(member)) {
                    tempList.add(member);
                }
            }
        }
        return tempList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_host_can_up_seat_list;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean needSetFullWidth() {
        return true;
    }

    @Override
    protected void initView() {
        template = ChatRoomHelper.getRoomTemplate();
        members = controller.getSeatMembers();

        adapter = new UpSeatListAdapter(getCanUpSeatMembers());
        rvCanUpSeatUsers.setAdapter(adapter);

        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // Guards against a position that is no longer in the adapter's current data.
            if (position >= baseQuickAdapter.getData().size()) {
                return;
            }

            AudioChatRoomMember member = (AudioChatRoomMember) baseQuickAdapter.getData().get(position);
            if (view.getId() == R.id.btnUpSeat) {
                controller.updateSeatRoleAt(member.UserId, seatRole, upSeatIndex);
                // Reset so that only the first up-seat from this dialog targets the requested
                // index; later picks pass -1, meaning no specific seat.
                upSeatIndex = -1;
            }
        });

        controller.setRoomRoleListener(this);
    }

    public void setUpSeatIndex(int upSeatIndex) {
        this.upSeatIndex = upSeatIndex;
    }

    @Override
    public void onRoleRevoked() {
        // Rebuilds the adapter data through the same template-dependent filter.
        adapter.setNewData(getCanUpSeatMembers());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        adapter = null;
        members = null;
        // Unregistering stops the controller from calling back into a destroyed dialog.
        if (controller != null) {
            controller.setRoomRoleListener(null);
            controller = null;
        }
    }

    public void setController(ChatRoomView controller) {
        this.controller = controller;
    }

    public void setSeatRole(SeatRole seatRole) {
        this.seatRole = seatRole;
    }

    @Override
    public void onRoleChanged(ChatRoomRole role) {
        // 切换成普通用户则关闭当前窗口
        if (role != ChatRoomRole.Host) {
            dismiss();
        }
    }

    @Override
    public void onSeatChanged(int index) {
    }
}
