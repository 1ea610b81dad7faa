/*
 * Keeps one process-wide controller for the current voice chat room. It ties together an IM
 * service, a local audio player that also mixes music, and the views that show room effects.
 * initRoomResources creates the IM sender and the audio player and points the shared MusicPlayer2
 * at audio mixing. Callbacks from the IM service then arrive here and go out to ChatRoomManager,
 * the room and effect views, an optional skewer listener and the ChatRoomMessageManager event
 * stream. release tears all of this down, so it must follow an initRoomResources call.
 */
package cn.fenlador.chatroom.ui.room;

import android.text.TextUtils;

import cn.fenlador.baselib.eventbus.entity.UpdateUserInfoEvent;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.ChatRoomModule;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.ChatRoomUserHelper;
import cn.fenlador.chatroom.audio.AudioMixer;
import cn.fenlador.chatroom.audio.AudioMixingListener;
import cn.fenlador.chatroom.audio.AudioRoomController;
import cn.fenlador.chatroom.audio.agora.LocalAudioPlayer;
import cn.fenlador.chatroom.cache.GiftCacheManager;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.entity.ChatRoomCreateModel;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.helper.RoomDialogHelper;
import cn.fenlador.chatroom.im.CommandModel;
import cn.fenlador.chatroom.im.attachment.BuyRadioGuardSeatAttachment;
import cn.fenlador.chatroom.im.attachment.ClearCharmAttachment;
import cn.fenlador.chatroom.im.attachment.DispatchOrderAttachment;
import cn.fenlador.chatroom.im.attachment.EnterChatRoomAttachment;
import cn.fenlador.chatroom.im.attachment.GiftFlyMsgAttachment;
import cn.fenlador.chatroom.im.attachment.MsgBubbleUpdateAttachment;
import cn.fenlador.chatroom.im.attachment.RemoveAdminAttachment;
import cn.fenlador.chatroom.im.attachment.RewardAllGuestAttachment;
import cn.fenlador.chatroom.im.attachment.RewardAttachment;
import cn.fenlador.chatroom.im.attachment.RoomActivityGiftAttachment;
import cn.fenlador.chatroom.im.attachment.RoomCloseAttachment;
import cn.fenlador.chatroom.im.attachment.RoomFullNotificationAttachment;
import cn.fenlador.chatroom.im.attachment.RoomGuardUserEnterOrExitAttachment;
import cn.fenlador.chatroom.im.attachment.RoomHotUpdateAttachment;
import cn.fenlador.chatroom.im.attachment.RoomRankUpdateAttachment;
import cn.fenlador.chatroom.im.attachment.RoomRockSkewerAttachment;
import cn.fenlador.chatroom.im.attachment.RoomSeatFrameAttachment;
import cn.fenlador.chatroom.im.attachment.RoomStreamerEffectAttachment;
import cn.fenlador.chatroom.im.attachment.RoomTopOneChangedAttachment;
import cn.fenlador.chatroom.im.attachment.SendRedEnvelopeAttachment;
import cn.fenlador.chatroom.im.attachment.SetAdminAttachment;
import cn.fenlador.chatroom.im.attachment.SetHostAttachment;
import cn.fenlador.chatroom.im.attachment.UpdateGiftDataAttachment;
import cn.fenlador.chatroom.im.attachment.UpdateRoomLockStatusAttachment;
import cn.fenlador.chatroom.im.attachment.UpdateRoomSettingsAttachment;
import cn.fenlador.chatroom.im.callback.ChatRoomCallback;
import cn.fenlador.chatroom.im.callback.ChatRoomController;
import cn.fenlador.chatroom.im.callback.ChatRoomMessageManager;
import cn.fenlador.chatroom.im.callback.NimChatRoomService;
import cn.fenlador.chatroom.ui.room.callback.GiftFlyCallback;
import cn.fenlador.chatroom.ui.room.callback.ListCallback;
import cn.fenlador.chatroom.util.ChatRoomUtils;
import cn.fenlador.chatroom.util.ToastHelper;

