/*
 * Host-side fragment that lists queued members with a button to seat each one and a button to
 * ignore each one. Members are copied into a private list, either before the view exists through
 * setMembers or later through updateMembers, which also refreshes the adapter once it is built.
 * initView binds that list to HostEnqueueListAdapter and routes row button clicks to the
 * EnqueueListener. After onDestroy the list is null, and the count getters then report zero and
 * empty.
 */
package cn.fenlador.chatroom.ui.enqueue;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseFragment;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 上麦队列 By Host
 */
public class EnqueueListFragment extends BaseFragment {

    private HostEnqueueListAdapter adapter;

    @BindView(R2.id.rvWaitSpeakers) RecyclerView rvWaitSpeakers;

    private EnqueueListener listener;
    /**
     * Holds a copy; the caller's list is never kept, so later changes to it are not seen until
     * updateMembers is called.
     */
    private List<AudioChatRoomMember> members = new ArrayList<>();

    public static EnqueueListFragment newInstance(List<AudioChatRoomMember> members, EnqueueListener listener) {
        Bundle args = new Bundle();
        EnqueueListFragment fragment = new EnqueueListFragment();
        fragment.setMembers(members);
        fragment.setListener(listener);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does not notify the adapter, so it suits the time before initView has run.
     */
    public void setMembers(List<AudioChatRoomMember> members) {
        this.members.clear();
        this.members.addAll(members);
    }

    public void updateMembers(List<AudioChatRoomMember> members) {
        this.members.clear();
        this.members.addAll(members);
        // The adapter is null before initView and after onDestroy; in those cases only the data is
        // copied.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_enqueue_list;
    }

    @Override
    protected void initView() {
        adapter = new HostEnqueueListAdapter(members);
        rvWaitSpeakers.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks are ignored when no listener is set or the position lies past the adapter's
            // data.
            if (listener == null || position >= adapter.getData().size()) return;
            AudioChatRoomMember member = (AudioChatRoomMember) adapter.getData().get(position);
            if (member == null) return;
            // The clicked child view's id decides which listener method receives the member.
            if (view.getId() == R.id.btnUpSeat) {
                listener.onUpSeat(member);
            } else if (view.getId() == R.id.btnIgnore) {
                listener.onIgnore(member);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
        adapter = null;
        // Nulling the list is why getMemberCount and isMembersEmpty check for null.
        members = null;
    }

    public int getMemberCount() {
        return members == null ? 0 : members.size();
    }

    public boolean isMembersEmpty() {
        return members == null || members.isEmpty();
    }

    public void setListener(EnqueueListener listener) {
        this.listener = listener;
    }

    public interface EnqueueListener {
        void onUpSeat(AudioChatRoomMember member);
        void onIgnore(AudioChatRoomMember member);
    }

}
