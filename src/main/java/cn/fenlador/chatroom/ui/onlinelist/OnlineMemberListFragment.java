/*
 * Lists the room's online members and the room's robots. It acts as the presenter's RoomMemberView
 * from initView until onDestroyView. Taps on a row request that user's info. The up-seat button
 * assigns a seat role, and the kick-out button removes the user. Member updates rebind only the
 * matching row.
 */
package cn.fenlador.chatroom.ui.onlinelist;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseFragment;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.model.RoomTemplate;
import cn.fenlador.chatroom.model.SeatRole;
import cn.fenlador.chatroom.ui.room.ChatRoomManager;
import cn.fenlador.chatroom.ui.room.ChatRoomView;
import cn.fenlador.chatroom.ui.room.RoomMemberView;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员列表
 */
public class OnlineMemberListFragment extends BaseFragment implements RoomMemberView {

	@BindView(R2.id.refreshLayout)
	SwipeRefreshLayout refreshLayout;
	@BindView(R2.id.rvOnlineMember)
	RecyclerView rvOnlineMember;

	private OnlineMemberAdapter memberAdapter;
	private ChatRoomView presenter;
	private boolean dialogMode = false;

	/**
	 * Presenter and mode go into instance fields, and the Bundle stays empty.
	 */
	public static OnlineMemberListFragment newInstance(ChatRoomView presenter, boolean isDialog) {
		Bundle args = new Bundle();
		OnlineMemberListFragment fragment = new OnlineMemberListFragment();
		fragment.setPresenter(presenter);
		fragment.setDialogMode(isDialog);
		fragment.setArguments(args);
		return fragment;
	}

	private void setDialogMode(boolean dialogMode) {
		this.dialogMode = dialogMode;
	}

	@Override
	public void onMemberRemoved(String user) {
		int index = 0;
		for (AudioChatRoomMember member : memberAdapter.getData()) {
			if (TextUtils.equals(user, member.UserId)) {
				memberAdapter.notifyItemChanged(index);
				break;
			}
			index++;
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_online_member_list;
	}

	@Override
	protected void initView() {
		//在线用户列表
		memberAdapter = dialogMode
				? new OnlineMemberForDialogAdapter(null)
				: new OnlineMemberAdapter(new ArrayList<>());

		rvOnlineMember.setAdapter(memberAdapter);
		memberAdapter.setOnItemClickListener((adapter, view, position) -> {
			// Rows without a UserId are ignored here, as they are by the child click handler
			// below.
			AudioChatRoomMember member = (AudioChatRoomMember) adapter.getData().get(position);
			String userId = member.UserId;
			if (!TextUtils.isEmpty(userId) && presenter != null) {
				presenter.getUserInfo(userId);
			}
		});
		memberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			AudioChatRoomMember member = (AudioChatRoomMember) adapter.getData().get(position);
			String userId = member.UserId;
			if (TextUtils.isEmpty(userId) || presenter == null) {
				return;
			}
			int id = view.getId();
			if (id == R.id.btnUpSeat) {
				//让用户上麦
				SeatRole role = SeatRole.Performer;
				// In a blind-date room the role follows gender: equalsOne(Gender) gives MALE, and
				// otherwise FEMALE.
				if (ChatRoomHelper.getRoomTemplate() == RoomTemplate.Blind_Date) {
					//相亲房根据性别分配角色
					role = ChatRoomUtils.equalsOne(member.Gender) ? SeatRole.MALE : SeatRole.FEMALE;
				}
				presenter.updateSeatRoleAt(userId, role, -1);

			} else if (id == R.id.btnKickOut) {
                 presenter.removeUser(userId);
			}


		});
		// Pull-to-refresh is off, so the list changes only through the presenter callbacks.
		refreshLayout.setEnabled(false);

		if (presenter != null) {
			// Registers this fragment so the presenter delivers member loads and updates to it.
			presenter.onRoomSeatInfoUpdated(this);
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregisters and drops the presenter so no callback reaches a destroyed view.
		if (presenter != null) {
			presenter.onRoomSeatInfoUpdated(null);
			presenter = null;
		}
	}

	public void setPresenter(ChatRoomView presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onMembersLoaded(List<AudioChatRoomMember> members) {
		if (members == null) {
			return;
		}
		// Appends the robots to the caller's own list, after the real members.
		members.addAll(ChatRoomManager.getInstance().getRobots());
		memberAdapter.setNewData(members);
	}

	@Override
	public void onMemberUpdated(AudioChatRoomMember member) {
		int index = 0;
		for (AudioChatRoomMember item : memberAdapter.getData()) {
			if (TextUtils.equals(member.UserId, item.UserId)) {
				// Only the temp-mute flag is copied, so the rebind updates the mute label and
				// up-seat button and leaves other fields as they were.
				item.IsTempMute = member.IsTempMute;
				memberAdapter.notifyItemChanged(index);
				break;
			}
			index++;
		}
	}
}