import com.fenlador.music.MusicPlayer;
import com.fenlador.music.MusicPlayer2;
import com.fenlador.music.playsettings.PlayModeSettings;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ChatRoomCallback because initRoomResources registers this object as the listener of
 * the IM service, so every room event from that service comes into the on* methods below.
 */
public class RoomController implements ChatRoomCallback {

    /**
     * Receives gift-fly text, start and end signals and reward info. It stays null until
     * setRoomView is called, and every use checks it for null first.
     */
    private GiftFlyCallback roomView;
    /**
     * A new composite is built on each initRoomResources call, and release disposes it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Gets rock-skewer events. While it is null, those events only reach the message-manager event
     * post.
     */
    private ListCallback skewerListener;

    /**
     * Null before initRoomResources and after release. The public send methods return early in
     * that state.
     */
    private ChatRoomController imSender;

    /**
     * The same object as playbackController. The cast in initRoomResources requires the created
     * player to also implement AudioMixer.
     */
    private AudioRoomController audioPlayer;
    private AudioMixer playbackController;
    /**
     * Set through setEffectView. While it is null, enter-room animations wait in
     * pendingEnterAttachments instead of being shown.
     */
    private RoomAttachmentView effectView;

    /**
     * release sets all three flags back to these starting values.
     */
    private boolean audioEnabled = false;
    private boolean videoEnabled = false;
    private boolean soundEnabled = true;

    /**
     * volatile so that the double-checked locking in getInstance never hands out a reference to an
     * instance that is only partly built.
     */
    private static volatile RoomController instance;
    // enter-room animations received before the effect view is attached
    private List<EnterChatRoomAttachment> pendingEnterAttachments = new ArrayList<>();

    /**
     * Parses the given level and compares it with the logged-in user's stored VIP level. It posts
     * UpdateUserInfoEvent only when they differ. Example: level "4" with a stored level of 3 posts
     * the event; "3" with a stored 3 returns at once.
     */
    private void refreshVipLevel(String level) {
        if (NumberConvertUtils.toInt(level) == LoginUserManager.getInstance().getUserVipLevel()) {
            return;
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateUserInfoEvent());
    }

    /**
     * Private so that getInstance is the only way to get the controller.
     */
    private RoomController() {
    }

