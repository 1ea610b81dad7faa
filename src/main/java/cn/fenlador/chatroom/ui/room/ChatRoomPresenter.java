/*
 * Keeps the chat room's in-memory member state and relays room, seat and audio events between a
 * room-state object from ChatRoomManager and a set of view listeners. It holds three member lists:
 * the seated or queued members, all members emitted by the IM layer, and a de-duplicated online
 * list. Setup runs in onDetach, which reads the room ids, registers this object with the room
 * state and the audio manager, starts observing members and requests activities. Every network and
 * IM subscription goes into one CompositeDisposable, which onRefresh disposes before it clears the
 * lists and nulls every listener. After any change to the seated list, refreshQueueIndex
 * recomputes the current user's queue position, and many one-line methods simply forward a seat
 * index or user id to roomManager.
 */
package cn.fenlador.chatroom.ui.room;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.eventbus.entity.UpdateUserInfoEvent;
import cn.fenlador.baselib.net.ApiException;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.net.ResponseCode;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.ChatRoomUserHelper;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.audio.VolumeListener;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.entity.ChatRoomActivityModel;
import cn.fenlador.chatroom.entity.ChatRoomCreateModel;
import cn.fenlador.chatroom.entity.ChatRoomRoundCharmModel;
import cn.fenlador.chatroom.entity.ChatRoomSeatInfo;
import cn.fenlador.chatroom.entity.ChatroomUserCardModel;
import cn.fenlador.chatroom.entity.DispatchOrderDataModel;
import cn.fenlador.chatroom.entity.GuardStatus;
import cn.fenlador.chatroom.entity.SpecificGuardList;
import cn.fenlador.chatroom.entity.local.BlindDateResult;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.helper.RoomSession;
import cn.fenlador.chatroom.helper.RoomPermissions;
import cn.fenlador.chatroom.im.attachment.RoomSeatFrameAttachment;
import cn.fenlador.chatroom.im.callback.ChatRoomImHelper;
import cn.fenlador.chatroom.model.ChatRoomRole;
import cn.fenlador.chatroom.model.RoomInfo;
import cn.fenlador.chatroom.model.RoomTemplate;
import cn.fenlador.chatroom.model.SeatRole;
import cn.fenlador.chatroom.model.Section;
import cn.fenlador.chatroom.ui.room.callback.RoomCallback;
import cn.fenlador.chatroom.util.ChatRoomImageLoader;
import cn.fenlador.chatroom.util.ChatRoomUtils;
import cn.fenlador.baselib.utils.SimpleSubscriber;
import cn.fenlador.chatroom.util.ToastHelper;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the room's seat list and online list in memory and forwards room events to whichever
 * listeners are attached. Listener fields are null until their setters run and again after
 * onRefresh. Many methods dereference panelView without a check, so they expect it to be set.
 */
public class ChatRoomPresenter implements ChatRoomView, RoomCallback, VolumeListener {

    /**
     * Holds every subscription started here so onRefresh can cancel them together; it is never
     * recreated, and RxJava disposes anything added to an already disposed container at once.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Assigned only in initRoomState, so every method that reads it expects onDetach to have run
     * while the user was in a room.
     */
    private RoomStateView roomManager;

    /**
     * Copied from the helper's current user in initRoomState; used as the id to show when a seated
     * host or guest refreshes, and as the owner id for an ANCHOR seat request.
     */
    private String currentUserId;
    /**
     * Both ids are read from ChatRoomHelper.getRoomInfo() in initRoomState: chatroomId goes to the
     * REST calls (kick, activities, room name), messageRoomId to the IM kick record.
     */
    private String chatroomId, messageRoomId;
    /**
     * Latest user-card request, kept so that the next getUserInfo call can cancel it if it is
     * still pending.
     */
    private Disposable userCardDisposable;

    /**
     * One-based position of the current user among the queue-eligible members counted by
     * refreshQueueIndex; 0 means not queued or not yet found.
     */
    private int queuePosition;
    /**
     * Seated or queued members in arrival order; refreshQueueIndex derives positions from this
     * order, and onMemberPromoted appends without a duplicate check, so one user can appear more
     * than once.
     */
    private List<AudioChatRoomMember> seatMembers;

    // 所有人的列表
    private List<AudioChatRoomMember> allMembers;

    // 观众列表
    private List<AudioChatRoomMember> onlineMembers;

    // 观众列表中成员的id，用于去重
    private Set<String> onlineMemberIds;
    // 在线人数
    private int onlineUserCount;

    // 记录麦上的人的id
    private Set<String> seatMemberIds;

    /**
     * Most methods call this without a null check, so the panel listener must be set before room
     * events arrive.
     */
    private ChatRoomPanelView panelView;
    private RoomInfoView roomInfoView;
    private RoomEventListener roomEventListener;
    private SeatListView seatListView;
    private DispatchOrderView dispatchView;
    private RoomRoleView queueView;
    /**
     * Set through onRoomSeatInfoUpdated(RoomMemberView); while it is null, setMicEnabled does not
     * reload members.
     */
    private RoomMemberView onlineListListener;
    private RoomRefreshListener refreshListener;

