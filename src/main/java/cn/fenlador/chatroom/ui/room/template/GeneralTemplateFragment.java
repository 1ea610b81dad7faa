/*
 * Runs a voice room screen with a host seat and eight numbered seats. Each SeatView is given a
 * role and number, seat taps go to shared handlers, and the up/down-seat, mute and queue buttons
 * switch between two states kept in upSeatButtonStatus. Presenter-facing callbacks such as
 * dismissPanel, closePanel and hideActivities change that state and redraw the buttons.
 * updateSeatInfo, removeSeatAt and similar calls reach a seat by its position in seatViews.
 * initView must run buildSeatModels before any seat callback arrives, because seatViews is created
 * there, and the host seat is kept outside that list.
 */
package cn.fenlador.chatroom.ui.room.template;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.model.RoomInfo;
import cn.fenlador.chatroom.model.RoomTemplate;
import cn.fenlador.chatroom.model.SeatRole;
import cn.fenlador.chatroom.ui.enqueue.EnqueueListForHostDialog;
import cn.fenlador.chatroom.ui.enqueue.EnqueueListForUserDialog;
import cn.fenlador.chatroom.ui.room.RoomController;
import cn.fenlador.chatroom.ui.room.callback.ListCallback;
import cn.fenlador.chatroom.widget.AlphaButton;
import cn.fenlador.chatroom.widget.AlphaTextView;
import cn.fenlador.chatroom.widget.SeatView;

import java.util.ArrayList;

public class GeneralTemplateFragment extends BaseTemplateFragment {


    /**
     * The eight numbered seats; buildSeatModels gives them numbers 1 to 8 and puts them into
     * seatViews in that order.
     */
    @BindView(R2.id.seatFirst)      SeatView  seatFirst;
    @BindView(R2.id.seatSecond)     SeatView  seatSecond;
    @BindView(R2.id.seatThird)      SeatView  seatThird;
    @BindView(R2.id.seatFourth)     SeatView  seatFourth;
    @BindView(R2.id.seatFifth)      SeatView  seatFifth;
    @BindView(R2.id.seatSixth)      SeatView  seatSixth;
    @BindView(R2.id.seatSeventh)    SeatView  seatSeventh;
    @BindView(R2.id.seatEighth)     SeatView  seatEighth;
    /**
     * Its icon and visibility follow upSeatButtonStatus: the wait-mic icon while SeatUp, the
     * leave-mic icon while SeatDown.
     */
    @BindView(R2.id.btnUpDownSeat)  AlphaTextView btnUpDownSeat; // 上麦、下麦按钮
    /**
     * Mute toggle; it is shown only while upSeatButtonStatus is SeatDown (see initHitEgg),
     * otherwise it is hidden.
     */
    @BindView(R2.id.ivOnOrOffMic)   AlphaButton ivOnOrOffMic;

    private void buildSeatModels() {
        // The list holds only the numbered seats, so a list position is the seat number minus one:
        // position 0 is seatFirst and position 7 is seatEighth.
        seatViews = new ArrayList<>(8);
        // build host seat model
        seatHost.setSeat(SeatRole.ANCHOR, 0);
        // mainSeat and seatHost refer to the same view from here on.
        mainSeat = seatHost;

        seatFirst.setSeat(SeatRole.Performer, 1);
        seatSecond.setSeat(SeatRole.Performer, 2);
        seatThird.setSeat(SeatRole.Performer, 3);
        seatFourth.setSeat(SeatRole.Performer, 4);
        seatFifth.setSeat(SeatRole.Performer, 5);
        seatSixth.setSeat(SeatRole.Performer, 6);
        seatSeventh.setSeat(SeatRole.Performer, 7);
        // The eighth seat's role depends on the room template: Performer when the resolved
        // template is Personal, Boss for any other template.
        if (RoomTemplate.realTemplateOf(ChatRoomHelper.getRoomInfo().TemplateId) ==
                RoomTemplate.Personal) {
            // 个人房
            seatEighth.setSeat(SeatRole.Performer, 8);
        }
        else {
            seatEighth.setSeat(SeatRole.Boss, 8);
        }

        seatViews.add(seatFirst);
        seatViews.add(seatSecond);
        seatViews.add(seatThird);
        seatViews.add(seatFourth);
        seatViews.add(seatFifth);
        seatViews.add(seatSixth);
        seatViews.add(seatSeventh);
        seatViews.add(seatEighth);

        // The host seat gets its own listener: a tap runs the owner action and a charm tap asks to
        // confirm clearing stars.
        seatHost.setSeatClickedListener(new SeatView.SeatClickListener() {
            @Override
            public void onSeatClicked(SeatView v) {
                // 如果点击了主麦，主机的动作
                onSeatOwnerAction(seatHost);
            }

            @Override
            public void onCharmClicked(SeatView v) {
                confirmClearStar(v);
            }
        });
        // 其它麦子动作
        for (SeatView v : seatViews) {
            // The eight numbered seats share one listener, seatActionListener.
            v.setSeatClickedListener(seatActionListener);
        }

        // Runs last so the up/down button reflects upSeatButtonStatus as it stands once the seats
        // are built.
        initSkewer();
    }

