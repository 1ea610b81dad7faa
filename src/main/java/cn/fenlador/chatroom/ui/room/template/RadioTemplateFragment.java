/*
 * Runs a radio-style room with a host seat and five role seats (God, two Angel, two Dream) and a
 * guard count label. It shares the toolbar state machine of the general template:
 * upSeatButtonStatus decides whether the up/down button means take a seat or leave, and whether
 * the mute button shows. As a SeatListView it is registered with the presenter in initPresenter,
 * which then reports the guard count and the list of seats a user can choose. Taking a seat goes
 * through guard dialogs rather than a direct request. Most seat callbacks check isValidSeatIndex
 * first and ignore out-of-range indexes.
 */
package cn.fenlador.chatroom.ui.room.template;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.api.ChatRoomCommandApi;
import cn.fenlador.chatroom.entity.ChatRoomSeatInfo;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.model.RoomInfo;
import cn.fenlador.chatroom.model.RoomTemplate;
import cn.fenlador.chatroom.model.SeatRole;
import cn.fenlador.chatroom.ui.enqueue.EnqueueListForHostDialog;
import cn.fenlador.chatroom.ui.enqueue.EnqueueListForUserDialog;
import cn.fenlador.chatroom.ui.guard.GuardRankListDialog;
import cn.fenlador.chatroom.ui.guard.GuardSeatCallback;
import cn.fenlador.chatroom.ui.guard.RadioGuardInfoDialog;
import cn.fenlador.chatroom.ui.guard.RadioSelectSeatDialog;
import cn.fenlador.chatroom.ui.room.SeatListView;
import cn.fenlador.chatroom.util.ToastHelper;
import cn.fenlador.chatroom.widget.AlphaButton;
import cn.fenlador.chatroom.widget.AlphaTextView;
import cn.fenlador.chatroom.widget.SeatView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SeatListView so the presenter can call onSeatCountChanged and onSeatsLoaded on it.
 */