    /**
     * All collections start empty, and the online count starts at 1 until
     * onRoomInfoUpdated(ChatRoomInfo) replaces it with the server value.
     */
    ChatRoomPresenter() {
        this.compositeDisposable = new CompositeDisposable();
        this.queuePosition = 0;
        this.seatMembers = new LinkedList<>();
        this.allMembers = new LinkedList<>();
        this.onlineMembers = new LinkedList<>();
        this.onlineMemberIds = new HashSet<>();
        this.onlineUserCount = 1;
        this.seatMemberIds = new HashSet<>();
    }

    /**
     * Removes the first online member whose UserId matches (TextUtils.equals treats two nulls as
     * equal) together with its id. The loop breaks right after the removal, so the for-each
     * iterator is never advanced past a structural change. Listeners are notified only if a member
     * was actually removed.
     */
    private void removeOnlineMember(String userId) {
        boolean removed = false;
        for (AudioChatRoomMember member : onlineMembers) {
            if (TextUtils.equals(userId, member.UserId)) {
                onlineMemberIds.remove(userId);
                onlineMembers.remove(member);
                removed = true;
                break;
            }
        }
        if (!removed) {
            return;
        }
        if (queueView != null) {
            queueView.onRoleRevoked();
        }
    }

    private void initRoomState() {
        // Must run before anything else in onDetach, because later steps read roomManager,
        // chatroomId and messageRoomId.
        this.roomManager = ChatRoomManager.getInstance();
        this.currentUserId = ChatRoomUserHelper.getCurrentUserId2();
        // Dereferenced without a check; onDetach calls this only after ChatRoomHelper.isInRoom()
        // is true.
        ChatRoomCreateModel roomInfo = ChatRoomHelper.getRoomInfo();
        this.chatroomId = roomInfo.ChatroomId;
        this.messageRoomId = roomInfo.MessageRoomId;
    }

    @Override
    public void getUserInfo(String userId) {
        if (panelView == null) {
            return;
        }
        // Requests a card only for a non-empty id that is not the current user; for the current
        // user or an empty id nothing happens.
        if (!TextUtils.isEmpty(userId) && !ChatRoomUserHelper.isCurrentUser(userId)) {
            Disposable previous = this.userCardDisposable;
            // 取消上一次尚未完成的名片请求
            if (previous != null && !previous.isDisposed()) {
                // In RxJava 2, CompositeDisposable.remove also disposes the item, so a card that
                // is still loading is cancelled and only the newest card reaches the panel.
                compositeDisposable.remove(this.userCardDisposable);
            }
            this.userCardDisposable = ChatRoomApi.getChatroomUserCard(userId)
                    .subscribeWith(new ApiSubscriber<ChatroomUserCardModel>() {
                        @Override
                        protected void onSuccess(ChatroomUserCardModel model) {
                            panelView.showUserCardPanel(model);
                        }
                    });
            // The new request is added to the container so onRefresh can cancel it; the field
            // keeps its own reference for the next call to compare.
            compositeDisposable.add(this.userCardDisposable);
        }
    }

    @Override
    public void setPanelListener(ChatRoomPanelView panelListener) {
        this.panelView = panelListener;
    }

    @Override
    public void setRoomInfoListener(RoomInfoView roomInfoListener) {
        this.roomInfoView = roomInfoListener;
    }

    @Override
    public void setRoomEventListener(RoomEventListener roomEventListener) {
        this.roomEventListener = roomEventListener;
    }

