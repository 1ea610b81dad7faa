/*
 * Runs the blind-date room screen: nine SeatViews are given roles and indexes, and the eight
 * guests are kept in seatViews. Presenter callbacks arrive through the RoomEventListener methods.
 * They update the stored section, each seat's stored pick and mask, and the bottom-bar buttons.
 * Taps and long clicks go back to the presenter. The inherited mainSeatActive flag is set by
 * hideActivities and cleared by closePanel. It decides whether the section action buttons appear
 * and whether publish masks are drawn. Pick results become animation models queued on an animator
 * built from a ViewStub that is inflated on first use.
 */
package cn.fenlador.chatroom.ui.room.template;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.chatroom.ChatRoomUserHelper;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.entity.local.BlindDateAnimationModel;
import cn.fenlador.chatroom.entity.local.BlindDateResult;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.model.ChatRoomRole;
import cn.fenlador.chatroom.model.RoomInfo;
import cn.fenlador.chatroom.model.SeatRole;
import cn.fenlador.chatroom.model.Section;
import cn.fenlador.chatroom.util.ChatRoomUtils;
import cn.fenlador.chatroom.util.ToastHelper;
import cn.fenlador.chatroom.ui.enqueue.EnqueueListForHostDialog;
import cn.fenlador.chatroom.ui.enqueue.EnqueueListForUserDialog;
import cn.fenlador.chatroom.ui.room.ChatRoomManager;
import cn.fenlador.chatroom.ui.room.DateAnimationView;
import cn.fenlador.chatroom.ui.room.RoomEventListener;
import cn.fenlador.chatroom.widget.AlphaButton;
import cn.fenlador.chatroom.widget.AlphaTextView;
import cn.fenlador.chatroom.widget.SeatView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.ArrayList;

/**
 * <p>相亲模板：一个主持人座位加八个嘉宾座位（四女四男）</p>
 * <p>分为准备、心动、公布三个环节</p>
 */
public class BlindDateTemplateFragment extends BaseTemplateFragment implements RoomEventListener {
    // 主持人座位与八个嘉宾座位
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

    @BindView(R2.id.ivOnOrOffTheMic)
    AlphaButton ivOnOrOffMic;
    @BindView(R2.id.btnUpDownSeat)
    AlphaTextView btnUpDownSeat;

    @BindView(R2.id.iv_enqueue_avatar)
    ImageView iv_enqueue_avatar;
    @BindView(R2.id.tv_enqueue_status)
    TextView txv_enqueue_status;
    @BindView(R2.id.tv_enqueue_count)
    TextView txv_enqueue_count;
    @BindView(R2.id.btnJoin)
    QMUIAlphaImageButton btnJoin;

    @BindView(R2.id.ivSection)
    ImageView ivSection;
    @BindView(R2.id.ivSectionName)
    ImageView ivSectionName;

    /**
     * Inflated on first use from the vsBlindDateAction stub by isAtBottom and null until then,
     * which initSkewer checks before hiding them. Their Integer tag picks the showNewMsgTip case.
     */
    private QMUIAlphaImageButton actionFirstButton;
    private QMUIAlphaImageButton actionSecondButton;

    /**
     * Starts at PREPARE and changes only in onSectionChanged. onSeatLongClick reads it to choose
     * how a long click is handled.
     */
    private Section section = Section.PREPARE;

    /**
     * Assigned by isScrolling only when both animation views are found. onBlindDateResult queues
     * onto it.
     */
    private BlindDateAnimator animator;

    public static BlindDateTemplateFragment newInstance() {
        Bundle args = new Bundle();
        BlindDateTemplateFragment fragment = new BlindDateTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_templet_blind_date;
    }

