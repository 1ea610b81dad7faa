/*
 * Runs a dispatch-order room screen with a host seat and eight more seats (seven performers and
 * one boss), a success-rate label and an elapsed-time counter for the current order. initView
 * wires the seats, then buildSeatModels passes the room's DispatchOrder to showDispatchOrder. That
 * method sets the rate, starts or stops the timer and stores the order in ChatRoomHelper. The
 * timer is a Runnable on a Handler that adds one second and reposts itself until its callbacks are
 * removed. The remaining overrides switch the seat, mic, queue and take-order controls between
 * seated and unseated layouts, and refresh, mute or lock single seats by their index in seatViews.
 */
package cn.fenlador.chatroom.ui.room.template;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.utils.time.DateUtil;
import cn.fenlador.baselib.utils.ListUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.entity.DispatchOrderDataModel;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.model.RoomInfo;
import cn.fenlador.chatroom.model.SeatRole;
import cn.fenlador.chatroom.ui.dispatchorder.DispatchOrderDetailActivity;
import cn.fenlador.chatroom.ui.enqueue.EnqueueListForHostDialog;
import cn.fenlador.chatroom.ui.enqueue.EnqueueListForUserDialog;
import cn.fenlador.chatroom.ui.room.DispatchOrderView;
import cn.fenlador.chatroom.widget.AlphaButton;
import cn.fenlador.chatroom.widget.AlphaTextView;
import cn.fenlador.chatroom.widget.SeatView;

import java.util.ArrayList;

public class DispatchOrderTemplateFragment extends BaseTemplateFragment implements Handler.Callback, DispatchOrderView {

    /**
     * No arguments are placed in the bundle. Order data is read later from
     * ChatRoomHelper.getRoomInfo() in buildSeatModels.
     */
    public static DispatchOrderTemplateFragment newInstance() {
        Bundle bundle = new Bundle();
        DispatchOrderTemplateFragment fragment = new DispatchOrderTemplateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R2.id.seatHost)
    SeatView seatHost;
    @BindView(R2.id.seatFirst)
    SeatView seatFirst;
    @BindView(R2.id.seatSecond)
    SeatView seatSecond;
    @BindView(R2.id.seatThird)
    SeatView seatThird;
    @BindView(R2.id.seatFourth)
    SeatView seatFourth;
    @BindView(R2.id.seatFifth)
    SeatView seatFifth;
    @BindView(R2.id.seatSixth)
    SeatView seatSixth;
    @BindView(R2.id.seatSeventh)
    SeatView seatSeventh;
    @BindView(R2.id.seatEighth)
    SeatView seatEighth;

    @BindView(R2.id.tvSuccessRate)
    TextView tvSuccessRate;
    @BindView(R2.id.tvOrderTimePassed)
    TextView tvOrderTimePassed;
    @BindView(R2.id.tvShiyin)
    AlphaTextView tvShiyin;
    @BindView(R2.id.btnUpDownSeat)
    AlphaTextView btnUpDownSeat;
    @BindView(R2.id.ivOnOrOffMic)
    AlphaButton ivOnOrOffMic;
    @BindView(R2.id.btnTakeOrder)
    AlphaButton btnTakeOrder;

    /**
     * passedSeconds is the count shown in tvOrderTimePassed. It is seeded from the server value
     * and then raised by TimeTicker.
     */
    private int passedSeconds;
    /**
     * Guards stopSeatSpeaking, so a timer that is already counting is not reseeded. initSkewer
     * clears it.
     */
    private boolean timerRunning;

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment. Ticks run
     * there and write to tvOrderTimePassed.
     */
    private Handler timerHandler = new Handler();
    private TimeTicker timerTask = new TimeTicker();



    /**
     * Each run adds one second, shows the total and schedules itself again 1000 ms later. The
     * chain ends only when removeCallbacks(timerTask) is called, which happens in initSkewer, in
     * stopSeatSpeaking before a restart, and in onDestroy.
     */
    private class TimeTicker implements Runnable {

        @Override
        public void run() {
            passedSeconds += 1;
            tvOrderTimePassed.setText(DateUtil.getHourMinuteSecondTime(passedSeconds));

            // Reposts the shared timerTask instance rather than a new one, so a single
            // removeCallbacks(timerTask) cancels the pending tick.
            timerHandler.postDelayed(timerTask, 1000);
        }
    }

    protected void buildSeatModels() {
        showDispatchOrder(ChatRoomHelper.getRoomInfo().DispatchOrder);
    }