    @Override
    public void setRefreshListener(RoomRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void setAttachmentListener(RoomAttachmentView attachmentView) {
        // The attachment view is not stored here but handed to the RoomController singleton;
        // onRefresh clears it there again.
        RoomController.getInstance().setEffectView(attachmentView);
    }

    @Override
    public void setSeatListener(SeatListView seatListView) {
        this.seatListView = seatListView;
    }

    @Override
    public void setDispatchOrderListener(DispatchOrderView dispatchListener) {
        this.dispatchView = dispatchListener;
    }

    @Override
    public void setRoomRoleListener(RoomRoleView roleListener) {
        this.queueView = roleListener;
        // Passing null only stores null; it replays nothing.
        if (roleListener == null) return;
        // Replays the current state to the new listener: the stored queue position first, and only
        // when enqueued with a known position above 0, then the current role.
        if (roomManager.getCurrentRole() == ChatRoomRole.Enqueue) {
            if (queuePosition > 0)
                queueView.onSeatChanged(queuePosition);
        }
        queueView.onRoleChanged(roomManager.getCurrentRole());
    }

    public void setRoomOwner(String ownerId) {
        roomManager.showRoomLabel(ownerId);
    }

    @Override
    public void kickSeatUser(String seatId, int seatPosition) {
        roomManager.setUserSeat(seatId, seatPosition);
    }

    @Override
    public void refreshRoom() {
        // Nothing happens unless the panel is both active and visible.
        if (!panelView.isActive()) return;
        if (!panelView.isPanelVisible()) return;
        // In radio rooms, a toast is shown when roomManager reports the current user online, the
        // room name is shown for chatroomId, and the seat count is reset to 0.
        if (ChatRoomHelper.getRoomTemplate() == RoomTemplate.Radio) {
            if (this.roomManager.isUserOnline(ChatRoomUserHelper.getCurrentUserId2())) {
                ToastHelper.showToast(R.string.tip_radio_host_leave_seat);
            }
            roomManager.showRoomName(chatroomId);
            if (seatListView != null) {
                seatListView.onSeatCountChanged(0);
            }
        }
        // Reloads the member lists without a forced reload, but only when the member list listener
        // is attached.
        setMicEnabled(false);
    }

    public void loadMembers(boolean needReload) {
        // Each emission rebuilds the member lists; the subscription stays in the container and
        // keeps updating until onRefresh disposes it.
        compositeDisposable.add(ChatRoomImHelper.getInstance()
                .observeMembers(needReload)
                .subscribeWith(new SimpleSubscriber<List<AudioChatRoomMember>>() {
                    @Override
                    public void onNext(List<AudioChatRoomMember> members) {
                        // allMembers becomes the emitted list object itself, and the hidden
                        // members below are removed from that same list, so the IM layer must emit
                        // a mutable list.
                        allMembers = members;
                        onlineMembers.clear();
                        onlineMemberIds.clear();
                        boolean hasHost = false;
                        for (Iterator<AudioChatRoomMember> it = allMembers.iterator(); it.hasNext(); ) {
                            AudioChatRoomMember member = it.next();
                            // The owner check runs before the hide check, so a hidden owner still
                            // counts as present for the creator status.
                            if (ChatRoomHelper.isRoomOwner(member.UserId)) {
                                hasHost = true;
                            }
                            if (member.hideInOnlineList()) {
                                it.remove();
                            } else {
                                // Visible members stay in allMembers even when roomManager does
                                // not allow them; only allowed members with an unseen id go into
                                // onlineMembers. Example: [owner hidden, B, B, C not allowed]
                                // gives allMembers [B, B, C], onlineMembers [B] and hasHost true.
                                if (roomManager.isMemberAllowed(member)) {
                                    if (!onlineMemberIds.contains(member.UserId)) {
                                        onlineMemberIds.add(member.UserId);
                                        onlineMembers.add(member);
                                    }
                                }
                            }
                        }

                        // roomInfoView is dereferenced without a check, so the room info listener
                        // must be set before the first emission.
                        roomInfoView.updateRoomCreatorStatus(hasHost);
                        if (onlineListListener != null) {
                            onlineListListener.onMembersLoaded(allMembers);
                        }
                    }
                }));
    }

    @Override
    public void onDetach() {
        // Does the presenter setup in a fixed order: read the ids and room state, register this
        // object as the room-state listener, observe members with a forced reload, register for
        // volume callbacks, then load the activities for the ROOM_RIGHT position.
        if (!ChatRoomHelper.isInRoom()) {
            return;
        }
        initRoomState();
        roomManager.setPresenterListener(this);
        loadMembers(true);
        ChatRoomHelper.getAudioManager()
                .setVolumeListener(this);
        loadActivities("ROOM_RIGHT");
    }

    @Override
    public void clearAllSeats() {
        if (ChatRoomHelper.isInRoom()) {
            // The result of this subscription is not added to compositeDisposable, so onRefresh
            // does not cancel it; the room is exited when the stream completes or fails, but not
            // when the flowable is null.
            Flowable<Boolean> leaveFlowable = roomManager.observeRoomState();
            if (leaveFlowable != null) {
                leaveFlowable.subscribe(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onComplete() {
                        RoomSession.exitRoom();
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        RoomSession.exitRoom();
                    }
                });
            }
        }
    }

    @Override
    public void onRoomLeft() {
    }

    @Override
    public void onMemberUpdated(AudioChatRoomMember member) {
        // Removes the member from the seated list; if it was there, the queue listeners are
        // refreshed.
        removeSeatMember(member.UserId);
    }

    @Override
    public void onMemberSeatChanged(AudioChatRoomMember nextMember, int position) {
        // Shows the round charm for the position even when nextMember is null; only the online
        // list update depends on a member.
        if (panelView.isActive()) {
            panelView.showRoundCharm(position);
        }
        if (null == nextMember) return;
        // The member is added to the online list only if roomManager allows it, and the member
        // list view is then told to drop it by id.
        addOnlineMember(nextMember);

        if (onlineListListener != null) {
            onlineListListener.onMemberRemoved(nextMember.UserId);
        }
    }

    @Override
    public void onMembersLoaded(List<AudioChatRoomMember> members) {
        // Skips only when there is nothing to clear and nothing to add; otherwise the contents of
        // seatMembers are replaced in place, so callers holding the list from getMemberList(true)
        // see the change.
        if (this.seatMembers.isEmpty() && (null == members || members.isEmpty())) return;
        this.seatMembers.clear();
        this.seatMembers.addAll(members);
        if (queueView != null) {
            queueView.onRoleRevoked();
        }
        refreshQueueIndex();
    }