    /**
     * Host gets index 0, seats 1 to 4 are FEMALE and 5 to 8 are MALE. Only the eight guests go
     * into seatViews, so a guest's list position is its seat index minus one. The host has its own
     * listener routed to onSeatOwnerAction, and the guests share seatActionListener.
     */
    protected void buildSeatModels() {
        seatViews = new ArrayList<>(8);
        seatHost.setSeat(SeatRole.ANCHOR, 0);
        mainSeat = seatHost;
        seatFirst.setSeat(SeatRole.FEMALE, 1);
        seatSecond.setSeat(SeatRole.FEMALE, 2);
        seatThird.setSeat(SeatRole.FEMALE, 3);
        seatFourth.setSeat(SeatRole.FEMALE, 4);
        seatFifth.setSeat(SeatRole.MALE, 5);
        seatSixth.setSeat(SeatRole.MALE, 6);
        seatSeventh.setSeat(SeatRole.MALE, 7);
        seatEighth.setSeat(SeatRole.MALE, 8);
        // add seat views to list
        seatViews.add(seatFirst);
        seatViews.add(seatSecond);
        seatViews.add(seatThird);
        seatViews.add(seatFourth);
        seatViews.add(seatFifth);
        seatViews.add(seatSixth);
        seatViews.add(seatSeventh);
        seatViews.add(seatEighth);
        // set seat listener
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
        // Sets the seat button and join entry from the current upSeatButtonStatus once the seats
        // exist.
        scheduleScrollToBottom();
    }

    @Override
    public void showSeatInfo(RoomInfo infoModel) {
        // Only the host seat is bound here. Guest seats are bound one at a time in updateSeatInfo.
        seatHost.bindSeatModel(infoModel);
        refreshGiftDialog();
    }

    @Override
    protected void onSeatLongClick(SeatView seatView) {
        // The stored stage decides the handling: PREPARE keeps the base behaviour, SELECTED goes
        // to onEmptySeatClicked and PUBLISH goes to onOccupiedSeatClicked.
        switch (section) {
            case PREPARE:
                super.onSeatLongClick(seatView);
                break;
            case SELECTED:
                onEmptySeatClicked(seatView);
                break;
            case PUBLISH:
                onOccupiedSeatClicked(seatView);
                break;
        }
    }

    /**
     * 公布环节点击座位
     *
     * @param seatView 座位视图
     */
    private void onOccupiedSeatClicked(SeatView seatView) {
        // An empty seat can't be taken during publish, so a toast replaces the base action.
        if (!seatView.hasUser()) {
            ToastUtil.show("公布环节不能上麦");
            return;
        }
        // With the main seat active and no select index shown on the seat, the presenter moves
        // that user to the seat. Otherwise the base long click runs.
        if (mainSeatActive && !seatView.showsSelectIndex()) {
            presenter.moveUserToSeat(seatView.getUserId(), seatView.getSeatIndex());
        } else {
            super.onSeatLongClick(seatView);
        }
    }

    /**
     * 心动环节点击座位
     *
     * @param seatView 座位视图
     */
    private void onEmptySeatClicked(SeatView seatView) {
        // An empty seat can't be taken while picking, so a toast replaces the base action.
        if (!seatView.hasUser()) {
            ToastUtil.show("心动环节不能上麦");
            return;
        }
        // A non-negative current seat index allows picking, and otherwise the base long click
        // runs. A long click on a seat held by the current user does nothing.
        if (getCurrentSeatIndex() >= 0) {
            if (!ChatRoomUserHelper.isCurrentUser(seatView.getUserId())) {
                // 如果已经选中了当前座位
                SeatView currentSeat = seatViews.get(getCurrentSeatIndex());
                // If the tapped user is already the current seat's stored pick, kickSeatUser
                // undoes the pick. Any other user is picked through updateSeatUser.
                if (currentSeat != null && currentSeat.hasSelection() && currentSeat.getSelectUserId().equals(seatView.getUserId())) {
                    // 取消选中
                    presenter.kickSeatUser(seatView.getUserId(), seatView.getSeatIndex());
                } else {
                    // 否则选中
                    presenter.updateSeatUser(seatView.getUserId(), seatView.getSeatIndex());
                }
            }
        } else {
            super.onSeatLongClick(seatView);
        }
    }