    protected void initHitEgg() {
        // Seat numbers passed to setSeat are host 0, performers 1 to 7 and boss 8. seatViews holds
        // only the eight non-host seats, so list index i is seat number i+1. The seat-indexed
        // methods below use list indices: index 0 is seatFirst and index 7 is seatEighth.
        seatViews = new ArrayList<>(8);
        seatHost.setSeat(SeatRole.ANCHOR, 0);
        mainSeat = seatHost;
        seatFirst.setBossSeatNeedProgress(false);
        seatFirst.setSeat(SeatRole.Performer, 1);
        seatSecond.setSeat(SeatRole.Performer, 2);
        seatThird.setSeat(SeatRole.Performer, 3);
        seatFourth.setSeat(SeatRole.Performer, 4);
        seatFifth.setSeat(SeatRole.Performer, 5);
        seatSixth.setSeat(SeatRole.Performer, 6);
        seatSeventh.setSeat(SeatRole.Performer, 7);
        seatEighth.setSeat(SeatRole.Boss, 8);

        seatViews.add(seatFirst);
        seatViews.add(seatSecond);
        seatViews.add(seatThird);
        seatViews.add(seatFourth);
        seatViews.add(seatFifth);
        seatViews.add(seatSixth);
        seatViews.add(seatSeventh);
        seatViews.add(seatEighth);

        // The host seat gets its own listener that routes taps to onSeatOwnerAction and ignores
        // charm taps. The other seats share seatActionListener.
        seatHost.setSeatClickedListener(new SeatView.SeatClickListener() {
            @Override
            public void onSeatClicked(SeatView seatView) {
                onSeatOwnerAction(seatHost);
            }

            @Override
            public void onCharmClicked(SeatView seatView) {
            }
        });

        for (SeatView seatView : seatViews) {
            seatView.setSeatClickedListener(seatActionListener);
        }

        // Called for its side effect. If the host seat has a user, it refreshes that seat and the
        // gift dialog; the returned boolean is discarded.
        isPanelVisible();
    }

    public void initSkewer() {
        // Clearing timerRunning lets the next stopSeatSpeaking start a fresh count. "- -" stands
        // in for the time while there is no current order.
        timerRunning = false;
        timerHandler.removeCallbacks(timerTask);
        tvOrderTimePassed.setText("- -");

    }

    @Override
    public void hideActivities() {
        // Switches to the seated layout: queue button with the host queue icon, leave-mic button
        // shown, and both the shiyin and take-order buttons hidden.
        mainSeatActive = true;
        // Must be set to SeatDown before isAtBottom runs, because isAtBottom does nothing in any
        // other state.
        upSeatButtonStatus = UpSeatButtonStatus.SeatDown;
        btnQueue.setVisibility(View.VISIBLE);
        btnQueue.setBackgroundResource(R.drawable.icon_chatroom_host_queue);
        btnQueue.setText("");
        isAtBottom();
        tvShiyin.setVisibility(View.GONE);
        btnUpDownSeat.setVisibility(View.VISIBLE);
        btnUpDownSeat.setBackgroundResource(R.drawable.icon_chatroom_leave_mic);
        btnTakeOrder.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_templet_dispatch_order;
    }

    /**
     * Only in SeatDown does this show the mic button, picking its icon from the audio manager's
     * current mute state. In other states the button is left as it was.
     */
    private void isAtBottom() {
        if (upSeatButtonStatus != UpSeatButtonStatus.SeatDown)
            return;

        ivOnOrOffMic.setVisibility(View.VISIBLE);
        boolean mute = ChatRoomHelper.getAudioManager().isMute();
        ivOnOrOffMic.setBackgroundResource(mute ? R.drawable.icon_chatroom_speak_mute : R.drawable.icon_chatroom_speak_notmute);
    }