    /**
     * Mute is toggled first so that initHitEgg redraws the icon from the audio manager's new mute
     * flag; the icon changes only while seated.
     */
    @OnClick(R2.id.ivOnOrOffMic)
    public void onMuteClicked() {
        toggleMute();
        refreshMuteState();
        initHitEgg();
    }

    @OnClick(R2.id.btnQueue)
    public void onQueueClicked() {
        // The queue button asks the presenter to refresh room info; it does not open a list
        // directly.
        presenter.updateRoomInfo();
    }

    @Override
    @OnClick(R2.id.ivGift)
    public void onShowGiftDialog() {
        showGiftDialog();
    }


    /**
     * In the SeatUp state the room owner takes the host-seat action and anyone else asks for a
     * Performer seat automatically; in the SeatDown state the user is asked to confirm leaving the
     * seat.
     */
    @OnClick(R2.id.btnUpDownSeat)
    public void onUpDownSeatClicked() {
        if (upSeatButtonStatus == UpSeatButtonStatus.SeatUp) {
            if (ChatRoomHelper.isCurrentUserRoomOwner())
                onSeatOwnerAction(seatHost);
            else
                requestUpSeatAuto(SeatRole.Performer); // 上演绎麦
        } else if (upSeatButtonStatus == UpSeatButtonStatus.SeatDown) {
            showDownSeatConfirm(false);
        }
    }

    /**
     * Returns the toolbar to its idle look: mute and up/down hidden, queue shown with the general
     * queue icon.
     */
    @Override
    public void releaseResources() {
        ivOnOrOffMic.setVisibility(View.GONE);
        btnUpDownSeat.setVisibility(View.GONE);
        btnQueue.setVisibility(View.VISIBLE);
        btnQueue.setBackgroundResource(R.drawable.audio_chat_room_queue);
    }

    /**
     * Stores each seat's screen point in the view model, keyed by seat number (host 0, seats 1 to
     * 8). These keys are one higher than positions in seatViews, so seat 3 is key 3 but
     * seatViews.get(2).
     */
    @Override
    public void onPostVisible() {
        viewModel.getSeatPositions().put(0, getViewScreenPoint(this.seatHost.getSeatView()));

        viewModel.getSeatPositions().put(1, getViewScreenPoint(this.seatFirst.getSeatView()));
        viewModel.getSeatPositions().put(2, getViewScreenPoint(this.seatSecond.getSeatView()));
        viewModel.getSeatPositions().put(3, getViewScreenPoint(this.seatThird.getSeatView()));
        viewModel.getSeatPositions().put(4, getViewScreenPoint(this.seatFourth.getSeatView()));
        viewModel.getSeatPositions().put(5, getViewScreenPoint(this.seatFifth.getSeatView()));
        viewModel.getSeatPositions().put(6, getViewScreenPoint(this.seatSixth.getSeatView()));
        viewModel.getSeatPositions().put(7, getViewScreenPoint(this.seatSeventh.getSeatView()));
        viewModel.getSeatPositions().put(8, getViewScreenPoint(this.seatEighth.getSeatView()));
    }

    @Override
    public void clearScreen() {
        refreshGiftDialog();
    }


    @Override
    public void updateSeatInfo(RoomInfo info, int seatIndex, boolean gift) {
        // seatIndex must be 0 to 7; ArrayList.get throws IndexOutOfBoundsException outside that
        // range. For example, seatIndex 2 binds seatThird.
        seatViews.get(seatIndex).bindSeatModel(info);

        // The gift dialog is refreshed only when the update did not come from a gift.
        if (!gift)
            refreshGiftDialog();
    }

    @Override
    public void showCountdown(int index) {
        // Marks the seat's mic as muted, then redraws the caller's own mute button in case the
        // caller is seated; hideGiftBar below does the reverse.
        seatViews.get(index).setMicMuted(true);
        initHitEgg();
    }

    @Override
    public void hideGiftBar(int index) {
        seatViews.get(index).setMicMuted(false);
        initHitEgg();
    }

    @Override
    public void showRoundCharm(int index) {
        seatViews.get(index).refreshSeat();
        refreshGiftDialog();
    }

    @Override
    public void removeSeatAt(int index) {
        // 移除指定位置的麦子用户
        seatViews.get(index).resetToIdle();
    }

    @Override
    public void showGiftCount(int seatIndex) {
        // Locks the seat at this seatViews position (0 to 7), with no range check.
        seatViews.get(seatIndex).lockSeat();
    }

