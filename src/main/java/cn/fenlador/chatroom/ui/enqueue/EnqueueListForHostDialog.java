/*
 * Bottom, full-width host dialog that shows the room's queued members as one or more tabbed lists,
 * split by seat role according to the room template. initView loads members from
 * controller.getMemberList(true), reads the template, and builds one EnqueueListFragment per tab
 * inside a ViewPager. Two tab rows are tied to the pager: the first shows names and the second
 * shows per-list counts. When a role is revoked, the members are reloaded and the existing
 * fragments are updated in place rather than recreated. The clear button asks for confirmation and
 * then passes the current list's seat type to the controller, while item actions from the
 * fragments come back through EnqueueListener.
 */
package cn.fenlador.chatroom.ui.enqueue;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.helper.RoomDialogHelper;
import cn.fenlador.chatroom.model.ChatRoomRole;
import cn.fenlador.chatroom.model.RoomTemplate;
import cn.fenlador.chatroom.model.SeatRole;
import cn.fenlador.chatroom.ui.room.ChatRoomView;
import cn.fenlador.chatroom.ui.room.RoomRoleView;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可上麦用户列表
 */
public class EnqueueListForHostDialog extends BaseDialogFragment implements RoomRoleView, EnqueueListFragment.EnqueueListener {

    @BindView(R2.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R2.id.secondTabLayout)
    SlidingTabLayout secondTabLayout;

    @BindView(R2.id.viewPager)
    ViewPager mViewPager;

    @BindView(R2.id.tvClearQueue)
    TextView tvClearQueue;

    private ChatRoomView controller;

    /**
     * 排队中人员或所有嘉宾
     */
    private List<AudioChatRoomMember> members = new ArrayList<>();

    /**
     * Tab pages in order. Their indexes must line up with getTabTitles and with the seat types
     * chosen in onClearQueueClick.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until initView runs. A switch on it before then would throw a NullPointerException.
     */
    private RoomTemplate template;