    /**
     * 显示选人结果
     */
    private void showSeatMenu(SeatView seatView) {
        // Draws the picked mask over a seat, choosing the man or woman image by isMale.
        int maskRes;
        if (seatView.isMale()) {
            maskRes = R.drawable.icon_chatroom_chosed_man;
        } else {
            maskRes = R.drawable.icon_chatroom_chosed_woman;
        }
        seatView.setMaskRes(maskRes);
    }


    /**
     * 检查是否至少有两个座位有人，否则提示
     *
     * @return 是否可以开始选人
     */
    private boolean initHitEgg() {
        // Counts occupied guest seats and returns true as soon as a second one is found. With
        // seats 1 and 5 occupied it returns at seat 5. With one occupied seat it falls through to
        // the toast and false. The host seat isn't counted.
        int validSeat = 0;
        for (SeatView seatView : seatViews) {
            if (seatView.hasUser()) {
                validSeat++;
                if (validSeat >= 2) {
                    return true;
                }
            }
        }
        ToastHelper.showToast(R.string.tip_blind_date_start);
        return false;
    }

    private void initSkewer() {
        // Hides both action buttons and does nothing before they are inflated. Checking the first
        // is enough because isAtBottom assigns both together.
        if (actionFirstButton != null) {
            actionFirstButton.setVisibility(View.GONE);
            actionSecondButton.setVisibility(View.GONE);
        }
    }

    private void isAtBottom() {
        // A ViewStub can be inflated only once, so the null check on the first button keeps this
        // block to a single run.
        if (actionFirstButton == null) {
            ViewStub viewStub = findViewById(R.id.vsBlindDateAction);
            viewStub.inflate();
            actionFirstButton = findViewById(R.id.btnActionFirst);
            actionSecondButton = findViewById(R.id.btnActionSecond);

            // The tag is cast to int, so updateSectionView must set it before the button can be
            // clicked.
            actionFirstButton.setOnClickListener(v -> showNewMsgTip((int) actionFirstButton.getTag()));

            actionSecondButton.setOnClickListener(v -> showNewMsgTip((int) actionSecondButton.getTag()));
        }
    }

    /**
     * Returns early if detached. An inflated ViewStub leaves the hierarchy, so a later call finds
     * null and reuses the views already inflated. animator is created only when those views exist.
     */
    private void isScrolling() {
        if (getActivity() == null) {
            return;
        }
        // Loads the room's center image into ivSection with no default image.
        ImageLoader.displayImageNoDefault(ivSection, ChatRoomHelper.getRoomInfo().FriendShipRoomCenterImg);
        ViewStub viewStub = getActivity().findViewById(R.id.vsBlindDateAnimation);
        if (viewStub != null) {
            viewStub.inflate();
        }

        ImageView ivLove = getActivity().findViewById(R.id.ivLove);
        DateAnimationView togetherView = getActivity().findViewById(R.id.togetherSuccessView);
        if (ivLove == null || togetherView == null) {
            return;
        }
        animator = new BlindDateAnimator(ivLove, togetherView);
    }


    private void observeNewP2p() {
        // Only a seated user gets the mic toggle, and its background follows the audio manager's
        // mute state. This method never hides the button; closePanel and releaseResources do.
        if (upSeatButtonStatus != UpSeatButtonStatus.SeatDown) {
            return;
        }
        ivOnOrOffMic.setVisibility(View.VISIBLE);
        boolean isMute = ChatRoomHelper.getAudioManager().isMute();
        ivOnOrOffMic.setBackgroundResource(isMute ? R.drawable.icon_chatroom_speak_mute : R.drawable.icon_chatroom_speak_notmute);
    }