    /**
     * Starts the elapsed timer from rest, a string count of seconds. Calls while the timer is
     * running are ignored, so repeated order updates do not reset the count. Example: "75.9"
     * floors to 75, which is shown at once, and the first tick one second later shows 76. A null
     * or non-numeric rest makes parseFloat throw, and the count starts from 0.
     */
    public void stopSeatSpeaking(String rest) {
        if (timerRunning)
            return;

        try {
            passedSeconds = (int) Math.floor(Float.parseFloat(rest));
        } catch (Exception e) {
            passedSeconds = 0;
        }

        tvOrderTimePassed.setText(DateUtil.getHourMinuteSecondTime(passedSeconds));
        timerRunning = true;
        // Remove any pending tick before posting, so only one chain of ticks is ever queued.
        timerHandler.removeCallbacks(timerTask);
        timerHandler.postDelayed(timerTask, 1000);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The base may leave presenter null. In that case no dispatch-order listener is registered
        // and showDispatchOrder is only reached through buildSeatModels.
        if (presenter == null) {
            return;
        }

        presenter.setDispatchOrderListener(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // Seats are wired before buildSeatModels, and the shiyin/up-down pair is then set to the
        // unseated layout until a seated callback switches it.
        initHitEgg();
        initMessageList();
        updateToolButton();
        buildSeatModels();
        tvShiyin.setVisibility(View.VISIBLE);
        btnUpDownSeat.setVisibility(View.GONE);
    }

    @Override
    public void playEnterEffect() {
        EnqueueListForHostDialog.createDialog(presenter)
                .show(getFragmentManager());
    }

    @Override
    public void closePanel() {
        mainSeatActive = false;
        upSeatButtonStatus = UpSeatButtonStatus.SeatUp;
        btnQueue.setVisibility(View.GONE);
        ivOnOrOffMic.setVisibility(View.GONE);

        tvShiyin.setVisibility(View.VISIBLE);
        btnUpDownSeat.setVisibility(View.GONE);
        btnTakeOrder.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isPanelVisible() {
        // An empty host seat returns false without refreshing anything.
        if (!seatHost.hasUser()) {
            return false;
        }

        seatHost.refreshSeat();
        refreshGiftDialog();

        return true;
    }

    @Override
    public void refreshPanel() {
        EnqueueListForUserDialog.newInstance(presenter).show(getFragmentManager());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        timerHandler.removeCallbacks(timerTask);
    }

    @OnClick(R2.id.ivOnOrOffMic)
    public void onMuteClicked() {
        // isAtBottom runs last so the mic icon reflects the state after the toggle.
        toggleMute();
        refreshMuteState();
        isAtBottom();
    }

    @OnClick(R2.id.btnQueue)
    public  void onQueueClicked() {
        presenter.updateRoomInfo();
    }

    @OnClick(R2.id.tvShiyin)
    public void onShiyinClick() {
        requestUpSeatAuto(SeatRole.Performer);
    }

    @OnClick(R2.id.ll_dispatch_order_time)
    public void onShowDispatchOrder() {
        // Only a seated user with a non-empty current order id opens the detail screen, which is
        // given the chatroom id rather than the order id.
        if (!ChatRoomHelper.isCurrentUserSeated()) {
            return;
        }

        if (!TextUtils.isEmpty(ChatRoomHelper.getCurrentOrderId())) {
            DispatchOrderDetailActivity.start(getContext(), ChatRoomHelper.getChatroomId());
        }
    }

    @Override
    @OnClick(R2.id.ivGift)
    public void onShowGiftDialog() {
        showGiftDialog();
    }

    @OnClick(R2.id.btnTakeOrder)
    public void onTakeOrderClick() {
        requestUpSeatAuto(SeatRole.Boss);
    }

    @OnClick(R2.id.btnUpDownSeat)
    public void onUpDownSeatClicked() {

        // In SeatUp the button is hidden and a click does nothing here. In SeatDown it asks for
        // confirmation before leaving the seat.
        if (upSeatButtonStatus == UpSeatButtonStatus.SeatDown) {
            showDownSeatConfirm(false);
        }
    }

    @Override
    public void releaseResources() {
        // Hides every seat control and takes the take-order button away. The queue button stays
        // visible with the room queue icon instead of the host one.
        ivOnOrOffMic.setVisibility(View.GONE);
        btnUpDownSeat.setVisibility(View.GONE);
        tvShiyin.setVisibility(View.GONE);
        btnQueue.setVisibility(View.VISIBLE);
        btnQueue.setBackgroundResource(R.drawable.audio_chat_room_queue);

        btnTakeOrder.setVisibility(View.GONE);
    }

    @Override
    public void onPostVisible() {
        // Records each seat's screen point in the view model, keyed by seat number 0 to 8 as given
        // to setSeat. These keys differ from seatViews indices, which start at seatFirst.
        viewModel.getSeatPositions().put(0, getViewScreenPoint(seatHost.getSeatView()));
        viewModel.getSeatPositions().put(1, getViewScreenPoint(seatFirst.getSeatView()));
        viewModel.getSeatPositions().put(2, getViewScreenPoint(seatSecond.getSeatView()));
        viewModel.getSeatPositions().put(3, getViewScreenPoint(seatThird.getSeatView()));
        viewModel.getSeatPositions().put(4, getViewScreenPoint(seatFourth.getSeatView()));
        viewModel.getSeatPositions().put(5, getViewScreenPoint(seatFifth.getSeatView()));
        viewModel.getSeatPositions().put(6, getViewScreenPoint(seatSixth.getSeatView()));
        viewModel.getSeatPositions().put(7, getViewScreenPoint(seatSeventh.getSeatView()));
        viewModel.getSeatPositions().put(8, getViewScreenPoint(seatEighth.getSeatView()));
    }

    @Override
    public void showDispatchOrder(DispatchOrderDataModel dispatchOrder) {
        // A null order leaves the rate label, the timer and the stored order untouched.
        if (dispatchOrder != null) {
            tvSuccessRate.setText(dispatchOrder.SuccessRate);

            // An empty CurrentOrderId stops the timer. Otherwise the timer starts from
            // PassedSeconds, unless it is already running.
            updateTimer(dispatchOrder.CurrentOrderId, dispatchOrder.PassedSeconds);

            ChatRoomHelper.setDispatchOrder(dispatchOrder);
        }
    }

    @Override
    public void hideGiftBar(int seat) {
        // seat is a seatViews index, so 0 is seatFirst. Values of 8 or more are ignored, and so is
        // an empty list.
        if (ListUtils.isNotEmpty(seatViews) && seatViews.size() > seat) {
            SeatView seatView = seatViews.get(seat);
            seatView.setMicMuted(false);
        }
        // The mic button is refreshed even when no seat matched.
        isAtBottom();
    }

    @Override
    public void removeSeatAt(int seat) {
        if (ListUtils.isNotEmpty(seatViews) && seatViews.size() > seat) {
            SeatView seatView = seatViews.get(seat);
            seatView.resetToIdle();
        }
    }

    @Override
    public void dismissPanel() {
        // Same seated layout as hideActivities, except that the queue button is hidden and
        // mainSeatActive is left unchanged.
        upSeatButtonStatus = UpSeatButtonStatus.SeatDown;
        btnQueue.setVisibility(View.GONE);
        isAtBottom();
        tvShiyin.setVisibility(View.GONE);
        btnUpDownSeat.setVisibility(View.VISIBLE);
        btnUpDownSeat.setBackgroundResource(R.drawable.icon_chatroom_leave_mic);

        btnTakeOrder.setVisibility(View.GONE);
    }

    @Override
    public void clearScreen() {
        refreshGiftDialog();
    }

    @Override
    public void showSeatInfo(RoomInfo seatInfo) {
        seatHost.bindSeatModel(seatInfo);
        refreshGiftDialog();
    }

    @Override
    public void updateSeatInfo(RoomInfo seatInfo, int seat, boolean display) {
        if (ListUtils.isNotEmpty(seatViews) && seatViews.size() > seat) {
            SeatView seatView = seatViews.get(seat);
            seatView.bindSeatModel(seatInfo);
        }
        // The gift dialog is refreshed only when display is false.
        if (!display)
            refreshGiftDialog();
    }

    @Override
    public void showCountdown(int seat) {
        if (ListUtils.isNotEmpty(seatViews) && seatViews.size() > seat) {
            SeatView seatView = seatViews.get(seat);
            seatView.setMicMuted(true);
        }
        isAtBottom();
    }

    @Override
    public void showGiftCount(int giftCount) {

        // giftCount is used as a seatViews index here. The seat at that index is locked.
        if (ListUtils.isNotEmpty(seatViews) && seatViews.size() > giftCount) {
            SeatView seatView = seatViews.get(giftCount);
            seatView.lockSeat();
        }
    }

    @Override
    public void showRoundCharm(int seat) {
        if (ListUtils.isNotEmpty(seatViews) && seatViews.size() > seat) {
            SeatView seatView = seatViews.get(seat);
            seatView.refreshSeat();
        }
        refreshGiftDialog();
    }

    @Override
    public void showDispatchResult(String orderId, String resultType, String result) {
        // A result of "1" keeps orderId as the current order and starts the timer from "0". Any
        // other result clears the order id and stops the timer. Because stopSeatSpeaking ignores
        // calls while running, a timer that is already counting keeps its count when result is
        // "1".
        ChatRoomHelper.setCurrentOrderId("1".equals(result) ? orderId : null);
        updateTimer("1".equals(result) ? orderId : null, "0");

        // The room is reloaded after the local state changes, unless no presenter was created.
        if (presenter != null) {
            presenter.reloadRoom();
        }
    }

    /**
     * An empty or null order id stops and blanks the timer. Otherwise passed seeds it through
     * stopSeatSpeaking.
     */
    private void updateTimer(String orderId, String passed) {
        if (TextUtils.isEmpty(orderId)) {
            this.initSkewer();
        } else {
            this.stopSeatSpeaking(passed);
        }
    }
}
