/*
 * Lists the room's hosts, with the current host in a section of its own above the others, and lets
 * the user add, remove and seat hosts. loadHosts fetches the list through ChatRoomManager.
 * setHostData sorts it, stores it on the manager and in hostList, and builds header and item
 * sections for HostAdapter. currentHostId starts as the room code and changes on removal and in
 * onTextReceived, and both reload the list. The fragment registers as ChatRoomManager's listener
 * in initView and clears that in onDestroy.
 */
package cn.fenlador.chatroom.ui.tool.hostsetting;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseFragment;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.entity.ChatRoomHostModel;
import cn.fenlador.chatroom.entity.local.HostSection;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.helper.RoomDialogHelper;
import cn.fenlador.chatroom.model.RoomInfo;
import cn.fenlador.chatroom.ui.room.ChatRoomManager;
import cn.fenlador.chatroom.ui.room.callback.TextCallback;
import cn.fenlador.chatroom.ui.tool.SearchUserDialog;
import cn.fenlador.baselib.utils.SimpleSubscriber;
import cn.fenlador.chatroom.util.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HostListFragment extends BaseFragment implements TextCallback {

    @BindView(R2.id.rvHost)
    RecyclerView mRvHost;

    private HostAdapter hostAdapter;
    /**
     * Id of the host shown under the current-host header; null or empty means that section is left
     * out.
     */
    private String currentHostId;

    /**
     * Last full sorted list, kept for the 30-host limit check.
     */
    private List<ChatRoomHostModel> hostList;

    public static HostListFragment newInstance() {
        Bundle args = new Bundle();
        HostListFragment fragment = new HostListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_host_list;
    }

    @Override
    protected void initView() {
        currentHostId = ChatRoomHelper.getRoomCode();
        hostAdapter = new HostAdapter(null);
        hostAdapter.bindToRecyclerView(mRvHost);
        mRvHost.setAdapter(hostAdapter);

        hostAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HostSection section = (HostSection) adapter.getData().get(position);
            // Rows without a host model are ignored, so only host rows react to button clicks.
            ChatRoomHostModel host = section.t;
            if (host == null)
                return;

            int viewId = view.getId();
            if (viewId == R.id.btnUpSeat) {
                checkOnlineThenUpSeat(host);
            } else if (viewId == R.id.tvRemove) {
                removeHost(host.UserId);
            }
        });
        loadHosts();
        ChatRoomManager.getInstance().setListener(this);
    }

    @Override
    public void onDestroy() {
        ChatRoomManager.getInstance().setListener(null);
        super.onDestroy();
    }

    public void showAddHostDialog() {
        // 主持是否已达到30人
        if (hostList != null && hostList.size() >= 30) {
            ToastHelper.showToast(R.string.chatroom_add_host_max_size);
            return;
        }

        SearchUserDialog.Builder builder = SearchUserDialog.builder();
        builder.title(ResourceUtils.getString(R.string.add_host));
        builder.hint(ResourceUtils.getString(R.string.hint_input_host_id));
        builder.confirmText(ResourceUtils.getString(R.string.action_set_host));
        // The id entered in the search dialog is passed to addHost when confirmed.
        builder.listener(this::addHost);
        builder.build().show(getFragmentManager());
    }

    private void removeHost(String hostId) {
        register(ChatRoomApi.removeChatroomHostUser(ChatRoomHelper.getChatroomId(), hostId)
                .subscribeWith(new ApiSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean data) {
                        // A null or false result counts as failure, and the list is not reloaded.
                        if (data == null || !data)
                            return;

                        // 删除成功后获取当前主持
                        currentHostId = ChatRoomHelper.getRoomCode();
                        // If the removed host was the current host, currentHostId is cleared so
                        // the reload builds no current-host section.
                        if (TextUtils.equals(hostId, currentHostId)) {
                            currentHostId = null;
                        }
                        // 删除主持成功后重新获取最新主持
                        loadHosts();
                    }
                }));
    }

    private void addHost(String memberCode) {
        register(ChatRoomApi.setChatroomHostUser(ChatRoomHelper.getChatroomId(), memberCode)
                .subscribeWith(new ApiSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean data) {
                        if (data == null || !data)
                            return;
                        ToastHelper.showToast(R.string.chatroom_add_host_success);
                        // 增加主持成功后，重新获取最新主持
                        loadHosts();
                    }
                }));
    }

    private void upSeat(ChatRoomHostModel model) {
        ChatRoomManager.getInstance().showRoomLabel(model.UserId);
    }

    private void loadHosts() {
        register(ChatRoomManager.getInstance()
                .getHostList()
                .subscribeWith(new SimpleSubscriber<List<ChatRoomHostModel>>() {
                    @Override
                    public void onNext(List<ChatRoomHostModel> data) {
                        // The empty view is set only once, on the first result, so it cannot show
                        // before any data has arrived.
                        if (hostAdapter.getEmptyView() == null)
                            hostAdapter.setEmptyView(R.layout.layout_empty_view_set_host);
                        setHostData(data);
                    }
                }));
    }

    /**
     * Example: hosts [A in review, B, C] with currentHostId B sort to [B, C, A]. The result is a
     * current-host header with B's row from fetchMember, then a host header with C and A.
     */
    private void setHostData(List<ChatRoomHostModel> hostList) {
        if (hostList == null)
            hostList = new ArrayList<>();
        // 排序，把审核中的主持排到最底部
        sortHosts(hostList);
        ChatRoomManager.getInstance().setHosts(hostList);
        final List<HostSection> sectionList = new ArrayList<>();
        // 当前主持
        if (!TextUtils.isEmpty(currentHostId)) {
            // The current-host header and row are appended when fetchMember emits. Their place in
            // sectionList depends on whether that happens before the rest of this method runs.
            ChatRoomHelper.getRoomSession()
                    .fetchMember(currentHostId, false)
                    .subscribe(new SimpleSubscriber<AudioChatRoomMember>() {
                        @Override
                        public void onNext(AudioChatRoomMember data) {
                            sectionList.add(new HostSection(true, ResourceUtils.getString(R.string.cur_host)));
                            sectionList.add(new HostSection(new ChatRoomHostModel(data)));
                        }
                    });
        }
        // The full sorted list is kept here and on the manager; the copy made next is trimmed, so
        // removing the current host does not touch either stored list.
        this.hostList = hostList;
        hostList = new ArrayList<>(hostList);

        // 主持列表 排除 当前主持
        Iterator<ChatRoomHostModel> iterator = hostList.iterator();
        // Only the first match is removed; the loop below also skips any later entry with the same
        // id.
        while (iterator.hasNext()) {
            String userId = iterator.next().UserId;
            if (TextUtils.equals(userId, currentHostId)) {
                iterator.remove();
                break;
            }
        }

        if (!hostList.isEmpty()) {
            sectionList.add(new HostSection(true, ResourceUtils.getString(R.string.room_host)));
            for (ChatRoomHostModel model : hostList) {
                if (TextUtils.equals(currentHostId, model.UserId))
                    continue;
                sectionList.add(new HostSection(model));
            }
        }
        hostAdapter.setNewData(sectionList);
    }

    /**
     * 按照主持是否审核中排序
     */
    private void sortHosts(List<ChatRoomHostModel> hostList) {
        // Hosts in review go after the others, and equal states compare as 0. Collections.sort is
        // stable, so order within each group is kept: [A review, B, C review, D] becomes [B, D, A,
        // C].
        Collections.sort(hostList, (o1, o2) -> {
            if (o1.isInReview() == o2.isInReview()) {
                return 0;
            } else if (!o1.isInReview()) {
                return -1;
            }
            return 1;
        });
    }

    /**
     * Only an emitted member counts as online. An error shows a not-online toast and refreshes the
     * rows so the up-seat visibility is recomputed.
     */
    private void checkOnlineThenUpSeat(ChatRoomHostModel model) {
        String roomCode = model.UserId;
        register(ChatRoomHelper.getRoomSession()
                .fetchMember(roomCode, false)
                .subscribeWith(new SimpleSubscriber<AudioChatRoomMember>() {
                    @Override
                    public void onNext(AudioChatRoomMember data) {
                        // 在线
                        confirmUpSeat(model);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastHelper.showToast(R.string.host_not_online);
                        hostAdapter.notifyDataSetChanged();
                    }
                }));
    }

    private void confirmUpSeat(ChatRoomHostModel model) {
        RoomInfo masterSeatInfo = ChatRoomManager.getInstance().getCurrentMember();
        // With no master seat info or user id, the host is seated without asking. Otherwise the
        // user confirms a message naming the master seat user's nickname and the host's nickname.
        if (masterSeatInfo == null || TextUtils.isEmpty(masterSeatInfo.getUserId())) {
            upSeat(model);
            return;
        }

        String text = ResourceUtils.getString(R.string.tip_host_is_on_seat,
                masterSeatInfo.getNickName(),
                model.NickName);
        RoomDialogHelper.showConfirmDialog(getContext(), text, (dialog, which) -> upSeat(model));
    }

    /**
     * The received code becomes the current host id, and the list is reloaded so the sections
     * follow it.
     */
    @Override
    public void onTextReceived(String code) {
        currentHostId = code;
        loadHosts();
    }
}
