/*
 * Holds the client-side state of one joined chat room as a process-wide singleton: the room
 * template, the seat list, the master seat info, the local user's role and seat, and caches for
 * charm, admins, guards, emojis, robots and red envelopes. Loading runs as a loop. showRoomName
 * fetches round charm once, then seat and queue info; applyRoomInfo stores the snapshot and
 * fetches member profiles; applyMasterSeatMember and updateSeats push only changed seats to the
 * RoomCallback view; an 8-second timer then starts the cycle again. Incoming command and
 * attachment handlers such as onSeatUpdate, clearSeat and handleEnqueue change the same seat
 * models and role, and setRoleAndState starts or stops audio whenever the role crosses between
 * seated and unseated. init must run before anything that reads disposables, createModel or
 * roomId, and reset2 disposes every subscription. Most RoomStateView actions only send a command
 * request and leave state changes to the messages that follow.
 */
package cn.fenlador.chatroom.ui.room;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.data.entity.user.UserVipConfig;
import cn.fenlador.baselib.net.ApiException;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.ChatRoomUserHelper;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.api.ChatRoomCommandApi;
import cn.fenlador.chatroom.audio.AudioEventListener;
import cn.fenlador.chatroom.cache.GiftCacheManager;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.entity.ChatRoomAdminModel;
import cn.fenlador.chatroom.entity.ChatRoomCreateModel;
import cn.fenlador.chatroom.entity.ChatRoomEmojiModel;
import cn.fenlador.chatroom.entity.ChatRoomHostModel;
import cn.fenlador.chatroom.entity.ChatRoomInfoModel;
import cn.fenlador.chatroom.entity.ChatRoomNoticeModel;
import cn.fenlador.chatroom.entity.ChatRoomPaidEmojiModel;
import cn.fenlador.chatroom.entity.ChatRoomRoundCharmModel;
import cn.fenlador.chatroom.entity.ChatRoomSeatModel;
import cn.fenlador.chatroom.entity.DispatchOrderDataModel;
import cn.fenlador.chatroom.entity.OnlineGuard;
import cn.fenlador.chatroom.entity.RedEnvelope;
import cn.fenlador.chatroom.entity.SpecificGuardList;
import cn.fenlador.chatroom.entity.gift.ChatRoomGiftModel;
import cn.fenlador.chatroom.entity.local.BlindDateResult;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.helper.ChatRoomState;
import cn.fenlador.chatroom.helper.PaidEmojiHelper;
import cn.fenlador.chatroom.helper.RoomSession;
import cn.fenlador.chatroom.im.CommandModel;
import cn.fenlador.chatroom.im.attachment.BuyRadioGuardSeatAttachment;
import cn.fenlador.chatroom.im.attachment.MsgBubbleUpdateAttachment;
import cn.fenlador.chatroom.im.attachment.RoomGuardUserEnterOrExitAttachment;
import cn.fenlador.chatroom.im.attachment.RoomHotUpdateAttachment;
import cn.fenlador.chatroom.im.attachment.RoomSeatFrameAttachment;
import cn.fenlador.chatroom.im.callback.ChatRoomImHelper;
import cn.fenlador.chatroom.im.callback.ChatRoomMessageManager;
import cn.fenlador.chatroom.im.msg.ChatRoomMessageFactory;
import cn.fenlador.chatroom.model.ChatRoomRole;
import cn.fenlador.chatroom.model.MemberRole;
import cn.fenlador.chatroom.model.RoomInfo;
import cn.fenlador.chatroom.model.RoomTemplate;
import cn.fenlador.chatroom.model.SeatRole;
import cn.fenlador.chatroom.model.Section;
import cn.fenlador.chatroom.ui.room.callback.RoomCallback;
import cn.fenlador.chatroom.ui.room.callback.TextCallback;
import cn.fenlador.chatroom.ui.tool.redpacket.RedEnvelopeListener;
import cn.fenlador.chatroom.util.ChatRoomUtils;
import cn.fenlador.baselib.utils.SimpleSubscriber;
import cn.fenlador.chatroom.util.ToastHelper;

import com.fenlador.music.MusicPlayer2;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Implements RoomStateView, whose overridden methods mostly send room commands, and
 * AudioEventListener. setPresenterListener registers this instance as the audio manager's event
 * listener.
 */
public class ChatRoomManager implements RoomStateView, AudioEventListener {

    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a reference to a half-constructed manager.
     */
    private static volatile ChatRoomManager instance;
    /**
     * Created in init and disposed in reset2, and every request and timer in this class is added
     * here. Per RxJava, after reset2 any further add disposes the new subscription at once, until
     * init creates a fresh container.
     */
    private CompositeDisposable disposables;
    @Nullable
    private RoomCallback view;
    /**
     * Receives the master seat user's id each time handleCurrentMember accepts master seat info.
     */
    private TextCallback listener;

    /**
     * Set by init and read without null checks by methods such as getUpSeatType, setIncomeInfo,
     * setLocked and onHotUpdate, so those methods require init to have run first.
     */
    private ChatRoomCreateModel createModel;
    /**
     * Latest server snapshot, stored by applyRoomInfo. It is null before the first load and after
     * reset2, yet isInWaitQueue, isMasterSeatUser, onMasterLeftSeat and applyMasterSeat read it
     * directly.
     */
    private ChatRoomInfoModel roomInfo;
    /**
     * Apart from init and reset2, it changes only through setRole or setRoleAndState, which also
     * start or stop audio and notify the view.
     */
    private ChatRoomRole role = ChatRoomRole.User;
    /**
     * Normal by default, Creator when init finds the user owns the room, RoomManager after
     * onAdminAdded for the user, and back to Normal after removeAdmin.
     */
    private MemberRole memberRole;
    /**
     * Seat role the local user queued for, set by handleEnqueue and loadWaitingUsers.
     * onSeatTypeChanged compares its seat type to decide whether the user's application was
     * dropped.
     */
    private SeatRole mySeatRole;
    /**
     * The server seat list, or its first five entries for Emotion rooms. Methods call
     * seats.get(seatIndex), so list position i is expected to hold seat index i.
     */
    private List<ChatRoomSeatModel> seats;
    /**
     * Last RoomInfo per seat index handed to the view. updateSeats skips seats whose fresh info
     * equals this entry, and setPresenterListener clears it so a new view receives every seat.
     */
    private SparseArray<RoomInfo> seatStates = new SparseArray<>();
    @Nullable
    private RoomInfo currentMember;
    /**
     * The local user's seat index, or -1. onSeatChanged sets it, and clearSeat and clearSeatMember
     * reset it. It is sent with speakFinished, select and cancelSelect, and getMyIdentifier
     * returns it as text.
     */
    private int mySeatIndex = -1;
    /**
     * Lets updateRoleState run broadcaster setup only once when the user becomes Host or Guest,
     * and teardown only once when the user leaves those roles.
     */
    private boolean audioStarted = false;
    private RoomTemplate template = RoomTemplate.Play;
    /**
     * Seat indices that findEmptySeat has reserved while a speakAccept or speakByMaster request is
     * pending. Without it, two quick requests could pick the same empty seat. The reservation is
     * released on request failure, seat change, kick or clear.
     */
    private Set<Integer> ignoredSeats = new HashSet<>();
    /**
     * Current round charm keyed by user id. loadRoundCharm replaces its contents and onCharmUpdate
     * and onCharmCleared edit it. Master and seat info take their charm from it and use 0 for
     * users without an entry.
     */
    private Map<String, ChatRoomRoundCharmModel.UserCharmInfoModel> charmInfos = new ConcurrentHashMap<>();
    /**
     * Set to true after the first successful round-charm fetch, even if that fetch was empty.
     * While it is false, showRoomName fetches charm before seats. resetCharmLoaded and reset2
     * force another fetch.
     */
    private boolean charmLoaded = false;
    private Map<String, ChatRoomAdminModel> admins = new ConcurrentHashMap<>();
    /**
     * Online guards keyed by user id. Only Radio rooms fill and read it (see loadOnlineGuards and
     * getOnlineGuard).
     */
    private Map<String, OnlineGuard> guards = new ConcurrentHashMap<>();
    private List<ChatRoomHostModel> hosts;
    /**
     * Created lazily by getEmojis and replaced with a new list by loadEmojis.
     */
    private List<ChatRoomEmojiModel> emojis;
    /**
     * Logged-in user id captured in init. getMyIdentifier compares it with the master seat user.
     */
    private String myUserId;
    /**
     * False forces applyMasterSeatMember to re-apply the master seat even when it is unchanged.
     * Both setPresenterListener and reset2 set it to false.
     */
    private boolean seatsInitialized = false;
    private List<AudioChatRoomMember> robots = new ArrayList<>();
    private String roomId;
    private String roomName = "";
    /**
     * Number of seats in the current list, 8 until the first load. isInvalidSeat uses it as the
     * upper bound.
     */
    private int seatCount = 8;
    private String backgroundUrl = "";
    /**
     * Decremented once per second by startRedEnvelopeCountdown, but only while at least one
     * listener is registered.
     */
    private int redEnvelopeCountdown = 0;
    private Set<RedEnvelopeListener> redPacketListeners = new HashSet<>();
    private boolean countdownStarted = false;
    /**
     * addRedEnvelope keeps this ordered by getSecsLeft, shortest first. setRedEnvelopes keeps the
     * order it is given.
     */
    private LinkedList<RedEnvelope> redEnvelopes = new LinkedList<>();
    /**
     * True while a speakFinished request from pauseRoom is in flight, so repeated taps send only
     * one request.
     */
    private boolean speakPending = false;
    private ChatRoomNoticeModel notice;
    /**
     * The pending 8-second reload timer from scheduleReload, kept so cancelReloadTimer can drop it
     * before scheduling the next one.
     */
    private Disposable reloadTimer;

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private ChatRoomManager() {
    }

    /**
     * Fetches the room's host list through getHostList and stores it on success. Failures are left
     * to ApiSubscriber's default handling.
     */
    private void loadHosts() {
        disposables.add(getHostList().subscribeWith(new ApiSubscriber<List<ChatRoomHostModel>>() {
            @Override
            protected void onSuccess(List<ChatRoomHostModel> hostList) {
                setHosts(hostList);
            }
        }));
    }

