/*
 * Shows the given room tools as a five-column grid backed by RoomToolsAdapter. Two tools are
 * toggles handled here: a tap flips the stored gift-effect flag or RoomController's sound setting
 * and refreshes only that cell. The adapter then redraws that cell from the new state. Every other
 * tool is passed to the listener, which RoomToolsAndEmojiDialog sets to itself.
 */
package cn.fenlador.chatroom.ui.tool;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseFragment;
import cn.fenlador.baselib.utils.GridItemDecoration;
import cn.fenlador.baselib.utils.PreferenceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.model.RoomTool;
import cn.fenlador.chatroom.ui.room.RoomController;

import java.util.List;

public class RoomToolsFragment extends BaseFragment {

    /**
     * Tools and listener are set on fields rather than arguments. initView reads both, so they
     * must be set before the view is built.
     */
    public static RoomToolsFragment newInstance(List<RoomTool> tools, RoomToolSelectListener listener) {
        RoomToolsFragment fragment = new RoomToolsFragment();
        fragment.setTools(tools);
        fragment.setListener(listener);
        return fragment;
    }

    @BindView(R2.id.rvTools)
    RecyclerView rvTools;

    private List<RoomTool> tools;
    private RoomToolSelectListener listener;

    public void setTools(List<RoomTool> tools) {
        this.tools = tools;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_room_tools;
    }

    @Override
    protected void initView() {
        RoomToolsAdapter adapter = new RoomToolsAdapter(tools);

        rvTools.setLayoutManager(new GridLayoutManager(getContext(), 5));
        int spacing = getResources().getDimensionPixelSize(R.dimen.margin_eight);
        int topBottom = getResources().getDimensionPixelSize(R.dimen.dp_12);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(spacing, topBottom, 4);
        rvTools.addItemDecoration(gridItemDecoration);
        rvTools.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            RoomTool item = (RoomTool) adapter1.getData().get(position);
            if (item == null) {
                return;
            }

            if (item == RoomTool.SWITCH_GIFT_EFFECT) {

                // Example: with the flag stored as false, a tap saves true, and the refreshed cell
                // switches to the effect-closed icon and its reopen label.
                boolean closeReward = PreferenceUtils.getInstance().getBoolean("ChatRoomCloseRewardAnimation", false);
                PreferenceUtils.getInstance().saveBoolean("ChatRoomCloseRewardAnimation", !closeReward);
                adapter.notifyItemChanged(position);

            } else if (item == RoomTool.SWITCH_ROOM_MUTE) {

                boolean soundEnabled = RoomController.getInstance().isSoundEnabled();
                RoomController.getInstance().setSoundEnabled(!soundEnabled);
                adapter.notifyItemChanged(position);

            } else if (listener != null) {
                listener.onToolSelected(item);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Dropping the listener releases the hosting dialog when this view goes away.
        listener = null;
        super.onDestroyView();
    }

    protected void setListener(RoomToolSelectListener listener) {
        this.listener = listener;
    }

    public interface RoomToolSelectListener {
        void onToolSelected(RoomTool tool);
    }
}
