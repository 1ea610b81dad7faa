/*
 * Renders one chat room seat: avatar, name label, charm tag, crown, frame, mute icon, speaking
 * ripple, boss countdown ring, and emoji and skewer game overlays that are inflated only when
 * first needed. setSeat has to run first, because it creates the RoomInfo that nearly every other
 * method reads, and it branches on the static room template that setRoomTemplate shares across all
 * seats. bindSeatModel fills the seat from a user's RoomInfo, while resetToIdle and lockSeat clear
 * it back. Cached fields such as nickname, charm and the URLs let repeated binds skip redundant
 * view and image work. One Handler on this view drives the once-per-second countdown tick and the
 * delayed emoji hide, and Rx subscriptions are collected so that detaching the view disposes them.
 */
package cn.fenlador.chatroom.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenlador.baselib.baseui.DisposableDelegate;
import cn.fenlador.baselib.baseui.IDisposableManager;
import cn.fenlador.baselib.imageload.GlideApp;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.DeviceInfo;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.widget.MediumTextView;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.entity.ChatRoomGame;
import cn.fenlador.chatroom.model.RoomInfo;
import cn.fenlador.chatroom.model.RoomTemplate;
import cn.fenlador.chatroom.model.SeatRole;
import cn.fenlador.chatroom.model.SeatStatus;
import cn.fenlador.chatroom.util.ChatRoomImageLoader;
import cn.fenlador.baselib.utils.SimpleSubscriber;

import com.github.penfeizhou.animation.gif.GifDrawable;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 座位view
 */
public class SeatView extends FrameLayout implements Handler.Callback, IDisposableManager {
    /**
     * Handler message codes handled in handleMessage: MSG_DEC_PROGRESS lowers the boss countdown
     * by one, and MSG_HIDE_EMOJI_RESULT hides the emoji overlay.
     */
    private static final int MSG_DEC_PROGRESS = 1;
    private static final int MSG_HIDE_EMOJI_RESULT = 2;
    /**
     * Static, so one value applies to every SeatView; it has to be set before setSeat, because
     * setSeat, refreshSeatName, setRippleRes and the boss progress methods all branch on it.
     */
    private static RoomTemplate roomTemplate;

    @BindView(R2.id.txvSeatIndex)
    MediumTextView txvSeatIndex;
    @BindView(R2.id.txvName)
    MediumTextView txvName;
    @BindView(R2.id.ivCrown)
    ImageView ivCrown;
    @BindView(R2.id.ivSeatIcon)
    ImageView ivSeatIcon;
    @BindView(R2.id.ivSeatMask)
    ImageView ivSeatMask;
    @BindView(R2.id.ivMute)
    ImageView ivMute;
    @BindView(R2.id.ivRipple)
    ImageView ivRipple;
    @BindView(R2.id.txvCharm)
    TextView txvCharm;

    /**
     * Overlay views created from ViewStubs by the ensure methods and initBossProgress, so each
     * stays null until first needed and code that touches them checks or ensures first;
     * bossProgressView stays null on anchor seats.
     */
    private ImageView seatFrameView;
    private ImageView skewerView;
    private GameEmojiView skewerResultView;
    private ImageView emojiView;
    private GameEmojiView emojiResultView;
    private CircleProgressView bossProgressView;
    /**
     * Created in init with this view as its callback, so its messages reach handleMessage; it also
     * runs the posted ripple start, stop and check runnables.
     */
    private Handler handler;
    private ObjectAnimator rippleAnimator;
    private SeatClickListener seatClickListener;
    private DisposableDelegate disposableDelegate = new DisposableDelegate();
    /**
     * Last values pushed to the views; the setters compare against them to skip repeat work, and
     * resetSeatState blanks charm, frameUrl and iconUrl so the next bind reloads them.
     */
    private String nickname;
    private long charm;
    private String iconUrl;
    private String frameUrl;
    private String crownUrl;
    private int strokeWidth = ResourceUtils.getDimension(R.dimen.dp_half);
    private int strokeColor = ResourceUtils.getColor(R.color.color_EDEDED);
    /**
     * Name gradient colors taken from RoomInfo.toColorArray; the one-color default draws no
     * shader, since refreshSeatName needs at least two entries for a gradient.
     */
    private int[] gradientColors = new int[] {0xFFFFFFFF};
    /**
     * When false, showBossProgress shows the ring without drawing its text and without starting
     * the countdown tick.
     */
    private boolean bossSeatNeedProgress = true;

    private SeatRole seatRole = SeatRole.Performer;
    private SeatStatus seatStatus = SeatStatus.IDLE;
    /**
     * The seated user's info: userNo is a second id accepted by isUserOnSeat, avatarDecoration the
     * frame URL, skewerIcon the skewer image, topOneHatIcon the crown, countDownTime the boss
     * countdown, isAudioEnabled the mute flag, isMuted the mic lock, isMale the gender, and
     * selectedUserId, selectIndex and published the selection.
     */
    private RoomInfo seatModel;
    private int seatNumber = -1;// 座位号，从1开始