    /**
     * Removing the timer from the CompositeDisposable also disposes it (RxJava), so at most one
     * reload is pending. The method then always schedules a new one, which keeps the polling loop
     * alive after both successful and failed loads.
     */
    private void cancelReloadTimer() {
        if (reloadTimer != null) {
            disposables.remove(reloadTimer);
        }
        scheduleReload();
    }

    /**
     * Second step of the load chain. The success path does not reschedule the timer here;
     * applyMasterSeatMember does that once member profiles have arrived.
     */
    private void loadSeatAndQueueInfo() {
        disposables.add(
                ChatRoomCommandApi.getChatroomSeatAndQueueInfo(roomId)
                        .subscribeWith(new ApiSubscriber<ChatRoomInfoModel>(false) {
                            @Override
                            public void onSuccess(ChatRoomInfoModel response) {
                                applyRoomInfo(response);
                                ChatRoomImHelper.getInstance().reset();
                            }

                            @Override
                            protected void onFailure(Throwable t) {
                                if (t instanceof ApiException) {
                                    // This server code ends the loop: the room-closed toast is
                                    // shown and the room is left without scheduling another
                                    // reload. TextUtils.equals tolerates a null code.
                                    if (TextUtils.equals(((ApiException) t).getCode(), "R00014")) {
                                        ToastHelper.showToast(R.string.room_closed);
                                        ChatRoomHelper.leaveRoom();
                                        return;
                                    }
                                }
                                // Any other failure, including errors that are not ApiException,
                                // only schedules the next reload attempt.
                                cancelReloadTimer();
                            }
                        }));
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls cheap, and the check
     * inside the lock stops two threads from each creating an instance.
     */
    public static ChatRoomManager getInstance() {
        if (instance == null) {
            synchronized (ChatRoomManager.class) {
                if (instance == null) {
                    instance = new ChatRoomManager();
                }
            }
        }
        return instance;
    }

    private boolean needsCharmLoad() {
        return !charmLoaded;
    }

    /**
     * Overrides onNext, so the steps run for each emitted notice. A null notice is ignored.
     * Otherwise the notice is stored, its welcome text is posted as a tip message, and a fixed
     * extra tip is posted when isFreeUpSeat2 holds.
     */
    private void loadAnnouncement() {
        disposables.add(ChatRoomApi.getChatroomAnnouncement(roomId)
                .subscribeWith(new ApiSubscriber<ChatRoomNoticeModel>() {
                    @Override
                    public void onNext(ChatRoomNoticeModel response) {
                        if (response == null) {
                            return;
                        }

                        setNotice(response);
                        ChatRoomMessageManager.Companion.getInstance().postEvent(ChatRoomMessageFactory.createPlainTipMessage(response.WelcomeMessage));
                        if (ChatRoomHelper.isFreeUpSeat2()) {
                            ChatRoomMessageManager.Companion.getInstance().postEvent(ChatRoomMessageFactory.createPlainTipMessage("当前为自由上麦模式"));
                        }
                    }
                }));
    }

    /**
     * Fetches the user's paid emojis first, then loadEmojis fetches the full emoji list and marks
     * the paid ones, so there are two sequential requests.
     */
    private void loadPaidEmojis() {
        disposables.add(ChatRoomApi.getChatroomUserPaidEmojiList()
                .subscribeWith(new ApiSubscriber<List<ChatRoomPaidEmojiModel>>() {
                    @Override
                    public void onSuccess(List<ChatRoomPaidEmojiModel> response) {
                        loadEmojis(response);
                    }
                }));

    }

    /**
     * Flowable.timer emits once after 8000 ms and then runs showRoomName, which restarts the whole
     * load chain. showRoomName does not read its argument.
     */
    private void scheduleReload() {
        reloadTimer = io.reactivex.Flowable.timer(8000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new SimpleSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        showRoomName(roomId);
                    }
                });
        disposables.add(reloadTimer);
    }

    /**
     * First step of the load chain when charm has not been loaded. On success the map is replaced
     * and seats are loaded, whether or not the list was empty. On failure the seat load is
     * skipped, charmLoaded stays false, and the next reload retries the charm fetch.
     */
    private void loadRoundCharm() {
        if (!needsCharmLoad()) {
            return;
        }

        disposables.add(ChatRoomApi.getChatroomCurrentRoundCharm(roomId).subscribeWith(new ApiSubscriber<ChatRoomRoundCharmModel>() {
            @Override
            public void onSuccess(ChatRoomRoundCharmModel response) {
                // Marked loaded before the content checks, so an empty or null response still
                // counts as loaded and later reloads skip straight to seats.
                charmLoaded = true;
                charmInfos.clear();
                if (response == null || response.CurrentRoundCharmList == null || response.CurrentRoundCharmList.isEmpty()) {
                    loadSeatAndQueueInfo();
                    return;
                }

                for (ChatRoomRoundCharmModel.UserCharmInfoModel item : response.CurrentRoundCharmList) {
                    // initData runs on each entry before it is stored, so every map entry has been
                    // prepared before it is read.
                    item.initData();
                    charmInfos.put(item.UserId, item);
                }

                loadSeatAndQueueInfo();

            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                cancelReloadTimer();
            }
        }));

    }

    /**
     * Linear scan of the server wait queue by user id. roomInfo and its WaitingUserQueue must be
     * non-null.
     */
    private boolean isInWaitQueue(String userId) {
        for (final ChatRoomInfoModel.ChatRoomRadioWaiter item : roomInfo.WaitingUserQueue) {
            if (TextUtils.equals(item.UserId, userId)) {
                return true;
            }
        }

        return false;

    }

    /**
     * Runs only in Radio rooms with a non-empty user id. A non-null response replaces the whole
     * guard map. A null response keeps the old entries.
     */
    private void loadOnlineGuards(String userId) {
        if (template != RoomTemplate.Radio) {
            return;
        }

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        disposables.add(ChatRoomApi.getChatroomOnlineGuardList(roomId, userId)
                .subscribeWith(new ApiSubscriber<Map<String, OnlineGuard>>() {
                    @Override
                    protected void onSuccess(Map<String, OnlineGuard> response) {
                        if (response == null) {
                            return;
                        }

                        guards.clear();
                        guards.putAll(response);
                    }
                }));
    }

    /**
     * Checks only the regular seat list, not the master seat. It returns false before the first
     * load or after reset2, when the list is null or empty.
     */
    private boolean containsSeatUser(String userId) {
        if (seats == null || seats.isEmpty()) {
            return false;
        }

        for (final ChatRoomSeatModel seat : seats) {
            if (TextUtils.equals(userId, seat.UserId)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasRoomInfo() {
        return roomInfo != null;
    }

    /**
     * Maps each role to one view callback: Host calls onRoomJoined, Guest calls dismissDialogs,
     * Enqueue calls onRoomClosed, and any other role calls resetState. Nothing happens without a
     * view.
     */
    public void notifyRoleChanged() {
        if (view == null) {
            return;
        }

        if (role == ChatRoomRole.Host) {
            view.onRoomJoined();
        } else if (role == ChatRoomRole.Guest) {
            view.dismissDialogs();
        } else if (role == ChatRoomRole.Enqueue) {
            view.onRoomClosed();
        } else {
            view.resetState();
        }
    }

    /**
     * Disposes every subscription and returns most state to its defaults. Fields not touched here,
     * such as mySeatIndex, seatCount, notice, listener and the red envelope countdown, keep their
     * values, and init resets mySeatIndex. After this, init must run before any request is sent.
     */
    public void reset2() {
        backgroundUrl = "";
        seatsInitialized = false;
        charmLoaded = false;
        ignoredSeats.clear();
        robots.clear();
        audioStarted = false;
        disposables.dispose();
        createModel = null;
        roomName = "";
        template = RoomTemplate.Play;
        roomInfo = null;
        role = ChatRoomRole.User;
        memberRole = MemberRole.Normal;
        mySeatRole = SeatRole.Performer;
        roomId = null;
        if (hosts != null) {
            hosts.clear();
        }
        view = null;
        currentMember = null;
        if (seats != null) {
            seats.clear();
        }
        if (emojis != null) {
            emojis.clear();
        }
        seatStates.clear();
        charmInfos.clear();
        admins.clear();
        guards.clear();
        countdownStarted = false;
        redPacketListeners.clear();
        redEnvelopes.clear();
    }

    public void resetCharmLoaded() {
        charmLoaded = false;
    }

    /**
     * Starts a single one-second interval on the main thread. Later calls return early until
     * reset2 clears countdownStarted. Errors and completion are ignored.
     */
    public void startRedEnvelopeCountdown() {
        if (countdownStarted) {
            return;
        }

        countdownStarted = true;
        disposables.add(io.reactivex.Flowable
                .interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<Long>() {
                    @Override
                    public void onNext(Long value) {
                        if (redPacketListeners.isEmpty()) {
                            return;
                        }
                        // The counter is decremented before the check, so a countdown of 2
                        // delivers 1 and then 0 to listeners. After that the value keeps falling
                        // below zero but is no longer delivered. Ticks without listeners leave the
                        // counter untouched.
                        int countdownValue = --redEnvelopeCountdown;
                        if (countdownValue < 0) {
                            return;
                        }
                        for (RedEnvelopeListener listener : redPacketListeners) {
                            listener.onTick(countdownValue);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Uses the room id from ChatRoomHelper rather than the roomId field. A null or empty response
     * keeps the previous robot list.
     */
    public void loadRobots() {
        disposables.add(ChatRoomApi.getChatroomRobots(ChatRoomHelper.getChatroomId())
                .subscribeWith(new ApiSubscriber<List<AudioChatRoomMember>>() {
                    @Override
                    protected void onSuccess(List<AudioChatRoomMember> response) {
                        if (response == null || response.isEmpty()) {
                            return;
                        }

                        robots.clear();
                        robots.addAll(response);

                    }
                }));
    }

    /**
     * A null response is skipped. Otherwise setAdmins merges the entries into the map, so admins
     * missing from the response are not removed.
     */
    public void loadAdmins() {
        disposables.add(ChatRoomApi.getChatroomAdminUserList(ChatRoomHelper.getChatroomId())
                .subscribeWith(new ApiSubscriber<List<ChatRoomAdminModel>>() {
                    @Override
                    public void onNext(List<ChatRoomAdminModel> response) {
                        if (response == null) {
                            return;
                        }

                        setAdmins(response);
                    }
                }));
    }

    public void refreshView() {
        if (view != null) {
            view.unlockRoom();
        }
    }

    /**
     * Returns the master seat user's id, or "" when no master seat info is held.
     */
    public String getCurrentUserId() {
        return currentMember == null ? "" : currentMember.getUserId();
    }

    /**
     * Returns null outside Radio rooms or when the master seat is empty. The emptiness check reads
     * the master seat user, not the userId argument, which is used only for the map lookup.
     */
    @Nullable
    public OnlineGuard getOnlineGuard(String userId) {
        if (template != RoomTemplate.Radio) {
            return null;
        }

        final String currentUserId = getUserId();
        if (TextUtils.isEmpty(currentUserId)) {
            return null;
        }
        return guards.get(userId);
    }

    public List<ChatRoomGiftModel> getGifts() {
        return GiftCacheManager.getInstance().getGifts();
    }

    public String getUserId() {
        return getCurrentUserId();
    }

    @Nullable
    public RoomInfo getCurrentMember() {
        return currentMember;
    }

    /**
     * Removes only the first envelope with a matching id. break must follow remove, because
     * continuing the for-each after a structural change would throw
     * ConcurrentModificationException. The room view is refreshed even if nothing matched.
     */
    public void removeRedEnvelope(String redId) {
        for (RedEnvelope red : redEnvelopes) {
            if (TextUtils.equals(redId, red.getId())) {
                redEnvelopes.remove(red);
                break;
            }
        }
        RoomController.getInstance().refreshRoomView();
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    /**
     * Compares against the master seat user id from getCurrentUserId, not against the logged-in
     * user.
     */
    public boolean isCurrentUser(String userId) {
        return TextUtils.equals(userId, getCurrentUserId());
    }

    public List<AudioChatRoomMember> getRobots() {
        return robots;
    }

    private boolean isSeated(String userId) {
        return getSeatIndex(userId) != -1;
    }

    /**
     * True when roomInfo's master seat exists and holds userId. roomInfo must already be loaded.
     */
    private boolean isMasterSeatUser(String userId) {
        return roomInfo.MasterSeat != null && TextUtils.equals(roomInfo.MasterSeat.UserId, userId);
    }

    @Override
    public ChatRoomRole getCurrentRole() {
        return role;
    }

    @Override
    public void hideWaiting() {
        view = null;
    }

    @Override
    public boolean isUserOnline(String userId) {
        return containsSeatUser(userId);
    }

    @Override
    public void pauseRoom() {
        // Sends speakFinished for the local seat. The flag blocks duplicate requests and is
        // cleared on both success and failure.
        if (speakPending) {
            return;
        }

        speakPending = true;
        disposables.add(ChatRoomCommandApi.speakFinished(roomId, mySeatIndex).subscribeWith(new ApiSubscriber<Boolean>() {
            @Override
            protected void onSuccess(@Nullable Boolean aBoolean) {
                speakPending = false;
            }

            @Override
            protected void onFailure(@Nullable Throwable t) {
                speakPending = false;
            }
        }));
    }

    @Override
    public void showRoomLabel(String userId) {
        disposables.add(ChatRoomCommandApi.presideSet(roomId, userId, -1).subscribeWith(new ApiSubscriber<Boolean>() {
        }));
    }

    /**
     * Updates local state only: the seat is emptied and closed. If it was the local user's seat,
     * the role drops to User, which stops audio, and mySeatIndex becomes -1. An index outside
     * 0..seatCount-1 is ignored.
     */
    public void clearSeat(int seatIndex) {
        if (isInvalidSeat(seatIndex)) {
            return;
        }

        seats.get(seatIndex).UserId = null;
        seats.get(seatIndex).setIsOpen(false);
        if (seatIndex == mySeatIndex) {
            setRole(ChatRoomRole.User);
            mySeatIndex = -1;
        }

        if (view != null) {
            view.onSeatClosed(seatIndex);
        }
    }

    /**
     * Fetches the member's profile before acting. A null profile stops here. If the member is the
     * logged-in user, the role drops to User, and the view is then told which member was removed.
     */
    public void onMemberRemoved(String userId) {
        disposables.add(ChatRoomHelper
                .getRoomSession()
                .fetchMember(userId, false)
                .subscribeWith(new SimpleSubscriber<AudioChatRoomMember>() {
                    @Override
                    public void onNext(AudioChatRoomMember member) {
                        if (member == null) {
                            return;
                        }

                        if (ChatRoomUtils.isCurrentUser(member.UserId)) {
                            setRole(ChatRoomRole.User);
                        }

                        if (view != null) {
                            view.onSeatMemberRemoved(member);
                        }
                    }
                }));
    }

    public void onSeatTypeChanged(String seatType) {
        // If the local user is queued for the seat type that changed, the queue entry is treated
        // as lost: the role drops to User and a failure toast is shown.
        if (getCurrentRole() == ChatRoomRole.Enqueue && getSeatRole2().getSeatType().equals(seatType)) {
            setRole(ChatRoomRole.User);
            ToastHelper.showToast(R.string.apply_failed);
        }

        if (view != null) {
            view.onRoomNameChanged(seatType);
        }
    }

    public ChatRoomNoticeModel getNotice() {
        return notice;
    }

    /**
     * Same profile-fetch pattern as onMemberRemoved. A logged-in user falls back to User with a
     * failure toast, and the view receives onMemberUpdated.
     */
    void onMemberEnqueued(String userId) {
        disposables.add(ChatRoomHelper
                .getRoomSession()
                .fetchMember(userId, false)
                .subscribeWith(new SimpleSubscriber<AudioChatRoomMember>() {
                    @Override
                    public void onNext(AudioChatRoomMember member) {
                        if (member == null) {
                            return;
                        }

                        if (ChatRoomUtils.isCurrentUser(member.UserId)) {
                            setRole(ChatRoomRole.User);
                            ToastHelper.showToast(R.string.apply_failed);
                        }

                        if (view != null) {
                            view.onMemberUpdated(member);
                        }
                    }
                }));
    }

    /**
     * Returns the cached list and starts a paid-emoji and emoji load when it is empty. loadEmojis
     * later assigns a new list, so a caller that keeps the returned list does not see the loaded
     * emojis.
     */
    public List<ChatRoomEmojiModel> getEmojis() {
        if (emojis == null) {
            emojis = new ArrayList<>();
        }

        if (emojis.isEmpty()) {
            loadPaidEmojis();
        }
        return emojis;
    }

    public io.reactivex.Flowable<List<ChatRoomHostModel>> getHostList() {
        return ChatRoomApi.getChatroomHostUserList(roomId);
    }

    /**
     * The view's showGuardList call lives inside map, so it runs only when the returned Flowable
     * is subscribed and emits.
     */
    public io.reactivex.Flowable<SpecificGuardList> fetchSpecificGuards(String hostUserId) {
        return ChatRoomApi.getHostSpecificGuardList(hostUserId).map(list -> {
            view.showGuardList(list);
            return list;
        });
    }

    /**
     * Returns 0 outside Radio rooms, when the master seat is empty, or when userId has no guard
     * entry. Otherwise it returns the guard's seat type converted by NumberConvertUtils.toInt.
     */
    public int getGuardSeatType(String userId) {
        if (template != RoomTemplate.Radio) {
            return 0;
        }

        final String currentUserId = getUserId();
        if (TextUtils.isEmpty(currentUserId)) {
            return 0;
        }

        OnlineGuard guard = guards.get(userId);
        return guard == null ? 0 : NumberConvertUtils.toInt(guard.getSeatType());
    }

    /**
     * if user is not on the seat, return -1
     */
    public int getSeatIndex(String userId) {
        // Only regular seats are searched, and the seat model's own index is returned. Because
        // TextUtils.equals treats two nulls as equal, a null userId matches the first seat whose
        // UserId is null.
        if (seats == null) {
            return -1;
        }
        for (final ChatRoomSeatModel seat : seats) {
            if (TextUtils.equals(userId, seat.UserId)) {
                return seat.getSeatIndex();
            }
        }
        return -1;
    }

    /**
     * Removes the user from the admin map and the first matching id from createModel.AdminList. If
     * the user is the logged-in user, the member role becomes Normal. The view then receives
     * setMicEnabled(false).
     */
    public void removeAdmin(String userId) {
        admins.remove(userId);

        List<String> adminIds = createModel.AdminList;
        if (adminIds != null && !adminIds.isEmpty()) {
            final Iterator<String> iterator = adminIds.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(iterator.next(), userId)) {
                    iterator.remove();
                    break;
                }
            }
        }

        if (ChatRoomUserHelper.isCurrentUser(userId)) {
            setMemberRole(MemberRole.Normal);
        }

        if (view != null) {
            view.setMicEnabled(false);
        }
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    /**
     * Identifies the local user to userLeave: "master" when the logged-in user sits on the master
     * seat, otherwise mySeatIndex as text, for example "3" on seat 3 or "-1" when not seated.
     */
    public String getMyIdentifier() {
        if (isCurrentUser(myUserId)) {
            return "master";
        }

        return String.valueOf(mySeatIndex);
    }

    /**
     * Valid indices run from 0 to seatCount - 1. For an Emotion room trimmed to five seats, index
     * 5 is already invalid.
     */
    private boolean isInvalidSeat(int seatIndex) {
        return seatIndex < 0 || seatIndex >= seatCount;
    }

    /**
     * Sends presideCancel and relies on ApiSubscriber's default result handling, as the other
     * empty subscribers in this class do.
     */
    @Override
    public void showUserProfile(String userName) {
        disposables.add(ChatRoomCommandApi.presideCancel(roomId, userName).subscribeWith(new ApiSubscriber<Boolean>() {
        }));
    }

    @Override
    public void showBanner(String userName) {
        disposables.add(ChatRoomCommandApi.speakReject(roomId, userName).subscribeWith(new ApiSubscriber<Boolean>() {
        }));
    }

    /**
     * Sends cancelSpeakRequest for the room. Local role and queue state change only when later
     * messages arrive.
     */
    @Override
    public void resetState() {
        disposables.add(ChatRoomCommandApi.cancelSpeakRequest(roomId).subscribeWith(new ApiSubscriber<Boolean>() {
        }));

    }

    /**
     * An empty id is ignored. If the logged-in user left the master seat, the role drops to User.
     * The master seat info is then cleared and the view refreshed before the server snapshot's
     * master seat is reset, so roomInfo must be loaded.
     */
    void onMasterLeftSeat(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        if (ChatRoomUtils.isCurrentUser(userId)) {
            setRole(ChatRoomRole.User);
        }
        currentMember = null;

        if (view != null) {
            view.refreshRoom();
        }

        roomInfo.MasterSeat.reset();
    }

    public int getRedEnvelopeCountdown() {
        return redEnvelopeCountdown;
    }

    public List<RedEnvelope> getRedEnvelopes() {
        return redEnvelopes;
    }

    /**
     * Releases a reservation made by tryReserveSeat. Calling it for a seat that was not reserved
     * has no effect.
     */
    private void unignoreSeat(int seatIndex) {
        ignoredSeats.remove(seatIndex);
    }

    /**
     * Changes only the local model and the view. setRemoteBackgroundImg sends the background to
     * the server.
     */
    public void setBackgroundImgLocal(String backgroundImg) {
        createModel.BackgroundImg = backgroundImg;
        if (view != null) {
            view.onNicknameChanged(backgroundImg);
        }
    }

    public String getUpSeatType() {
        return createModel.UpSeatType;
    }

    /**
     * Runs only while in a room. It locks the screen, then concat sends userLeave and, only after
     * that completes, closeChatRoom. RoomSession.exitRoom runs on failure, error and completion,
     * so the room is exited whatever the outcome.
     */
    @Override
    public void clearMessages() {
        if (!ChatRoomHelper.isInRoom()) {
            return;
        }

        ChatRoomState.getInstance().setScreenLocked(true);
        disposables.add(io.reactivex.Flowable
                .concat(
                        ChatRoomCommandApi.userLeave(roomId, getMyIdentifier()),
                        ChatRoomApi.closeChatRoom(roomId)
                )
                .subscribeWith(new ApiSubscriber<Boolean>() {
                    @Override
                    protected void onFailure(Throwable t) {
                        RoomSession.exitRoom();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        RoomSession.exitRoom();
                    }

                    @Override
                    public void onComplete() {
                        RoomSession.exitRoom();
                    }
                }));
    }

    public void showGiftDialog() {
        if (view != null) {
            view.onShowGiftDialog();
        }
    }

    /**
     * For the local seat it calls setVideoEnabled(true) on RoomController before marking the seat
     * muted. The view is then told through onSeatLocked. Invalid indices are ignored.
     */
    public void muteSeat(int seatIndex) {
        if (isInvalidSeat(seatIndex)) {
            return;
        }

        if (seatIndex == mySeatIndex) {
            RoomController.getInstance().setVideoEnabled(true);
        }
        seats.get(seatIndex).setIsMute(true);
        if (view != null) {
            view.onSeatLocked(seatIndex);
        }
    }

    /**
     * Returns null when createModel or its DispatchOrder is missing.
     */
    public DispatchOrderDataModel getDispatchOrder() {
        if (createModel != null && createModel.DispatchOrder != null) {
            return createModel.DispatchOrder;
        }

        return null;
    }

    public RoomTemplate getTemplate() {
        return template;
    }

    /**
     * Sends masterOpenSeat for the index. The seat model opens only when the resulting update
     * arrives, for example through openSeatUi or updateSeats.
     */
    @Override
    public void setSeatLock(int seatIndex) {
        disposables.add(ChatRoomCommandApi.masterOpenSeat(roomId, seatIndex).subscribeWith(new ApiSubscriber<Boolean>() {
        }));
    }

    @Override
    public void showSeatIndex(int seatIndex) {
        disposables.add(ChatRoomCommandApi.masterCancelMuteSeat(roomId, seatIndex).subscribeWith(new ApiSubscriber<Boolean>() {
        }));
    }

    @Override
    public void highlightSeat(int seatIndex) {
        // Sends stopCountdown for the seat. Local countdown values change through clearCountdown
        // or updateCountdown when the server reports back.
        disposables.add(ChatRoomCommandApi.stopCountdown(roomId, seatIndex).subscribeWith(new ApiSubscriber<Boolean>() {
        }));
    }

    public void setRedEnvelopeCountdown(int countdown) {
        redEnvelopeCountdown = countdown;
    }

    public SeatRole getSeatRole2() {
        return mySeatRole;
    }

    /**
     * Sends cancelSelect with the target position and the local seat index, which is -1 when the
     * user is not seated.
     */
    @Override
    public void setUserSeat(String userName, int position) {
        disposables.add(ChatRoomCommandApi.cancelSelect(roomId, userName, position, mySeatIndex).subscribeWith(new ApiSubscriber<Boolean>() {
        }));
    }

    /**
     * The seat is cleared whether or not the profile fetch succeeds. On error a null member is
     * passed, so the local role and mySeatIndex are not reset on that path.
     */
    void handleSelectedUser(String userId, int seatIndex) {
        if (isInvalidSeat(seatIndex)) {
            return;
        }

        disposables.add(ChatRoomHelper
                .getRoomSession()
                .fetchMember(userId, false)
                .subscribeWith(new SimpleSubscriber<AudioChatRoomMember>() {
                    @Override
                    public void onNext(AudioChatRoomMember member) {
                        clearSeatMember(member, seatIndex);
                    }

                    @Override
                    public void onError(Throwable t) {
                        clearSeatMember(null, seatIndex);
                    }
                }));
    }

    /**
     * Forwards the member to notifyMemberLeft, which calls the view's onMemberMuted.
     */
    void addMember(AudioChatRoomMember member) {
        notifyMemberLeft(member);
    }

    @Override
    public void showVipBadge(String userId) {
        disposables.add(
                ChatRoomCommandApi.clearWaitList(roomId, userId).subscribeWith(new ApiSubscriber<Boolean>() {
                }));
    }

    /**
     * Has no isInvalidSeat check, so seatIndex must lie within seats or list.get throws.
     */
    public void clearSeatSelection(int seatIndex) {
        final ChatRoomSeatModel model = seats.get(seatIndex);
        model.SelectedUserId = null; // clear
        model.SelectedIndex = null; // clear
        if (view != null) {
            view.onVolumeChanged(seatIndex);
        }
    }

    public void openSeatUi(int seatIndex) {
        if (isInvalidSeat(seatIndex)) {
            return;
        }

        seats.get(seatIndex).setIsOpen(true);
        if (view != null) {
            view.onGiftCountChanged(seatIndex);
        }
    }

    /**
     * Empty values are ignored. The local model is not changed here, and the success toast is
     * shown through showToastIfMainThread.
     */
    public void setRemoteBackgroundImg(String backgroundImg) {
        if (TextUtils.isEmpty(backgroundImg)) {
            return;
        }
        disposables.add(ChatRoomApi.setRoomBackgroundImg(backgroundImg, roomId).subscribeWith(new ApiSubscriber<Boolean>() {
            @Override
            protected void onSuccess(@Nullable Boolean aBoolean) {
                ToastHelper.showToastIfMainThread("房间背景设置成功");
            }
        }));
    }

    /**
     * The old seat is released and reset before the profile fetch, so local state is cleared even
     * when the fetch fails. The view is then told with the member, or with null on error.
     */
    private void kickSeatUser(String userId, int seatIndex) {
        if (isInvalidSeat(seatIndex)) {
            return;
        }

        unignoreSeat(seatIndex);
        seats.get(seatIndex).reset();

        disposables.add(ChatRoomHelper.getRoomSession().fetchMember(userId, false).subscribeWith(new SimpleSubscriber<AudioChatRoomMember>() {
            @Override
            public void onNext(AudioChatRoomMember member) {
                notifySeatMember(member, seatIndex);
            }

            @Override
            public void onError(Throwable t) {
                notifySeatMember(null, seatIndex);
            }
        }));
    }

    public void onMemberUpdated(AudioChatRoomMember member) {
        if (view != null) {
            view.onMemberDemoted(member);
        }
    }

    private void notifyMemberLeft(AudioChatRoomMember member) {
        if (view != null) {
            view.onMemberMuted(member);
        }
    }

    /**
     * Writes both income values into createModel without notifying the view.
     */
    public void setIncomeInfo(String income, String prevIncome) {
        createModel.WeeklyTotalIncome = income;
        createModel.ToPrevRoomWeeklyRevenue = prevIncome;
    }

    public void reloadRoom() {
        showRoomName(roomId);
    }

    /**
     * Stores the countdown as the string "0" and reports 0 to the view. There is no bounds check.
     */
    public void clearCountdown(int seatIndex) {
        seats.get(seatIndex).CountDown = "0";
        if (view != null) {
            view.onSeatStateChanged(seatIndex, 0);
        }
    }

    /**
     * Reserves a seat that is not yet reserved and returns true. A seat already reserved gives
     * false, so two pending requests never share one seat.
     */
    private boolean tryReserveSeat(int seatIndex) {
        if (ignoredSeats.contains(seatIndex)) {
            return false;
        }

        ignoredSeats.add(seatIndex);
        return true;
    }

    /**
     * Must run before any other call that uses disposables, createModel or roomId. It creates a
     * fresh CompositeDisposable, which is needed after reset2 has disposed the old one. The
     * template set here is replaced by the server's TemplateId on the first applyRoomInfo.
     */
    public void init(ChatRoomCreateModel model) {
        disposables = new CompositeDisposable();
        mySeatIndex = -1;
        createModel = model;
        template = RoomTemplate.templateOf(createModel.TemplateId);
        role = ChatRoomRole.User;
        memberRole = MemberRole.Normal;
        mySeatRole = SeatRole.Performer;
        myUserId = ChatRoomUserHelper.getCurrentUserId2();
        if (ChatRoomHelper.isRoomOwner(myUserId)) {
            memberRole = MemberRole.Creator;
        }

        roomId = createModel.ChatroomId;
        roomName = "";

    }

    /**
     * If the member holds the master seat, which is what isCurrentUser compares, the master seat
     * is cleared. Otherwise, if the member is on a regular seat, that seat is cleared after a
     * profile fetch. In both cases the view's onMemberKicked follows.
     */
    public void onMemberChanged(AudioChatRoomMember member) {
        if (isCurrentUser(member.UserId)) {
            onMasterLeftSeat(member.UserId);
        } else if (isSeated(member.UserId)) {
            handleSelectedUser(member.UserId, getSeatIndex(member.UserId));
        }

        if (view != null) {
            view.onMemberKicked(member);
        }
    }

    /**
     * Fetches the member profile and then registers it through onAdminAdded.
     */
    public void loadMember(String userId) {
        disposables.add(ChatRoomHelper.getRoomSession().fetchMember(userId, false).subscribeWith(new SimpleSubscriber<AudioChatRoomMember>() {
            @Override
            public void onNext(AudioChatRoomMember member) {
                onAdminAdded(member);
            }
        }));
    }

    public List<ChatRoomAdminModel> getAdmins() {
        // Returns a new list built from the map values, so changing the result does not affect the
        // stored admins.
        return new ArrayList<>(admins.values());
    }

    public ChatRoomCreateModel getCreateModel() {
        return createModel;
    }

    /**
     * Master seat info with a user goes through handleCurrentMember. Without a user the view gets
     * hideEmptyView. The info is stored in either case.
     */
    private void applyCurrentMember(RoomInfo currentMember) {
        if (currentMember.hasUserId()) {
            handleCurrentMember(currentMember);
        } else if (view != null) {
            view.hideEmptyView();
        }
        this.currentMember = currentMember;
    }

    /**
     * Mirrors muteSeat: for the local seat it calls setVideoEnabled(false), then clears the mute
     * flag, and the view is told through onTimeTick.
     */
    public void unmuteSeat(int seatIndex) {
        if (isInvalidSeat(seatIndex)) {
            return;
        }

        ChatRoomSeatModel seat = seats.get(seatIndex);
        if (seatIndex == mySeatIndex) {
            RoomController.getInstance().setVideoEnabled(false);
        }
        seat.setIsMute(false);
        if (view != null) {
            view.onTimeTick(seatIndex);
        }
    }

    /**
     * Entry point of the load chain. The argument is not read. Charm is fetched first while
     * needsCharmLoad holds, and that fetch then loads seats; otherwise seats load directly.
     */
    @Override
    public void showRoomName(String userId) {
        if (needsCharmLoad()) {
            loadRoundCharm();
        } else {
            loadSeatAndQueueInfo();
        }
    }

    @Override
    public void showSeatSlot(int seatIndex) {
        disposables.add(ChatRoomCommandApi.masterMuteSeat(roomId, seatIndex).subscribeWith(new ApiSubscriber<Boolean>() {
        }));
    }

    /**
     * Replaces the emoji list with the server list and marks the entries found in the paid list. A
     * failure keeps the old list.
     */
    private void loadEmojis(List<ChatRoomPaidEmojiModel> paidEmojis) {
        disposables.add(ChatRoomApi.getChatroomEmojiList()
                .subscribeWith(new ApiSubscriber<List<ChatRoomEmojiModel>>() {
                    @Override
                    public void onSuccess(List<ChatRoomEmojiModel> response) {
                        emojis = response;
                        PaidEmojiHelper.markPaidEmojis(paidEmojis, emojis);
                    }
                }));
    }

    /**
     * Sends select with the target user, target seat and the local seat index.
     */
    @Override
    public void setUserLevel(String userId, int seatIndex) {
        disposables.add(ChatRoomCommandApi.select(roomId, userId, seatIndex, mySeatIndex).subscribeWith(new ApiSubscriber<Boolean>() {
        }));
    }

    /**
     * Replaces the list and stamps each envelope with the current time. It does not sort, and
     * unlike addRedEnvelope and removeRedEnvelope it does not refresh the room view.
     */
    public void setRedEnvelopes(List<RedEnvelope> redEnvelopes) {
        this.redEnvelopes.clear();
        for (RedEnvelope redEnvelope : redEnvelopes) {
            redEnvelope.setStartTime(System.currentTimeMillis());
            this.redEnvelopes.add(redEnvelope);
        }
    }

    public void setHosts(List<ChatRoomHostModel> hosts) {
        this.hosts = hosts;
    }

    /**
     * Skips master info that has no id or incomplete info. The current charm is stored through
     * setCharm, with 0 when the user has none.
     */
    private void handleCurrentMember(RoomInfo currentMember) {
        if (!currentMember.hasUserId()) {
            return;
        }

        if (!currentMember.isInfoComplete()) {
            return;
        }

        // Charm is reset to 0 first, so a user absent from charmInfos never shows an older value.
        currentMember.setCharm(0L);
        if (charmInfos.containsKey(currentMember.getUserId())) {
            final ChatRoomRoundCharmModel.UserCharmInfoModel info = charmInfos.get(currentMember.getUserId());
            if (info != null) {
                currentMember.setCharm(info.getCurrentCharm());
            }
        }

        // The logged-in user on the master seat becomes Host. If someone else now holds it while
        // the local role is still Host, the role drops to User, which stops audio. Guest and
        // Enqueue roles are left alone.
        if (ChatRoomUtils.isCurrentUser(currentMember.getUserId())) {
            setRole(ChatRoomRole.Host);
        } else if (role == ChatRoomRole.Host) {
            setRole(ChatRoomRole.User);
        }

        // Guards are reloaded for the new master seat user, but only in Radio rooms.
        loadOnlineGuards(currentMember.getUserId());

        if (view != null) {
            view.onRoomInfoUpdated(currentMember);
        }

        if (listener != null) {
            listener.onTextReceived(currentMember.getUserId());
        }
    }

    /**
     * Attaching a view clears the seat cache and seatsInitialized, so the next load sends every
     * seat and the master seat again. The one-time setup below runs only when the pending-switch
     * flag is set, and the flag is cleared first so it does not run twice.
     */
    @Override
    public void setPresenterListener(@Nullable RoomCallback l) {
        view = l;
        seatsInitialized = false;
        seatStates.clear();
        reloadRoom();
        if (ChatRoomState.getInstance().isPendingSwitch()) {
            ChatRoomState.getInstance().setPendingSwitch(false);
            ChatRoomMessageManager.Companion.getInstance().postEvent(ChatRoomMessageFactory.createPlainTipMessage(ResourceUtils.getString(R.string.system_notice)));
            ChatRoomHelper.getAudioManager().setEventListener(this);
            loadAnnouncement();
            loadAdmins();
            GiftCacheManager.getInstance().loadGifts();
            GiftCacheManager.getInstance().loadNormalActivities();
            GiftCacheManager.getInstance().loadLuckActivities();
            GiftCacheManager.getInstance().loadBagActivities();
            loadPaidEmojis();
            loadHosts();
            loadRobots();
            // The creation-success tip is posted once, and only together with the switch setup,
            // after which its flag is cleared.
            if (ChatRoomState.getInstance().isInputMuted()) {
                ChatRoomState.getInstance().setInputMuted(false);
                ChatRoomMessageManager.Companion.getInstance().postEvent(ChatRoomMessageFactory.createPlainTipMessage(ResourceUtils.getString(R.string.tip_create_room_success, ChatRoomHelper.getRoomTemplate().getName())));
            }
        }
    }

    private void notifySeatMember(AudioChatRoomMember member, int seatIndex) {
        if (view != null) {
            view.onMemberSeatChanged(member, seatIndex);
        }
    }

    /**
     * Applies a seat command locally. An index outside the current seats is ignored.
     */
    public void onSeatUpdate(CommandModel command) {
        final int seatIndex = command.getSeatIndex();
        if (isInvalidSeat(seatIndex)) {
            return;
        }

        final String userId = command.getUserId();

        // A user who already sits somewhere is kicked from that seat before the new assignment, so
        // getSeatIndex finds the old seat and not the new one. Example: a user on seat 2 moved to
        // seat 5 has seat 2 reset first, then gets seat 5. The view notice for seat 2 waits for a
        // profile fetch, so it can arrive after seat 5's update.
        if (isSeated(userId)) {
            kickSeatUser(userId, getSeatIndex(userId));
        }

        ChatRoomSeatModel seat = seats.get(seatIndex);
        seat.UserId = userId;

        RoomInfo info = ChatRoomHelper.buildSeatInfoFromCommand(command, seat);
        // Info built from the command is cached in seatStates, so a later updateSeats with equal
        // info does not send this seat again.
        seatStates.put(seatIndex, info);
        onSeatChanged(info, false);

    }

    /**
     * Returns null when not in a room or when the screen is already locked, so callers must handle
     * null. The first call locks the screen. The returned Flowable sends userLeave and then
     * leaveChatRoom only when subscribed.
     */
    @Override
    public io.reactivex.Flowable<Boolean> observeRoomState() {
        if (!ChatRoomHelper.isInRoom() || ChatRoomState.getInstance().isScreenLocked()) {
            return null;
        }

        ChatRoomState.getInstance().setScreenLocked(true);

        return io.reactivex.Flowable.concat(
                ChatRoomCommandApi.userLeave(roomId, getMyIdentifier()),
                ChatRoomApi.leaveChatRoom(roomId)
        );

    }

    /**
     * Stores the countdown as text in the seat model and passes the number to the view. There is
     * no bounds check.
     */
    public void updateCountdown(int seatIndex, int countdown) {
        seats.get(seatIndex).CountDown = String.valueOf(countdown);
        if (view != null) {
            view.onRangeChanged(seatIndex, countdown);
        }
    }

    /**
     * False for the logged-in user, the room owner, a super manager, or anyone already on a
     * regular seat.
     */
    @Override
    public boolean isMemberAllowed(AudioChatRoomMember member) {
        final String userId = member.UserId;
        return !ChatRoomUtils.isCurrentUser(userId) &&
                !ChatRoomHelper.isRoomOwner(userId) &&
                !member.isSuperManager() &&
                !containsSeatUser(userId);
    }

    public void handleEnqueue(String userId, String seatType) {
        disposables.add(ChatRoomHelper.getRoomSession().fetchMember(userId, false).subscribeWith(new SimpleSubscriber<AudioChatRoomMember>() {
            @Override
            public void onNext(AudioChatRoomMember member) {
                if (member == null) {
                    return;
                }

                // Blind_Date rooms choose the seat role by gender: MALE when equalsOne holds for
                // Gender, otherwise FEMALE. Other templates derive it from the template and
                // seatType.
                if (template == RoomTemplate.Blind_Date) {
                    member.seatRole = ChatRoomUtils.equalsOne(member.Gender) ? SeatRole.MALE : SeatRole.FEMALE;
                } else {
                    member.seatRole = SeatRole.getSeatRole(template, seatType);
                }

                // When the queued member is the logged-in user, the local role becomes Enqueue and
                // the seat role is kept for onSeatTypeChanged.
                if (ChatRoomUtils.isCurrentUser(member.UserId)) {
                    setRole(ChatRoomRole.Enqueue);
                    setSeatRole(member.seatRole);
                }

                if (view != null) {
                    view.onMemberPromoted(member);
                }
            }
        }));
    }

    /**
     * Wraps the member as a ChatRoomAdminModel, replacing any entry with the same id. For the
     * logged-in user the member role becomes RoomManager, and the view then receives
     * setMicEnabled(false).
     */
    public void onAdminAdded(AudioChatRoomMember member) {
        admins.put(member.UserId, new ChatRoomAdminModel(member));
        if (ChatRoomUserHelper.isCurrentUser(member.UserId)) {
            setMemberRole(MemberRole.RoomManager);
        }

        if (view != null) {
            view.setMicEnabled(false);
        }
    }

    @Override
    public void setSeatRoleAt(SeatRole seatRole, int seatIndex) {
        // Sends speakRequest with the seat type and the chosen index. The queue entry appears
        // locally only when handleEnqueue or loadWaitingUsers reports it.
        disposables.add(ChatRoomCommandApi.speakRequest(roomId, seatRole.getSeatType(), seatIndex).subscribeWith(new ApiSubscriber<Boolean>() {
        }));
    }

    @Override
    public void setSeatRoleUser(SeatRole seatRole, String userId) {
        // findEmptySeat also reserves the seat it returns. The reservation is released here only
        // on failure; on success it lasts until onSeatChanged reports the seat.
        final int seatIndex = findEmptySeat(seatRole);
        if (seatIndex == -1) {
            ToastHelper.showToast(R.string.no_empty_seat);
            return;
        }

        // A null seat role is sent as an empty seat type. For null, findEmptySeat matches only
        // seats whose role is null, unless the room is Emotion or Play.
        final String seatType = seatRole == null ? "" : seatRole.getSeatType();
        disposables.add(ChatRoomCommandApi.speakAccept(roomId, seatType, seatIndex, userId).subscribeWith(new ApiSubscriber<Boolean>() {
            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                unignoreSeat(seatIndex);
            }
        }));
    }

    /**
     * Builds the queue in server order and skips waiters whose profile was not fetched. A null
     * members list, as the profile callback may deliver, yields an empty list.
     */
    private void loadWaitingUsers(List<ChatRoomInfoModel.ChatRoomRadioWaiter> waiters, List<AudioChatRoomMember> members) {
        final List<AudioChatRoomMember> list = new ArrayList<>();
        for (final ChatRoomInfoModel.ChatRoomRadioWaiter waitingUser : waiters) {
            final AudioChatRoomMember member = findMember(members, waitingUser.UserId);
            if (member == null) {
                continue;
            }

            // Play waiters become Performer, Blind_Date waiters get a role by gender, and Radio
            // and Dispatch_ORDER waiters get one from their SeatType. Other templates such as
            // Emotion keep the member's existing seatRole.
            switch (template) {
                case Play:
                case Blind_Date:
                    if (template == RoomTemplate.Play) {
                        member.seatRole = SeatRole.Performer;

                    } else {
                        member.seatRole = ChatRoomUtils.equalsOne(member.Gender) ? SeatRole.MALE : SeatRole.FEMALE;
                    }
                    break;

                case Radio:
                case Dispatch_ORDER:
                    member.seatRole = SeatRole.getSeatRole(template, waitingUser.SeatType);
                    break;
            }

            // If the logged-in user is in the queue, the role becomes Enqueue and the seat role is
            // kept.
            if (ChatRoomUserHelper.isCurrentUser(member.UserId)) {
                setRole(ChatRoomRole.Enqueue);
                setSeatRole(member.seatRole);
            }
            list.add(member);
        }

        if (view != null) {
            view.onMembersLoaded(list);
        }

    }

    @Override
    public void setSeatUser(String userId, SeatRole seatRole, int seatIndex) {
        // A negative index asks for any suitable empty seat, and findEmptySeat reserves it. A
        // caller-given index is not reserved, so releasing it on failure is harmless.
        if (seatIndex < 0) {
            seatIndex = findEmptySeat(seatRole);
        }

        if (seatIndex < 0) {
            ToastHelper.showToast(R.string.no_empty_seat);
            return;
        }

        // Copied into a final local because the anonymous subscriber cannot capture the reassigned
        // parameter.
        final int index = seatIndex;
        disposables.add(ChatRoomCommandApi.speakByMaster(roomId, userId, seatIndex).subscribeWith(new ApiSubscriber<Boolean>() {
            @Override
            public void onFailure(Throwable t) {
                unignoreSeat(index);
            }
        }));
    }

    @Override
    public void showTitle(String userId) {
        // Sends the target's current seat index, which is -1 when the user is not on a regular
        // seat.
        disposables.add(ChatRoomCommandApi.speakFinishedByMaster(roomId, userId, getSeatIndex(userId))
                .subscribeWith(new ApiSubscriber<Boolean>() {
                }));
    }

    @Override
    public void showSeatNumber(int seatIndex) {
        disposables.add(ChatRoomCommandApi.masterLockSeat(roomId, seatIndex).subscribeWith(new ApiSubscriber<Boolean>() {
        }));
    }

    private void setSeatRole(SeatRole seatRole) {
        this.mySeatRole = seatRole;
    }

    /**
     * Sends startCountdown with the seat and the length in seconds. updateCountdown applies the
     * values that the server reports back.
     */
    @Override
    public void moveSeat(int seatIndex, int seconds) {
        disposables.add(ChatRoomCommandApi.startCountdown(roomId, seatIndex, seconds).subscribeWith(new ApiSubscriber<Boolean>() {
        }));
    }


    @Override
    public void showSectionView(Section section) {
        // PREPARE, SELECTED and PUBLISH each send one section-change command. Any other section
        // sends nothing.
        switch (section) {
            case PREPARE:
                disposables.add(ChatRoomCommandApi.changeToPrepareSection(roomId)
                        .subscribeWith(new ApiSubscriber<Boolean>() {
                        }));
                break;

            case SELECTED:
                disposables.add(ChatRoomCommandApi.changeToSelectSection(roomId)
                        .subscribeWith(new ApiSubscriber<Boolean>() {
                        }));
                break;

            case PUBLISH:
                disposables.add(ChatRoomCommandApi.changeToPublishSection(roomId)
                        .subscribeWith(new ApiSubscriber<Boolean>() {
                        }));
                break;
        }
    }

    public void removeRedPacketListener(RedEnvelopeListener listener) {
        redPacketListeners.remove(listener);
    }

    @Override
    public void setUserTag(String userId, int seatIndex) {
        disposables.add(ChatRoomCommandApi.publish(roomId, userId, seatIndex).subscribeWith(new ApiSubscriber<Boolean>() {
        }));
    }

    /**
     * Local fields change only after the server accepts the update. notice must already be loaded,
     * because its fields are written directly.
     */
    public void updateRoomInfo(String roomName, String notice, String content, String upSeatType, String sendMessageTimeGap) {
        disposables.add(ChatRoomApi
                .updateChatroomInfo(roomId, roomName, notice, content, upSeatType, sendMessageTimeGap)
                .subscribeWith(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean response) {
                        createModel.RoomName = roomName;
                        createModel.UpSeatType = upSeatType;
                        createModel.SendMessageTimeGap = sendMessageTimeGap;
                        ChatRoomManager.this.notice.Announcement = notice;
                        ChatRoomManager.this.notice.WelcomeMessage = content;

                        if (view != null) {
                            view.onMessageReceived(roomName);
                        }
                    }
                }));
    }

    /**
     * Reads the room id from ChatRoomHelper rather than the roomId field, and asDefault is not
     * used. The request is sent only when the caller subscribes.
     */
    @Override
    public io.reactivex.Flowable<Boolean> observeSeatUpdate(String userId, SeatRole seatRole, boolean asDefault) {
        String roomId = ChatRoomHelper.getChatroomId();
        String roomCode = ChatRoomHelper.getRoomCode();
        return ChatRoomApi.chatroomBuyGuardSeat(roomId, userId, seatRole.getSeatType(), roomCode);
    }

    public void setNotice(ChatRoomNoticeModel notice) {
        this.notice = notice;
    }

    /**
     * Builds master seat info from a command and the snapshot's master seat, so roomInfo must be
     * loaded. Unlike applyCurrentMember, empty info is stored without calling the view's
     * hideEmptyView.
     */
    void applyMasterSeat(CommandModel command) {
        final RoomInfo currentMember = ChatRoomHelper.buildSeatInfoFromCommand(command, roomInfo.MasterSeat);
        handleCurrentMember(currentMember);
        this.currentMember = currentMember;
    }

    /**
     * Resets the seat before any role change. For the logged-in user the role drops to User and
     * mySeatIndex becomes -1. The reservation is released, and the view is told even when member
     * is null.
     */
    private void clearSeatMember(AudioChatRoomMember member, int seatIndex) {
        seats.get(seatIndex).reset();

        if (member != null && ChatRoomUserHelper.isCurrentUser(member.UserId)) {
            setRole(ChatRoomRole.User);
            mySeatIndex = -1;
        }

        unignoreSeat(seatIndex);
        if (view != null) {
            view.onMemberSeatChanged(member, seatIndex);
        }
    }

    /**
     * The seat index comes from getSeatIndex, and the reservation is released on every update. If
     * the seat holds the current user, mySeatIndex is set and the role becomes Guest, which starts
     * audio.
     */
    private void onSeatChanged(RoomInfo info, boolean positionUpdate) {
        // Charm is reset to 0 first, so a seat user missing from charmInfos does not keep a stale
        // value.
        info.setCharm(0L);
        if (charmInfos.containsKey(info.getUserId())) {
            final ChatRoomRoundCharmModel.UserCharmInfoModel item = charmInfos.get(info.getUserId());
            if (item != null) {
                info.setCharm(item.getCurrentCharm());
            }
        }

        final int seatIndex = info.getSeatIndex();
        unignoreSeat(seatIndex);

        // mySeatIndex is set before the role changes, and the seat info goes with the new Guest
        // role, so updateRoleState applies this seat's mute state when audio starts.
        if (ChatRoomUserHelper.isCurrentUser(info.getUserId())) {
            mySeatIndex = seatIndex;
            setRoleAndState(ChatRoomRole.Guest, info);
        }

        // positionUpdate is true when called from updateSeats and false when called from
        // onSeatUpdate, and it is passed on to the view unchanged.
        if (view != null) {
            view.onRoomSeatInfoUpdated(info, seatIndex, positionUpdate);
        }
    }

    /**
     * Forwards room info of the chat SDK's own ChatRoomInfo type to the view, without touching
     * local state.
     */
    public void onRoomInfo(ChatRoomInfo roomInfo) {
        if (view != null) {
            view.onRoomInfoUpdated(roomInfo);
        }
    }

    public void onHotUpdate(RoomHotUpdateAttachment attachment) {
        // Attachments for other room ids are ignored. The hot value is stored as text in
        // createModel and passed to the view as the attachment's number.
        if (!TextUtils.equals(attachment.getChatroomId(), roomId)) {
            return;
        }

        createModel.Hot = String.valueOf(attachment.getHot());
        if (view != null) {
            view.onSeatOpened(attachment.getHot());
        }
    }

    /**
     * Stamps the start time, then inserts the envelope so the list stays ordered by getSecsLeft,
     * shortest first. Adding to the list ends the loop at once with break, which keeps the
     * for-each from throwing ConcurrentModificationException.
     */
    public void addRedEnvelope(RedEnvelope redEnvelope) {
        redEnvelope.setStartTime(System.currentTimeMillis());
        if (!redEnvelopes.isEmpty()) {
            int index = 0;
            boolean inserted = false;
            for (RedEnvelope item : redEnvelopes) {
                if (redEnvelope.getSecsLeft() < item.getSecsLeft()) {
                    redEnvelopes.add(index, redEnvelope);
                    inserted = true;
                    break;
                } else if (redEnvelope.getSecsLeft() == item.getSecsLeft()) {
                    // An equal value goes right after the first equal entry. Example: with secs
                    // left [10, 30, 30, 60], a new 30 passes the 10 (index becomes 1), matches the
                    // first 30, and is added at index 2, giving [10, 30, new 30, 30, 60]. A new 5
                    // would go to index 0.
                    redEnvelopes.add(++index, redEnvelope);
                    inserted = true;
                    break;
                }
                index++;
            }
            // longest remaining time goes last
            if (!inserted) {
                redEnvelopes.add(redEnvelope);
            }
        } else {
            redEnvelopes.add(redEnvelope);
        }
        RoomController.getInstance().refreshRoomView();
    }

    /**
     * Only -1 is rejected, and other indices are not bounds-checked. The selected position is
     * stored as text and passed to the view as a number.
     */
    public void onSeatSelected(int seatIndex, String userId, int seatSelectedIndex) {
        if (seatIndex == -1) {
            return;
        }

        final ChatRoomSeatModel model = seats.get(seatIndex);
        model.SelectedUserId = userId;
        model.SelectedIndex = String.valueOf(seatSelectedIndex);

        if (view != null) {
            view.onSeatUserUpdated(seatIndex, userId, seatSelectedIndex);
        }
    }

    public void onBlindDateResult(BlindDateResult result) {
        if (view != null) {
            view.showBlindDateResult(result);
        }
    }

    /**
     * Reuses the stored entry or creates one with the given user id and gender, applies the charm
     * through updateCharm, and stores it back. The put is what adds a newly created entry to the
     * map.
     */
    public void onCharmUpdate(String userId, String gender, long charm) {
        ChatRoomRoundCharmModel.UserCharmInfoModel charmInfo = null;
        if (charmInfos.containsKey(userId)) {
            charmInfo = charmInfos.get(userId);
        }

        if (charmInfo == null) {
            charmInfo = new ChatRoomRoundCharmModel.UserCharmInfoModel();
            charmInfo.UserId = userId;
            charmInfo.Gender = gender;
        }

        charmInfo.updateCharm(charm);
        charmInfos.put(userId, charmInfo);

        if (view != null) {
            view.onCharmInfoUpdated(charmInfo);
        }
    }

    /**
     * Does nothing without a view or for another room id. An empty userId clears every user's
     * charm, otherwise only that user's entry is removed, and the view then receives showToast
     * with the userId.
     */
    public void onCharmCleared(String roomId, String userId) {
        if (view == null) {
            return;
        }

        if (!TextUtils.equals(ChatRoomHelper.getChatroomId(), roomId)) {
            return;
        }

        if (TextUtils.isEmpty(userId)) {
            charmInfos.clear();
        } else {
            charmInfos.remove(userId);
        }
        view.showToast(userId);
    }

    /**
     * Does nothing without a view or for another room id. Otherwise the values go to the view
     * unchanged.
     */
    public void onRoomAttachment(String roomId, String language, String countrySale) {
        if (view == null) {
            return;
        }

        if (!TextUtils.equals(ChatRoomHelper.getChatroomId(), roomId)) {
            return;
        }

        view.onNotifyMessage(roomId, language, countrySale);
    }

    /**
     * An entering guard is added or replaced under its user id, and an exiting one is removed.
     */
    public void onGuardChange(RoomGuardUserEnterOrExitAttachment attachment) {
        if (attachment.isEnter()) {
            guards.put(attachment.getUserId(), attachment.getOnlineGuard());
        } else {
            guards.remove(attachment.getUserId());
        }
    }

    public void onSeatFrame(RoomSeatFrameAttachment attachment) {
        if (view != null) {
            view.onSeatFrameChanged(attachment);
        }
    }

    /**
     * Stores the lock flag in createModel and then updates the view.
     */
    public void setLocked(boolean locked) {
        createModel.setLocked(locked);
        if (view != null) {
            view.updateRoomLockStatus(locked);
        }
    }

    /**
     * Merges by user id: existing entries are overwritten, and admins missing from the list stay
     * in the map.
     */
    public void setAdmins(List<ChatRoomAdminModel> admins) {
        for (ChatRoomAdminModel item : admins) {
            this.admins.put(item.UserId, item);
        }
    }

    public void setListener(TextCallback listener) {
        this.listener = listener;
    }

    /**
     * Only the logged-in user's bubble settings are copied, and only when createModel already has
     * a vip config.
     */
    public void onBubbleUpdate(MsgBubbleUpdateAttachment attachment) {
        if (ChatRoomUserHelper.isCurrentUser(attachment.getUserId())) {
            final UserVipConfig vipConfig = createModel.UserVipConfig;
            if (vipConfig != null) {
                vipConfig.setRoomMsgBgForAndroid(attachment.getRoomMsgBgForAndroid());
                vipConfig.setRoomMsgBgForIOS(attachment.getRoomMsgBgForIOS());
            }
        }

    }

    /**
     * Updates the guard map, then refetches the specific guard list for the master seat user.
     * Subscribing here is what triggers the map step in fetchSpecificGuards that shows the list.
     */
    public void onGuardSeatBought(BuyRadioGuardSeatAttachment attachment) {
        if (attachment.isExitGuard()) {
            guards.remove(attachment.userId);
        } else {
            guards.put(attachment.userId, attachment.getOnlineGuard());
        }

        disposables.add(fetchSpecificGuards(getCurrentUserId()).subscribeWith(new ApiSubscriber<SpecificGuardList>() {
        }));

    }

    /**
     * Third step of the load chain. It stores the snapshot, derives template, seats and seatCount,
     * and starts two profile fetches. The template from the server replaces the one set in init.
     */
    private void applyRoomInfo(ChatRoomInfoModel response) {
        roomInfo = response;
        template = RoomTemplate.templateOf(roomInfo.TemplateId);
        // Emotion rooms show at most five seats. subList is a view backed by the server list
        // (java.util.List), so seats and roomInfo.SeatList share their elements.
        if (template == RoomTemplate.Emotion && roomInfo.SeatList.size() > 5) {
            seats = roomInfo.SeatList.subList(0, 5);
        } else {
            seats = roomInfo.SeatList;
        }

        CommandModel.setCurrentVersion(roomInfo.Version);

        seatCount = seats.size();

        // The room name is updated only while a view is attached, so a name change made without a
        // view is applied on a later load.
        if (view != null && !TextUtils.equals(roomName, roomInfo.RoomName)) {
            roomName = roomInfo.RoomName;
            createModel.RoomName = roomName;
            view.onMessageReceived(roomName);
        }

        // load data
        List<String> master = new ArrayList<>();
        // The list named master collects the master seat user and every regular seat user, so one
        // fetch covers all seated profiles.
        if (roomInfo.MasterSeat.hasUser()) {
            master.add(roomInfo.MasterSeat.UserId);
        }

        for (final ChatRoomSeatModel item : seats) {
            // Seat roles are assigned from the template and index before any seat is matched, so
            // findEmptySeat can compare roles.
            assignSeatRole(item);
            if (item.hasUser()) {
                master.add(item.UserId);
            }
        }

        ChatRoomImHelper.getInstance().fetchMembersByIds(master, new RequestCallbackWrapper<List<AudioChatRoomMember>>() {
            @Override
            public void onResult(int code, List<AudioChatRoomMember> masterList, Throwable throwable) {
                // The result code and error are not checked, and the result is dropped if the user
                // has left the room in the meantime.
                if(!ChatRoomHelper.isInRoom()){
                    return;
                }
                applyMasterSeatMember(roomInfo, masterList);
            }
        });

        List<String> querySeat = new ArrayList<>();
        // Queued users' profiles are fetched separately and applied by loadWaitingUsers.
        for (ChatRoomInfoModel.ChatRoomRadioWaiter item : roomInfo.WaitingUserQueue) {
            if (item.hasUser()) {
                querySeat.add(item.UserId);
            }
        }

        ChatRoomImHelper.getInstance().fetchMembersByIds(querySeat, new RequestCallbackWrapper<List<AudioChatRoomMember>>() {
            @Override
            public void onResult(int code, List<AudioChatRoomMember> querySeatList, Throwable throwable) {
                if(!ChatRoomHelper.isInRoom()){
                    return;
                }
                loadWaitingUsers(roomInfo.WaitingUserQueue, querySeatList);
            }
        });
    }

    /**
     * Fourth step of the load chain, run once profiles arrive. It applies the master seat, pushes
     * changed seats, and corrects the local role. It ends by scheduling the next reload.
     */
    private void applyMasterSeatMember(ChatRoomInfoModel response, List<AudioChatRoomMember> masterList) {
        final RoomInfo masterSeat = ChatRoomHelper.buildSeatInfo(findMember(masterList, response.MasterSeat.UserId), response.MasterSeat);

        // The master seat is re-applied the first time after a view attaches, when none is stored,
        // or when the new info differs. Otherwise unchanged info is not sent again.
        if (!seatsInitialized || currentMember == null || !currentMember.equals(masterSeat)) {
            seatsInitialized = true;
            applyCurrentMember(masterSeat);
        }
        updateSeats(response.SeatList, masterList);
        if (view != null) {
            view.clearMessages();
            if (template == RoomTemplate.Blind_Date) {
                view.onSectionSelected(Section.getSection(response.Section), response.SurplusTime);
            }
        }
        // If the local role says Host or Guest but the user is neither on a seat nor on the master
        // seat, the role falls back to Enqueue when the user is in the wait queue, and to User
        // otherwise. Falling back stops audio.
        if ((role == ChatRoomRole.Guest || role == ChatRoomRole.Host)) {
            final String currentUserId = ChatRoomUserHelper.getCurrentUserId2();
            if (!containsSeatUser(currentUserId) && !isMasterSeatUser(currentUserId)) {
                if (isInWaitQueue(currentUserId)) {
                    setRole(ChatRoomRole.Enqueue);
                } else {
                    setRole(ChatRoomRole.User);
                }
            }
        }
        // Called here on success, this keeps the polling loop running every 8 seconds.
        cancelReloadTimer();
    }

    /**
     * Only seats whose info differs from the cached one reach the view. An occupied seat with
     * incomplete info is cleared. An empty seat is shown open or closed according to isOpened.
     * Mute state and countdown are sent for every changed seat, and the countdown value comes from
     * getCountDownTime.
     */
    private void updateSeats(List<ChatRoomSeatModel> seats, List<AudioChatRoomMember> members) {
        for (final ChatRoomSeatModel item : seats) {
            final RoomInfo seatInfo = ChatRoomHelper.buildSeatInfo(findMember(members, item.UserId), item);
            final int seatIndex = seatInfo.getSeatIndex();
            final RoomInfo oldSeatState = seatStates.get(seatIndex);
            // Unchanged seats are skipped. setPresenterListener clears the cache, so the first
            // pass after a view attaches sends every seat.
            if (oldSeatState != null && oldSeatState.equals(seatInfo)) {
                continue;
            }

            // The cache is written before any callback, so a seat is not sent again on the next
            // poll even if the view was null this time.
            seatStates.put(seatIndex, seatInfo);
            if (seatInfo.hasUserId()) {
                if (seatInfo.isInfoComplete()) {
                    onSeatChanged(seatInfo, true);
                } else {
                    // clearSeat closes the seat, and if it was the local seat it also drops the
                    // role to User.
                    clearSeat(seatInfo.getSeatIndex());
                }
            } else if (view != null) {
                if (seatInfo.isOpened()) {
                    view.onGiftCountChanged(seatIndex);
                } else {
                    view.onSeatClosed(seatIndex);
                }
            }

            if (view != null) {
                if (seatInfo.isMuted()) {
                    view.onSeatLocked(seatIndex);
                } else {
                    view.onTimeTick(seatIndex);
                }
                view.onSeatStateChanged(seatIndex, seatInfo.getCountDownTime());
            }

        }
    }

    /**
     * Blind_Date: seats 0 to 3 are FEMALE and the rest MALE. Radio: seat 0 is God, seats 1 and 2
     * are Angel, and the rest Dream. Any other template: seat 7 is Boss and the rest Performer, so
     * an eight-seat Play room has Performer on seats 0 to 6 and Boss on 7.
     */
    private void assignSeatRole(ChatRoomSeatModel information) {
        final int seatIndex = information.getSeatIndex();
        switch (template) {
            case Blind_Date:
                if (seatIndex == 0 || seatIndex == 1 || seatIndex == 2 || seatIndex == 3) {
                    information.setSeatRole(SeatRole.FEMALE);
                } else {
                    information.setSeatRole(SeatRole.MALE);
                }
                break;

            case Radio:
                if (seatIndex == 0) {
                    information.setSeatRole(SeatRole.God);
                } else if (seatIndex == 1 || seatIndex == 2) {
                    information.setSeatRole(SeatRole.Angel);
                } else {
                    information.setSeatRole(SeatRole.Dream);
                }
                break;

            default:
                if (seatIndex == 7) {
                    information.setSeatRole(SeatRole.Boss);
                } else {
                    information.setSeatRole(SeatRole.Performer);
                }
                break;

        }
    }

    @Nullable
    private AudioChatRoomMember findMember(List<AudioChatRoomMember> members, String userId) {
        // Returns the first member with a matching id. An empty id, a null or empty list, or no
        // match gives null.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        if (members == null || members.isEmpty()) {
            return null;
        }

        for (final AudioChatRoomMember item : members) {
            if (TextUtils.equals(userId, item.UserId)) {
                return item;
            }
        }

        return null;
    }

    private void setRole(ChatRoomRole role) {
        setRoleAndState(role, null);
    }

    /**
     * The role is stored even without a view. RoomManager triggers showEmptyView and Normal
     * triggers onRoomLeft, while other values such as Creator trigger no view call.
     */
    private void setMemberRole(MemberRole memberRole) {
        this.memberRole = memberRole;
        if (view == null) {
            return;
        }

        switch (memberRole) {
            case RoomManager:
                view.showEmptyView();
                break;

            case Normal:
                view.onRoomLeft();
                break;
        }
    }

    /**
     * Order matters: the role is stored first, audio is brought in line with it, and only then is
     * the view notified.
     */
    private void setRoleAndState(ChatRoomRole role, @Nullable RoomInfo info) {
        this.role = role;
        updateRoleState(info);
        notifyRoleChanged();
    }

    private void updateRoleState(@Nullable RoomInfo info) {
        if (role == ChatRoomRole.Host || role == ChatRoomRole.Guest) {
            // For a Guest, RoomController's video flag is kept equal to the seat's mute state, and
            // it is changed only when the two differ.
            if (role == ChatRoomRole.Guest && info != null) {
                final boolean isMuted = info.isMuted();
                if (isMuted != RoomController.getInstance().isVideoEnabled()) {
                    RoomController.getInstance().setVideoEnabled(isMuted);
                }
            }
            // First entry into Host or Guest: the user becomes broadcaster and, for a Guest, audio
            // is enabled and recorded on the seat info. A move from Host to Guest keeps
            // audioStarted true, so this setup does not run again.
            if (!audioStarted) {
                ChatRoomHelper.getAudioManager().setBroadcaster();
                if (info != null) {
                    RoomController.getInstance().setVideoEnabled(info.isMuted());
                }
                if (role == ChatRoomRole.Guest) {
                    RoomController.getInstance().setAudioEnabled(true);
                    if (info != null) {
                        info.setAudioEnabled(true);
                    }
                }
                audioStarted = true;
            }
        } else if (audioStarted) {
            RoomController.getInstance().setAudioEnabled(false);
            ChatRoomHelper.getAudioManager().leave();
            MusicPlayer2.getInstance().reset();
            audioStarted = false;
        }
    }


    /**
     * Finds an open empty seat matching the seat role and reserves it.
     *
     * @return seat index, or -1 if none is free
     */
    private int findEmptySeat(SeatRole seatRole) {
        for (final ChatRoomSeatModel item : seats) {
            if (TextUtils.isEmpty(item.UserId) && item.isOpened()) {
                final int seatIndex = item.getSeatIndex();
                // Emotion and Play accept any open empty seat, while other templates need a
                // matching seat role. Because && short-circuits, tryReserveSeat runs only for a
                // qualifying seat, so non-matching seats are never reserved.
                if (((template == RoomTemplate.Emotion || template == RoomTemplate.Play || item.getSeatRole() == seatRole) && tryReserveSeat(seatIndex))) {
                    return seatIndex;
                }
            }
        }

        // Blind date: fall back to any open empty seat
        if (template == RoomTemplate.Blind_Date) {
            // Example: in a Blind_Date room, a MALE request when seats 4 to 7 are taken or closed
            // but seat 2 is open and empty fails the first loop and gets seat 2 here.
            for (final ChatRoomSeatModel item : seats) {
                if (TextUtils.isEmpty(item.UserId) && item.isOpened()) {
                    final int seatIndex = item.getSeatIndex();
                    if (tryReserveSeat(seatIndex)) {
                        return seatIndex;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Listeners live in a HashSet, so adding the same listener twice still gives one tick per
     * second. The countdown advances only while the set is non-empty.
     */
    public void addRedPacketListener(RedEnvelopeListener listener) {
        redPacketListeners.add(listener);
    }

}