    /**
     * Always returns a new LocalAudioPlayer, whatever the room id. initRoomResources relies on it
     * also being an AudioMixer.
     */
    private AudioRoomController createAudioPlayer(String roomId) {
        return new LocalAudioPlayer();
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check, done under
     * the class lock, stops two threads that both saw null from each making their own instance.
     */
    public static RoomController getInstance() {
        if (instance == null) {
            synchronized (RoomController.class) {
                if (instance == null) {
                    instance = new RoomController();
                }
            }
        }
        return instance;
    }

    /**
     * Reloads the gift catalogue into the cache. It runs when an UpdateGiftDataAttachment arrives.
     */
    private void refreshGiftData() {
        GiftCacheManager.getInstance().loadGifts();
    }

    /**
     * Must run before any sending, audio setting or release. It replaces the disposables, the IM
     * sender (with this as its listener) and the audio player, then installs a MusicPlayer engine
     * so MusicPlayer2's playback calls turn into mixing calls on the room's audio player.
     */
    public void initRoomResources(String roomId) {
        disposables = new io.reactivex.disposables.CompositeDisposable();

        imSender = new NimChatRoomService();
        imSender.setListener(this);

        audioPlayer = createAudioPlayer(roomId);
        playbackController = (AudioMixer) audioPlayer;
        // Each method of this engine reads the playbackController field when it is called; it does
        // not keep a copy from this moment.
        MusicPlayer2.getInstance().setEngine(new MusicPlayer() {
            @Override
            public void seekTo(int mSec) {
                playbackController.setMixingVolume(mSec);
            }

            @Override
            public int getCurrentPosition() {
                // Reports the mixing position of the audio player as the music player's current
                // position.
                return playbackController.getMixingPosition();
            }

            @Override
            public void pause() {
                playbackController.pauseMixing();
            }

            @Override
            public void stop() {
                playbackController.stopMixing();
            }

            @Override
            public void setDataSource(String url) {
                // Mixing starts only when the path names an existing local file. Otherwise a toast
                // asks the user to delete the track and download it again, and nothing plays.
                if (new File(url).exists()) {
                    playbackController.startMixing(url, false, false, new AudioMixingListener() {
                        @Override
                        public void onMixingStarted() {
                        }

                        @Override
                        public void onMixingPaused() {
                        }

                        @Override
                        public void onMixingResumed() {
                        }

                        @Override
                        public void onMixingStopped() {
                        }

                        @Override
                        public void onMixingFinished() {
                            // Drives the playlist when a track ends. A cyclical pattern of 1
                            // replays through play(); any other value moves on with playNext().
                            // Example: pattern 1 calls play, pattern 0 or 2 calls playNext.
                            int cyclicalState = PlayModeSettings.getInstance().getCyclicalPatterns();
                            if (cyclicalState == 1) {
                                MusicPlayer2.getInstance().play();
                            } else {
                                MusicPlayer2.getInstance().playNext();
                            }
                        }

                        @Override
                        public void onMixingError(int errorId) {
                        }
                    });
                } else {
                    ToastHelper.showToastIfMainThread("此音乐文件不存在，请删除后重新下载");
                }
            }

            @Override
            public void play() {
                // Resumes mixing rather than starting it; setDataSource is what starts a track.
                playbackController.resumeMixing();
            }
        });
    }

    /**
     * Shows the text through the room view's gift-fly text and does nothing while no view is
     * attached. onMessage passes the room's total income here.
     */
    public void showRoomNotice(String notice) {
        if (roomView != null) {
            roomView.onGiftFlyText(notice);
        }
    }

    public void sendTextMessage(String text) {
        // Returns without effect before initRoomResources or after release, when there is no IM
        // sender.
        if (imSender == null) {
            return;
        }
        this.imSender.leaveRoom(text);
    }

    public void refreshRoomView() {
        // Does nothing while no room view is attached.
        if (roomView != null) {
            roomView.onGiftFlyStart();
        }
    }

    void setEffectView(RoomAttachmentView view) {
        // The view is stored before the queue is replayed, so each replayed onEnterRoom goes
        // straight to the view. None of them is added back to the list while it is being looped
        // over.
        effectView = view;
        // A null view only detaches the current one; later enter animations are queued again.
        if (effectView == null) {
            return;
        }
        if (pendingEnterAttachments != null && !pendingEnterAttachments.isEmpty()) {
            // Replays the queued animations in the order they arrived, then clears the list so
            // none is shown twice.
            for (EnterChatRoomAttachment attach : pendingEnterAttachments) {
                onEnterRoom(attach);
            }
            pendingEnterAttachments.clear();
        }
    }

    /**
     * Every field it uses is set by initRoomResources, so it may only be called after that. Music
     * is reset and the message manager stopped first; the IM listener is removed before the sender
     * is dropped so no further callbacks arrive; mixing is reset last.
     */
    public void release() {
        MusicPlayer2.getInstance().reset();
        ChatRoomMessageManager.Companion.getInstance().stop();
        pendingEnterAttachments.clear();
        disposables.dispose();
        audioEnabled = false;
        videoEnabled = false;
        soundEnabled = true;
        imSender.setListener(null);
        imSender = null;
        audioPlayer.setVolumeListener(null);
        audioPlayer = null;
        playbackController.resetMixing();
        playbackController = null;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean value) {
        // Ignored when no audio player exists, and then the flag does not change either. Remote
        // audio is muted with the inverse value: setSoundEnabled(false) calls
        // setRemoteMuted(true).
        if (audioPlayer == null) {
            return;
        }
        this.soundEnabled = value;
        audioPlayer.setRemoteMuted(!value);
    }

    public void setSkewerListener(ListCallback listener) {
        this.skewerListener = listener;
    }

    public ChatRoomController getImSender() {
        return imSender;
    }

    public AudioRoomController getAudioPlayer() {
        return audioPlayer;
    }

    public void sendAttachment(MsgAttachment attach) {
        // Returns without sending when there is no IM sender.
        if (imSender == null) {
            return;
        }
        this.imSender.sendAttachment(attach);
    }

    @Override
    public void onEnterRoom(EnterChatRoomAttachment attach) {
        // Only attachments that ask for an animation are handled. They are shown at once when an
        // effect view is attached, and queued for setEffectView otherwise.
        if (attach.needShowAnimation()) {
            if (effectView != null) {
                effectView.onEnterRoom(attach);
            } else {
                if (pendingEnterAttachments != null) {
                    pendingEnterAttachments.add(attach);
                }
            }
        }
    }

    @Override
    public void onMemberRemoved(AudioChatRoomMember member) {
        // Members who are super managers are ignored. The member change is passed to
        // ChatRoomManager only when it has room info, but the online count call runs whatever that
        // check returns.
        if (member != null && !member.isSuperManager()) {
            if (ChatRoomManager.getInstance().hasRoomInfo()) {
                ChatRoomManager.getInstance().onMemberUpdated(member);
            }
            ChatRoomHelper.getRoomInfo().addOnlineMemberCount();
        }
    }

    @Override
    public void onCommand(CommandModel command) {
        // Commands are dropped when null or when ChatRoomManager has no room info yet.
        if (command == null) {
            return;
        }
        if (!ChatRoomManager.getInstance().hasRoomInfo()) {
            return;
        }
        String userId = command.getUserId();
        // A command that fails the version check is not applied; the whole room is reloaded
        // instead.
        if (!command.checkCommandVersion()) {
            ChatRoomManager.getInstance().reloadRoom();
        } else {
            switch (command.getCommand()) {
                case UPDATE_ROOM_INFO:
                    ChatRoomManager.getInstance().reloadRoom();
                    break;
                // The master seat is applied and role listeners are told before the reload, so
                // they react to the new presider at once.
                case SET_PRESIDE:
                    ChatRoomManager.getInstance().applyMasterSeat(command);
                    ChatRoomManager.getInstance().notifyRoleChanged();
                    ChatRoomManager.getInstance().reloadRoom();
                    break;
                // The three section phases share the same handling: a role notification followed
                // by a reload.
                case SECTION_PREPARE:
                case SECTION_SELECT:
                case SECTION_PUBLISH:
                    ChatRoomManager.getInstance().notifyRoleChanged();
                    ChatRoomManager.getInstance().reloadRoom();
                    break;
                case PRESIDE_FINISHED:
                    ChatRoomManager.getInstance().onMasterLeftSeat(userId);
                    break;
                case REQUEST_SPEAK:
                    ChatRoomManager.getInstance().handleEnqueue(userId, command.getSeatType());
                    break;
                case CANCEL_REQUEST_SPEAK:
                    ChatRoomManager.getInstance().onMemberRemoved(userId);
                    break;
                case REJECT_SPEAK:
                    ChatRoomManager.getInstance().onMemberEnqueued(userId);
                    break;
                // Accepted requests and host-placed speakers both update the seat from the
                // command.
                case ACCEPT_SPEAK:
                case SPEAK_BY_HOST:
                    ChatRoomManager.getInstance().onSeatUpdate(command);
                    break;
                // A speaker who leaves and one removed by the host are handled the same way, by
                // user id and seat index.
                case SPEAK_FINISHED:
                case SPEAK_FINISHED_BY_HOST:
                    ChatRoomManager.getInstance().handleSelectedUser(userId, command.getSeatIndex());
                    break;
                case HOST_MUTE_SEAT:
                    ChatRoomManager.getInstance().muteSeat(command.getSeatIndex());
                    break;
                case HOST_CANCEL_MUTE_SEAT:
                    ChatRoomManager.getInstance().unmuteSeat(command.getSeatIndex());
                    break;
                case HOST_LOCK_SEAT:
                    ChatRoomManager.getInstance().clearSeat(command.getSeatIndex());
                    break;
                case HOST_OPEN_SEAT:
                    ChatRoomManager.getInstance().openSeatUi(command.getSeatIndex());
                    break;
                case SELECT:
                    ChatRoomManager.getInstance().onSeatSelected(command.getSeatIndex(), command.getSelectUserId(), command.getSelectIndex());
                    break;
                case CANCEL_SELECT:
                    ChatRoomManager.getInstance().clearSeatSelection(command.getSeatIndex());
                    break;
                case PUBLISH_SELECT_RESULT:
                    ChatRoomManager.getInstance().onBlindDateResult(ChatRoomHelper.buildBlindDateResult(command));
                    break;
                case START_COUNTDOWN:
                    ChatRoomManager.getInstance().updateCountdown(command.getSeatIndex(), command.getCountdownSec());
                    break;
                case STOP_COUNTDOWN:
                    ChatRoomManager.getInstance().clearCountdown(command.getSeatIndex());
                    break;
                case CLEAR_WAIT_QUEUE_LIST:
                    ChatRoomManager.getInstance().onSeatTypeChanged(command.getSeatType());
                    break;
                // Unknown commands change no state but still reach the event post below.
                default:
                    break;
            }
        }
        // Runs for every command that passed the first two checks, whether it was applied,
        // reloaded or ignored.
        ChatRoomMessageManager.Companion.getInstance().postEvent(command);
    }

    void setVideoEnabled(boolean value) {
        // Ignored when no audio player exists. Otherwise the flag is stored first, and switching
        // video off while audio is on leaves the mute state unchanged. Example: audio on and value
        // false stores false and returns; audio off and value false calls setMute(false).
        if (audioPlayer == null) {
            return;
        }
        this.videoEnabled = value;
        if ((!value) && audioEnabled) {
            return;
        }
        audioPlayer.setMute(value);
    }

    @Override
    public void onMessage(ChatRoomMessage msg) {
        // The raw message is posted to the message manager before the attachment is read. The
        // attachment is then used as a reward: the VIP level is refreshed only when the current
        // user is the sender, the reward goes to the room view, income is stored and shown, and
        // the recipient's total charm is parsed to a long and passed on.
        if (msg == null) {
            return;
        }

        ChatRoomMessageManager.Companion.getInstance().postEvent(msg);

        RewardAttachment attach = (RewardAttachment) msg.getAttachment();
        if (ChatRoomUtils.isCurrentUser(attach.UserId)) {
            refreshVipLevel(attach.VipLevel);
        }

        if (roomView != null) {
            roomView.onRewardSelected(ChatRoomHelper.buildRewardInfo(attach));
        }
        ChatRoomManager.getInstance().setIncomeInfo(attach.ChatroomTotalIncome, attach.ToPrevRoomWeeklyRevenue);

        showRoomNotice(attach.ChatroomTotalIncome);

        ChatRoomManager.getInstance().onCharmUpdate(attach.ToUserId, "1", NumberConvertUtils.toLong(attach.ToUserTotalCharm));
    }

    @Override
    public void onAttachment(MsgAttachment attach) {
        if (attach == null) {
            return;
        }

        if (attach instanceof SetAdminAttachment) {
            // The admin's member record is reloaded for everyone. The tip dialog appears only when
            // the new admin is the current user.
            SetAdminAttachment adminAttach = (SetAdminAttachment) attach;
            String userId = adminAttach.getAdminId();
            ChatRoomManager.getInstance().loadMember(userId);
            if (ChatRoomUserHelper.isCurrentUser(userId)) {
                RoomDialogHelper.showTipDialog(ChatRoomModule.getTopActivity2(),
                        ResourceUtils.getString(R.string.tip_set_admin));
            }
        } else if (attach instanceof RemoveAdminAttachment) {
            // The admin is removed for everyone. Only the affected user sees the tip dialog.
            RemoveAdminAttachment adminAttach = (RemoveAdminAttachment) attach;
            String userId = adminAttach.getAdminId();
            ChatRoomManager.getInstance().removeAdmin(userId);
            if (ChatRoomUserHelper.isCurrentUser(userId)) {
                RoomDialogHelper.showTipDialog(ChatRoomModule.getTopActivity2(),
                        ResourceUtils.getString(R.string.tip_remove_admin));
            }
        } else if (attach instanceof RewardAllGuestAttachment) {
            if (effectView != null) {
                effectView.onRewardAllGuests((RewardAllGuestAttachment) attach);
            }
        } else if (attach instanceof RoomStreamerEffectAttachment) {
            if (effectView != null) {
                effectView.onStreamerEffect((RoomStreamerEffectAttachment) attach);
            }
        } else if (attach instanceof RoomGuardUserEnterOrExitAttachment) {
            ChatRoomManager.getInstance().onGuardChange((RoomGuardUserEnterOrExitAttachment) attach);
        } else if (attach instanceof RoomSeatFrameAttachment) {
            ChatRoomManager.getInstance().onSeatFrame((RoomSeatFrameAttachment) attach);
        } else if (attach instanceof RoomCloseAttachment) {
            RoomCloseAttachment out = (RoomCloseAttachment) attach;
            // A server close or a synchro stop shows the room-closed toast; any other close shows
            // the master-left toast.
            if (out.isServerClose() || out.isSynchroStop()) {
                ToastHelper.showToast(R.string.room_closed);
            } else {
                ToastHelper.showToast(R.string.master_leave);
            }
        } else if (attach instanceof RoomTopOneChangedAttachment) {
            handleTopOneChanged((RoomTopOneChangedAttachment) attach);
        } else if (attach instanceof SetHostAttachment) {
            handleSetHost((SetHostAttachment) attach);
        } else if (attach instanceof UpdateGiftDataAttachment) {
            refreshGiftData();
        } else if (attach instanceof UpdateRoomLockStatusAttachment) {
            handleRoomLockStatus((UpdateRoomLockStatusAttachment) attach);
        } else if (attach instanceof RoomRockSkewerAttachment) {
            handleRockSkewer((RoomRockSkewerAttachment) attach);
        } else if (attach instanceof UpdateRoomSettingsAttachment) {
            handleRoomSettings((UpdateRoomSettingsAttachment) attach);
        } else if (attach instanceof ClearCharmAttachment) {
            handleClearCharm((ClearCharmAttachment) attach);
        } else if (attach instanceof DispatchOrderAttachment) {
            handleDispatchOrder((DispatchOrderAttachment) attach);
        } else if (attach instanceof RoomActivityGiftAttachment) {
            // The activity gift is posted to the message manager and also shown as a reward when a
            // room view is attached.
            RoomActivityGiftAttachment activityAttachment = (RoomActivityGiftAttachment) attach;
            ChatRoomMessageManager.Companion.getInstance().postEvent(activityAttachment);
            if (roomView != null) {
                roomView.onRewardSelected(ChatRoomHelper.buildActivityRewardInfo(activityAttachment));
            }
        } else if (attach instanceof RoomFullNotificationAttachment) {
            if (effectView != null) {
                effectView.onRoomFull((RoomFullNotificationAttachment) attach);
            }
        } else if (attach instanceof RoomRankUpdateAttachment) {
            if (roomView != null) {
                roomView.onGiftFlyEnd();
            }
        } else if (attach instanceof MsgBubbleUpdateAttachment) {
            ChatRoomManager.getInstance().onBubbleUpdate((MsgBubbleUpdateAttachment) attach);
        } else if (attach instanceof GiftFlyMsgAttachment) {
            if (roomView != null) {
                roomView.onGiftFlyReceived((GiftFlyMsgAttachment) attach);
            }
        } else if (attach instanceof BuyRadioGuardSeatAttachment) {
            ChatRoomManager.getInstance().onGuardSeatBought((BuyRadioGuardSeatAttachment) attach);
        } else if (attach instanceof RoomHotUpdateAttachment) {
            ChatRoomManager.getInstance().onHotUpdate((RoomHotUpdateAttachment) attach);
        } else if (attach instanceof SendRedEnvelopeAttachment) {
            ChatRoomManager.getInstance().addRedEnvelope(((SendRedEnvelopeAttachment) attach).getRedEnvelope());
        }
    }

    private void handleDispatchOrder(DispatchOrderAttachment attach) {
        // Ignored when there is no current room info, or when the order belongs to another room.
        // TextUtils.equals is null-safe and treats two nulls as equal.
        ChatRoomCreateModel roomInfo = ChatRoomHelper.getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        if (attach != null && TextUtils.equals(attach.chatRoomId, roomInfo.ChatroomId)) {
            ChatRoomManager.getInstance().onRoomAttachment(attach.chatRoomId, attach.dispatchOrderId, attach.status);
        }
    }

    private void handleClearCharm(ClearCharmAttachment attach) {
        // Charm is cleared only when the attachment's room id matches the current room; when no
        // room info exists the call returns at once.
        ChatRoomCreateModel roomInfo = ChatRoomHelper.getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        if (attach != null && TextUtils.equals(attach.chatroomId, roomInfo.ChatroomId)) {
            ChatRoomManager.getInstance().onCharmCleared(attach.chatroomId, attach.userId);
        }
    }

    private void handleRoomSettings(UpdateRoomSettingsAttachment attach) {
        // Applies new seat-type and message-gap settings only when they are meant for the current
        // room.
        ChatRoomCreateModel roomInfo = ChatRoomHelper.getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        if (attach != null && TextUtils.equals(attach.chatroomId, roomInfo.ChatroomId)) {
            // The room model is updated before notifyRoleChanged so the role's panel reads the new
            // seat type and message gap.
            roomInfo.updateUpSeatType(attach.upSeatType);
            roomInfo.updateSendMessageTimeGap(attach.sendMessageTimeGap);
            ChatRoomManager.getInstance().notifyRoleChanged();
        }
    }

    private void handleRockSkewer(RoomRockSkewerAttachment attach) {
        // Picks one listener method by data type: rock, publish or discard. Any other type calls
        // none of them. The event is posted afterwards whether or not a listener is set.
        if (skewerListener != null) {
            String type = attach.getDataType();
            String userId = attach.getUserId();
            if (TextUtils.equals(type, RoomRockSkewerAttachment.Skewer_Rock)) {
                skewerListener.onItemPairSelected(userId, attach.getSkewerIconUrl());
            } else if (TextUtils.equals(type, RoomRockSkewerAttachment.Skewer_Publish)) {
                skewerListener.onItemListSelected(userId, attach.getRockSkewerResult());
            } else if (TextUtils.equals(type, RoomRockSkewerAttachment.Skewer_Discard)) {
                skewerListener.onItemSelected(userId);
            }
        }
        ChatRoomMessageManager.Companion.getInstance().postEvent(attach);
    }

    private void handleRoomLockStatus(UpdateRoomLockStatusAttachment attach) {
        // Ignored unless the attachment's room id is non-null and equals the current chat room id.
        // The room counts as locked only when LockStatus is exactly "1"; null or any other value
        // unlocks it.
        if (attach == null) {
            return;
        }
        String roomId = attach.ChatRoomId;
        if (roomId == null || !roomId.equals(ChatRoomHelper.getChatroomId())) {
            return;
        }
        ChatRoomManager.getInstance().setLocked(attach.LockStatus != null && attach.LockStatus.equals("1"));
    }

    private void handleSetHost(SetHostAttachment attach) {
        // Only the user named in the attachment gets the toast, which says whether they were set
        // as host or removed, with the room's name filled in.
        if (attach == null) {
            return;
        }
        String userId = attach.getUserId();
        if (ChatRoomUserHelper.isCurrentUser(userId)) {
            String roomName = ChatRoomManager.getInstance().getCreateModel().RoomName;
            String text = attach.isSet() ? ResourceUtils.getString(R.string.tip_set_host, roomName) :
                    ResourceUtils.getString(R.string.tip_remove_host, roomName);
            ToastHelper.showToastIfMainThread(text);
            // When host is removed and the current user id equals the room code, that user gives
            // up the host seat.
            if (!attach.isSet() && TextUtils.equals(ChatRoomUserHelper.getCurrentUserId2(),
                    ChatRoomHelper.getRoomCode())) {
                ChatRoomManager.getInstance().showUserProfile(ChatRoomUserHelper.getCurrentUserId2());
            }
        }
    }

    private void handleTopOneChanged(RoomTopOneChangedAttachment attach) {
        // The top-user flag changes only when it disagrees with the attachment. Example: flag true
        // and another user named sets it false; flag false and the current user named sets it
        // true; otherwise it stays. updateMyRoomInfo runs in every case where room info exists.
        if (attach == null) {
            return;
        }
        String userId = attach.UserId;
        ChatRoomCreateModel roomInfo = ChatRoomHelper.getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        if (roomInfo.isRoomTopUser() && (!ChatRoomUserHelper.isCurrentUser(userId))) {
            roomInfo.setRoomTopUser(false);
        } else if ((!roomInfo.isRoomTopUser()) && ChatRoomUserHelper.isCurrentUser(userId)) {
            roomInfo.setRoomTopUser(true);
        }
        ChatRoomHelper.updateMyRoomInfo();
    }

    @Override
    public void onMemberMuteChanged(AudioChatRoomMember member, boolean isRemove) {
        // IsTempMute becomes "1" when isRemove is true and "0" otherwise. The member is then added
        // to ChatRoomManager only when room info is loaded.
        if (member == null) {
            return;
        }
        member.IsTempMute = isRemove ? "1" : "0";
        if (ChatRoomManager.getInstance().hasRoomInfo()) {
            ChatRoomManager.getInstance().addMember(member);
        }
    }

    @Override
    public void onMessageText(String msg) {
        ChatRoomManager.getInstance().setBackgroundImgLocal(msg);
    }

    @Override
    public void onMemberUpdated(AudioChatRoomMember model) {
        // The change goes to ChatRoomManager only when it has room info; the online-count call on
        // ChatRoomHelper's room info runs whatever that check returns.
        if (model == null) {
            return;
        }
        if (ChatRoomManager.getInstance().hasRoomInfo()) {
            ChatRoomManager.getInstance().onMemberChanged(model);
        }
        ChatRoomHelper.getRoomInfo().deleteOnlineMemberCount();
    }

    public void setAudioEnabled(boolean value) {
        // Unlike setVideoEnabled, switching audio off while video is on returns before the flag
        // changes. Example: video on and value false leaves audioEnabled and mute untouched; video
        // off and value true stores true and calls setMute(true).
        if (audioPlayer == null) {
            return;
        }
        if (!value && videoEnabled) {
            return;
        }
        this.audioEnabled = value;
        audioPlayer.setMute(value);
    }

    /**
     * A null view is allowed; every use of roomView checks for null, so room-view output simply
     * stops.
     */
    public void setRoomView(GiftFlyCallback roomView) {
        this.roomView = roomView;
    }

}
