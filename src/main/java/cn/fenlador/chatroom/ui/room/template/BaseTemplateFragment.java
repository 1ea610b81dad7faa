/*
 * Hosts the shared chat-room page: the scrolling message list, the seat views, the tool and gift
 * entry points, and the presenter callbacks that update seats. Incoming messages from the message
 * manager are handed to a Handler as batches; handleMessage appends them, trims the list, and
 * either scrolls to the end or counts them as unread, depending on whether the user has scrolled
 * away. Seat taps are routed by seat state and the current user's role to menus, up-seat requests
 * or user cards, and menu choices become presenter calls keyed by seat index. The handler must
 * exist (parseIntent) and the adapter must be built (initMessageList) before messages, onResume or
 * onActivityCreated run. onDestroyView nulls the handler, and the message callbacks check for that
 * and stop.
 */
package cn.fenlador.chatroom.ui.room.template;

import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.ApiConstants;
import cn.fenlador.baselib.baseui.BaseFragment;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.DeviceInfo;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.view.banner.RecyclerViewBanner;
import cn.fenlador.chatroom.ChatRoomUserHelper;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.entity.ChatRoomActivityModel;
import cn.fenlador.chatroom.entity.ChatRoomGame;
import cn.fenlador.chatroom.entity.ChatRoomRoundCharmModel;
import cn.fenlador.chatroom.entity.ChatRoomSeatInfo;
import cn.fenlador.chatroom.entity.ChatroomUserCardModel;
import cn.fenlador.chatroom.entity.local.RewardGuestModel;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.helper.RoomDialogHelper;
import cn.fenlador.chatroom.helper.RoomMenuHelper;
import cn.fenlador.chatroom.helper.RoomPermissions;
import cn.fenlador.chatroom.im.attachment.RoomSeatFrameAttachment;
import cn.fenlador.chatroom.im.callback.ChatRoomMessageManager;
import cn.fenlador.chatroom.im.callback.MessageListener;
import cn.fenlador.chatroom.im.msg.BaseMessage;
import cn.fenlador.chatroom.im.msg.MentionMessage;
import cn.fenlador.chatroom.router.ChatRoomRouter;
import cn.fenlador.chatroom.model.ChatRoomRole;
import cn.fenlador.chatroom.model.RoomInfo;
import cn.fenlador.chatroom.model.SeatRole;
import cn.fenlador.chatroom.model.SeatStatus;
import cn.fenlador.chatroom.ui.blacklist.ChatRoomBlackListActivity;
import cn.fenlador.chatroom.ui.dispatchorder.DispatchOrderActivity;
import cn.fenlador.chatroom.ui.dispatchorder.DispatchOrderDetailActivity;
import cn.fenlador.chatroom.ui.enqueue.CanUpSeatListDialog;
import cn.fenlador.chatroom.ui.enqueue.EnqueueListForUserDialog;
import cn.fenlador.chatroom.ui.gift.GiftDialog;
import cn.fenlador.chatroom.ui.guard.GuardSeatCallback;
import cn.fenlador.chatroom.ui.guard.MyGuardInfoDialog;
import cn.fenlador.chatroom.ui.hitegg.HitEggDialog;
import cn.fenlador.chatroom.ui.input.RoomInputPanel;
import cn.fenlador.chatroom.ui.message.RoomMessageAdapter;
import cn.fenlador.chatroom.ui.onlinelist.RoomInfoDialog;
import cn.fenlador.chatroom.ui.room.ChatRoomActivity;
import cn.fenlador.chatroom.ui.room.ChatRoomManager;
import cn.fenlador.chatroom.ui.room.ChatRoomPanelView;
import cn.fenlador.chatroom.ui.room.ChatRoomView;
import cn.fenlador.chatroom.ui.room.ChatRoomViewModel;
import cn.fenlador.chatroom.ui.room.RoomController;
import cn.fenlador.chatroom.ui.room.callback.ListCallback;
import cn.fenlador.chatroom.ui.skewer.RockSkewerDialog;
import cn.fenlador.chatroom.ui.tool.ApplyUpSeatDialog;
import cn.fenlador.chatroom.ui.tool.InputDialog;
import cn.fenlador.chatroom.ui.tool.PasswordSettingDialog;
import cn.fenlador.chatroom.ui.tool.RoomToolsAndEmojiDialog;
import cn.fenlador.chatroom.ui.tool.RoomUserInfoDialog;
import cn.fenlador.chatroom.ui.tool.SetRoomBackgroundDialog;
import cn.fenlador.chatroom.ui.tool.admin.AdminSettingDialog;
import cn.fenlador.chatroom.ui.tool.hostsetting.HostSettingActivity;
import cn.fenlador.chatroom.ui.tool.redpacket.GiveRedEnvelopeDialog;
import cn.fenlador.chatroom.util.ChatRoomImageLoader;
import cn.fenlador.chatroom.util.ToastHelper;
import cn.fenlador.chatroom.widget.AlphaButton;
import cn.fenlador.chatroom.widget.SeatView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenlador.music.playlist.PlayListFragment;
import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.ItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Chat room page template, to contain common code for reuse
 */