    /**
     * Set by each ripple check and cleared by tryStartSpeaking while the ripple runs; a check that
     * finds it still set stops the ripple.
     */
    private boolean pendingStop = false;
    /**
     * The current emoji GIF, kept so the next showGifResult can stop it and drop its callbacks
     * before replacing it.
     */
    private GifDrawable gifDrawable = null;

    public SeatView(@NonNull Context context) {
        super(context);
        init();
    }

    public SeatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeatView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout is inflated and the views are bound before anything else, because the click
     * bindings and the ripple animator both use the bound views.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_seat, this);
        ButterKnife.bind(this, this);
        handler = new Handler(this);
        bindClickListeners();
        setupRippleAnimator();
    }

    private void bindClickListeners() {
        // throttleFirst forwards only the first click in each one-second window, so three taps
        // within 0.4 s give a single onSeatIconClicked call; both subscriptions are registered so
        // that detach disposes them.
        register(RxView.clicks(ivSeatIcon).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> onSeatIconClicked()));
        register(RxView.clicks(txvCharm).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> onCharmClicked()));
    }

    private void setupRippleAnimator() {
        // 声波
        ivRipple.setVisibility(GONE);
        // Each cycle scales the ripple from 1.0 to 1.3 while fading its alpha from 1 to 0 over
        // 1000 ms, and it repeats until stopRipple cancels it.
        rippleAnimator = ObjectAnimator.ofPropertyValuesHolder(ivRipple,
                PropertyValuesHolder.ofFloat("scaleX", 1.0F, 1.3F),
                PropertyValuesHolder.ofFloat("scaleY", 1.0F, 1.3F),
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f));
        rippleAnimator.setDuration(1000);
        rippleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rippleAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    public View getSeatView() {
        return ivSeatIcon;
    }

    public boolean hasUser() {
        // A seat counts as occupied only while it is BUSY and holds a non-empty user id; lockSeat
        // and the resets move the status away from BUSY.
        return seatStatus == SeatStatus.BUSY && !TextUtils.isEmpty(seatModel.getUserId());
    }

    public RoomInfo getSeatModel() {
        return seatModel;
    }

    /**
     * Reads the audio-enabled flag, which setMute fills with its muted argument; tryStartSpeaking
     * refuses the ripple when it is set.
     */
    public boolean isMuted() {
        return seatModel != null && seatModel.isAudioEnabled();
    }

    /**
     * Reads the mic-lock flag stored by setMicMuted; while it is set, setMute(false) is ignored.
     */
    public boolean isSpeakLocked() {
        return seatModel != null && seatModel.isMuted();
    }

    public boolean hasSelection() {
        return !TextUtils.isEmpty(seatModel.getSelectedUserId());
    }

    public boolean isMale() {
        return seatModel != null && seatModel.isMale();
    }

    public String getUserId() {
        // Returns an empty string rather than null when no one is seated.
        return hasUser() ? seatModel.getUserId() : "";
    }

    public String getSelectUserId() {
        return seatModel.getSelectedUserId();
    }

    public boolean isGenderMarked() {
        return seatModel != null && seatModel.isMale();
    }

    public void setSeatClickedListener(SeatClickListener listener) {
        this.seatClickListener = listener;
    }

    // 设置座位角色
    public void setSeat(SeatRole role, int seatNumber) {
        // Replaces the model with a fresh RoomInfo, which drops any previous user and countdown;
        // the boss ring is prepared before resetToIdle, because resetToIdle uses bossProgressView
        // on Boss seats.
        this.seatRole = role;
        seatModel = new RoomInfo();
        this.seatNumber = seatNumber;
        initBossProgress();
        // 电台
        if (roomTemplate == RoomTemplate.Radio) {
            applyRadioSeatFrame();
        }
        else if (roomTemplate == RoomTemplate.Emotion) {
            applyEmotionSeatFrame();
        }
        // 更新UI
        resetToIdle();
    }

    public void updateBossProgress(int maxSeatSize) {
        if (maxSeatSize < 0) {
            return;
        }
        // Negative sizes and values within 5 of the stored countdown are ignored, so small drift
        // does not reset the ring: a stored 58 with 60 returns, while a stored 58 with 70 calls
        // setBossProgress(70).
        int countDownTime = seatModel.getCountDownTime();
        if (Math.abs(countDownTime - maxSeatSize) < 5) {
            return;
        }
        setBossProgress(maxSeatSize);
    }

    public void setBossProgress(int progress) {
        // The value is stored first so the tick in handleMessage counts down from it; a positive
        // value shows the ring and starts the tick if none is queued, while zero or less hides the
        // ring.
        seatModel.setCountDownTime(progress);
        if (progress > 0) {
            bossProgressView.setVisibility(VISIBLE);
            setBossSeatProgress(progress);
        }
        else {
            if (bossProgressView != null) {
                bossProgressView.setVisibility(GONE);
            }
        }
    }

    public void setBossSeatNeedProgress(boolean needProgress) {
        this.bossSeatNeedProgress = needProgress;
    }

    public void setMaxBossProgress(int maxProgress) {
        if (maxProgress <= 0) {
            return;
        }
        // Sets both the ring's maximum and its current value, so the countdown starts full; zero
        // or less is ignored.
        bossProgressView.setMaxProgress(maxProgress);
        setBossProgress(maxProgress);
    }

    private int getSeatNameBgRes() {
        // A seated user's gender decides the background first, then the seat role's gender; 0
        // means there is no match, and callers then keep the current background.
        if (!TextUtils.isEmpty(nickname)) {
            return isMale() ? R.drawable.bg_seat_name_male : R.drawable.bg_seat_name_female;
        }
        else if (seatRole == SeatRole.MALE) {
            return R.drawable.bg_seat_name_male;
        }
        else if (seatRole == SeatRole.FEMALE) {
            return R.drawable.bg_seat_name_female;
        }
        return 0;
    }

    /**
     * 显示选中时的状态
     */
    public void showSelectingState() {
        // Shows '已选' on the selected background once a selection exists, otherwise '选择中' on the
        // gender background.
        if (hasSelection()) {
            txvName.setText("已选");
            txvName.setBackgroundResource(R.drawable.bg_seat_name_selected);
        }
        else {
            txvName.setText("选择中");
            int bgRes = getSeatNameBgRes();
            if (bgRes != 0) {
                txvName.setBackgroundResource(bgRes);
            }
        }
    }

    public void markSelected() {
        // Marking the selection as published makes refreshSelectState show its index instead of
        // only '已选'.
        seatModel.setPublished(true);
        refreshSelectState();
    }

    public void refreshSelectState() {
        // A published selection shows the zero-based selectIndex plus one through seat_select, so
        // selectIndex 2 shows 3; an unpublished one shows '已选', and no selection shows '未选'.
        if (hasSelection()) {
            if (showsSelectIndex()) {
                int bgRes = getSeatNameBgRes();
                if (bgRes != 0) {
                    txvName.setBackgroundResource(bgRes);
                }
                txvName.setText(ResourceUtils.getString(R.string.seat_select, getSelectIndex() + 1));
            }
            else {
                txvName.setText("已选");
                txvName.setBackgroundResource(R.drawable.bg_seat_name_selected);
            }
        }
        else {
            txvName.setText("未选");
            txvName.setBackgroundResource(R.drawable.bg_seat_name_unselected);
        }
    }

    public boolean showsSelectIndex() {
        return seatModel.isPublished();
    }

    public int getSelectIndex() {
        return seatModel.getSelectIndex();
    }

    public void refreshNameBackground() {
        // Puts the plain nickname label back after the selection labels have replaced it.
        int bgRes = getSeatNameBgRes();
        if (bgRes != 0) {
            txvName.setBackgroundResource(bgRes);
        }
        txvName.setText(nickname);
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public int getSeatIndex() {
        // Zero-based: seat number 1 gives index 0, and setFrameImage puts this index in the frame
        // URL.
        return seatNumber - 1;
    }

    public SeatRole getSeatRole() {
        return seatRole;
    }

    public SeatStatus getSeatStatus() {
        return seatStatus;
    }

    public boolean hasBossProgress() {
        // True while a countdown remains; handleMessage lowers it once per second.
        return seatModel.getCountDownTime() > 0;
    }

    public boolean isUserOnSeat(String userId) {
        // Matches either the user id or the userNo, so callers may pass either form.
        return hasUser()
                && (TextUtils.equals(seatModel.getUserId(), userId)
                    || TextUtils.equals(seatModel.getUserNo(), userId));
    }

    // 更新 座位
    public void bindSeatModel(RoomInfo seatModel) {
        // The status is set first, because hasUser depends on BUSY.
        seatStatus = SeatStatus.BUSY;
        // 保留原有的倒计时
        int countDownTime = this.seatModel.getCountDownTime();
        // The incoming model replaces the old one outright, so the countdown read above is written
        // back onto it; otherwise the running tick would go on from the incoming model's value.
        this.seatModel = seatModel;
        this.seatModel.setCountDownTime(countDownTime);
        // Every setter below reads this.seatModel, so it must already point at the new model; for
        // example, setCharm picks the boy or girl tag from isMale.
        setRippleRes(this.seatModel.isMale());
        setFrameImage(this.seatModel.getAvatarDecoration());
        showSkewer(seatModel.getSkewerIcon());
        refreshSeatName();
        setCharm(this.seatModel.getCharm());
        showCrown(true);
        setSeatIcon(this.seatModel.getAvatar());
        // The mic lock is stored before setMute runs, so setMute(false) returns early for a locked
        // mic and the mute icon stays shown.
        setMicMuted(this.seatModel.isMuted());
        setMute(this.seatModel.isAudioEnabled());
        if (seatRole == SeatRole.Boss) {
            showBossProgress();
        }
        // Re-applies the kept countdown: a positive value keeps the ring visible and the tick
        // running, and zero hides the ring.
        setBossProgress(this.seatModel.getCountDownTime());
    }

    /**
     * Inflating the stub brings in the tag layout that holds ivSeatBackground, so the lookup has
     * to come after it; roles with no case keep the layout's default image.
     */
    private void applyEmotionSeatFrame() {
        ((ViewStub) findViewById(R.id.vsSeatTag)).inflate();
        ImageView ivSeatBackground = findViewById(R.id.ivSeatBackground);
        switch (seatRole) {
            case ANCHOR:// 房主
                ivSeatBackground.setImageResource(R.drawable.icon_seat_anchor_emotion);
                break;
            case Boss:// boss
                ivSeatBackground.setImageResource(R.drawable.icon_seat_boss);
                break;
        }
    }

    /**
     * Follows the same inflate-then-lookup order as the emotion frame, with bronze, silver and
     * gold guard frames for the Dream, Angel and God seats.
     */
    private void applyRadioSeatFrame() {
        ((ViewStub) findViewById(R.id.vsSeatTag)).inflate();
        ImageView ivSeatBackground = findViewById(R.id.ivSeatBackground);
        switch (seatRole) {
            case ANCHOR:// 房主
                ivSeatBackground.setImageResource(R.drawable.icon_seat_anchor);
                break;
            case Dream:// 梦使
                ivSeatBackground.setImageResource(R.drawable.icon_guard_seat_frame_bronze);
                break;
            case Angel:// 天使
                ivSeatBackground.setImageResource(R.drawable.icon_guard_seat_frame_silver);
                break;
            case God:// 守护神
                ivSeatBackground.setImageResource(R.drawable.icon_guard_seat_frame_gold);
                break;
        }
    }

    private void refreshSeatName() {
        String newNickname = seatModel.getNickName();
        // Skips all work when both the nickname and the gradient colors match the last applied
        // values, so a rebind with the same name and colors leaves the label untouched.
        if (TextUtils.equals(newNickname, nickname) && Arrays.equals(seatModel.toColorArray(), gradientColors)) {
            return;
        }
        gradientColors = seatModel.toColorArray();
        nickname = newNickname;
        // 电台
        if (roomTemplate == RoomTemplate.Radio) {
            ((ConstraintLayout.LayoutParams) txvName.getLayoutParams()).topMargin = DeviceInfo.dp2px(20);
        }
        else if (roomTemplate == RoomTemplate.Emotion) {
            if (seatRole == SeatRole.ANCHOR || seatRole == SeatRole.Boss) {
                ((ConstraintLayout.LayoutParams) txvName.getLayoutParams()).topMargin = DeviceInfo.dp2px(20);
            }
        }
        // 相亲房非主持座位：昵称尺寸、内边距、背景及座位号
        if (roomTemplate == RoomTemplate.Blind_Date && seatRole != SeatRole.ANCHOR) {
            txvName.setTextSize(9); // 昵称字体大小
            ViewGroup.LayoutParams nameParams = txvName.getLayoutParams(); // 昵称控件宽、高
            nameParams.width = DeviceInfo.dp2px(48);
            nameParams.height = DeviceInfo.dp2px(14);
            txvName.setPadding(DeviceInfo.dp2px(10), 0, DeviceInfo.dp2px(4), 0); // 昵称内边距
            // 昵称背景
            int bgRes = getSeatNameBgRes();
            if (bgRes != 0) {
                txvName.setBackgroundResource(bgRes);
            }
            txvSeatIndex.setVisibility(VISIBLE); // 索引位显示并且填充文案
            txvSeatIndex.setText(String.valueOf(getSeatNumber()));
        }

        // An empty seat gets 60% white text with no gradient or stroke, and its placeholder
        // depends on role and template; the anchor and blind-date cases return before the Boss and
        // generic texts.
        if (TextUtils.isEmpty(nickname)) {
            txvName.setTextColor(ResourceUtils.getColor(R.color.white_60));
            txvName.getPaint().setShader(null);
            txvName.setPaintWidth(0);
            if (seatRole == SeatRole.ANCHOR) {
                txvName.setText(getContext().getString(roomTemplate == RoomTemplate.Radio ? R.string.host_seat_radio : R.string.host_seat));
                return;
            }
            // 相亲房：自定义文案
            else if (roomTemplate == RoomTemplate.Blind_Date) {
                txvName.setTextColor(ResourceUtils.getColor(R.color.white));
                txvName.setText(getContext().getString(R.string.seat_name_empty_blind_date));
                return;
            }
            else if (seatRole == SeatRole.Boss) {
                txvName.setText(getContext().getString(R.string.seat_name_empty_boss));
            }
            else {
                txvName.setText(getContext().getString(R.string.seat_name_empty));
            }
            return;
        }
        // Names of non-anchor seats longer than 8 characters keep their first 8 characters plus
        // '...', so a 10-character name shows 8 characters and then '...'; anchor names are shown
        // in full.
        String name = nickname;
        // 超过8个字符显示 ...
        if (seatRole != SeatRole.ANCHOR && name.length() > 8) {
            name = name.substring(0,8)+"...";
        }
        txvName.setText(name);
        txvName.setTextColor(ResourceUtils.getColor(R.color.white));
        // 相亲房普通用户（非主持）不显示渐变色
        if (roomTemplate != RoomTemplate.Blind_Date || seatRole == SeatRole.ANCHOR) {
            // A gradient needs at least two colors and spans the measured width of the full
            // nickname, not the truncated text; CLAMP holds the end color beyond that width, and
            // the paint width is set to 2 with a gradient and 0 without one.
            if (gradientColors.length >= 2) {
                LinearGradient shader = new LinearGradient(0, 0, txvName.getPaint().measureText(nickname),
                    0, gradientColors, null, Shader.TileMode.CLAMP);
                txvName.getPaint().setShader(shader);
                txvName.setPaintWidth(2);
            }
            else {
                txvName.getPaint().setShader(null);
                txvName.setPaintWidth(0);
            }
            txvName.invalidate();
        }
    }


    /**
     * 重置座位状态，将座位用户 相关状态UI置为初始状态
     */
    private void resetSeatState() {
        // Clears the model and the cached charm and URLs so that a later bind reloads the avatar
        // and frame; the countdown tick is cancelled only when the model holds no positive
        // countdown after reset.
        seatModel.reset();
        seatStatus = SeatStatus.IDLE;
        charm = 0;
        frameUrl = "";
        iconUrl = "";
        if (seatModel.getCountDownTime() <= 0) {
            handler.removeMessages(MSG_DEC_PROGRESS);
        }
        showCrown(false);
        hideSkewer();
        setMaskRes(0);
        // INVISIBLE rather than GONE keeps the charm tag's space, and setCharm uses this state to
        // choose the gender icon again on the next show.
        txvCharm.setVisibility(INVISIBLE);
        setFrameImage(null);
    }

    /**
     * 普通座位状态回复空闲状态
     */
    public void resetToIdle() {
        // resetSeatState clears the user-specific parts; this method adds the mute flag, the
        // role's placeholder avatar, the empty name label and the ripple stop.
        resetSeatState();
        seatStatus = SeatStatus.IDLE;
        // Skipped inside setMute if the mic lock is still set in the model.
        setMute(false);
        if (seatRole == SeatRole.ANCHOR) {
            ImageLoader.displayImageNoDefault(ivSeatIcon, R.drawable.icon_chatroom_seat_host);
        }
        else if (seatRole == SeatRole.Boss) {
            hideBossProgress();
            ImageLoader.displayImageNoDefault(ivSeatIcon, R.drawable.icon_chatroom_boss_seat);
        }
        else {
            ImageLoader.displayImageNoDefault(ivSeatIcon, R.drawable.icon_chatroom_seat);
        }
        refreshSeatName();
        stopRipple();
        // Runs after hideBossProgress, so a Boss seat whose countdown is still positive gets its
        // ring and its tick back.
        setBossProgress(seatModel.getCountDownTime());
    }

    public void setMaskRes(@DrawableRes int res) {
        // A resource id of 0 clears the mask image.
        ivSeatMask.setImageResource(res);
    }

    public void setMicMuted(boolean isMute) {
        seatModel.setMuted(isMute);
        // Locking always shows the icon; unlocking hides it only when the audio flag is also
        // clear, so a seat muted through setMute keeps its icon.
        if (isMute || !seatModel.isAudioEnabled()) {
            showMuteIcon(isMute);
        }
    }

    public void onCharmClicked() {
        if (seatClickListener != null) {
            seatClickListener.onCharmClicked(this);
        }
    }

    public void onSeatIconClicked() {
        if (seatClickListener != null) {
            seatClickListener.onSeatClicked(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching disposes the click and download subscriptions and drops every queued message
        // and runnable, which ends the countdown tick, the ripple checks and any pending emoji
        // hide.
        disposableDelegate.unregister();
        handler.removeCallbacksAndMessages(null);
        ivRipple.setVisibility(GONE);
        rippleAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each tick lowers the countdown by one and queues the next one through
        // setBossSeatProgress, since the message being handled is no longer queued; a countdown of
        // 3 shows 2 and then 1, and the ring hides at 0 about three seconds later.
        if (msg.what == MSG_DEC_PROGRESS) {
            int update = seatModel.getCountDownTime() - 1;
            seatModel.setCountDownTime(update);
            if (update <= 0) {
                bossProgressView.setVisibility(GONE);
                handler.removeMessages(MSG_DEC_PROGRESS); //避免一次性延时n次
                return true;
            }
            setBossSeatProgress(seatModel.getCountDownTime());
        }
        if (msg.what == MSG_HIDE_EMOJI_RESULT) {
            if (emojiResultView != null) {
                emojiResultView.setVisibility(GONE);
            }
            if (emojiView != null) {
                emojiView.setVisibility(GONE);
            }
        }
        // Returning false lets the Handler's own handleMessage run as well; only the tick that
        // reaches zero returns true.
        return false;
    }

    public void refreshSeat() {
        resetToIdle();
    }

    public void lockSeat() {
        // Clears the seat like resetToIdle, but sets LOCKED last, after resetSeatState has set
        // IDLE, and shows the lock icon in place of the placeholder avatar.
        resetSeatState();
        setMute(false);
        refreshSeatName();
        stopRipple();
        if (seatRole == SeatRole.Boss) {
            hideBossProgress();
        }
        seatStatus = SeatStatus.LOCKED;
        ImageLoader.displayImageNoDefault(ivSeatIcon, R.drawable.icon_chatroom_seat_lock);
    }

    public boolean tryStartSpeaking() {
        // No ripple is shown for an empty seat, or when either the audio flag or the mic lock is
        // set.
        if (!hasUser() || isMuted() || isSpeakLocked()) {
            return false;
        }
        // While the ripple runs, clearing pendingStop carries it past the next check; otherwise
        // the start is posted to the handler and the first check is scheduled.
        if (rippleAnimator.isRunning()) {
            pendingStop = false;
        }
        else {
            handler.post(() -> {
                ivRipple.setVisibility(VISIBLE);
                ivRipple.setAlpha(1f);
                rippleAnimator.start();
            });
            scheduleRippleCheck();
        }
        return true;
    }

    private void scheduleRippleCheck() {
        // Every 2200 ms, a check stops the ripple if no tryStartSpeaking call cleared pendingStop
        // since the previous check, or else it sets pendingStop and checks again; the ripple
        // therefore ends about 2.2 to 4.4 s after the last call.
        handler.postDelayed(() -> {
            if (pendingStop) {
                stopRipple();
            }
            else {
                pendingStop = true;
                scheduleRippleCheck();
            }
        }, 2200);
    }

    private void stopRipple() {
        // Posted like the start, so a stop queued after a start runs after it.
        handler.post(() -> {
            ivRipple.setVisibility(GONE);
            rippleAnimator.cancel();
        });
    }

    private void setRippleRes(boolean isMale) {
        // Non-anchor seats in blind-date rooms get gendered ripple images, and every other seat
        // uses the normal one.
        if (roomTemplate == RoomTemplate.Blind_Date && seatRole != SeatRole.ANCHOR) {
            if (isMale) {
                ivRipple.setImageResource(R.drawable.sound_ripple_male);
            }
            else {
                ivRipple.setImageResource(R.drawable.sound_ripple_female);
            }
        }
        else {
            ivRipple.setImageResource(R.drawable.sound_ripple_normal);
        }
    }

    /**
     * Affects all seats at once, including seats that are already set up, on their next name or
     * ripple refresh.
     */
    public static void setRoomTemplate(RoomTemplate arg) {
        roomTemplate = arg;
    }

    private void showBossProgress() {
        // Rooms of type Dispatch_ORDER do not show the ring through this method;
        // bossSeatNeedProgress decides between starting the countdown and hiding the ring's text.
        if (roomTemplate != RoomTemplate.Dispatch_ORDER) {
            bossProgressView.setVisibility(VISIBLE);
            if (bossSeatNeedProgress) {
                setBossSeatProgress(seatModel.getCountDownTime());
            }
            else {
                bossProgressView.setNeedDrawText(false);
            }
        }
    }
    // 隐藏Boss座位人数
    private void hideBossProgress() {
        // The tick is cancelled even in Dispatch_ORDER rooms, where the ring's visibility is left
        // as it is.
        handler.removeMessages(MSG_DEC_PROGRESS);
        if (roomTemplate != RoomTemplate.Dispatch_ORDER) {
            bossProgressView.setVisibility(GONE);
        }
    }
    // 初始化Boss座位人数
    private void initBossProgress() {
        // Anchor seats skip the ring, so bossProgressView stays null for them.
        if (seatRole == SeatRole.ANCHOR) {
            return;
        }
        ((ViewStub) findViewById(R.id.vsProgress)).inflate();
        bossProgressView = findViewById(R.id.cvBossProgress);
        bossProgressView.setNeedDrawProgress(false);
        int countDownTime = seatModel.getCountDownTime();
        if (countDownTime > 0) {
            bossProgressView.setVisibility(VISIBLE);
            setBossSeatProgress(countDownTime);
        }
    }
    // 设置Boss座位进度，每秒递减
    public void setBossSeatProgress(int progress) {
        // Updates the ring, then queues the next tick only if none is pending, so repeated calls
        // do not stack ticks and the count drops once per second.
        bossProgressView.setProgress(progress);
        if (handler.hasMessages(MSG_DEC_PROGRESS)) {
            return;
        }
        handler.sendEmptyMessageDelayed(MSG_DEC_PROGRESS, 1000);
    }
    // 麦克风标志
    private void showMuteIcon(boolean show) {
        ivMute.setVisibility(show ? VISIBLE : GONE);
    }
    // 设置头像(String)
    private void setSeatIcon(String headImg) {
        // The same avatar URL is not reloaded; resetSeatState blanks iconUrl, so a rebind after a
        // reset loads the avatar again.
        if (TextUtils.equals(iconUrl, headImg)) {
            return;
        }
        iconUrl = headImg;
        ChatRoomImageLoader.displayBorderCircleImage(ImageLoader.formatterSmallSize(headImg), ivSeatIcon, strokeWidth, strokeColor);
    }
    // 展示Gif动画
    public void playGif(final String url, final ChatRoomGame game) {
        // Inflates the emoji overlay on first use and clears any earlier result and its pending
        // hide before the download; the Rx chain that delivers the file is registered so that
        // detach disposes it.
        ensureEmoji();
        hideEmojiResult();
        register(ChatRoomImageLoader.downloadImageFile(url)
                .subscribeWith(new SimpleSubscriber<File>() {
                    @Override
                    public void onNext(File file) {
                        showGifResult(file, game);
                    }
                }));
    }
    // 隐藏Gif展示
    private void hideEmojiResult() {
        // Runs only after ensureEmoji, which creates emojiResultView.
        emojiResultView.clear();
        emojiResultView.setVisibility(GONE);
        handler.removeMessages(MSG_HIDE_EMOJI_RESULT);
    }
    // 展示Gif结果
    private void showGifResult(File file, ChatRoomGame game) {
        List<String> results = game.results;
        // Captured before the animation starts, so the end callback can choose between showing
        // results and a quick hide.
        final boolean hasResults = results != null && !results.isEmpty();
        // Stops the previous GIF and drops its callbacks, so that GIF's end cannot trigger a hide
        // for this one.
        if (gifDrawable != null) {
            gifDrawable.clearAnimationCallbacks();
            gifDrawable.stop();
        }
        gifDrawable = GifDrawable.fromFile(file.getAbsolutePath());
        // The GIF plays three loops, then onAnimationEnd fires and unregisters itself.
        gifDrawable.setLoopLimit(3);
        gifDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                gifDrawable.unregisterAnimationCallback(this);
                if (hasResults) {
                    // Several results go to the result view in place of the GIF, and a single
                    // result is loaded into the emoji view itself; either way,
                    // MSG_HIDE_EMOJI_RESULT hides both views 2000 ms later.
                    if (game.results.size() > 1) {
                        emojiView.setVisibility(GONE);
                        emojiResultView.setVisibility(VISIBLE);
                        emojiResultView.setDataForSeatView(game);
                    }
                    else {
                        ChatRoomImageLoader.displayImageNoDefault(emojiView, game.results.get(0));
                    }
                    handler.sendEmptyMessageDelayed(SeatView.MSG_HIDE_EMOJI_RESULT, 2000);
                }
                else {
                    // With no results, the overlay hides 100 ms after the animation ends.
                    handler.sendEmptyMessageDelayed(SeatView.MSG_HIDE_EMOJI_RESULT, 100);
                }
            }
        });
        emojiView.setImageDrawable(gifDrawable);
        if (emojiView.getVisibility() != VISIBLE) {
            emojiView.setVisibility(VISIBLE);
        }
    }
    // 展示烤串结果
    public void showGameResults(List<String> results) {
        // Null or empty results are ignored; otherwise the skewer image is replaced by the result
        // view, and both are hidden after 3000 ms through View.postDelayed.
        if (results == null || results.isEmpty()) {
            return;
        }
        ensureSkewer();
        skewerView.setVisibility(GONE);
        skewerResultView.setVisibility(VISIBLE);
        ChatRoomGame game = new ChatRoomGame();
        game.results = results;
        skewerResultView.setDataForSeatView(game);
        postDelayed(this::hideSkewer, 3000);
    }
    // 展示烤串骨架
    public void showSkewer(String url) {
        // An empty URL hides the skewer, so the skewer stub is inflated only once a URL arrives.
        if (TextUtils.isEmpty(url)) {
            hideSkewer();
            return;
        }
        ensureSkewer();
        skewerView.setVisibility(VISIBLE);
        skewerResultView.setVisibility(GONE);
        ChatRoomImageLoader.displayImageWithDefault(url, skewerView, 0);
    }
    // 隐藏烤串骨架
    public void hideSkewer() {
        // There is nothing to hide before the skewer stub has been inflated.
        if (skewerView == null) {
            return;
        }
        skewerView.setVisibility(GONE);
        skewerResultView.setVisibility(GONE);
    }
    // 展示主持Icon
    public void showCrown(boolean shouldShow) {
        // The crown is hidden when the caller asks or when the model has no crown icon, and
        // crownUrl is then cleared so a later show loads it again; the same URL is never reloaded.
        String crown = seatModel.getTopOneHatIcon();
        if (!shouldShow || TextUtils.isEmpty(crown)) {
            crownUrl = "";
            ivCrown.setVisibility(GONE);
            return;
        }
        if (TextUtils.equals(crownUrl, crown)) {
            return;
        }
        crownUrl = crown;
        ivCrown.setVisibility(VISIBLE);
        ImageLoader.displayImageNoDefault(ivCrown, crown);
    }
    // 通过url展示座位框架 { url: seatModel.avatarDecoration }
    public void setFrameImage(String url) {
        // An empty URL hides an existing visible frame and leaves a frame that was never inflated
        // alone.
        if (TextUtils.isEmpty(url)) {
            if (seatFrameView == null || seatFrameView.getVisibility() != VISIBLE) {
                return;
            }
            seatFrameView.setImageDrawable(null);
            seatFrameView.setVisibility(GONE);
            return;
        }
        ensureSeatFrame();
        seatFrameView.setVisibility(VISIBLE);
        // The frame is made visible before the same-URL check, so a rebind with an unchanged URL
        // shows it again without reloading.
        if (TextUtils.equals(frameUrl, url)) {
            return;
        }
        frameUrl = url;
        // The seat index query gives each seat its own URL, so seat 3 loads url?index=2 and Glide
        // handles each seat's frame as a separate load.
        GlideApp.with(seatFrameView.getContext())
                .load(frameUrl + "?index=" + getSeatIndex())
                .into(seatFrameView);
    }
    // 刷新魅力值
    public void setCharm(long charm) {
        // The model is always updated, and the view is skipped only when the value is unchanged
        // and the tag is already visible; the gender tag is chosen only when the tag becomes
        // visible again, such as after resetSeatState has made it INVISIBLE.
        seatModel.setCharm(charm);
        if (this.charm == charm && txvCharm.getVisibility() == VISIBLE) {
            return;
        }
        this.charm = charm;
        if (txvCharm.getVisibility() != VISIBLE) {
            txvCharm.setVisibility(VISIBLE);
            int drawableId = isMale() ? R.drawable.tag_charm_boy : R.drawable.tag_charm_girl;
            txvCharm.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        }
        txvCharm.setText(String.valueOf(charm));
    }
    // 禁麦
    public void setMute(boolean muted) {
        // A locked mic (seatModel.isMuted) blocks unmuting, while muting always goes through and
        // shows the icon.
        if (!muted && seatModel.isMuted()) {
            return;
        }
        seatModel.setAudioEnabled(muted);
        showMuteIcon(muted);
    }
    // 设置选择信息
    public void setSelection(String selId, int selIndex) {
        // Stores the selection and shows the selecting label; refreshSelectState later shows the
        // result.
        seatModel.setSelectedUserId(selId);
        seatModel.setSelectIndex(selIndex);
        showSelectingState();
    }
    // 初始化Gif
    private void ensureEmoji() {
        // The emoji stub is inflated only once: a non-null emojiView marks it as done, and the
        // result view comes from the same layout.
        if (emojiView != null) {
            return;
        }
        ((ViewStub)findViewById(R.id.vsEmoji)).inflate();
        emojiView = findViewById(R.id.gfEmotion);
        emojiResultView = findViewById(R.id.vgResult);
    }
    // 初始化烤串
    private void ensureSkewer() {
        // The same one-time inflate, for the skewer image and its result view.
        if (skewerView != null) {
            return;
        }
        ((ViewStub)findViewById(R.id.vsSkewer)).inflate();
        skewerView = findViewById(R.id.ivSkewer);
        skewerResultView = findViewById(R.id.skewerResult);
    }
    // 初始化座位框架
    private void ensureSeatFrame() {
        // The same one-time inflate, for the avatar frame used by setFrameImage.
        if (seatFrameView != null) {
            return;
        }
        ((ViewStub)findViewById(R.id.vsSeatFrame)).inflate();
        seatFrameView = findViewById(R.id.ivSeatFrame);
    }

    @Override
    public void register(@Nullable Disposable disposable) {
        // Every subscription collected here is disposed in onDetachedFromWindow.
        disposableDelegate.register(disposable);
    }

    /**
     * Implemented by the owner to receive the throttled avatar and charm taps together with the
     * seat that was tapped.
     */
    public interface SeatClickListener {
        void onSeatClicked(SeatView seatView);
        void onCharmClicked(SeatView seatView);
    }
}
