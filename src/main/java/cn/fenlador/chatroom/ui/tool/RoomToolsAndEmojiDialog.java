/*
 * Bottom sheet holding a swipeable pager of tool pages with a dot indicator under it. initView
 * builds the pages from RoomPermissions, then binds the indicator to the pager. The dialog passes
 * itself to RoomToolsFragment as the selection listener, so a tap on a tool reaches onToolSelected
 * here. The tool is then forwarded to the listener given in newInstance and the sheet closes;
 * onEmojiSend likewise just closes it.
 */
package cn.fenlador.chatroom.ui.tool;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.dialog.BaseBottomSheetFragment;
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.helper.RoomPermissions;
import cn.fenlador.chatroom.model.RoomTool;
import cn.fenlador.chatroom.ui.tool.emoji.RoomEmojiFragment;
import cn.fenlador.chatroom.widget.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class RoomToolsAndEmojiDialog extends BaseBottomSheetFragment implements RoomEmojiFragment.EmojiSendListener, RoomToolsFragment.RoomToolSelectListener {

    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.cpiIndicator)
    CirclePageIndicator circlePageIndicator;

    private List<Fragment> fragments = new ArrayList<>();
    private RoomToolsFragment.RoomToolSelectListener toolListener;

    public static RoomToolsAndEmojiDialog newInstance(RoomToolsFragment.RoomToolSelectListener toolListener) {
        Bundle args = new Bundle();
        RoomToolsAndEmojiDialog fragment = new RoomToolsAndEmojiDialog();
        fragment.setToolListener(toolListener);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupTabs() {
        List<RoomTool> roomTools = RoomPermissions.getRoomTools();
        // With no permitted tools, no page is added and the pager gets an empty adapter.
        if (!roomTools.isEmpty()) {
            fragments.add(RoomToolsFragment.newInstance(roomTools, this));
        }
        BaseFragmentStatePagerAdapter adapter = new BaseFragmentStatePagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    public void setToolListener(RoomToolsFragment.RoomToolSelectListener toolListener) {
        this.toolListener = toolListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_room_tools_and_emoji;
    }

    @Override
    protected void initView() {
        setupTabs();
        circlePageIndicator.setSnap(true);
        circlePageIndicator.setStrokeWidth(0);
        circlePageIndicator.setFillColor(getResources().getColor(R.color.mainThemeCurrentPageColor));
        circlePageIndicator.setPageColor(getResources().getColor(R.color.mainThemePageColor));
        // 3dp converted to pixels; at density 2.0 the dots get a 6px radius.
        circlePageIndicator.setRadius(3 * getResources().getDisplayMetrics().density);
        circlePageIndicator.setViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        toolListener = null;
        // Clearing the list means a later view recreation rebuilds the pages in setupTabs instead
        // of appending a second copy.
        fragments.clear();
        super.onDestroyView();
    }

    @Override
    public void onEmojiSend() {
        dismiss();
    }

    @Override
    public void onToolSelected(RoomTool tool) {
        // The outer listener is null after onDestroyView or if none was given; the sheet still
        // dismisses.
        if (toolListener != null) {
            toolListener.onToolSelected(tool);
        }
        dismiss();
    }
}
