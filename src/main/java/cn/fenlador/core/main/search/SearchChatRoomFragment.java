/*
 * Shows chat-room search results in a list and opens the tapped room. The activity pushes results
 * through showResults, which refills the backing list the adapter was built on and redraws it. A
 * null or empty result shows an empty-state image instead. initView must run first, because
 * showResults uses the adapter and inflater it creates.
 */
package cn.fenlador.core.main.search;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseFragment;
import cn.fenlador.baselib.utils.ViewUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.entity.search.HomeSearchModel;
import cn.fenlador.core.chatroom.ChatRoomLauncher;

import java.util.ArrayList;
import java.util.List;

public class SearchChatRoomFragment extends BaseFragment {
    private LayoutInflater inflater;
    @BindView(R2.id.rvSearchResult)
    RecyclerView rvSearchResult;
    private SearchResultChatroomAdapter adapter;
    /**
     * The backing list is shared with the adapter. It is cleared and refilled in place, so the
     * adapter sees changes without being rebuilt.
     */
    private List<HomeSearchModel.SearchChatRoomInfo> chatRooms = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_searchresult_chatroom;
    }

    @Override
    protected void initView() {
        // The inflater is stored before initAdapter runs, because updateEmptyView returns early
        // while it is null.
        inflater = LayoutInflater.from(getActivity());
        ViewUtil.initRecyclerViewWithDivider(rvSearchResult, 40);
        initAdapter();
    }


    private void initAdapter() {
        adapter = new SearchResultChatroomAdapter(R.layout.item_searchresult_chatroom, chatRooms);
        rvSearchResult.setAdapter(adapter);
        updateEmptyView();
        // The lambda's adapter parameter shadows the field. The tapped row's ChatroomId is passed
        // on to open that room.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            HomeSearchModel.SearchChatRoomInfo info = (HomeSearchModel.SearchChatRoomInfo) adapter.getData().get(position);
            enterChatRoom(info.ChatroomId);
        });
    }

    private void updateEmptyView() {
        if (inflater == null || adapter == null) {
            return;
        }
        View view = inflater.inflate(R.layout.layout_simple_img_empty, null);
        adapter.setEmptyView(view);
    }

    /**
     * Clears the list, sets a freshly inflated empty view each time, then redraws.
     */
    private void showEmptyState() {
        View view = inflater.inflate(R.layout.layout_simple_img_empty, null);
        chatRooms.clear();
        adapter.setEmptyView(view);
        adapter.notifyDataSetChanged();
    }

    public void showResults(List<HomeSearchModel.SearchChatRoomInfo> result) {
        if (result == null || result.isEmpty()) {
            showEmptyState();
        } else {
            chatRooms.clear();
            chatRooms.addAll(result);
            adapter.notifyDataSetChanged();
        }
    }

    public static SearchChatRoomFragment newInstance() {
        return new SearchChatRoomFragment();
    }

    private void enterChatRoom(String roomId) {
        // Opens the room only when the fragment has an activity and that activity is not
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ChatRoomLauncher.enterChatRoomById(getActivity(),roomId);
        }
    }

}