    /**
     * A host only gets the seat count on the panel. Any role other than Enqueue resets the
     * position to 0. For an empty list, badge 0 and seat 0 are shown, though an enqueued user's
     * stored position stays as it was.
     */
    private void refreshQueueIndex() {
        ChatRoomRole role = roomManager.getCurrentRole();
        if (role == ChatRoomRole.Host) {
            panelView.onSeatTap(seatMembers.size());
            return;
        }
        if (role != ChatRoomRole.Enqueue) {
            queuePosition = 0;
            if (queueView != null) {
                queueView.onSeatChanged(0);
            }
        }
        if (seatMembers.isEmpty()) {
            if (panelView.isActive()) {
                panelView.showBadge(0);
            }
            if (queueView != null) {
                queueView.onSeatChanged(0);
            }
            return;
        }
        if (role == ChatRoomRole.Enqueue) {
            // Counts only queue-eligible members (all of them in Blind_Date rooms, otherwise those
            // whose seatRole matches getSeatRole2()), starting at 1. The loop stops as soon as the
            // counter equals the stored queuePosition, whatever member sits there. Example: stored
            // 0 and list [X, Me] gives position 2, so badge 2 is shown.
            int position = 0;
            for (AudioChatRoomMember member : seatMembers) {
                if (ChatRoomHelper.getRoomTemplate() == RoomTemplate.Blind_Date ||
                        member.seatRole == ChatRoomManager.getInstance()
                                .getSeatRole2()) {
                    if (queuePosition == ++position) {
                        return;
                    }
                    // The first time the current user is reached, that count becomes the stored
                    // position and is pushed to the badge and the queue view; if the user is never
                    // found, nothing changes.
                    if (ChatRoomUtils.isCurrentUser(member.UserId)) {
                        queuePosition = position;
                        if (panelView.isActive()) {
                            panelView.showBadge(position);
                        }
                        if (queueView != null) {
                            queueView.onSeatChanged(position);
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onMemberPromoted(AudioChatRoomMember member) {
        // seatMemberIds is a set, so the host's streak count counts each user once even if
        // seatMembers already holds that user.
        seatMemberIds.add(member.UserId);
        updateHostSeatCount();
        this.seatMembers.add(member);
        if (queueView != null) {
            queueView.onRoleRevoked();
        }
        refreshQueueIndex();
    }

    @Override
    public void onSeatMemberRemoved(AudioChatRoomMember member) {
        // Removes the id from the count set before the list, so the host sees the new count even
        // if the member was not in seatMembers.
        seatMemberIds.remove(member.UserId);
        updateHostSeatCount();
        removeSeatMember(member.UserId);
    }

    @Override
    public void onMemberMuted(AudioChatRoomMember member) {
        if (onlineListListener != null) {
            onlineListListener.onMemberUpdated(member);
        }
    }

    @Override
    public void refreshSeat(int seatIndex) {
        this.roomManager.setSeatLock(seatIndex);
    }

    @Override
    public void resetState() {
        if (panelView.isActive()) {
            panelView.closePanel();
        }
        if (queueView != null) {
            queueView.onRoleChanged(ChatRoomRole.User);
        }
    }

    @Override
    public void showError(String message) {
        this.roomManager.showVipBadge(message);
    }

    @Override
    public void onRoomSeatInfoUpdated(RoomMemberView memberView) {
        onlineListListener = memberView;
        setMicEnabled(true);
    }

    @Override
    public List<AudioChatRoomMember> getMemberList(boolean isOnline) {
        if (isOnline) {
            return seatMembers;
        }
        Set<String> temp = new HashSet<>();
        List<AudioChatRoomMember> results = new LinkedList<>();
        for (AudioChatRoomMember member : seatMembers) {
            if (ChatRoomHelper.getRoomTemplate() == RoomTemplate.Blind_Date
                    || member.seatRole == ChatRoomManager.getInstance()
                    .getSeatRole2()) {
                if (temp.contains(member.UserId)) continue;
                temp.add(member.UserId);
                results.add(member);
            }
        }
        temp.clear();
        return results;
    }

    @Override
    public void setSeatMuted(int seatIndex) {
        roomManager.showSeatSlot(seatIndex);
    }

    @Override
    public List<AudioChatRoomMember> getSeatMembers() {
        // Returns the live onlineMembers list, which loadMembers clears and refills in place, so
        // callers see later updates.
        return this.onlineMembers;
    }

    @Override
    public void onSeatStateChanged(int seatIndex, int state) {
        this.panelView.updateCharm(seatIndex, state);
    }

    @Override
    public void removeUser(String userId) {
        // Two steps: the REST kick for chatroomId, then, only on success, the IM-side kick under
        // messageRoomId with reason kick_out; if the first call fails, the second never runs.
        compositeDisposable.add(ChatRoomApi.kickOutUser(chatroomId, userId)
                .subscribeWith(new ApiSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean result) {
                        recordKickOut(userId);
                    }
                }));
    }

    private void recordKickOut(String userId) {
        compositeDisposable.add(ChatRoomHelper.kickOutUser(messageRoomId, userId, "kick_out")
                .subscribeWith(new SimpleSubscriber<Boolean>() {
                }));
    }

    @Override
    public void onNicknameChanged(final String backgroundUrl) {
        // An empty URL is passed straight through. Otherwise the listener is told only after the
        // image file has been downloaded, and it receives the URL, not the file.
        if (TextUtils.isEmpty(backgroundUrl)) {
            this.roomInfoView.onBackgroundUpdated(backgroundUrl);
        } else {
            compositeDisposable.add(ChatRoomImageLoader.downloadImageFile(backgroundUrl)
                    .subscribeWith(new SimpleSubscriber<File>() {
                        @Override
                        public void onNext(File file) {
                            roomInfoView.onBackgroundUpdated(backgroundUrl);
                        }
                    }));
        }
    }

    @Override
    public void onRoomJoined() {
        if (panelView.isActive()) {
            panelView.hideActivities();
        }
    }

    @Override
    public void onRoomClosed() {
        if (panelView.isActive()) {
            panelView.releaseResources();
        }
        if (this.queueView != null) {
            this.queueView.onRoleChanged(ChatRoomRole.Enqueue);
        }
    }

    @Override
    public void onShowGiftDialog() {
        if (panelView != null) {
            panelView.onShowGiftDialog();
        }
    }

    @Override
    public void onSeatClosed(int seatIndex) {
        panelView.showGiftCount(seatIndex);
    }

    @Override
    public void onSeatLocked(int seatIndex) {
        panelView.showCountdown(seatIndex);
    }

    @Override
    public void lockSeat(int seatIndex) {
        this.roomManager.showSeatIndex(seatIndex);
    }

    @Override
    public void onSeatOpened(int seatIndex) {
        roomInfoView.updateOnlineCount(seatIndex);
    }

    @Override
    public void removeSeat(int seatIndex) {
        this.roomManager.showSeatNumber(seatIndex);
    }

    @Override
    public void moveUserToSeat(String userId, int seatIndex) {
        this.roomManager.setUserTag(userId, seatIndex);
    }

    @Override
    public void swapSeats(int previousSeatIndex, int nextSeatIndex) {
        this.roomManager.moveSeat(previousSeatIndex, nextSeatIndex);
    }

    @Override
    public void joinRoom(String content) {
        this.roomManager.showBanner(content);
    }

    @Override
    public void showLoading() {

        // Only hosts and guests are affected: if seated, the current user id is shown through
        // roomManager, otherwise the room is paused.
        if (roomManager.getCurrentRole() == ChatRoomRole.Host ||
                roomManager.getCurrentRole() == ChatRoomRole.Guest) {

            if (ChatRoomHelper.isCurrentUserSeated()) {
                showNotice(currentUserId);
            } else {
                releaseSeat();
            }
        }
    }

    @Override
    public void showNotice(String message) {
        this.roomManager.showUserProfile(message);
    }

    public void releaseSeat() {
        roomManager.pauseRoom();
    }

    @Override
    public void showUserCard(String seatIndex) {
        this.roomManager.showTitle(seatIndex);
    }

    @Override
    public void finishRoom() {
        roomManager.resetState();
    }

    @Override
    public void hideEmptyView() {
        // Same panel and radio checks as refreshRoom, without showing the room name; it always
        // ends with a non-forced member reload, even when no member list listener is attached.
        if (!panelView.isActive()) return;
        if (!panelView.isPanelVisible()) return;
        if (ChatRoomHelper.getRoomTemplate() == RoomTemplate.Radio) {
            if (this.roomManager.isUserOnline(ChatRoomUserHelper.getCurrentUserId2())) {
                ToastHelper.showToast(R.string.tip_radio_host_leave_seat);
            }
            if (seatListView != null) {
                seatListView.onSeatCountChanged(0);
            }
        }
        loadMembers(false);
    }

    @Override
    public void showBlindDateResult(BlindDateResult result) {
        if (roomEventListener != null) {
            roomEventListener.onBlindDateResult(result);
        }
    }

    @Override
    public void clearMessages() {
        if (panelView != null) {
            panelView.clearScreen();
        }
    }

    @Override
    public void showSection(Section section) {
        this.roomManager.showSectionView(section);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showSeatRole(SeatRole role) {
        // Forwards index -1 directly to requestSeatWithIndex, bypassing the permission check that
        // hideSeatRole gets through updateSeatRole.
        this.requestSeatWithIndex(role, -1);
    }

    @Override
    public void hideSeatRole(SeatRole role) {
        updateSeatRole(role, -1);
    }

    @Override
    public void updateSeatUser(String seatId, int seatPosition) {
        this.roomManager.setUserLevel(seatId, seatPosition);
    }

    @Override
    public void updateSeatRoleLock(final String userId, final SeatRole role, final boolean isLock) {
        // On success, a user-info refresh is posted on the default EventBus before the success
        // toast.
        compositeDisposable.add(roomManager.observeSeatUpdate(userId, role, isLock)
                .subscribeWith(new ApiSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean apiToken) {
                        EventBus.getDefault()
                                .post(new UpdateUserInfoEvent());
                        ChatRoomHelper.showRadioSeatToast(true, isLock);
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        // An ApiException with the insufficient-diamond code opens the recharge
                        // dialog; other ApiException codes show nothing; any other error shows the
                        // failure toast.
                        if (throwable instanceof ApiException) {
                            ApiException apiException = (ApiException) throwable;
                            if (TextUtils.equals(ResponseCode.DIAMOND_INSUFFICIENT, apiException.getCode())) {
                                startTimer();
                            }
                        } else {
                            ChatRoomHelper.showRadioSeatToast(false, isLock);
                        }
                    }
                }));
    }

    @Override
    public void updateSeatRoleOf(String userId, SeatRole seatRole) {
        roomManager.setSeatRoleUser(seatRole, userId);
    }

    @Override
    public void updateSeatRoleAt(String userId, SeatRole seatRole, int seatIndex) {
        roomManager.setSeatUser(userId, seatRole, seatIndex);
    }

    @Override
    public void updateSeatRole(SeatRole seatRole, int seatIndex) {
        // Does nothing unless the current role may enter. An ANCHOR seat marks the current user as
        // owner; in radio rooms other roles load guard seats and ignore seatIndex; in other
        // templates the seat request is sent.
        if (!RoomPermissions.canEnterAsRole(roomManager.getCurrentRole())) return;
        if (seatRole == SeatRole.ANCHOR) {
            setRoomOwner(currentUserId);
        } else {
            if (ChatRoomHelper.getRoomTemplate() == RoomTemplate.Radio) {
                loadGuardSeats();
            } else {
                requestSeatWithIndex(seatRole, seatIndex);
            }
        }
    }

    public void requestSeatWithIndex(SeatRole seatRole, int seatIndex) {
        // UNKNOWN loads guard seats, which does nothing outside radio rooms. Play and Blind_Date
        // rooms replace any other role with Performer before the request, so index -1 reaches
        // roomManager unchanged.
        if (seatRole == SeatRole.UNKNOWN) {
            loadGuardSeats();
        } else {
            if (ChatRoomHelper.getRoomTemplate() == RoomTemplate.Play
                    || ChatRoomHelper.getRoomTemplate() == RoomTemplate.Blind_Date) {
                seatRole = SeatRole.Performer;
            }
            this.roomManager.setSeatRoleAt(seatRole, seatIndex);
        }
    }

    @Override
    public void updateRoomInfo() {
        // Enqueued users get a panel refresh and hosts the enter effect; other roles get nothing.
        if (roomManager.getCurrentRole() == ChatRoomRole.Enqueue) {
            panelView.refreshPanel();
        } else if (roomManager.getCurrentRole() == ChatRoomRole.Host) {
            panelView.playEnterEffect();
        }
    }

    @Override
    public void sendRoomMessage(final String chatroomId, final String userId) {
        // The chatroomId parameter shadows the field, so an empty argument returns even when the
        // presenter has an id; the call's result is ignored.
        if (TextUtils.isEmpty(chatroomId)) return;
        compositeDisposable.add(ChatRoomApi.clearChatroomCharm(chatroomId, userId)
                .subscribeWith(new ApiSubscriber<String>() {
                    @Override
                    protected void onSuccess(String result) {
                    }
                }));
    }

    public void loadActivities(String position) {
        compositeDisposable.add(ChatRoomApi.getChatroomActivity(chatroomId, position)
                .subscribeWith(new ApiSubscriber<List<ChatRoomActivityModel>>() {
                    @Override
                    protected void onSuccess(List<ChatRoomActivityModel> result) {
                        // panelView is read when the result arrives, so the panel listener must
                        // still be set at that time.
                        panelView.showActivities(result);
                    }
                }));
    }

    @Override
    public void reloadRoom() {
        // Only dispatch-order rooms load monthly data, and they take the id from ChatRoomHelper
        // rather than the field read in initRoomState.
        if (ChatRoomHelper.getRoomTemplate() == RoomTemplate.Dispatch_ORDER) {
            String roomId = ChatRoomHelper.getChatroomId();
            if (TextUtils.isEmpty(roomId)) return;

            compositeDisposable.add(ChatRoomApi.getChatroomMonthDispatchOrderData(roomId)
                    .subscribeWith(new ApiSubscriber<DispatchOrderDataModel>() {
                        @Override
                        public void onSuccess(DispatchOrderDataModel model) {
                            if (dispatchView != null) {
                                dispatchView.showDispatchOrder(model);
                            }
                        }
                    }));
        }
    }

    @Override
    public void setSeatCount(int seatIndex) {
        this.roomManager.highlightSeat(seatIndex);
    }

    @Override
    public void dismissDialog() {
        roomManager.clearMessages();
    }

    @Override
    public void unlockRoom() {
        if (refreshListener != null) {
            // Calls the attached refresh listener, not this class's onRefresh, so presenter state
            // is not torn down here.
            refreshListener.onRefresh();
        }
    }

    @Override
    public void onMemberKicked(AudioChatRoomMember member) {
        // Kicking the owner marks the creator as absent; the member lists are then reloaded (if
        // the list view is attached) and the user is removed from both stored lists.
        if (ChatRoomHelper.isRoomOwner(member.UserId)) {
            roomInfoView.updateRoomCreatorStatus(false);

        }
        setMicEnabled(false);
        removeOnlineMember(member.UserId);
        removeSeatMember(member.UserId);
    }

    @Override
    public void onMemberDemoted(AudioChatRoomMember member) {
        // The counterpart of a kick: a demoted owner marks the creator present again, and the
        // member goes back into the online list if allowed.
        if (ChatRoomHelper.isRoomOwner(member.UserId)) {
            roomInfoView.updateRoomCreatorStatus(true);
        }
        setMicEnabled(false);
        addOnlineMember(member);
    }

    @Override
    public void onCharmInfoUpdated(ChatRoomRoundCharmModel.UserCharmInfoModel userCharmInfoModel) {
        if (userCharmInfoModel == null) return;
        if (panelView != null) {
            panelView.showCharmRank(userCharmInfoModel);
        }
    }

    @Override
    public void onRoomNameChanged(String seatGroup) {
        // Uses iterator.remove, so every member whose seat type matches seatGroup is removed
        // safely during the loop; seatRole must be non-null for every member.
        Iterator<AudioChatRoomMember> iterator = seatMembers.iterator();
        while (iterator.hasNext()) {
            AudioChatRoomMember member = iterator.next();
            if (member.seatRole.getSeatType().equals(seatGroup)) {
                iterator.remove();
            }
        }
        if (queueView != null) {
            queueView.onRoleRevoked();
        }
        refreshQueueIndex();
    }

    @Override
    public void onMessageReceived(String content) {
        roomInfoView.updateRoomNoticeInfo(content);
    }

    @Override
    public void updateRoomLockStatus(boolean isLocked) {
        if (roomInfoView != null) {
            roomInfoView.updateRoomLockStatus(isLocked);
        }
    }

    @Override
    public void dismissDialogs() {
        if (panelView.isActive()) {
            panelView.dismissPanel();
        }
        if (queueView != null) {
            queueView.onRoleChanged(ChatRoomRole.Guest);
        }
    }

    @Override
    public void showToast(String message) {
        if (panelView != null) {
            panelView.showRoomTip(message);
        }
    }

    @Override
    public void onGiftCountChanged(int seatIndex) {
        panelView.removeSeatAt(seatIndex);
    }

    @Override
    public void onRoomInfoUpdated(ChatRoomInfo chatRoomInfo) {
        // The count is always stored, but it is written into the shared room info only while a
        // room info listener is attached.
        onlineUserCount = chatRoomInfo.getOnlineUserCount();
        if (roomInfoView != null) {
            ChatRoomHelper.getRoomInfo()
                    .setOnlineUserCount(onlineUserCount);
        }
    }

    @Override
    public void setMicEnabled(boolean isEnabled) {
        // The flag is passed on as needReload; true forces the IM layer to reload, false reuses
        // its data.
        if (onlineListListener != null) {
            loadMembers(isEnabled);
        }
    }

    @Override
    public void onSeatUserUpdated(int seatIndex, String chatroomId, int invitation) {
        if (roomEventListener != null) {
            roomEventListener.onUserEntered(seatIndex, chatroomId, invitation);
        }
    }

    @Override
    public void onSeatFrameChanged(RoomSeatFrameAttachment seatFrameAttachment) {
        panelView.showSeatFrame(seatFrameAttachment);
    }

    @Override
    public void onRoomSeatInfoUpdated(RoomInfo seatInfo, int index, boolean isOpened) {
        // A null seat info is ignored; otherwise its user is taken out of both lists and the panel
        // and member list are updated.
        if (seatInfo == null) return;
        // The user id of seatInfo is used as the member id to remove from both lists.
        removeSeatMember(seatInfo.getUserId());
        removeOnlineMember(seatInfo.getUserId());
        if (panelView.isActive()) {
            panelView.updateSeatInfo(seatInfo, index, isOpened);
        }
        if (onlineListListener != null) {
            onlineListListener.onMemberRemoved(seatInfo.getUserId());
        }
    }

    @Override
    public void onSectionSelected(Section section, int index) {
        if (roomEventListener != null) {
            roomEventListener.onSectionChanged(section, index);
        }
    }

    @Override
    public void onNotifyMessage(String seatIndex, String messageId, String messageContent) {
        if (dispatchView != null) {
            dispatchView.showDispatchResult(seatIndex, messageId, messageContent);
        }
    }

    @Override
    public void onRangeChanged(int startPosition, int endPosition) {
        panelView.updateGiftCount(startPosition, endPosition);
    }

    @Override
    public void onTimeTick(int seatIndex) {
        panelView.hideGiftBar(seatIndex);
    }

    @Override
    public void onRoomInfoUpdated(RoomInfo seatInfo) {
        // After showing the seat info, members are reloaded without force; radio rooms also
        // refresh the guard count for the seat's user.
        if (panelView.isActive()) {
            panelView.showSeatInfo(seatInfo);
        }
        loadMembers(false);
        if (ChatRoomHelper.getRoomTemplate() == RoomTemplate.Radio) {
            loadSpecificGuards(seatInfo.getUserId());
        }
    }

    @Override
    public void showGuardList(SpecificGuardList guardList) {
        if (seatListView != null) {
            // A missing list or missing current status counts as 0 guards.
            int guardCount = 0;
            if (guardList != null) {
                GuardStatus current = guardList.getCurrent();
                if (current != null) {
                    guardCount = current.getGuardCount();
                }
            }
            seatListView.onSeatCountChanged(guardCount);
        }
    }

    @Override
    public void startTimer() {
        // Opens the recharge dialog with the panel's context, so the panel listener must be set.
        ChatRoomHelper.showRechargeDialog(panelView.getContext());
    }

    @Override
    public void stopTimer() {
        // Clearing the id set makes a host's streak display 0.
        seatMemberIds.clear();
        updateHostSeatCount();
    }

    /**
     * Same pattern as removeOnlineMember: only the first matching entry is removed, so duplicates
     * added by onMemberPromoted remain. The queue is recomputed only if an entry was removed.
     */
    private void removeSeatMember(String userId) {
        boolean removed = false;
        for (AudioChatRoomMember member : seatMembers) {
            if (TextUtils.equals(userId, member.UserId)) {
                removed = true;
                seatMembers.remove(member);
                break;
            }
        }
        if (!removed) {
            return;
        }
        if (queueView != null) {
            queueView.onRoleRevoked();
        }
        refreshQueueIndex();
    }

    private void loadGuardSeats() {
        // Radio rooms only, and only with a non-empty room code; otherwise no request is made.
        if (ChatRoomHelper.getRoomTemplate() != RoomTemplate.Radio) {
            return;
        }

        String roomCode = ChatRoomHelper.getRoomCode();
        if (TextUtils.isEmpty(roomCode)) return;

        compositeDisposable.add(ChatRoomApi.getUserGuardSeat(roomCode)
                .subscribeWith(new ApiSubscriber<List<ChatRoomSeatInfo>>() {

                    @Override
                    public void onSuccess(List<ChatRoomSeatInfo> result) {
                        if (seatListView != null) {
                            seatListView.onSeatsLoaded(result);
                        }
                    }
                }));
    }

    private void addOnlineMember(AudioChatRoomMember member) {
        // Members that roomManager does not allow are skipped silently. A member already present
        // is not added again, but the role listener is still notified.
        if (!roomManager.isMemberAllowed(member)) return;
        if (!onlineMemberIds.contains(member.UserId)) {
            onlineMemberIds.add(member.UserId);
            onlineMembers.add(member);
        }
        if (queueView != null) {
            queueView.onRoleRevoked();
        }
    }

    private void updateHostSeatCount() {
        // Only a host sees the count of distinct seated ids.
        if (roomManager.getCurrentRole() == ChatRoomRole.Host) {
            panelView.showStreak(seatMemberIds.size());
        }
    }

    private void loadSpecificGuards(String userId) {
        // An empty id resets the guard count to 0 without a request; a null result from the API is
        // also shown as 0 by showGuardList.
        if (TextUtils.isEmpty(userId)) {
            if (seatListView != null) {
                seatListView.onSeatCountChanged(0);
            }
            return;
        }
        compositeDisposable.add(ChatRoomApi.getHostSpecificGuardList(userId)
                .subscribeWith(new ApiSubscriber<SpecificGuardList>() {
                    @Override
                    protected void onSuccess(@Nullable SpecificGuardList guardList) {
                        showGuardList(guardList);
                    }
                }));
    }

    @Override
    public void onVolumeChanged(int volume) {
        if (roomEventListener != null) {
            // The volume value is forwarded unchanged as the argument to the event listener.
            roomEventListener.onKickedFromSeat(volume);
        }
    }

    @Override
    public void onSpeaking(int seatIndex) {
        if (panelView.isActive()) {
            // The seat index is shown as its decimal string.
            panelView.showMessage(String.valueOf(seatIndex));
        }
    }

    @Override
    public void onRefresh() {
        // Disposes first, so no pending request delivers results to listeners that are nulled
        // below. It then unregisters from the audio manager and RoomController, clears all member
        // collections, and drops every listener. Because the container is not recreated, this
        // instance cannot start new subscriptions afterwards.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (null != ChatRoomHelper.getAudioManager()) {
            ChatRoomHelper.getAudioManager()
                    .setVolumeListener(null);
        }
        RoomController.getInstance()
                .setEffectView(null);
        // roomManager is null if onDetach never ran its setup, hence the check.
        if (this.roomManager != null) {
            this.roomManager.hideWaiting();
        }
        this.seatMembers.clear();
        this.allMembers.clear();
        this.onlineMembers.clear();
        this.onlineMemberIds.clear();
        this.seatMemberIds.clear();

        this.roomInfoView = null;
        this.panelView = null;
        this.roomEventListener = null;
        this.seatListView = null;
        this.dispatchView = null;
        this.queueView = null;
        this.onlineListListener = null;
        this.refreshListener = null;
    }
}