public class RadioTemplateFragment extends BaseTemplateFragment implements SeatListView, Handler
        .Callback {

    /**
     * Host seat plus five role seats; buildSeatModels puts seatFirst to seatFifth into seatViews
     * at positions 0 to 4.
     */
    @BindView(R2.id.seatHost)             SeatView  seatHost;
    @BindView(R2.id.seatFirst)            SeatView  seatFirst;
    @BindView(R2.id.seatSecond)           SeatView  seatSecond;
    @BindView(R2.id.seatThird)            SeatView  seatThird;
    @BindView(R2.id.seatFourth)           SeatView  seatFourth;
    @BindView(R2.id.seatFifth)            SeatView  seatFifth;
    @BindView(R2.id.btnUpDownSeat)        AlphaTextView btnUpDownSeat; // 上麦、下麦按钮
    @BindView(R2.id.ivOnOrOffMic)         AlphaButton ivOnOrOffMic;
    /**
     * Shows the guard count; tapping it opens the guard rank list.
     */
    @BindView(R2.id.txv_guard_rank)                TextView txv_guard_rank;//守护数


    @Override
    public void hideGiftBar(int index) {
        // An index that fails isValidSeatIndex is ignored instead of reaching seatViews.get.
        if (!isValidSeatIndex(index))
            return;

        seatViews.get(index).setMicMuted(false);
        initHitEgg();
    }

    @Override
    public void removeSeatAt(int index) {
        if (!isValidSeatIndex(index))
            return;

        // 移除指定位置的麦子用户
        seatViews.get(index).resetToIdle();
    }

    /**
     * Enters the seated state like the general template, but it shows no skewer button.
     */
    @Override
    public void dismissPanel() {
        upSeatButtonStatus = UpSeatButtonStatus.SeatDown;
        btnQueue.setVisibility(View.GONE);
        initHitEgg();
        // 显示下麦按钮
        btnUpDownSeat.setVisibility(View.VISIBLE);
        btnUpDownSeat.setBackgroundResource(R.drawable.icon_chatroom_leave_mic);
    }


    /**
     * Unlike the general template, the up/down button is always shown here, with no free-seat
     * check.
     */
    @Override
    public void closePanel() {
        mainSeatActive = false;
        upSeatButtonStatus = UpSeatButtonStatus.SeatUp;

        btnQueue.setVisibility(View.GONE);
        ivOnOrOffMic.setVisibility(View.GONE);

        btnUpDownSeat.setVisibility(View.VISIBLE);
        btnUpDownSeat.setBackgroundResource(R.drawable.icon_chatroom_wait_mic);
    }

    /**
     * Sets the host queue button and the leave-mic icon but does not touch the up/down button's
     * visibility, so that button keeps whatever visibility it had before.
     */
    @Override
    public void hideActivities() {
        mainSeatActive = true;
        upSeatButtonStatus = UpSeatButtonStatus.SeatDown;
        btnQueue.setVisibility(View.VISIBLE);
        btnQueue.setBackgroundResource(R.drawable.icon_chatroom_host_queue);
        btnQueue.setText("");
        initHitEgg();
        // 显示下麦按钮
        btnUpDownSeat.setBackgroundResource(R.drawable.icon_chatroom_leave_mic);
    }

    @Override
    public void showSeatInfo(RoomInfo seatInfo) {
        this.seatHost.bindSeatModel(seatInfo);
        refreshGiftDialog();
    }


    @Override
    public void showCountdown(int index) {
        if (!isValidSeatIndex(index)) return;

        seatViews.get(index).setMicMuted(true);
        initHitEgg();
    }

    @Override
    public void showRoundCharm(int index) {
        if (!isValidSeatIndex(index)) return;

        seatViews.get(index).refreshSeat();
        refreshGiftDialog();

    }

    @Override
    public void updateSeatInfo(RoomInfo info, int seatIndex, boolean gift) {
        // Ignores indexes outside the seat list; a valid index binds the matching seat. The gift
        // dialog is refreshed only when the update did not come from a gift.
        if (!isValidSeatIndex(seatIndex)) return;

        seatViews.get(seatIndex).bindSeatModel(info);

        if (!gift) {
            refreshGiftDialog();
        }
    }

    @Override
    public void clearScreen() {
        refreshGiftDialog();
    }

    @Override
    public void onPostVisible() {
        // Stores screen points under keys 0 to 5 (host plus five seats). seatViews positions are
        // one lower, so key 1 is seatViews.get(0).
        viewModel.getSeatPositions().put(0, getViewScreenPoint(this.seatHost.getSeatView()));

        viewModel.getSeatPositions().put(1, getViewScreenPoint(this.seatFirst.getSeatView()));
        viewModel.getSeatPositions().put(2, getViewScreenPoint(this.seatSecond.getSeatView()));
        viewModel.getSeatPositions().put(3, getViewScreenPoint(this.seatThird.getSeatView()));
        viewModel.getSeatPositions().put(4, getViewScreenPoint(this.seatFourth.getSeatView()));
        viewModel.getSeatPositions().put(5, getViewScreenPoint(this.seatFifth.getSeatView()));
    }

    @Override
    public void releaseResources() {
        ivOnOrOffMic.setVisibility(View.GONE);
        btnUpDownSeat.setVisibility(View.GONE);
        btnQueue.setVisibility(View.VISIBLE);
        btnQueue.setBackgroundResource(R.drawable.audio_chat_room_queue);
    }

    /**
     * count comes from the presenter. For example, 3 fills the radio_guard string with "3", while
     * 0 or a negative count fills it with "- -".
     */
    @Override
    public void onSeatCountChanged(int count) {
        if (count > 0) {
            txv_guard_rank.setText(ResourceUtils.getString(R.string.radio_guard, String.valueOf(count)));
        } else {
            txv_guard_rank.setText(ResourceUtils.getString(R.string.radio_guard, "- -"));
        }

    }

    @Override
    public void playEnterEffect() {
        // 打开麦序
        EnqueueListForHostDialog.createDialog(presenter).show(getChildFragmentManager());
    }

    @Override
    public void showGiftCount(int seatIndex) {
        // Unlike the other seat callbacks there is no isValidSeatIndex check here, so seatIndex
        // must be 0 to 4.
        seatViews.get(seatIndex).lockSeat();
    }

    @OnClick(R2.id.ivOnOrOffMic)
    public void onMuteClicked() {
        toggleMute();
        refreshMuteState();
        initHitEgg();
    }

    @OnClick(R2.id.btnQueue)
    public void onQueueClicked() {
        presenter.updateRoomInfo();
    }

    @Override
    @OnClick(R2.id.ivGift)
    public void onShowGiftDialog() {
        showGiftDialog();
    }

    @Override
    public boolean isPanelVisible() {
        // An empty host seat returns false with no other effect; otherwise the host seat and gift
        // dialog are refreshed and any guard dialog is dismissed.
        if (!seatHost.hasUser()) return false;

        this.seatHost.refreshSeat();

        refreshGiftDialog();

        dismissGuardDialog();

        return true;
    }

    @Override
    public void refreshPanel() {
        EnqueueListForUserDialog.newInstance(presenter).show(getChildFragmentManager());
    }

    @OnClick(R2.id.txv_guard_rank)
    public void onShowGuardDialog() {
        // Without a room code the guard list is not opened.
        if (TextUtils.isEmpty(ChatRoomHelper.getRoomCode()))
            return;

        // Of the three callbacks only open does anything, and it opens the gift dialog; role
        // selection and guard-state changes are ignored here.
        GuardRankListDialog dialog = new GuardRankListDialog(new GuardSeatCallback() {
            @Override
            public void open() {
                //打开礼物弹窗
                showGiftDialog();
            }

            @Override
            public void onRoleSelected(SeatRole role) {

            }

            @Override
            public void onGuardStateChanged(boolean isSeating) {

            }
        });
        dialog.show(getChildFragmentManager());
    }

    @OnClick(R2.id.btnUpDownSeat)
    public void onUpDownSeatClicked() {
        // While SeatUp, the owner takes the host-seat action. Other users get the guard seat
        // dialog for the God role when a room code exists, otherwise a toast saying there is no
        // host. While SeatDown, the user is asked to confirm leaving the seat.
        if (upSeatButtonStatus == UpSeatButtonStatus.SeatUp) {
            if (ChatRoomHelper.isCurrentUserRoomOwner()) {
                onSeatOwnerAction(this.seatHost);
            } else {
                if (!TextUtils.isEmpty(ChatRoomHelper.getRoomCode())) {
                    showGuardSeatDialog(SeatRole.God);
                } else {
                    ToastHelper.showToast(R.string.tip_no_host);
                }
            }
        } else if (upSeatButtonStatus == UpSeatButtonStatus.SeatDown) {
            showDownSeatConfirm(false);
        }
    }

    /**
     * Shows and redraws the mute button only while SeatDown; in any other state it returns early.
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

    /***********************************************************************************************/
    /**********************************************  INSTANCE  *******************************************/
    /***********************************************************************************************/

    public static RadioTemplateFragment newInstance() {
        // The arguments bundle is empty; room data is read from ChatRoomHelper.
        Bundle args = new Bundle();
        RadioTemplateFragment fragment = new RadioTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_templet_radio;
    }

    @Override
    protected void initView() {
        super.initView();
        buildSeatModels();
        initMessageList();
        updateToolButton();
        // Shows the "- -" placeholder until the presenter reports a real guard count.
        onSeatCountChanged(0);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // If the base setup leaves presenter null, no seat listener is registered and the
        // seat-list callbacks never arrive.
        if (presenter == null) return;

        presenter.setSeatListener((SeatListView) this);
    }

    protected void buildSeatModels() {
        // The capacity is 8, but only five seats are added, so valid positions are 0 to 4.
        seatViews = new ArrayList<>(8);
        // build host seat model
        seatHost.setSeat(SeatRole.ANCHOR, 0);
        this.mainSeat = seatHost;

        // Seat numbers 1 to 5 carry roles God, Angel, Angel, Dream, Dream, and these roles are
        // what the guard dialogs offer.
        seatFirst.setSeat(SeatRole.God, 1);
        seatSecond.setSeat(SeatRole.Angel, 2);
        seatThird.setSeat(SeatRole.Angel, 3);
        seatFourth.setSeat(SeatRole.Dream, 4);
        seatFifth.setSeat(SeatRole.Dream, 5);

        seatViews.add(this.seatFirst);
        seatViews.add(this.seatSecond);
        seatViews.add(this.seatThird);
        seatViews.add(this.seatFourth);
        seatViews.add(this.seatFifth);

        this.seatHost.setSeatClickedListener(new SeatView.SeatClickListener() {
            @Override
            public void onSeatClicked(SeatView v) {
                // 如果点击了主麦，主机的动作
                onSeatOwnerAction(seatHost);
            }

            // Charm taps on the host seat do nothing in this template.
            @Override
            public void onCharmClicked(SeatView v) {
            }
        });
        // 其它麦子动作
        for (SeatView v : seatViews) {
            v.setSeatClickedListener(this.seatActionListener);
        }

        // Called for its side effects only: if the host seat already has a user, the host seat and
        // gift dialog refresh and any guard dialog closes. The return value is ignored.
        isPanelVisible();
    }


    @Override
    public void onSeatsLoaded(List<ChatRoomSeatInfo> enrollInfoList) {
        // Seat choices are shown only when the main seat has a user; otherwise the loaded list is
        // dropped.
        if (!mainSeat.hasUser()) return;

        RadioSelectSeatDialog.newInstance(enrollInfoList,
                new RadioSelectSeatDialog.SeatSelectListener() {
                    @Override
                    public void onSeatSelected(SeatRole guardSeat) {
                        // In a Radio-template room, picking a seat sends a speak request for that
                        // seat type with -1 as the last argument, and the subscription is
                        // registered with the fragment. In any other template the role is handed
                        // to presenter.hideSeatRole instead.
                        if (ChatRoomHelper.getRoomTemplate() == RoomTemplate.Radio) {
                            register(ChatRoomCommandApi
                                    .speakRequest(ChatRoomHelper.getChatroomId(), guardSeat
                                            .getSeatType(), -1)
                                    .subscribeWith(new ApiSubscriber<>()));
                        } else {
                            presenter.hideSeatRole(guardSeat);
                        }
                    }

                    @Override
                    public void onSeatUnselected(SeatRole guardSeat) {
                        // Deselecting a seat opens that role's guard info dialog, which sends lock
                        // changes back through presenter.updateSeatRoleLock.
                        RadioGuardInfoDialog.newInstance(guardSeat,
                                (userId, role, isLock) -> presenter.updateSeatRoleLock(userId, role, isLock))
                                .show(getChildFragmentManager());
                    }
                }).show(getChildFragmentManager());
    }
}