    private void scheduleScrollToBottom() {
        // The seat button is first made visible. In SeatUp it is hidden again and the join entry
        // is shown instead, unless isFreeUpSeat2 is true and the current user isn't the room
        // owner. In SeatDown it stays visible with the leave image.
        btnUpDownSeat.setVisibility(View.VISIBLE);
        if (upSeatButtonStatus == UpSeatButtonStatus.SeatUp) {
            // 上麦
            btnUpDownSeat.setVisibility(View.GONE);
            btnUpDownSeat.setBackgroundResource(R.drawable.icon_chatroom_wait_mic);
            if (ChatRoomHelper.isFreeUpSeat2() && !ChatRoomHelper.isCurrentUserRoomOwner()) {
                btnJoin.setVisibility(View.GONE);
            } else {
                btnJoin.setVisibility(View.VISIBLE);
                txv_enqueue_status.setVisibility(View.VISIBLE);
                txv_enqueue_status.setText(ResourceUtils.getString(R.string.text_want_join));
            }
        } else {
            // 坐麦
            btnUpDownSeat.setBackgroundResource(R.drawable.icon_chatroom_leave_mic);
        }
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The listener is registered only when the base class produced a presenter.
        if (presenter == null) {
            return;
        }
        presenter.setRoomEventListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Seats are built right after the base setup, so seatViews is filled before the later
        // steps run.
        buildSeatModels();
        initMessageList();
        updateToolButton();
        isScrolling();
    }

    @Override
    public void removeSeatAt(int seatIndex) {
        // Resets the guest at this list position to idle.
        seatViews.get(seatIndex).resetToIdle();
    }

    @Override
    public void hideActivities() {
        // The flag is set before updateSectionView, which reads it to decide whether the action
        // buttons are inflated and shown.
        mainSeatActive = true;
        upSeatButtonStatus = UpSeatButtonStatus.SeatDown;
        observeNewP2p();
        scheduleScrollToBottom();
        updateSectionView(section);
        showSkewerButton();
        txv_enqueue_status.setVisibility(View.GONE);
        iv_enqueue_avatar.setVisibility(View.GONE);
    }

    @Override
    public void onKickedFromSeat(int seatIndex) {
        // Clears a seat's stored pick and returns early if there is none. If the seat is the
        // current user's, the mask on the seat they had picked is removed first, using the stored
        // select index that isValidSeatIndex checks.
        SeatView seatView = seatViews.get(seatIndex);
        if (!seatView.hasSelection()) {
            return;
        }
        if (seatIndex == getCurrentSeatIndex()) {
            int selectIndex = seatView.getSelectIndex();
            if (isValidSeatIndex(selectIndex)) {
                seatViews.get(selectIndex).setMaskRes(0);
            }
        }
        // A null user with index -1 clears the stored pick.
        seatView.setSelection(null, -1);
    }

    @Override
    public void playEnterEffect() {
        // Opens the host's queue list dialog.
        EnqueueListForHostDialog.createDialog(presenter).show(getFragmentManager());
    }

    /**
     * Reverses hideActivities: clears the host flag, returns to SeatUp, and hides the mic toggle
     * and action buttons.
     */
    @Override
    public void closePanel() {
        mainSeatActive = false;
        upSeatButtonStatus = UpSeatButtonStatus.SeatUp;
        ivOnOrOffMic.setVisibility(View.GONE);
        // The want-to-join prompt comes back only when isFreeUpSeat2 is false.
        if (!ChatRoomHelper.isFreeUpSeat2()) {
            txv_enqueue_status.setVisibility(View.VISIBLE);
            txv_enqueue_status.setText(ResourceUtils.getString(R.string.text_want_join));
            iv_enqueue_avatar.setVisibility(View.GONE);
        }
        scheduleScrollToBottom();
        initSkewer();
        hideSkewerButton();
    }