public abstract class BaseTemplateFragment extends BaseFragment
        implements ChatRoomPanelView, Handler.Callback {

    /**
     * The main seat. No binding is shown for it, and most methods here use it without a null
     * check; showRoomTip and showCharmRank check it first.
     */
    SeatView mainSeat;

    /**
     * The regular seats, indexed by seat number. updateCharm, updateGiftCount and showSeatGame
     * index into it directly, so their indexes must lie in 0..size-1.
     */
    List<SeatView> seatViews;

    /** 消息 */
    @BindView(R.id.rcv_room_host_msg_list)
    RecyclerView rcvRoomMsgList;

    /**
     * Jump-to-bottom button that carries the unread count; showNewMsgTip shows it for a positive
     * count and hides it for zero.
     */
    @BindView(R.id.btn_room_host_new_msg)
    Button btnNewMsgComing;

    /**
     * Streak counter, hidden by showStreak for zero or negative values.
     */
    @BindView(R.id.txvNotifyCount)
    TextView txvNotifyCount;

    /**
     * Queue button; showBadge and onSeatTap write its text, and onSeatTap also swaps its
     * background.
     */
    @BindView(R.id.room_host_seat_btn_queue)
    AlphaButton btnQueue;

    /** 房间工具 */
    @BindView(R.id.room_host_btn_tool)
    AlphaButton ivTool;

    /**
     * Skewer entry, toggled by showSkewerButton and hideSkewerButton and opened through
     * initSkewer.
     */
    @BindView(R.id.room_host_iv_skewer)
    ImageView ivSkewer;

    /** 砸金蛋 */
    @BindView(R.id.room_host_iv_egg)
    ImageView ivHitEgg;

    /**
     * Unread private-message hint, driven by observeNewP2p.
     */
    @BindView(R.id.room_host_seat_bar_hint)
    TextView txv_new_p2p;

    /**
     * Activity banner, filled and made visible by showActivities.
     */
    @BindView(R.id.room_host_room_activity_banner)
    RecyclerViewBanner bannerActivity;

    /**
     * Host seat view that showSeatHostGame plays mention games on.
     */
    @BindView(R.id.view_seat_main)
    SeatView seatHost;

    /** Chat message list */
    private LinearLayoutManager layoutManager;

    /**
     * Created in initMessageList; onResume, onActivityCreated and handleMessage dereference it, so
     * initMessageList must run first.
     */
    private RoomMessageAdapter messageAdapter;

    /** Gift dialog */
    private GiftDialog giftDialog;

    /**
     * Kept so onStop can dismiss it; it is cleared there.
     */
    private InputDialog inputDialog;

    /**
     * Held so showApplyUpSeatDialog can skip opening a second copy while one is still added.
     */
    private ApplyUpSeatDialog applyUpSeatDialog;

    /**
     * Obtained from the host activity in initPresenter and may stay null, which is why many
     * callbacks check it before use.
     */
    protected ChatRoomView presenter;

    /**
     * Set when the guard seat request succeeds; dismissed by dismissGuardDialog and onStop.
     */
    private MyGuardInfoDialog guardInfoDialog;

    /**
     * Starts as SeatUp.
     */
    UpSeatButtonStatus upSeatButtonStatus = UpSeatButtonStatus.SeatUp;

    /**
     * Chooses the mute source in refreshMuteState: the audio manager for the main seat when true,
     * RoomController for the user's regular seat when false.
     */
    boolean mainSeatActive = false;

    /**
     * Seat of the user whose card is open. Each showUserInfoDialog call overwrites it, so
     * callbacks from an older card act on the seat of the newest card.
     */
    private SeatView userSeat;

    /** Scrolled to the latest message */
    private boolean autoScroll = true;

    /** It is the first time to load data, and we need to scroll to the latest message */
    private boolean firstLoad = true;
    /**
     * 消息提醒未读记录
     */
    private int unreadCount = 0;

    /** 消息回调 */
    private MessageListener messageListener = new MessageListener() {
        // Runs after the view is destroyed only as a no-op, because onDestroyView nulls handler.
        @Override
        public void onMessagesAppended(List<BaseMessage> messageList) {
            if (handler == null) return;
            enqueueMessages(messageList);
        }

        // Drains the shared queue into one batch, so the adapter gets a single update instead of
        // one per message.
        @Override
        public void onMessageQueueUpdated(LinkedBlockingDeque<BaseMessage> list) {
            if (handler == null) return;
            // This early return is required: the loop below polls before testing for empty, so an
            // empty queue would add a null element.
            if (list.isEmpty()) return;
            List<BaseMessage> msgList = new ArrayList<>();
            while (true) {
                msgList.add(list.poll());
                if (list.isEmpty()) {
                    break;
                }
            }
            enqueueMessages(msgList);
        }

        // Mention messages become seat game animations. The summary holds a user id, the subtitle
        // holds the game type, and the nickname is passed on as the animation url.
        @Override
        public void onMentionMessage(MentionMessage mention) {
            if (handler == null) return;
            // Posted to the handler so the seat views are touched on the handler's thread and not
            // on the listener's.
            handler.post(() -> {
                ChatRoomGame game = new ChatRoomGame();
                game.results = mention.getUserIds();
                game.gameType = mention.getSubtitle();
                // The current user's mention plays on the host seat view; anyone else plays on the
                // regular seat that getSeatIndex reports. A negative index, meaning not seated, is
                // ignored.
                if (ChatRoomManager.getInstance().isCurrentUser(mention.getSummary())) {
                    showSeatHostGame(mention.getNickName(), game);
                } else {
                    int seat = ChatRoomManager.getInstance().getSeatIndex(mention.getSummary());
                    if (seat >= 0) {
                        showSeatGame(seat, mention.getNickName(), game);
                    }
                }
            });
        }
    };

    /**
     * Sends one HANDLER_ADD_DATA message per non-empty batch. Callers must make sure handler is
     * non-null; the listener methods above check it first.
     */
    public void enqueueMessages(List<BaseMessage> messages) {
        if (messages.isEmpty()) {
            return;
        }
        // The batch list is carried as msg.obj and read back in handleMessage.
        Message message = handler.obtainMessage(HANDLER_ADD_DATA, messages);
        message.sendToTarget();
    }


    /**
     * Created in parseIntent with this fragment as its Callback and nulled in onDestroyView; its
     * non-null state marks whether the view is alive.
     */
    protected Handler handler;
    /**
     * Message code for appending a batch of chat messages.
     */
    private static final int HANDLER_ADD_DATA = 10001;
    /**
     * Message code for a delayed scroll to the newest message.
     */
    private static final int HANDLER_SCROLL = 10002;

    /**
     * The handler is created here, before the view setup that needs it.
     */
    @Override
    protected void parseIntent(Bundle intent) {
        handler = new Handler(this);
    }

    /**
     * The presenter lives on ChatRoomActivity. This fragment registers as its panel listener so
     * that seat, charm and user-card updates arrive at the ChatRoomPanelView methods below.
     */
    @Override
    protected void initPresenter() {
        if (!isAdded()) return;
        // The cast assumes the host is a ChatRoomActivity.
        presenter = ((ChatRoomActivity) getActivity())
                .getPresenter();
        if (presenter == null) return;
        presenter.setPanelListener(this);
    }

    protected ChatRoomViewModel viewModel;

    /**
     * Skipped entirely outside a room. viewModel then stays null, so code that uses it checks
     * isInRoom first, as showGiftDialog does.
     */
    @Override
    protected void initView() {
        if (!ChatRoomHelper.isInRoom()) return;

        // Scoped to the activity, so the same ChatRoomViewModel instance is shared with anything
        // else the activity hosts.
        viewModel = new ViewModelProvider(getActivity()).get(ChatRoomViewModel.class);
        viewModel.initUnreadCount();
        viewModel.registerRoomListener();

        initSkewer();
        initHitEgg();

        bindRoomCallbacks();
        observeNewP2p();
    }

    /**
     * The presenter treats this panel as active while the fragment is attached.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Posting onPostVisible defers the subclass hook until the current main-loop work is done.
     */
    @Override
    protected void onFragmentFirstVisible() {
        if (presenter != null) {
            presenter.onDetach();
        }
        handler.post(this::onPostVisible);
    }

    /**
     * On return to the page, jumps without animation to the newest message. It is skipped when
     * empty because there is nothing to show.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (messageAdapter.getData().isEmpty()) {
            return;
        }
        rcvRoomMsgList.scrollToPosition(messageAdapter.getBottomDataPosition());
    }

    /**
     * Dismisses and drops the input, gift and guard dialogs, so no stale dialog reference survives
     * the stop.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (inputDialog != null) {
            inputDialog.dismiss();
            inputDialog = null;
        }
        if (giftDialog != null) {
            giftDialog.dismiss();
            giftDialog = null;
        }
        if (guardInfoDialog != null) {
            guardInfoDialog.dismiss();
            guardInfoDialog = null;
        }
    }

    private List<RewardGuestModel> buildSeatModels() {
        // The main seat comes first, then the other seats in list order; empty seats are skipped.
        // Each included model gets its seat number set before the list is passed on.
        List<RoomInfo> onSeat = new ArrayList<>();
        if (mainSeat.hasUser()) {
            RoomInfo model = mainSeat.getSeatModel();
            model.setSeatNumber(mainSeat.getSeatNumber());
            onSeat.add(model);
        }
        for (SeatView seatView : seatViews) {
            if (seatView.hasUser()) {
                RoomInfo model = seatView.getSeatModel();
                model.setSeatNumber(seatView.getSeatNumber());
                onSeat.add(model);
            }
        }
        return ChatRoomHelper.buildRewardGuests(ChatRoomHelper.getRoomTemplate(), onSeat);
    }

    /**
     * Returns early when already visible, which avoids reloading the icon. It stays hidden when
     * the room has no skewer icon url.
     */
    protected void showSkewerButton() {
        if (ivSkewer.getVisibility() == View.VISIBLE) {
            return;
        }
        // Icon url comes from the current room info; 0 is passed as the placeholder argument.
        String iconUrl = ChatRoomHelper.getRoomInfo().SkewerBtnIcon;
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        ivSkewer.setVisibility(View.VISIBLE);
        ChatRoomImageLoader.displayImageWithDefault(iconUrl, ivSkewer, 0);
    }

    /**
     * Only writes visibility when it is not already GONE.
     */
    protected void hideSkewerButton() {
        if (ivSkewer.getVisibility() != View.GONE) {
            ivSkewer.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化消息列表的UI和加载与滚动逻辑
     */
    void initMessageList() {
        // Custom layout manager whose smooth scroll moves at a fixed physical speed and lands the
        // target at the bottom edge.
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
                    // Milliseconds to cover one inch of scroll.
                    private static final float MILLISECONDS_PER_INCH = 200f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Converts to milliseconds per pixel. At 480 dpi, 200/480 ≈ 0.42 ms per
                        // pixel, so a 1200 px scroll takes about 500 ms.
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        // SNAP_TO_END aligns the target item's bottom with the list's bottom, so a
                        // tall newest message shows its last line.
                        return LinearSmoothScroller.SNAP_TO_END;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };

        // Starts empty; data arrives only through handleMessage.
        messageAdapter = new RoomMessageAdapter(null);
        messageAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        ItemDecoration itemDecoration = new ItemDecoration(0, ResourceUtils.getDimension(R.dimen.dp_6));
        rcvRoomMsgList.addItemDecoration(itemDecoration);
        rcvRoomMsgList.setLayoutManager(layoutManager);
        rcvRoomMsgList.setAdapter(messageAdapter);
        // register listener
        rcvRoomMsgList.addOnScrollListener(scrollListener);
        // Records the raw touch action for isScrolling. Returning false lets the RecyclerView
        // still handle the gesture.
        rcvRoomMsgList.setOnTouchListener((view, motionEvent) -> {
            scrollState = motionEvent.getAction();
            return false;
        });
        // From here on, incoming room messages reach messageListener.
        ChatRoomMessageManager.Companion.getInstance().setListener(messageListener);
    }

    /**
     * Needs messageAdapter, so initMessageList must have run before this callback.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            int dataCount = adapter.getData().size();
            // Guards against stale positions in case the list was trimmed or changed between
            // layout and click.
            if (position < 0 || position >= dataCount) return;
            BaseMessage msg = (BaseMessage) adapter.getData().get(position);
            // The message summary is used as the sender's user id; messages without one are not
            // clickable.
            String userId = msg.getSummary();
            if (!TextUtils.isEmpty(userId)) {
                presenter.getUserInfo(userId);
            }
        });
    }

    /** Whether the last visible item is the last item */
    private boolean isAtBottom() {
        return layoutManager.findLastVisibleItemPosition() >= messageAdapter.getBottomDataPosition();
    }

    /**
     * Counts DOWN, MOVE and UP as user scrolling, so only ACTION_CANCEL, as set at the bottom or
     * initially, counts as idle.
     */
    private boolean isScrolling() {
        return scrollState == MotionEvent.ACTION_DOWN
                || scrollState == MotionEvent.ACTION_MOVE
                || scrollState == MotionEvent.ACTION_UP;
    }


    /**
     * Keeps autoScroll in sync with where the user has scrolled, which decides in handleMessage
     * whether new messages scroll or add to the unread count.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (!isAdded()) return;
            // Stays false while the last visible row is above the bottom data position.
            autoScroll = isAtBottom();
            // canScrollVertically(1) false means no more content below: touch state resets,
            // auto-scroll resumes, and the unread tip and count clear.
            if (!recyclerView.canScrollVertically(1)) { // Reached the bottom
                scrollState = MotionEvent.ACTION_CANCEL;
                autoScroll = true;
                showNewMsgTip(0);
            }
            else {
                // Not at the end but with no user touch in progress, for example after a
                // programmatic scroll, so auto-scroll is kept on.
                if (!isScrolling()) {
                    autoScroll = true;
                }
            }


        }
    };

    /**
     * An empty text hides the hint. Otherwise the hint shows the text and is made visible if it
     * was GONE. The observer is bound to this fragment's lifecycle.
     */
    private void observeNewP2p() {
        viewModel.getUnreadCountText().observe(this, text -> {
            if (TextUtils.isEmpty(text)) {
                txv_new_p2p.setVisibility(View.GONE);
                return;
            }
            txv_new_p2p.setText(text);
            if (txv_new_p2p.getVisibility() == View.GONE) {
                txv_new_p2p.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Opens the recent-conversations half page by its router path.
     */
    @OnClick(R.id.txv_new_p2p)
    public void onShowRecent() {
        ARouter.getInstance().build("/message/recent/half").navigation(getContext());
    }

    @OnClick(R.id.room_host_btn_chat)
    public void onChatClicked() {
        RoomInputPanel.start(getContext(), true);
    }

    @OnClick(R.id.room_host_btn_emoji)
    public void onEmojiClicked() {
        RoomInputPanel.start(getContext(), false);
    }

    /**
     * Each tool type chosen in the tools dialog maps to a screen, dialog or presenter call.
     */
    @OnClick(R.id.room_host_btn_tool)
    public void onToolOrEmojiClicked() {
        RoomToolsAndEmojiDialog dialog = RoomToolsAndEmojiDialog.newInstance(type -> {
            switch (type) {
                case SET_HOST:
                    HostSettingActivity.start(getContext());
                    break;
                case SET_ADMIN:
                    AdminSettingDialog.newInstance().show(getFragmentManager());
                    break;
                case ONLINE_LIST:
                    RoomInfoDialog.newInstance(presenter).show(getFragmentManager());
                    break;
                case BLACK_LIST:
                    ChatRoomBlackListActivity.start(getContext());
                    break;
                // A locked room is unlocked by setting an empty password after confirmation; an
                // unlocked room opens the password setter.
                case ROOM_PASSWORD: {
                    if (ChatRoomHelper.getRoomInfo().isLocked()) {
                        RoomDialogHelper.showConfirmDialog(getContext(), "确定解锁房间？", (dialog1, which) -> {
                            viewModel.setRoomPassword("");
                        });
                    } else {
                        PasswordSettingDialog.newInstance().show(getChildFragmentManager());
                    }
                    break;
                }
                // Without a current order id the order creation page opens; with one, the order
                // detail page opens.
                case DISPATCH_ORDER:
                    if (TextUtils.isEmpty(ChatRoomHelper.getCurrentOrderId())) {
                        DispatchOrderActivity.start(getContext(), ChatRoomHelper.getChatroomId());
                    } else {
                        DispatchOrderDetailActivity.start(getContext(), ChatRoomHelper.getChatroomId());
                    }
                    break;
                // Calls sendRoomMessage with an empty id, the same call confirmClearStar makes
                // with one seat's user id. showRoomTip likewise treats an empty value as every
                // seat.
                case CLEAR_CHARM: {
                    RoomDialogHelper.showConfirmDialog(getContext(), "确定要重置魅力值吗", (confirmDialog, which) -> {
                        presenter.sendRoomMessage(ChatRoomHelper.getChatroomId(), "");
                    });
                    break;
                }
                case MY_PACKAGE:
                    ARouter.getInstance().build(ApiConstants.StaticWeb.MyPackage.getUrl()).navigation(getContext());
                    break;
                case MALL:
                    ARouter.getInstance().build(ApiConstants.StaticWeb.Mall.getUrl()).navigation(getContext());
                    break;
                case ROOM_BACKGROUND:
                    new SetRoomBackgroundDialog().show(getChildFragmentManager());
                    break;
                case ROOM_RED_PACKET:
                    new GiveRedEnvelopeDialog().show(getChildFragmentManager());
                    break;
                // Falls into default, which only breaks.
                case MUSIC:
                    showMusicPlaylist();
                default:
                    break;
            }
        });
        dialog.show(getChildFragmentManager());
    }

    private void showMusicPlaylist() {
        PlayListFragment playListFragment = new PlayListFragment();
        playListFragment.show(getFragmentManager());
    }


    /**
     * Re-enables auto-scroll, jumps straight to the newest message, and clears the unread count
     * through showNewMsgTip(0).
     */
    @OnClick(R.id.btn_room_host_new_msg)
    public void onScrollToBottom() {
        autoScroll = true;
        rcvRoomMsgList.scrollToPosition(messageAdapter
                .getBottomDataPosition());
        showNewMsgTip(0);
    }

    /**
     * Order matters: pending add and scroll messages are removed and the handler nulled before the
     * view goes away, so late listener callbacks return early instead of touching destroyed views.
     */
    @Override
    public void onDestroyView() {
        rcvRoomMsgList.removeOnScrollListener(scrollListener);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroyView();
    }

    /**
     * Bottom position of the previous HANDLER_SCROLL; -1 means no scroll has happened yet.
     */
    private int lastScrollPosition = -1;
    /** Last touch action on the message list */
    private int scrollState = MotionEvent.ACTION_CANCEL;

    /**
     * Runs on the handler's thread, and is the only place that adds messages to the adapter.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == HANDLER_ADD_DATA) {

            List<BaseMessage> messages = (List<BaseMessage>) msg.obj;

            List<BaseMessage> roomMsgList = messageAdapter.getData();
            // Caps the list. Above 200 items the oldest 100 are removed and the same batch is
            // re-queued at the front, so it is added on the next pass. For example, 201 items drop
            // to 101, then a batch of 5 brings the list to 106.
            if (roomMsgList.size() > 200) {
                List<BaseMessage> remove = roomMsgList.subList(0, 100);
                remove.clear();
                messageAdapter.notifyItemRangeRemoved(0, 100);
                // Re-sending rather than adding now lets the removal notification be handled
                // before the insert.
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(HANDLER_ADD_DATA, messages));
                return true;
            }
            // On the first non-empty load the list jumps to the end. Later, a user scrolled away
            // adds to the unread tip; otherwise a delayed smooth scroll is scheduled.
            messageAdapter.addData(messages);

            /** 未滚动到底部,或第一次非缓存对象直接 */
            if (firstLoad && roomMsgList.size() > 0) {
                firstLoad = false;
                rcvRoomMsgList.scrollToPosition(messageAdapter.getBottomDataPosition());
            }
            else {
                // Example: the user is reading history with 3 unread, and a batch of 2 arrives, so
                // the tip shows 5.
                if (!autoScroll) {
                    unreadCount += messages.size();
                    showNewMsgTip(unreadCount);
                    return true;
                }
                else {
                    scheduleScrollToBottom();
                    return true;
                }
            }
        }
        else if (msg.what == HANDLER_SCROLL) {
            // Target is the adapter's bottom data position at the time the delayed message fires,
            // so batches added in the meantime are included.
            int scrollTo = messageAdapter.getBottomDataPosition();
            if (lastScrollPosition == -1) {
                lastScrollPosition = scrollTo;
            }

            // A target below the last one means the list was trimmed in between, and an instant
            // jump replaces a smooth scroll. For example, the last target was 199 and after
            // trimming the new bottom is 104.
            if (scrollTo < lastScrollPosition) {
                rcvRoomMsgList.scrollToPosition(scrollTo);
            }
            else {
                rcvRoomMsgList.smoothScrollToPosition(scrollTo);
            }
            lastScrollPosition = scrollTo;
        }

        return true;
    }

    /**
     * Coalesces scrolls: while one is pending, further batches add nothing, and the single scroll
     * 300 ms later reaches the newest bottom.
     */
    private void scheduleScrollToBottom() {
        if (handler.hasMessages(HANDLER_SCROLL)) {
            return;
        }
        handler.sendEmptyMessageDelayed(HANDLER_SCROLL, 300);
    }

    /**
     * 新消息数量提示
     * @param count
     */
    private void showNewMsgTip(int count) {
        // Returns when detached or when the button is not bound.
        if (!isAdded()) {
            return;
        }
        if (btnNewMsgComing == null) {
            return;
        }
        // Positive counts show the formatted tip. Zero or below hides the button and also resets
        // unreadCount, which is how the count is cleared.
        if (count > 0) {
            btnNewMsgComing.setVisibility(View.VISIBLE);
            btnNewMsgComing.setText(ResourceUtils.getString(R.string.new_msg_tip, count));
        } else {
            unreadCount = 0;
            btnNewMsgComing.setText("");
            btnNewMsgComing.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStreak(int streak) {
        if (streak <= 0) {
            txvNotifyCount.setVisibility(View.GONE);
            return;
        }
        txvNotifyCount.setVisibility(View.VISIBLE);
        txvNotifyCount.setText(String.valueOf(streak));
    }

    @Override
    public void showBadge(int count) {
        btnQueue.setText(String.valueOf(count));
    }

    /**
     * Reads the current user's identifier as a seat index; anything not parseable gives -1, which
     * refreshMuteState treats as not seated.
     */
    protected int getCurrentSeatIndex() {
        return NumberConvertUtils.toInt(ChatRoomManager.getInstance().getMyIdentifier(), -1);
    }

    /**
     * True for 0 through seatViews.size() - 1.
     */
    boolean isValidSeatIndex(int index) {
        return index >= 0 && index < seatViews.size();
    }

    /**
     * Routes RoomController's skewer events to the seat holding the given user: show content,
     * hide, or show a result list. Events for users on no regular seat are dropped.
     */
    protected void bindRoomCallbacks() {
        RoomController.getInstance().setSkewerListener(new ListCallback() {
            @Override
            public void onItemPairSelected(String id, String content) {
                SeatView seatView = findSeatByUserId(id);
                if (seatView != null) seatView.showSkewer(content);
            }

            @Override
            public void onItemSelected(String id) {
                SeatView seatView = findSeatByUserId(id);
                if (seatView != null) seatView.hideSkewer();
            }

            @Override
            public void onItemListSelected(String id, List<String> list) {
                SeatView seatView = findSeatByUserId(id);
                if (seatView != null) seatView.showGameResults(list);
            }
        });
    }

    /**
     * Searches only the regular seats, not mainSeat. It returns null for an empty id or no match,
     * and the first match otherwise.
     */
    SeatView findSeatByUserId(String id) {
        if (TextUtils.isEmpty(id)) return null;
        for (SeatView seatView : seatViews) {
            if (seatView.isUserOnSeat(id)) {
                return seatView;
            }
        }
        return null;
    }

    /**
     * Both seat gestures lead to the shared handlers: a tap goes to onSeatLongClick, and a charm
     * tap goes to confirmClearStar.
     */
    SeatView.SeatClickListener seatActionListener = new SeatView.SeatClickListener() {
        @Override
        public void onSeatClicked(SeatView seatView) {
            onSeatLongClick(seatView);
        }

        @Override
        public void onCharmClicked(SeatView seatView) {
            confirmClearStar(seatView);
        }
    };

    /**
     * Decision order: an occupied seat comes first; an empty seat then goes to the seat menu if
     * the current user is already seated, or to the up-seat flow otherwise.
     */
    protected void onSeatLongClick(SeatView seatView) {
        boolean hasMine = ChatRoomHelper.isCurrentUserSeated();

        if (seatView.hasUser()) { // 如果座上有人
            onOccupiedSeatClicked(seatView);
            return;
        }

        if (hasMine) {
            showSeatMenu(seatView);
        } else { // can up seat
            onEmptySeatClicked(seatView);
        }
    }

    /**
     * The current user's own seat asks to confirm leaving it; another user's seat loads that
     * user's info.
     */
    private void onOccupiedSeatClicked(SeatView seatView) {

        if (ChatRoomUserHelper.isCurrentUser(seatView.getUserId())) { // current user is here
            showDownSeatConfirm(true);
        } else {
            if (presenter == null) return;
            presenter.getUserInfo(seatView.getUserId());
        }
    }

    /**
     * Builds the seat menu, whose actions map to presenter calls with this seat's index.
     */
    private void showSeatMenu(SeatView seatView) {
        RoomMenuHelper.getInstance()
                .buildSeatMenu(seatView, new RoomMenuHelper.SeatMenuListener() {
                    @Override
                    public void onLockSeat(SeatView seatView) {
                        presenter.removeSeat(seatView.getSeatIndex());
                    }

                    @Override
                    public void onStopCountdown(SeatView seatView) {
                        presenter.setSeatCount(seatView.getSeatIndex());
                    }

                    // Uses the outer seatView's role and index to list users who can be put on
                    // that seat.
                    @Override
                    public void onUpSeatByHost() {
                        CanUpSeatListDialog dialog = CanUpSeatListDialog.createDialog(presenter,
                                seatView.getSeatRole(), seatView.getSeatIndex());
                        dialog.show(getFragmentManager());
                    }

                    @Override
                    public void onMuteSeat(SeatView seatView) {
                        presenter.setSeatMuted(seatView.getSeatIndex());
                    }

                    @Override
                    public void onOpenSeat(SeatView seatView) {
                        presenter.refreshSeat(seatView.getSeatIndex());
                    }

                    @Override
                    public void onCancelMute(SeatView seatView) {
                        presenter.lockSeat(seatView.getSeatIndex());
                    }

                    @Override
                    public void onStartCountdown(SeatView seatView) {
                        showSeatStatusDialog(seatView);
                    }
                })
                .show(getFragmentManager());
    }

    /**
     * Roles allowed to enter can request only an IDLE seat. The Enqueue role opens the queue list
     * instead. Other roles get no response.
     */
    private void onEmptySeatClicked(SeatView seatView) {
        ChatRoomRole role = ChatRoomManager.getInstance().getCurrentRole();
        if (RoomPermissions.canEnterAsRole(role)) {

            if (seatView.getSeatStatus() == SeatStatus.IDLE) {
                requestUpSeat(seatView.getSeatRole(), seatView.getSeatIndex());
            }
        } else if (role == ChatRoomRole.Enqueue) {
            if (presenter == null) return;
            EnqueueListForUserDialog dialog = EnqueueListForUserDialog
                    .newInstance(presenter);
            dialog.show(getFragmentManager());
        }
    }

    /**
     * Passes -1 as the index, as a request for a seat of this role without choosing one.
     */
    void requestUpSeatAuto(SeatRole seatRole) {
        requestUpSeat(seatRole, -1);
    }

    protected void dismissGuardDialog() {
        if (guardInfoDialog != null) {
            guardInfoDialog.dismiss();
        }
    }

    /**
     * Checks in order. A super admin is refused with a toast. A radio room needs a room code and
     * then uses the guard seat flow, ignoring seatIndex. A free-up-seat room updates the role at
     * once. Any other room asks through the apply dialog.
     */
    protected void requestUpSeat(SeatRole seatRole, int seatIndex) {
        if (ChatRoomHelper.isCurrentUserSuperAdmin()) {
            ToastHelper.showToast(R.string.tip_super_manager_up_seat);
            return;
        }
        if (ChatRoomHelper.isRadioRoom()) {
            if (TextUtils.isEmpty(ChatRoomHelper.getRoomCode())) {
                ToastHelper.showToast(R.string.tip_no_host);
                return;
            }
            showGuardSeatDialog(seatRole);
            return;
        }
        if (ChatRoomHelper.isFreeUpSeat2()) {
            // 自由上麦
            if (presenter == null) return;
            presenter.updateSeatRole(seatRole, seatIndex);
            return;
        }
        // 需要申请麦

        showApplyUpSeatDialog(seatRole, seatIndex);

    }

    /**
     * Does nothing if an earlier apply dialog is still added. The role and index are captured for
     * the confirm action.
     */
    private void showApplyUpSeatDialog(SeatRole seatRole, int seatIndex) {
        if (applyUpSeatDialog != null && applyUpSeatDialog.isAdded()) {
            return;
        }
        applyUpSeatDialog = new ApplyUpSeatDialog();
        applyUpSeatDialog.setApplyListener(v -> {
            if (presenter == null) return;
            presenter.updateSeatRole(seatRole, seatIndex);
        });
        applyUpSeatDialog.show(getChildFragmentManager());
    }

    /**
     * Fetches the user's guard seats for the current room and shows them. Picking a role sets it
     * at index -1, and open() goes to the gift dialog. It does nothing without a room code.
     */
    protected void showGuardSeatDialog(SeatRole type) {
        String roomCode = ChatRoomHelper.getRoomCode();
        if (TextUtils.isEmpty(roomCode)) {
            return;
        }
        // The subscription is passed to register from BaseFragment.
        register(ChatRoomApi.getUserGuardSeat(roomCode)
                .subscribeWith(new ApiSubscriber<List<ChatRoomSeatInfo>>() {
                    @Override
                    public void onSuccess(List<ChatRoomSeatInfo> o) {
                        // The cast requires the API to deliver an ArrayList; any other List type
                        // would throw ClassCastException.
                        guardInfoDialog = MyGuardInfoDialog.newInstance(
                                (ArrayList<ChatRoomSeatInfo>) o,
                                new GuardSeatCallback() {
                                    @Override
                                    public void onRoleSelected(SeatRole roleType) {
                                        ChatRoomManager.getInstance().setSeatRoleAt(roleType, -1);
                                    }

                                    @Override
                                    public void onGuardStateChanged(boolean isUserOnSeat) {

                                    }

                                    @Override
                                    public void open() {
                                        showGiftDialog();
                                    }
                                }, type.getSeatType());
                        guardInfoDialog.show(getChildFragmentManager());
                    }
                }));
    }



    /**
     * With no tools the button is hidden. Otherwise only the icon is set, and visibility is left
     * as it was.
     */
    void updateToolButton() {
        if (RoomPermissions.getRoomTools().isEmpty()) {
            ivTool.setVisibility(View.GONE);
        } else {
            ivTool.setBackgroundResource(R.drawable.icon_chatroom_toolkit);
        }
    }

    /**
     * Rebuilds the recipient list only while a gift dialog exists and is visible, so seat changes
     * are reflected in the open dialog.
     */
    void refreshGiftDialog() {
        if (giftDialog != null && giftDialog.isVisible()) {
            giftDialog.setRewardGuests(buildSeatModels());
        }
    }

    /**
     * Each tap creates a new skewer dialog.
     */
    private void initSkewer() {
        ivSkewer.setOnClickListener(v ->
                new RockSkewerDialog().show(getFragmentManager()));
    }

    /**
     * The hit-egg entry is shown, with its icon loaded and click handler set, only when the room
     * has an icon url; otherwise it keeps its layout visibility and has no click handler.
     */
    private void initHitEgg() {
        String iconUrl = ChatRoomHelper.getRoomInfo().HiteggBtnIcon;
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        ivHitEgg.setVisibility(View.VISIBLE);
        ChatRoomImageLoader.displayDefaultCircleImage(iconUrl, ivHitEgg);
        ivHitEgg.setOnClickListener(v ->
                HitEggDialog.newInstance().show(getFragmentManager()));
    }

    /**
     * Presenter callback; forwards the user id to stopSeatSpeaking.
     */
    @Override
    public void showMessage(String userId) {
        stopSeatSpeaking(userId);
    }

    /**
     * A positive number shows the count on the queue background. Zero or less clears the text and
     * uses the host queue icon.
     */
    @Override
    public void onSeatTap(int num) {
        btnQueue.setBackgroundResource(num > 0 ? R.drawable.audio_chat_room_queue : R.drawable.icon_chatroom_host_queue);
        btnQueue.setText(num > 0 ? String.valueOf(num) : "");
    }

    /**
     * The main seat is checked first. Then tryStartSpeaking is called on the first regular seat
     * that holds the account, and the search stops there.
     */
    private void stopSeatSpeaking(String account) {
        if (mainSeat.isUserOnSeat(account)) {
            mainSeat.tryStartSpeaking();
        } else {
            for (SeatView seatView : seatViews) {
                if (seatView.isUserOnSeat(account)) {
                    seatView.tryStartSpeaking();
                    break;
                }
            }
        }
    }

    /**
     * Syncs the mute indicator of the seat the current user occupies, using the source
     * mainSeatActive selects.
     */
    protected void refreshMuteState() {
        if (mainSeatActive) {
            mainSeat.setMute(ChatRoomHelper.getAudioManager().isMute());
        } else {
            // Skipped when the identifier gives -1.
            if (getCurrentSeatIndex() >= 0) {
                seatViews.get(getCurrentSeatIndex()).setMute(RoomController.getInstance().isAudioEnabled());
            }
        }
    }

    /**
     * Does nothing outside a room. While muted with video on, it refuses to change state and shows
     * a toast.
     */
    void toggleMute() {
        if (!ChatRoomHelper.isInRoom()) {
            return;
        }
        boolean isMute = ChatRoomHelper.getAudioManager().isMute();
        if (isMute) {
            if (RoomController.getInstance().isVideoEnabled()) {
                ToastHelper.showToast(R.string.seat_muted);
                return;
            }
        }
        // Passes the negation of the audio manager's current mute flag.
        RoomController.getInstance().setAudioEnabled(!isMute);
    }

    void showGiftDialog() {
        if (!isAdded() || !ChatRoomHelper.isInRoom()) {
            return;
        }
        // Fires the close event before opening. Password state is true while the gift dialog is
        // open and false after dismissal. The reference is cleared on dismissal, so
        // refreshGiftDialog only updates an open dialog.
        viewModel.getCloseEvent().call();
        giftDialog = GiftDialog.create(presenter, buildSeatModels());
        giftDialog.setOnDismissListener(dialog -> {
            giftDialog = null;
            viewModel.getPasswordState().postValue(false);
        });
        viewModel.getPasswordState().postValue(true);
        giftDialog.show(getParentFragmentManager());
    }

    /**
     * Same open, dismiss and password-state sequence as showGiftDialog, but the dialog targets a
     * single user from the card, not the seated guests.
     */
    private void showGiftDialogForUser(ChatroomUserCardModel userCardModel) {
        if (!isAdded() || !ChatRoomHelper.isInRoom()) {
            return;
        }

        String userId = userCardModel.UserId;
        String nickName = userCardModel.NickName;
        String avatar = userCardModel.Avatar;

        viewModel.getCloseEvent().call();
        giftDialog = GiftDialog.createSingle(presenter, userId, nickName, avatar);
        giftDialog.setOnDismissListener(dialog -> {
            giftDialog = null;
            viewModel.getPasswordState().postValue(false);
        });
        viewModel.getPasswordState().postValue(true);
        giftDialog.show(getParentFragmentManager());
    }

    /**
     * Screen position of the view, shifted by dp2px(5) toward the top-left on both axes.
     */
    protected PointF getViewScreenPoint(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new PointF(location[0] - DeviceInfo.dp2px(5), location[1] - DeviceInfo.dp2px(5));
    }

    /**
     * Opens the countdown menu for a seat and forwards the chosen minutes with the seat index to
     * presenter.swapSeats.
     */
    private void showSeatStatusDialog(SeatView seatView) {
        RoomMenuHelper.getInstance()
                .buildCountdownMenu(minutes -> {
                    // The menu can answer after the fragment detaches; this check drops that
                    // result.
                    if (!isAdded()) return;
                    presenter.swapSeats(seatView.getSeatIndex(), minutes);
                })
                .show(getFragmentManager());
    }

    /**
     * With confirm false the presenter call runs at once. With true it runs only after a confirm
     * dialog that has no cancel button.
     */
    protected void showDownSeatConfirm(boolean confirm) {

        if (!confirm) {
            if (presenter == null) return;
            presenter.showLoading();
            return;
        }
        RoomDialogHelper.showConfirmDialogNoCancel(getContext(),
                ResourceUtils.getString(R.string.down_seat_confirm), (dialog, which) -> {
                    if (presenter == null) return;
                    presenter.showLoading();
                });
    }

    /**
     * Only a seated current user with a presenter can do this. The confirm dialog names the seat's
     * user, and confirming sends that user's id.
     */
    void confirmClearStar(SeatView seatView) {
        if (!ChatRoomHelper.isCurrentUserSeated()) return;
        if (presenter == null) return;
        RoomDialogHelper.showConfirmDialog(getContext(),
                "清空 [" + seatView.getSeatModel().getNickName() + "] 的星光",
                (dialog, which) -> {
                    presenter.sendRoomMessage(ChatRoomHelper.getChatroomId(), seatView.getUserId());
                });
    }

    /**
     * An empty value resets charm to 0 on the main seat and on every occupied regular seat. Any
     * other value is a user id, and only that user's seat is reset.
     */
    @Override
    public void showRoomTip(String roomTip) {
        if (TextUtils.isEmpty(roomTip)) {
            if (mainSeat != null) {
                mainSeat.setCharm(0);
            }
            for (SeatView seatView : seatViews) {
                if (!seatView.hasUser()) {
                    continue;
                }
                seatView.setCharm(0);
            }
        } else {
            // The main seat is checked first, because findSeatByUserId does not look at it.
            if (mainSeat != null) {
                if (TextUtils.equals(mainSeat.getUserId(), roomTip)) {
                    mainSeat.setCharm(0);
                    return;
                }
            }
            SeatView seatView = findSeatByUserId(roomTip);
            if (seatView == null) {
                return;
            }
            seatView.setCharm(0);
        }
    }

    /**
     * Presenter request to open the multi-recipient gift dialog.
     */
    @Override
    public void onShowGiftDialog() {
        showGiftDialog();
    }


    /**
     * Empty hook that subclasses override; it runs once, posted from onFragmentFirstVisible.
     */
    protected void onPostVisible() {

    }

    /**
     * The room owner gets the invite menu. Anyone else sees the user's info when the seat is
     * occupied, and otherwise calls hideSeatRole with ANCHOR.
     */
    protected void onSeatOwnerAction(SeatView seatView) {
        if (ChatRoomHelper.isCurrentUserRoomOwner()) {
            RoomMenuHelper.getInstance()
                    .buildInviteMenu(new RoomMenuHelper.InviteMenuListener() {
                        @Override
                        public void onHoldDownMic(String account) {
                            presenter.showNotice(account);
                        }

                        @Override
                        public void onUpSeatSelf() {
                            presenter.hideSeatRole(SeatRole.ANCHOR);
                        }

                        @Override
                        public void onSelectHost() {
                            HostSettingActivity.start(getContext());
                        }
                    })
                    .show(getFragmentManager());
        } else {
            if (seatView.hasUser()) {
                presenter.getUserInfo(seatView.getUserId());
            } else {
                presenter.hideSeatRole(SeatRole.ANCHOR);
            }
        }
    }

    /**
     * Plays on the bound host seat view, seatHost, not on mainSeat.
     */
    public void showSeatHostGame(final String url, ChatRoomGame game) {
        seatHost.playGif(url, game);
    }

    /**
     * index must be a valid seatViews position; the mention path checks only that it is not
     * negative.
     */
    public void showSeatGame(final int index, final String url, ChatRoomGame game) {
        seatViews.get(index).playGif(url, game);
    }

    /**
     * Presenter callback, for example after a getUserInfo request.
     */
    @Override
    public void showUserCardPanel(ChatroomUserCardModel userCardModel) {
        showUserInfoDialog(userCardModel);
    }

    /**
     * Only a user on a regular seat gets a frame. When the message says no decoration is set, null
     * is passed to the seat.
     */
    @Override
    public void showSeatFrame(RoomSeatFrameAttachment msg) {
        SeatView seatView = findSeatByUserId(msg.getUserId());
        if (seatView == null || !seatView.hasUser()) {
            return;
        }
        String avatarDecoration = null;
        if (msg.isSetAvatarDecoration()) {
            avatarDecoration = msg.getAvatarDecoration();
        }
        seatView.setFrameImage(avatarDecoration);
    }

    /**
     * micCount is used directly as the seatViews index.
     */
    @Override
    public void updateCharm(int micCount, int charmValue) {
        SeatView seatView = seatViews.get(micCount);
        seatView.updateBossProgress(charmValue);
    }

    /**
     * Null or empty lists leave the banner as it is. Each non-empty list gets a new adapter and
     * makes the banner visible.
     */
    @Override
    public void showActivities(List<ChatRoomActivityModel> models) {
        if (models == null || models.isEmpty()) {
            return;
        }
        RecyclerBannerAdapter bannerAdapter = new RecyclerBannerAdapter(getContext(), models);
        bannerActivity.setAdapter(bannerAdapter);
        bannerActivity.setBannerData(models);
        bannerActivity.setVisibility(View.VISIBLE);
    }

    /**
     * seatIndex indexes seatViews directly, and leftCount becomes that seat's maximum progress.
     */
    @Override
    public void updateGiftCount(int seatIndex, int leftCount) {
        SeatView seatView = seatViews.get(seatIndex);
        seatView.setMaxBossProgress(leftCount);
    }

    /**
     * Builds and shows a user card. Seat-based actions work through userSeat, which is looked up
     * only when ChatRoomHelper.isUserMuted is true for this user.
     */
    private void showUserInfoDialog(ChatroomUserCardModel model) {

        userSeat = null;
        int seatId = -1;
        boolean isForceMute = false;
        boolean isBoss = false;
        // When that check fails or the user holds no regular seat, the card opens with seat index
        // -1 and both flags false, and the seat actions below return early.
        if (ChatRoomHelper.isUserMuted(model.UserId)) {
            userSeat = findSeatByUserId(model.UserId);
            if (userSeat != null) {
                isForceMute = userSeat.isSpeakLocked();
                isBoss = userSeat.hasBossProgress();
                seatId = userSeat.getSeatIndex();
            }
        }

        // The seat flags decide how the card presents its seat controls.
        RoomUserInfoDialog dialog = RoomUserInfoDialog.newInstance(model, isForceMute,
                seatId, isBoss);

        // Each card action maps to a presenter call, a page or a dialog; the seat actions use
        // userSeat's index.
        dialog.setActionListener(new RoomUserInfoDialog.ToolActionListener() {
            @Override
            public void onReward() {
                showGiftDialogForUser(model);
            }

            @Override
            public void makeLeaveSeat(String id) {
                presenter.showUserCard(id);
            }

            @Override
            public void muteVoice(String account, boolean isMicMute) {
                // A true flag calls setSeatMuted, and false calls lockSeat, on the user's seat.
                if (userSeat == null)
                    return;
                if (isMicMute) {// 座位静麦
                    presenter.setSeatMuted(userSeat.getSeatIndex());
                } else {// 座位锁麦
                    presenter.lockSeat(userSeat.getSeatIndex());
                }
            }

            @Override
            public void stopCountDown() {
                if (userSeat == null)
                    return;
                presenter.setSeatCount(userSeat.getSeatIndex());
            }

            @Override
            public void lockSeat(String account) {
                // 踢下麦
                if (userSeat == null)
                    return;
                presenter.removeSeat(userSeat.getSeatIndex());
            }

            @Override
            public void onAvatarClick(String account) {
                ChatRoomRouter.openUserHomepage(getContext(), account);
                ChatRoomHelper.openFloatWindow(getContext(), true);
            }

            @Override
            public void createOrder(String account) {
                ChatRoomRouter.openOrderCreate(getContext(), account,
                        ChatRoomHelper.getChatroomId(), ChatRoomHelper.getCurrentOrderId());
                ChatRoomHelper.openFloatWindow(getContext(), true);
            }

            @Override
            public void kickOut(String account) {
                presenter.removeUser(account);
            }

            @Override
            public void startCountDown() {
                if (userSeat == null)
                    return;
                showSeatStatusDialog(userSeat);
            }

            // Stores the formatted string built from the account through setBackgroundUrl, then
            // opens the chat input panel.
            @Override
            public void onAt2(String account) {
                ChatRoomManager.getInstance().setBackgroundUrl(ResourceUtils.getString(R.string.format_at,
                        account));
                RoomInputPanel.start(getContext(), true);
            }

        });
        dialog.show(getParentFragmentManager());
    }

    /**
     * Sets the current charm on the seat of the ranked user, with the main seat matched first;
     * users on no seat are ignored.
     */
    @Override
    public void showCharmRank(ChatRoomRoundCharmModel.UserCharmInfoModel userCharmInfoModel) {
        String userId = userCharmInfoModel.UserId;
        SeatView seatView;
        // A null mainSeat skips straight to the regular seat search.
        if (mainSeat != null &&TextUtils.equals(mainSeat.getUserId(), userId)) {
            seatView = mainSeat;
        }
        else {
            seatView = findSeatByUserId(userId);
        }
        if (seatView == null) return;
        seatView.setCharm(userCharmInfoModel.getCurrentCharm());
    }

    /**
     * Two states for the up-seat button; upSeatButtonStatus starts at SeatUp.
     */
    protected enum UpSeatButtonStatus  {
        SeatUp,
        SeatDown
    }
}