    public static EnqueueListForHostDialog createDialog(ChatRoomView controller) {
        Bundle bundle = new Bundle();
        EnqueueListForHostDialog dialog = new EnqueueListForHostDialog();
        dialog.setController(controller);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Builds one count title per fragment, in fragment order, so the second tab row lines up with
     * the pages. For example, two fragments holding 3 and 0 members give two titles formatted from
     * 3 and 0.
     */
    private String[] getCountTitles() {
        String[] titles = new String[fragments.size()];
        int i = 0;
        for (Fragment fragment : fragments) {
            EnqueueListFragment f = (EnqueueListFragment) fragment;
            titles[i++] = ResourceUtils.getString(R.string.format_enqueue_count, f.getMemberCount());
        }
        return titles;
    }

    /**
     * The number of titles per template is 3 for Radio, 2 for Blind_Date, 2 for Dispatch_ORDER and
     * 1 otherwise, matching the number of fragments each update path creates.
     */
    private String[] getTabTitles() {
        switch (template) {
            case Radio:
                return new String[]{ResourceUtils.getString(R.string.gold_guard), ResourceUtils.getString(R.string.silver_guard), ResourceUtils.getString(R.string.copper_guard)};
            case Blind_Date:
                return new String[]{ResourceUtils.getString(R.string.room_male), ResourceUtils.getString(R.string.room_female)};
            case Dispatch_ORDER:
                return new String[]{"试音", "点单"};
            case Play:
            default:
                return new String[]{ResourceUtils.getString(R.string.enqueue_list)};
        }
    }

    /**
     * The button text is set only on the first build. Every member whose role is not MALE goes
     * into the second list, whatever that role is. For example, roles MALE, FEMALE and Boss give
     * lists of sizes 1 and 2.
     */
    private void updateBlindDateQueues() {
        if (fragments.isEmpty()) {
            tvClearQueue.setText("清空排队列表");
        }
        List<AudioChatRoomMember> maleList = new ArrayList<>();
        List<AudioChatRoomMember> femaleList = new ArrayList<>();
        for (AudioChatRoomMember member : members) {
            if (member.seatRole == SeatRole.MALE) {
                maleList.add(member);
            } else {
                femaleList.add(member);
            }
        }

        // An empty fragment list means this is the first build, so fragments are created. After
        // that, the same instances are updated so the pager keeps its pages.
        if (fragments.isEmpty()) {
            fragments.add(EnqueueListFragment.newInstance(maleList, this));
            fragments.add(EnqueueListFragment.newInstance(femaleList, this));
        } else {
            ((EnqueueListFragment) fragments.get(0)).updateMembers(maleList);
            ((EnqueueListFragment) fragments.get(1)).updateMembers(femaleList);
        }
    }

    /**
     * Chooses the split by template. Any template not listed falls through to Play's single
     * unsplit list.
     */
    private void refreshQueues() {
        switch (template) {
            case Radio:
                updateRadioQueues();
                break;
            case Blind_Date:
                updateBlindDateQueues();
                break;
            case Dispatch_ORDER:
                updateDispatchQueues();
                break;
            case Play:
            default:
                if (fragments.isEmpty()) {
                    // In Play the shared members list itself is handed to the fragment.
                    fragments.add(EnqueueListFragment.newInstance(members, this));
                } else {
                    ((EnqueueListFragment) fragments.get(0)).updateMembers(members);
                }
                break;
        }
    }

    /**
     * Members that have none of the three guard roles are left out of every list.
     */
    private void updateRadioQueues() {
        if (fragments.isEmpty()) {
            tvClearQueue.setText("清空神之守护列表");
        }
        List<AudioChatRoomMember> godList = new ArrayList<>();
        List<AudioChatRoomMember> angelList = new ArrayList<>();
        List<AudioChatRoomMember> dreamList = new ArrayList<>();

        for (AudioChatRoomMember member : members) {
            if (member.seatRole == SeatRole.God) {
                godList.add(member);
            } else if (member.seatRole == SeatRole.Angel) {
                angelList.add(member);
            } else if (member.seatRole == SeatRole.Dream) {
                dreamList.add(member);
            }
        }

        if (fragments.isEmpty()) {
            fragments.add(EnqueueListFragment.newInstance(godList, this));
            fragments.add(EnqueueListFragment.newInstance(angelList, this));
            fragments.add(EnqueueListFragment.newInstance(dreamList, this));
        } else {
            ((EnqueueListFragment) fragments.get(0)).updateMembers(godList);
            ((EnqueueListFragment) fragments.get(1)).updateMembers(angelList);
            ((EnqueueListFragment) fragments.get(2)).updateMembers(dreamList);
        }
    }

    /**
     * Boss members go to the second page and all others to the first. The button text set here
     * describes the first page.
     */
    private void updateDispatchQueues() {
        if (fragments.isEmpty()) {
            tvClearQueue.setText("清空试音列表");
        }
        List<AudioChatRoomMember> peckList = new ArrayList<>();
        List<AudioChatRoomMember> tryList = new ArrayList<>();

        for (AudioChatRoomMember member : members) {
            if (member.seatRole == SeatRole.Boss) {
                tryList.add(member);
            } else {
                peckList.add(member);
            }
        }

        if (fragments.isEmpty()) {
            fragments.add(EnqueueListFragment.newInstance(peckList, this));
            fragments.add(EnqueueListFragment.newInstance(tryList, this));
        } else {
            ((EnqueueListFragment) fragments.get(0)).updateMembers(peckList);
            ((EnqueueListFragment) fragments.get(1)).updateMembers(tryList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_host_enqueue_list;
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
        // Members and template must be ready before refreshQueues, which switches on template and
        // fills fragments.
        members.addAll(controller.getMemberList(true));
        template = ChatRoomHelper.getRoomTemplate();

        refreshQueues();

        mViewPager.setAdapter(new BaseFragmentStatePagerAdapter(getChildFragmentManager(), this.fragments));
        // A limit equal to the page count keeps every fragment alive, so updateMembers reaches a
        // live page on any tab.
        mViewPager.setOffscreenPageLimit(fragments.size());

        tabLayout.setViewPager(mViewPager, getTabTitles());
        // Count titles are built after refreshQueues so that they reflect the loaded members.
        secondTabLayout.setViewPager(mViewPager, getCountTitles());

        controller.stopTimer();
        controller.setRoomRoleListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only Dispatch_ORDER and Radio change the button text per page. Other templates
                // keep the text set on the first build.
                if (template == RoomTemplate.Dispatch_ORDER) {
                    tvClearQueue.setText(i == 0 ? "清空试音列表" : "清空点单列表");
                } else if (template == RoomTemplate.Radio) {
                    tvClearQueue.setText(i == 0 ? "清空神之守护列表" : i == 1 ? "清空天使守护列表" : "清空梦之守护列表");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onRoleRevoked() {
        members.clear();
        members.addAll(controller.getMemberList(true));

        // Fragments already exist here, so refreshQueues takes the update branches. The count row
        // is reset because the counts may have changed.
        refreshQueues();
        secondTabLayout.setViewPager(mViewPager, getCountTitles());
    }

    @OnClick(R2.id.tvClearQueue)
    public void onClearQueueClick() {
        int curPos = tabLayout.getCurrentTab();

        // Does nothing when the selected tab's list is empty. An out-of-range tab index skips this
        // check and still opens the confirmation.
        if (curPos >= 0 && curPos < fragments.size() && ((EnqueueListFragment) fragments.get(curPos)).isMembersEmpty()) {
            return;
        }
        if (template == RoomTemplate.Dispatch_ORDER) {
            String title = tabLayout.getCurrentTab() == 0 ? "确定清空试音列表吗?" : "确定清空点单列表吗?";
            RoomDialogHelper.showConfirmDialog(getContext(), title, (dialog, which) -> {
                if (controller != null) {
                    // The tab is read again when the user confirms, so it reflects the tab
                    // selected at that moment rather than curPos. Tab 0 maps to Performer and any
                    // other tab to Boss.
                    controller.showError((tabLayout.getCurrentTab() == 0 ? SeatRole.Performer : SeatRole.Boss).getSeatType());
                }
            });
        } else if (template == RoomTemplate.Blind_Date) {
            RoomDialogHelper.showConfirmDialog(getContext(), "确定清空所有男嘉宾和女嘉宾吗?", (dialog, which) -> {
                if (controller != null) {
                    // Blind date uses Performer's seat type whichever tab is selected.
                    controller.showError(SeatRole.Performer.getSeatType());
                }
            });
        } else if (template == RoomTemplate.Radio) {
            String title = tabLayout.getCurrentTab() == 0 ? "确定清空神之守护列表吗?" : tabLayout.getCurrentTab() == 1 ? "确定清空天使守护列表吗?" : "确定清空梦之守护列表吗?";
            RoomDialogHelper.showConfirmDialog(getContext(), title, (dialog, which) -> {
                if (controller != null) {
                    // Tab 0 maps to God, tab 1 to Angel, and any other index to Dream.
                    controller.showError((tabLayout.getCurrentTab() == 0 ? SeatRole.God : tabLayout.getCurrentTab() == 1 ? SeatRole.Angel : SeatRole.Dream).getSeatType());
                }
            });
        } else {
            RoomDialogHelper.showConfirmDialog(getContext(), "确定清空排队列表吗?", (dialog, which) -> {
                if (controller != null) {
                    controller.showError(SeatRole.Performer.getSeatType());
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (controller != null) {
            // Detaches the role listener so the controller stops calling a destroyed dialog. The
            // controller reference itself is kept.
            controller.setRoomRoleListener(null);
        }
    }

    public void setController(ChatRoomView chatRoomView) {
        controller = chatRoomView;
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

    @Override
    public void onUpSeat(AudioChatRoomMember member) {
        // Item callbacks are ignored when no controller is set.
        if (controller == null) {
            return;
        }

        // 更新为嘉宾
        controller.updateSeatRoleOf(member.UserId, member.seatRole);
    }

    @Override
    public void onIgnore(AudioChatRoomMember member) {
        if (controller == null) {
            return;
        }

        // joinRoom is called with the ignored member's id.
        controller.joinRoom(member.UserId);
    }
}