    @Override
    public void showBadge(int count) {
        // No badge is shown when isFreeUpSeat2 is true. A count of 3 shows "3", and 0 or less
        // hides the badge.
        if (ChatRoomHelper.isFreeUpSeat2()) {
            return;
        }
        if (count > 0) {
            txv_enqueue_count.setText(String.valueOf(count));
            txv_enqueue_count.setVisibility(View.VISIBLE);
        } else {
            txv_enqueue_count.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSeatTap(int count) {
        // Same badge handling as showBadge.
        if (ChatRoomHelper.isFreeUpSeat2()) {
            return;
        }
        if (count > 0) {
            txv_enqueue_count.setText(String.valueOf(count));
            txv_enqueue_count.setVisibility(View.VISIBLE);
        } else {
            txv_enqueue_count.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshPanel() {
        // Opens the queue list dialog for a regular user.
        EnqueueListForUserDialog.newInstance(presenter).show(getFragmentManager());
    }

    @OnClick({R2.id.btnJoin, R2.id.iv_enqueue_avatar})
    public void onJoin() {
        // The Host role gets the host queue dialog. A room owner in any other role goes to the
        // host seat action. Anyone else sees the user queue dialog.
        if (ChatRoomManager.getInstance().getCurrentRole() == ChatRoomRole.Host) {
            playEnterEffect();
        } else {
            if (ChatRoomHelper.isCurrentUserRoomOwner()) {
                onSeatOwnerAction(seatHost);
            } else {
                refreshPanel();
            }
        }
    }

    @OnClick(R2.id.ivOnOrOffTheMic)
    public void onMuteClicked() {
        // After toggling, the mic button is redrawn from the audio manager's new state.
        toggleMute();
        refreshMuteState();
        observeNewP2p();
    }

    @OnClick(R2.id.tv_queue_manage)
    public void onQueueClicked() {
        presenter.updateRoomInfo();
    }

    @OnClick(R2.id.flSection)
    public void onSectionClicked() {
        // Shows the rule dialog as a child fragment.
        new DateRuleDialog().show(getChildFragmentManager());
    }

    @Override
    @OnClick(R2.id.btnGift)
    public void onShowGiftDialog() {
        showGiftDialog();
    }

    @OnClick(R2.id.btnUpDownSeat)
    public void onUpDownSeatClicked() {
        // In SeatUp the room owner goes to the host seat. Others request a seat by gender: a
        // gender that passes equalsOne asks for MALE and anything else asks for FEMALE. In
        // SeatDown a leave confirmation is shown.
        if (upSeatButtonStatus == UpSeatButtonStatus.SeatUp) {
            if (ChatRoomHelper.isCurrentUserRoomOwner()) {
                onSeatOwnerAction(seatHost);
            } else {
                requestUpSeatAuto(ChatRoomUtils.equalsOne(ChatRoomUserHelper.getGender()) ? SeatRole.MALE : SeatRole.FEMALE);
            }
        } else if (upSeatButtonStatus == UpSeatButtonStatus.SeatDown) {
            showDownSeatConfirm(false);
        }
    }

    @Override
    public void releaseResources() {
        // Hides both seat controls. Unless isFreeUpSeat2 is true, the status turns to waiting and
        // the user's own avatar fills the queue slot.
        ivOnOrOffMic.setVisibility(View.GONE);
        btnUpDownSeat.setVisibility(View.GONE);
        if (!ChatRoomHelper.isFreeUpSeat2()) {
            txv_enqueue_status.setVisibility(View.VISIBLE);
            txv_enqueue_status.setText(ResourceUtils.getString(R.string.text_wait_up));
            iv_enqueue_avatar.setVisibility(View.VISIBLE);
            ImageLoader.displaySmallCircleImage(iv_enqueue_avatar, LoginUserManager.getInstance().getUserInfo().Avatar);
        }
    }

    @Override
    public void onPostVisible() {
        // Stores each seat's screen point in the view model under its seat index, 0 for the host
        // through 8.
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

    private void showNewMsgTip(int showType) {
        // Tag values come from updateSectionView. 1 starts picking only if initHitEgg finds two
        // occupied seats, 2 returns to PREPARE, and 3 publishes. The local section is left alone
        // here and only changes when onSectionChanged is called.
        switch (showType) {
            case 1://开始选人
                if (initHitEgg()) {
                    presenter.showSection(Section.SELECTED);
                }
                break;
            case 2://重新选人
                presenter.showSection(Section.PREPARE);
                break;
            case 3://公布
                presenter.showSection(Section.PUBLISH);
                break;
            default:
                break;
        }
    }

    @Override
    public void clearScreen() {
        refreshGiftDialog();
    }

    @Override
    public void updateSeatInfo(RoomInfo infoModel, int seatIndex, boolean skipNotify) {
        // When skipNotify is true, the gift dialog is not refreshed.
        seatViews.get(seatIndex).bindSeatModel(infoModel);
        if (!skipNotify) {
            refreshGiftDialog();
        }
    }

    @Override
    public void showGiftCount(int seatIndex) {
        SeatView seatView = seatViews.get(seatIndex);
        // Locks the guest seat at this list position.
        seatView.lockSeat();
    }

    @Override
    public void hideGiftBar(int seatIndex) {
        SeatView seatView = seatViews.get(seatIndex);
        // Clears the seat's muted mic and redraws the local mic button.
        seatView.setMicMuted(false);
        observeNewP2p();
    }

    @Override
    public void showStreak(int seatIndex) {

    }

    @Override
    public boolean isPanelVisible() {
        // Returns false without refreshing when the host seat is empty. Otherwise it refreshes
        // that seat and the gift dialog, then returns true.
        if (!seatHost.hasUser()) {
            return false;
        }
        seatHost.refreshSeat();
        refreshGiftDialog();
        return true;
    }

    @Override
    public void onSectionChanged(Section newSection, int delay) {
        // The section is stored first, because long clicks read it, and then the label, buttons
        // and seats are redrawn.
        this.section = newSection;
        updateSectionView(newSection);
        updateSeatsForSection(newSection);
    }

    /**
     * Same button updates as hideActivities, but it leaves mainSeatActive and the section view
     * unchanged.
     */
    @Override
    public void dismissPanel() {
        upSeatButtonStatus = UpSeatButtonStatus.SeatDown;
        observeNewP2p();
        scheduleScrollToBottom();
        showSkewerButton();
        txv_enqueue_status.setVisibility(View.GONE);
        iv_enqueue_avatar.setVisibility(View.GONE);
    }

    private void updateSeatsForSection(Section targetSection) {
        // Redraws each occupied guest seat for the new stage, clearing any mask first; empty seats
        // are skipped. In SELECTED, the seat matching the current user's stored pick gets the
        // picked mask again. In PUBLISH with the main seat active, seats not showing a select
        // index get the publish mask.
        for (SeatView seatView : seatViews) {
            if (!seatView.hasUser()) {
                continue;
            }
            seatView.setMaskRes(0);
            switch (targetSection) {
                case PREPARE:
                    seatView.refreshNameBackground();
                    break;
                case SELECTED:
                    seatView.showSelectingState();
                    // isValidSeatIndex guards the lookup of the current user's seat before reading
                    // its pick.
                    if (isValidSeatIndex(getCurrentSeatIndex())) {
                        String selectUserId = seatViews.get(getCurrentSeatIndex()).getSelectUserId();
                        if (!TextUtils.isEmpty(selectUserId) && TextUtils.equals(selectUserId, seatView.getUserId())) {
                            showSeatMenu(seatView);
                        }
                    }
                    break;
                case PUBLISH:
                    if (mainSeatActive && !seatView.showsSelectIndex()) {
                        seatView.setMaskRes(R.drawable.voiceroom_date_seat_post);
                    }
                    seatView.refreshSelectState();
                    break;
            }
        }
    }

    @Override
    public void onUserEntered(int seatIndex, String userId, int selectedSeatIndex) {
        // The seat's previous pick is cleared first, which removes its old mask, and then the new
        // user and target are stored. If the picking seat is the current user's, the new target
        // gets the picked mask.
        SeatView seatView = seatViews.get(seatIndex);
        if (seatView.hasSelection()) {
            onKickedFromSeat(seatIndex);
        }
        seatView.setSelection(userId, selectedSeatIndex);

        if (seatIndex == getCurrentSeatIndex()) {
            // 现在是当前用户在选人，ta 选了 userId
            showSeatMenu(seatViews.get(selectedSeatIndex));
        }
    }

    @Override
    public void showRoundCharm(int seatIndex) {
        seatViews.get(seatIndex).refreshSeat();
        refreshGiftDialog();
    }

    @Override
    public void showCountdown(int seatIndex) {
        SeatView seatView = seatViews.get(seatIndex);
        seatView.setMicMuted(true);
        observeNewP2p();
    }

    @Override
    public void onBlindDateResult(BlindDateResult result) {
        // The token names the picked user and selectToken names the picker, and both are matched
        // to seats by user id. Nothing happens if the picked user has no seat. With the main seat
        // active, the picked seat's mask is cleared. No animation is queued without a selectToken
        // or a seat for it.
        SeatView beSelectedSeatView = findSeatByUserId(result.getToken());
        if (beSelectedSeatView == null) {
            return;
        }
        beSelectedSeatView.markSelected();
        if (mainSeatActive) {
            beSelectedSeatView.setMaskRes(0);
        }
        if (TextUtils.isEmpty(result.getSelectToken())) {
            return;
        }
        SeatView selectingSeatView = findSeatByUserId(result.getSelectToken());
        if (selectingSeatView == null) {
            return;
        }
        // The animation runs from the picked seat to the picking seat.
        animator.enqueue(buildAnimationModel(beSelectedSeatView, selectingSeatView, result));
    }

    private BlindDateAnimationModel buildAnimationModel(SeatView beSelectedSeatView, SeatView selectingSeatView, BlindDateResult result) {
        // The male flags come from each seat's isGenderMarked, while avatars, nicknames and the
        // in-love fields come from the result.
        BlindDateAnimationModel animationModel = new BlindDateAnimationModel();
        animationModel.startView = beSelectedSeatView.getSeatView();
        animationModel.endView = selectingSeatView.getSeatView();
        animationModel.isInLove = result.isInLove();
        animationModel.firstIsMale = beSelectedSeatView.isGenderMarked();
        animationModel.firstAvatar = result.getAvatar();
        animationModel.firstNickname = result.getNickname();
        animationModel.secondIsMale = selectingSeatView.isGenderMarked();
        animationModel.secondAvatar = result.getSelectAvatar();
        animationModel.secondNickname = result.getSelectNickname();
        animationModel.inLoveScene = result.getInLoveScene();
        return animationModel;
    }

    private void updateSectionView(Section targetSection) {
        // The stage label always updates. The action buttons are inflated and shown only while
        // mainSeatActive is true, and otherwise they are hidden.
        switch (targetSection) {
            case PREPARE:
                ivSectionName.setImageResource(R.drawable.btn_section_prepare);
                break;
            case SELECTED:
                ivSectionName.setImageResource(R.drawable.btn_section_select);
                break;
            case PUBLISH:
                ivSectionName.setImageResource(R.drawable.btn_section_publish);
                break;
        }
        if (!mainSeatActive) {
            initSkewer();
            return;
        }

        isAtBottom();
        // PREPARE shows one start button tagged 1. SELECTED shows reset tagged 2 and publish
        // tagged 3. PUBLISH shows one reset tagged 2. These tags are the cases in showNewMsgTip.
        switch (targetSection) {
            case PREPARE:
                actionFirstButton.setVisibility(View.GONE);
                actionSecondButton.setVisibility(View.VISIBLE);
                actionSecondButton.setImageResource(R.drawable.icon_chatroom_date_start);
                actionSecondButton.setTag(1);
                break;
            case SELECTED:
                actionFirstButton.setVisibility(View.VISIBLE);
                actionSecondButton.setVisibility(View.VISIBLE);
                actionFirstButton.setImageResource(R.drawable.icon_chatroom_date_reset);
                actionFirstButton.setTag(2);
                actionSecondButton.setImageResource(R.drawable.icon_chatroom_date_publish);
                actionSecondButton.setTag(3);
                break;
            case PUBLISH:
                actionFirstButton.setVisibility(View.GONE);
                actionSecondButton.setVisibility(View.VISIBLE);
                actionSecondButton.setImageResource(R.drawable.icon_chatroom_date_reset);
                actionSecondButton.setTag(2);
                break;
        }
    }

}