    /**
     * Switches to the seated state: the queue is hidden, the mute button appears, the up/down
     * button shows the leave-mic icon and the skewer button is shown.
     */
    @Override
    public void dismissPanel() {
        upSeatButtonStatus = UpSeatButtonStatus.SeatDown;
        btnQueue.setVisibility(View.GONE);
        initHitEgg();
        btnUpDownSeat.setVisibility(View.VISIBLE);
        btnUpDownSeat.setBackgroundResource(R.drawable.icon_chatroom_leave_mic);
        showSkewerButton();
    }


    /**
     * Shows the mute button only while SeatDown; in any other state it returns early and leaves
     * the button's visibility unchanged.
     */
    private void initHitEgg() {
        if (upSeatButtonStatus != UpSeatButtonStatus.SeatDown) {
            return;
        }

        ivOnOrOffMic.setVisibility(View.VISIBLE);
        boolean isMute = ChatRoomHelper.getAudioManager().isMute();
        ivOnOrOffMic.setBackgroundResource(isMute ? R.drawable.icon_chatroom_speak_mute : R
                .drawable.icon_chatroom_speak_notmute);
    }

    /**
     * Sets the up/down button for the current state. In the SeatUp state it is hidden for a
     * non-owner when isFreeUpSeat2 is true, so there is nothing to tap.
     */
    private void initSkewer() {
        btnUpDownSeat.setVisibility(View.VISIBLE);
        if (upSeatButtonStatus == UpSeatButtonStatus.SeatUp) {
            btnUpDownSeat.setBackgroundResource(R.drawable.icon_chatroom_wait_mic);
            if (ChatRoomHelper.isFreeUpSeat2()
                    && !ChatRoomHelper.isCurrentUserRoomOwner()) {
                btnUpDownSeat.setVisibility(View.GONE);
            }
        }
        else {
            btnUpDownSeat.setBackgroundResource(R.drawable.icon_chatroom_leave_mic);
        }
    }

    /**
     * Like dismissPanel, but it also marks the main seat as active and shows the queue button with
     * the host queue icon and its text cleared.
     */
    @Override
    public void hideActivities() {
        mainSeatActive = true;
        upSeatButtonStatus = UpSeatButtonStatus.SeatDown;
        btnQueue.setVisibility(View.VISIBLE);
        btnQueue.setBackgroundResource(R.drawable.icon_chatroom_host_queue);
        btnQueue.setText("");

        initHitEgg();
        btnUpDownSeat.setVisibility(View.VISIBLE);
        btnUpDownSeat.setBackgroundResource(R.drawable.icon_chatroom_leave_mic);
        showSkewerButton();
    }

    @Override
    public void showSeatInfo(RoomInfo seatInfo) {
        this.seatHost.bindSeatModel(seatInfo);
        refreshGiftDialog();
    }


    /**
     * Switches to the unseated state: mainSeatActive becomes false, queue and mute are hidden, and
     * the up/down button follows the same free-seat rule as initSkewer.
     */
    @Override
    public void closePanel() {
        mainSeatActive = false;
        upSeatButtonStatus = UpSeatButtonStatus.SeatUp;
        btnQueue.setVisibility(View.GONE);
        ivOnOrOffMic.setVisibility(View.GONE);
        btnUpDownSeat.setBackgroundResource(R.drawable.icon_chatroom_wait_mic);
        if (ChatRoomHelper.isFreeUpSeat2() && !ChatRoomHelper.isCurrentUserRoomOwner()) {
            btnUpDownSeat.setVisibility(View.GONE);
        } else {
            btnUpDownSeat.setVisibility(View.VISIBLE);
        }

        hideSkewerButton();
    }

    /**
     * Returns false at once when the host seat is empty; otherwise it refreshes the host seat and
     * the gift dialog before returning true.
     */
    @Override
    public boolean isPanelVisible() {
        if (!seatHost.hasUser()) return false;
        this.seatHost.refreshSeat();
        refreshGiftDialog();
        return true;
    }

    @Override
    public void refreshPanel() {
        // Opens the queue list for ordinary users; playEnterEffect opens the host version.
        EnqueueListForUserDialog.newInstance(presenter).show(getChildFragmentManager());
    }

    @Override
    public void playEnterEffect() {
        // 打开麦序
        EnqueueListForHostDialog.createDialog(presenter).show(getChildFragmentManager());
    }

    /***********************************************************************************************/
    /*******************************************  INSTANCE  ****************************************/
    /***********************************************************************************************/


    public static GeneralTemplateFragment newInstance() {
        // The arguments bundle is empty; the fragment reads its room data from ChatRoomHelper
        // instead.
        Bundle args = new Bundle();
        GeneralTemplateFragment fragment = new GeneralTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_templet_general;
    }

    @Override
    protected void initView() {
        // The base setup runs first, then seats are built before the message list and tool
        // buttons.
        super.initView();
        buildSeatModels();
        initMessageList();
        updateToolButton();
    }

    @Override
    public void onDestroy() {
        // Clears the controller's skewer listener before destruction so that it no longer points
        // at this fragment; the cast fixes the parameter type of the null argument.
        RoomController.getInstance().setSkewerListener((ListCallback) null);
        super.onDestroy();
    }
}
