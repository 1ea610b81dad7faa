/*
 * Static helpers that read and act on the current chat room session, and they keep no state of
 * their own. ChatRoomManager supplies the room create model, template, dispatch order and admin
 * models. RoomController supplies the IM sender, the audio player and message sending, and
 * ChatRoomState supplies the join time and the screen-lock flag. Most queries first pass isInRoom
 * and return "" or false when it fails. Role checks build on each other, so a change to isAdmin,
 * isRoomOwner, isUserSeated or isUserMuted also changes emoji rights, message gating and member
 * sorting. The rest of the file turns IM payloads into seat, reward and blind-date models.
 */
package cn.fenlador.chatroom.helper;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import cn.fenlador.baselib.manager.chatroom.AudioChatRoomManager;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.ColorUtils;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.ChatRoomUserHelper;
import cn.fenlador.chatroom.ChatRoomUserInfo;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.audio.AudioRoomController;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.entity.ChatRoomAdminModel;
import cn.fenlador.chatroom.entity.ChatRoomCreateModel;
import cn.fenlador.chatroom.entity.ChatRoomEmojiModel;
import cn.fenlador.chatroom.entity.ChatRoomSeatModel;
import cn.fenlador.chatroom.entity.DispatchOrderDataModel;
import cn.fenlador.chatroom.entity.local.BlindDateResult;
import cn.fenlador.chatroom.entity.local.ChatRoomGiftGroup;
import cn.fenlador.chatroom.entity.local.RewardGuestModel;
import cn.fenlador.chatroom.im.CommandModel;
import cn.fenlador.chatroom.im.attachment.EmojiAttachment;
import cn.fenlador.chatroom.im.attachment.RewardAttachment;
import cn.fenlador.chatroom.im.attachment.RoomActivityGiftAttachment;
import cn.fenlador.chatroom.im.callback.ChatRoomController;
import cn.fenlador.chatroom.router.ChatRoomRouter;
import cn.fenlador.chatroom.model.RoomTemplate;
import cn.fenlador.chatroom.model.RoomInfo;
import cn.fenlador.chatroom.ui.floatwindow.FloatWindowService;
import cn.fenlador.chatroom.ui.floatwindow.FloatWindowManager2;
import cn.fenlador.chatroom.ui.reward.RewardRecord;
import cn.fenlador.chatroom.ui.room.RoomController;
import cn.fenlador.chatroom.ui.room.ChatRoomManager;
import cn.fenlador.chatroom.util.ChatRoomUtils;
import cn.fenlador.chatroom.util.ToastHelper;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and reads the shared singletons at call time, so each result reflects
 * whichever room is active at that moment.
 */
public class ChatRoomHelper {

    /**
     * isInRoom runs first, so getRoomInfo() is non-null before guestCanUseEmoji is called. After
     * that, either the room's guest setting or the current user passing isCurrentUserManager or
     * isCurrentUserMuted is enough.
     */
    public static boolean canUseEmoji() {
        return isInRoom() && (getRoomInfo().guestCanUseEmoji() || isCurrentUserManager() || isCurrentUserMuted());
    }

    /**
     * Compares the NIM SDK's global login status, so every other StatusCode yields false,
     * including the states before login finishes.
     */
    public static boolean isLoggedIn() {
        return NIMClient.getStatus() == StatusCode.LOGINED;
    }

    /**
     * Gives the same result as isCurrentUserRoomOwner, because both go through isRoomOwner, which
     * already requires isInRoom.
     */
    public static boolean isCurrentUserOwner() {
        return isRoomOwner(getCurrentUserId());
    }

    /**
     * Gives the same result as isRadioTemplate, since getRoomTemplate also reads
     * ChatRoomManager.getTemplate.
     */
    public static boolean isRadioRoom() {
        return getRoomTemplate() == RoomTemplate.Radio;
    }

    /**
     * Needs four things to be non-null: the create model, its RoomOwner, the IM sender and the
     * audio player. Each getRoomInfo call reads ChatRoomManager again instead of caching the
     * value.
     */
    public static boolean isInRoom() {
        return getRoomInfo() != null && getRoomInfo().RoomOwner != null && getRoomSession() != null &&
                getAudioManager() != null;
    }

    /**
     * Pushes the current user's profile into their NIM chat room member record. Avatar and nick
     * are read from the same map that becomes the extension, so the three always agree. Outside a
     * room getMessageRoomId returns "", and the request is still sent with that id.
     */
    public static void updateMyRoomInfo() {
        Map<String, Object> map = buildUserInfoMap(null);
        ChatRoomMemberUpdate update = new ChatRoomMemberUpdate();
        update.setAvatar(ChatRoomUtils.getMapString(map, "Avatar"));
        update.setNick(ChatRoomUtils.getMapString(map, "NickName"));
        update.setExtension(map);
        NIMClient.getService(ChatRoomService.class).updateMyRoomRole(getMessageRoomId(), update, true, map).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }

            // Only a failure code is logged. Success and exceptions are ignored, so callers get no
            // signal either way.
            @Override
            public void onFailed(int code) {
                Log.d("updateMyRoomInfoExt", "roomId " + getMessageRoomId() + " execMute " +
                        ChatRoomUserHelper.getCurrentUserId2() + " onFailed code : " + code);
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * The checks run in this order: screen lock, then overlay permission, then room presence. A
     * user without overlay permission therefore sees the optional tip even when no room is active.
     * When every check passes, the window is shown with the room avatar.
     */
    public static void openFloatWindow(Context context, boolean showPermissionTip) {
        if (ChatRoomState.getInstance().isScreenLocked()) {
            return;
        }
        // Settings.canDrawOverlays only exists from Android M, so the permission check is skipped
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            if (showPermissionTip) {
                ToastHelper.showToast(R.string.float_chat_window_permission);
            }
            return;
        }
        if (!isInRoom()) {
            return;
        }
        String roomAvatar = getRoomInfo().RoomAvatar;
        // The application context is passed rather than the caller's context. show and
        // showRoomFloat both get the same avatar.
        FloatWindowManager2.getInstance().show(context.getApplicationContext(), roomAvatar);
        FloatWindowManager2.getInstance().showRoomFloat(roomAvatar);
    }

    /**
     * Unlike openFloatWindow there is no isInRoom guard, so a create model must already exist or
     * this throws.
     */
    public static void startFloatWindow(Context context) {
        FloatWindowService.start(context, getRoomInfo().RoomAvatar);
    }

    /**
     * Changes the manager's dispatch order object in place. When there is no dispatch order, the
     * id is dropped.
     */
    public static void setCurrentOrderId(String orderId) {
        DispatchOrderDataModel model = ChatRoomManager.getInstance().getDispatchOrder();
        if (model != null) {
            model.CurrentOrderId = orderId;
        }
    }

    public static boolean isRadioTemplate() {
        return ChatRoomManager.getInstance().getTemplate() == RoomTemplate.Radio;
    }

    /**
     * When not in a room or the screen is locked, the room is exited at once. Otherwise the float
     * view is removed first, and RoomSession.exitRoom is deferred until the manager's room-state
     * stream completes or fails.
     */
    public static void leaveRoom() {
        if (!isInRoom() || ChatRoomState.getInstance().isScreenLocked()) {
            RoomSession.exitRoom();
            return;
        }
        FloatWindowManager2.getInstance().removeFloatView();
        Flowable<Boolean> observable = ChatRoomManager.getInstance().observeRoomState();
        if (observable != null) {
            // Emitted values are ignored; exitRoom runs the same way on completion and on failure.
            observable.subscribe(new ApiSubscriber<Boolean>() {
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

    /**
     * Async counterpart of leaveRoom. On the not-in-room or locked path it exits immediately and
     * returns null. Otherwise it returns the room-state stream without subscribing, and this
     * method does not call exitRoom on that path.
     */
    public static Flowable<Boolean> leaveRoomAsync() {
        if (!isInRoom() || ChatRoomState.getInstance().isScreenLocked()) {
            RoomSession.exitRoom();
            return null;
        }
        FloatWindowManager2.getInstance().removeFloatView();
        return ChatRoomManager.getInstance().observeRoomState();
    }

    /**
     * Returns ChatRoomManager.isUserOnline for the id. isCurrentUserMuted, isAnyRoleHolder and
     * every check built on isCurrentUserMuted take this result.
     */
    public static boolean isUserMuted(String userId) {
        return ChatRoomManager.getInstance().isUserOnline(userId);
    }

    /**
     * Uses the same three branches as canSendMessage so the hint matches the gate. Privileged
     * users get the notice formatted with "1". A gap of zero or less gives the closed text, and
     * any other case gets the room's SendMessageTimeGap value.
     */
    public static String getSendMessageHint() {
        if (!isInRoom()) {
            return "";
        }
        if (isCurrentUserManager() || isCurrentUserMuted()) {
            return ResourceUtils.getString(R.string.user_send_message_notice, "1");
        }
        if (getRoomInfo().getSendMessageTimeGap() <= 0) {
            return ResourceUtils.getString(R.string.user_send_message_close);
        }
        return ResourceUtils.getString(R.string.user_send_message_notice, getRoomInfo().SendMessageTimeGap);
    }

    public static ChatRoomController getRoomSession() {
        return RoomController.getInstance().getImSender();
    }

    /**
     * Returns "" outside a room. Inside a room it returns the stored field, which may itself be
     * null; getTabId and getMessageRoomId follow the same rule.
     */
    public static String getChatroomId() {
        if (!isInRoom()) {
            return "";
        }
        return getRoomInfo().ChatroomId;
    }

    public static String getTabId() {
        if (!isInRoom()) {
            return "";
        }
        return getRoomInfo().TabId;
    }

    public static DispatchOrderDataModel getDispatchOrder() {
        return ChatRoomManager.getInstance().getDispatchOrder();
    }

    /**
     * Returns "" when there is no dispatch order; otherwise it returns CurrentOrderId as stored.
     */
    public static String getCurrentOrderId() {
        DispatchOrderDataModel model = ChatRoomManager.getInstance().getDispatchOrder();
        return model != null ? model.CurrentOrderId : "";
    }

    /**
     * Inside a room this is the manager's getUserId value, not a field of the create model.
     */
    public static String getRoomCode() {
        if (!isInRoom()) {
            return "";
        }
        return ChatRoomManager.getInstance().getUserId();
    }

    public static String getMessageRoomId() {
        if (!isInRoom()) {
            return "";
        }
        return getRoomInfo().MessageRoomId;
    }

    /**
     * There is no guard here, so this may return null; that is why most callers check isInRoom
     * first.
     */
    public static ChatRoomCreateModel getRoomInfo() {
        return ChatRoomManager.getInstance().getCreateModel();
    }

    public static RoomTemplate getRoomTemplate() {
        return ChatRoomManager.getInstance().getTemplate();
    }

    /**
     * Pairs the two string arrays index by index into exactly seven groups. Both resource arrays
     * need at least seven entries, or this throws ArrayIndexOutOfBoundsException. Entries past
     * index six are ignored.
     */
    public static List<ChatRoomGiftGroup> getGiftGroups() {
        List<ChatRoomGiftGroup> list = new ArrayList<>();
        String[] groupCount = ResourceUtils.getStringArray(R.array.gift_group_count);
        String[] groupName = ResourceUtils.getStringArray(R.array.gift_group_name);
        list.add(new ChatRoomGiftGroup(groupCount[0], groupName[0]));
        list.add(new ChatRoomGiftGroup(groupCount[1], groupName[1]));
        list.add(new ChatRoomGiftGroup(groupCount[2], groupName[2]));
        list.add(new ChatRoomGiftGroup(groupCount[3], groupName[3]));
        list.add(new ChatRoomGiftGroup(groupCount[4], groupName[4]));
        list.add(new ChatRoomGiftGroup(groupCount[5], groupName[5]));
        list.add(new ChatRoomGiftGroup(groupCount[6], groupName[6]));
        return list;
    }

    public static String getCurrentUserId() {
        return ChatRoomUserHelper.getCurrentUserId2();
    }

    /**
     * There are no null checks, so both a create model and its UserVipConfig must be present.
     */
    public static int getNobilityLevel() {
        return getRoomInfo().UserVipConfig.getNobilityLevelInt();
    }

    public static boolean isCurrentUserAdmin() {
        return isAdmin(getCurrentUserId());
    }

    public static boolean isCurrentUserRoomOwner() {
        return isRoomOwner(getCurrentUserId());
    }

    public static boolean isCurrentUserSeated() {
        return isUserSeated(getCurrentUserId());
    }

    public static boolean isCurrentUserMuted() {
        return isUserMuted(getCurrentUserId());
    }

    /**
     * Any one of four roles is enough: owner, isUserSeated, admin or super admin. canUseEmoji,
     * getSendMessageHint and canSendMessage all rely on this check.
     */
    public static boolean isCurrentUserManager() {
        return isCurrentUserRoomOwner() || isCurrentUserSeated() || isCurrentUserAdmin() ||
                isCurrentUserSuperAdmin();
    }

    /**
     * Returns false outside a room even if a leftover create model reports super admin.
     */
    public static boolean isCurrentUserSuperAdmin() {
        if (!isInRoom()) {
            return false;
        }
        return getRoomInfo().isSuperAdmin();
    }

    /**
     * Checks two sources in turn: the create model's AdminList, then the manager's admin models.
     * TextUtils.equals treats two nulls as equal, so a null userId matches a null entry.
     */
    public static boolean isAdmin(String userId) {
        ChatRoomCreateModel model = getRoomInfo();
        if (model != null && model.AdminList != null) {
            for (String adminId : model.AdminList) {
                if (TextUtils.equals(adminId, userId)) {
                    return true;
                }
            }
        }
        for (ChatRoomAdminModel adminModel : ChatRoomManager.getInstance().getAdmins()) {
            if (TextUtils.equals(userId, adminModel.UserId)) {
                return true;
            }
        }
        return false;
    }

    public static AudioRoomController getAudioManager() {
        return RoomController.getInstance().getAudioPlayer();
    }

    /**
     * Gates sending by the time since joining. Privileged users wait one second, other users wait
     * SendMessageTimeGap seconds, and a gap of zero or less blocks them entirely. Example: with a
     * gap of 5, having joined 3000 ms ago gives 3000 > 5000, which is false. At 5001 ms the check
     * passes; exactly 5000 ms is still too early because the comparison is strict.
     */
    public static boolean canSendMessage() {
        if (!isInRoom()) {
            return false;
        }
        if (isCurrentUserManager() || isCurrentUserMuted()) {
            // The 1000L literal keeps this arithmetic in long milliseconds, matching
            // System.currentTimeMillis.
            return System.currentTimeMillis() - ChatRoomState.getInstance().getJoinTime() > 1000L;
        }
        if (getRoomInfo().getSendMessageTimeGap() <= 0) {
            return false;
        }
        return System.currentTimeMillis() - ChatRoomState.getInstance().getJoinTime() >
                getRoomInfo().getSendMessageTimeGap() * 1000L;
    }

    public static boolean isFreeUpSeat2() {
        if (!isInRoom()) {
            return false;
        }
        return getRoomInfo().isFreeUpSeat();
    }

    /**
     * A null or empty id is rejected before the manager is asked. Any other id gets
     * ChatRoomManager.isCurrentUser for that id.
     */
    public static boolean isUserSeated(String userId) {
        return !TextUtils.isEmpty(userId) && ChatRoomManager.getInstance().isCurrentUser(userId);
    }

    /**
     * isInRoom runs first, which guarantees RoomOwner is non-null before its UserId is read.
     */
    public static boolean isRoomOwner(String userId) {
        return isInRoom() && TextUtils.equals(getRoomInfo().RoomOwner.UserId, userId);
    }

    /**
     * Stores the order on the create model. setCurrentOrderId and getCurrentOrderId read
     * ChatRoomManager.getDispatchOrder instead of this field.
     */
    public static void setDispatchOrder(DispatchOrderDataModel dispatchOrder) {
        ChatRoomCreateModel createModel = getRoomInfo();
        if (createModel != null) {
            createModel.DispatchOrder = dispatchOrder;
        }
    }

    /**
     * Null or empty text is ignored. Any other text is trimmed and sent straight away as a room
     * message through RoomController.
     */
    public static void setChatInputText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        RoomController.getInstance().sendTextMessage(text.trim());
    }

    /**
     * This set of roles differs from isCurrentUserManager: super admin is left out and
     * isCurrentUserMuted is included.
     */
    public static boolean isAnyRoleHolder() {
        return isInRoom() && (isCurrentUserSeated() || isCurrentUserMuted() || isCurrentUserAdmin() ||
                isCurrentUserRoomOwner());
    }

    /**
     * There is no null guard, so a create model must exist.
     */
    public static void setCollected(boolean collected) {
        getRoomInfo().setIsCollect(collected);
    }

    /**
     * All three conditions must hold: the base AudioChatRoomManager says a room is active, this
     * helper's isInRoom passes, and ChatroomId equals roomId.
     */
    public static boolean isInChatRoom2(String roomId) {
        return AudioChatRoomManager.getInstance().isInChatRoom() && isInRoom() &&
                TextUtils.equals(getChatroomId(), roomId);
    }

    /**
     * Returns ChatRoomManager.isMemberAllowed for the member.
     */
    public static boolean isMemberOnMic(AudioChatRoomMember member) {
        return ChatRoomManager.getInstance().isMemberAllowed(member);
    }

    /**
     * The sender's VIP config is attached only when a create model exists; otherwise the
     * attachment is sent without it.
     */
    public static void sendEmoji(ChatRoomEmojiModel model) {
        EmojiAttachment attachment = new EmojiAttachment();
        attachment.parseData(model);
        ChatRoomCreateModel createModel = ChatRoomHelper.getRoomInfo();
        if (createModel != null) {
            attachment.vipConfig = createModel.UserVipConfig;
        }
        RoomController.getInstance().sendAttachment(attachment);
    }

    // Owner first, then seated users, then admins, then higher VIP level, then earlier entry.
    public static List<AudioChatRoomMember> sortMembers(List<AudioChatRoomMember> list) {
        // Sorts the caller's list in place and returns that same list. Every comparison queries
        // room roles again, so the order reflects the roles at the moment of the call.
        Collections.sort(list, (o1, o2) -> {
            if (isRoomOwner(o1.UserId)) {
                return -1;
            }
            if (isRoomOwner(o2.UserId)) {
                return 1;
            }
            boolean isSeated1 = isUserSeated(o1.UserId);
            boolean isSeated2 = isUserSeated(o2.UserId);
            if (isSeated1 && !isSeated2) {
                return -1;
            }
            if (!isSeated1 && isSeated2) {
                return 1;
            }
            boolean isAdmin1 = isAdmin(o1.UserId);
            boolean isAdmin2 = isAdmin(o2.UserId);
            if (isAdmin1 && !isAdmin2) {
                return -1;
            }
            if (!isAdmin1 && isAdmin2) {
                return 1;
            }
            int vip1 = o1.getVipLevel();
            int vip2 = o2.getVipLevel();
            if (vip1 == vip2) {
                // Equal VIP levels fall back to enter time ascending. Example: enter times 1000
                // and 1500 give -500, so the earlier entrant stays first.
                return (int) (o1.getEnterTime() - o2.getEnterTime());
            }
            // Example: vip1 of 3 and vip2 of 5 returns 1, which places o2 with level 5 ahead.
            return vip1 < vip2 ? 1 : -1;
        });
        return list;
    }

    /**
     * Builds a Flowable whose body runs once per subscription. Success emits true, a failure code
     * emits false, and an exception errors the stream. After a value it does not call onComplete.
     * The reason goes in the kick extension map under "Reason".
     */
    public static Flowable<Boolean> kickOutUser(final String roomId, final String account, String reason) {
        return Flowable.create(emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("Reason", reason);
            NIMClient.getService(ChatRoomService.class).kickMember(roomId, account, map).setCallback(
                    new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            emitter.onNext(true);
                        }

                        @Override
                        public void onFailed(int code) {
                            emitter.onNext(false);
                            Log.d("kickOutUser", "roomId " + roomId + " kickOutUser " + account +
                                    " onFailed code : " + code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            emitter.onError(exception);
                            Log.d("kickOutUser", "roomId " + roomId + " kickOutUser " +
                                    account + "onException exception : " + exception.getMessage());
                        }
                    });
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Writes into the caller's map, or into a new one when the argument is null, and returns it.
     * Existing keys with these names are overwritten. IsAdmin is stored as the string "1" or "0".
     * Room-scoped keys are added only when a create model exists. VipConfig is added only when
     * UserVipConfig is set, after fastjson converts it to a JSON structure.
     */
    public static Map<String, Object> buildUserInfoMap(Map<String, Object> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        ChatRoomUserInfo info = ChatRoomUserHelper.getChatRoomUserInfo();
        map.put("UserId", info.userId);
        map.put("Avatar", info.avatar);
        map.put("NickName", info.nickname);
        map.put("Gender", info.gender);
        map.put("Birthday", info.birthday);
        map.put("IsAuth", info.isAuth);
        map.put("IsAdmin", isCurrentUserAdmin() ? "1" : "0");
        map.put("UserNo", info.userNo);
        map.put("VipLevel", info.vipLevel);

        ChatRoomCreateModel model = getRoomInfo();
        if (model != null) {
            map.put("IsRewardTopOne", model.IsRoomTopUser);
            map.put("SuperManager", model.isSuperAdmin());
            map.put("AvatarDecoration", model.AvatarDecoration);
            map.put("RoomOnlineHidden", model.RoomOnlineHidden);
            if (model.UserVipConfig != null) {
                map.put("VipConfig", JSON.toJSON(model.UserVipConfig));
            }
        }
        return map;
    }

    /**
     * reopen chooses the renew messages over the open ones, and success chooses the success
     * variant of either pair.
     */
    public static void showRadioSeatToast(boolean success, boolean reopen) {
        if (reopen) {
            ToastHelper.showToast(success ? R.string.tip_renew_radio_seat_success
                    : R.string.tip_renew_radio_seat_failed);
        } else {
            ToastHelper.showToast(success ? R.string.tip_open_radio_seat_success
                    : R.string.tip_open_radio_seat_failed);
        }
    }

    /**
     * The positive button opens recharge through ChatRoomRouter with the same context.
     */
    public static void showRechargeDialog(Context context) {
        RoomDialogHelper.showRechargeDialog(context, (dialog, which) -> ChatRoomRouter.openRecharge(context));
    }

    /**
     * Profile fields are copied only when member is non-null. UserId and every seat field come
     * from model, so model must not be null. Audio state is attached only when the seat belongs to
     * the current user. The string flags IsMute and Published become booleans through
     * ChatRoomUtils.isNonEmptyOne.
     */
    public static RoomInfo buildSeatInfo(AudioChatRoomMember member, ChatRoomSeatModel model) {
        RoomInfo seatInfo = new RoomInfo();
        if (member != null) {
            seatInfo.setNickName(member.NickName);
            seatInfo.setAvatar(member.Avatar);
            seatInfo.setGender(member.Gender);
            seatInfo.setUserNo(member.UserNo);
        }
        seatInfo.setUserId(model.UserId);
        if (ChatRoomUserHelper.isCurrentUser(model.UserId)) {
            seatInfo.setAudioEnabled(RoomController.getInstance().isAudioEnabled());
        }
        seatInfo.setOpened(model.isOpened());
        seatInfo.setSeatIndex(model.getSeatIndex());
        seatInfo.setCountDownTime(model.getCountDownTime());
        seatInfo.setCharm((long) model.getCharm());
        seatInfo.setTopOneHatIcon(model.TopOneHatIcon);
        seatInfo.setSelectIndex(model.getSelectIndex());
        seatInfo.setSelectedUserId(model.SelectedUserId);
        seatInfo.setAvatarDecoration(model.AvatarDecoration);
        seatInfo.setMuted(ChatRoomUtils.isNonEmptyOne(model.IsMute));
        seatInfo.setPublished(ChatRoomUtils.isNonEmptyOne(model.Published));
        seatInfo.setSkewerIcon(model.SkewerIcon);
        seatInfo.setNameColorList(model.NobilitySeatNameColor);
        return seatInfo;
    }

    /**
     * Uses the same seat fields as buildSeatInfo, but profile, name colors, skewer icon and
     * decoration come from the command. setOpened is never called here, so that flag keeps
     * RoomInfo's default.
     */
    public static RoomInfo buildSeatInfoFromCommand(CommandModel commandModel, ChatRoomSeatModel model) {
        RoomInfo seatInfo = new RoomInfo();
        seatInfo.setUserId(commandModel.getUserId());
        seatInfo.setUserNo(commandModel.getUserNo());
        seatInfo.setNickName(commandModel.getNickname());
        seatInfo.setAvatar(commandModel.getAvatar());
        seatInfo.setGender(commandModel.getGender());
        seatInfo.setNameColorList(commandModel.NobilitySeatNameColor);
        seatInfo.setSkewerIcon(commandModel.getSkewerSeatIcon());
        seatInfo.setAvatarDecoration(commandModel.getAvatarDecoration());
        if (ChatRoomUserHelper.isCurrentUser(commandModel.getUserId())) {
            seatInfo.setAudioEnabled(RoomController.getInstance().isAudioEnabled());
        }
        seatInfo.setSeatIndex(model.getSeatIndex());
        seatInfo.setCountDownTime(model.getCountDownTime());
        seatInfo.setCharm((long) model.getCharm());
        seatInfo.setTopOneHatIcon(model.TopOneHatIcon);
        seatInfo.setSelectIndex(model.getSelectIndex());
        seatInfo.setSelectedUserId(model.SelectedUserId);
        seatInfo.setMuted(ChatRoomUtils.isNonEmptyOne(model.IsMute));
        seatInfo.setPublished(ChatRoomUtils.isNonEmptyOne(model.Published));
        return seatInfo;
    }

    /**
     * Produces one guest per seat info, in input order. Each seat number goes to setSeatNumber
     * together with the template.
     */
    public static List<RewardGuestModel> buildRewardGuests(RoomTemplate template, List<RoomInfo> infos) {
        List<RewardGuestModel> models = new ArrayList<>();
        for (RoomInfo info : infos) {
            RewardGuestModel model = new RewardGuestModel();
            model.setUserId(info.getUserId());
            model.setUserAvatar(info.getAvatar());
            model.setUserName(info.getNickName());
            model.setSeatNumber(template, info.getSeatNumber());
            models.add(model);
        }
        return models;
    }

    /**
     * The action text and its color are fixed resources, not values taken from the attachment.
     */
    public static RewardRecord buildRewardInfo(RewardAttachment attachment) {
        RewardRecord data = new RewardRecord();
        data.setUserId(attachment.UserId);
        data.setAvatarUrl(attachment.Avatar);
        data.setNickName(attachment.NickName);
        data.setTargetUserId(attachment.ToUserId);
        data.setTargetNickName(attachment.ToUserNickName);
        data.setExtraInfo(ResourceUtils.getString(R.string.text_reward));
        data.setExtraInfoColor(ResourceUtils.getColor(R.color.mainChatRoomSystemTextColor));
        data.setComboCount(attachment.getComboHitCount());
        data.setGiftCount(attachment.getGiftCount());
        data.setGiftIcon(attachment.GiftStaticUrl);
        data.setGiftUrl(attachment.AnimationGifUrl);
        data.setEffectUrl(attachment.AnimationApngUrl);
        data.setAnimationFormat(attachment.AnimationFormat);
        data.setType(attachment.FillMode);
        return data;
    }

    /**
     * Unlike buildRewardInfo, this takes action text and color from the attachment, with the
     * system text color passed to ColorUtils.parseColor as a fallback. Counts go through
     * NumberConvertUtils.toInt, and no gift URL is set.
     */
    public static RewardRecord buildActivityRewardInfo(RoomActivityGiftAttachment attachment) {
        RewardRecord data = new RewardRecord();
        data.setUserId(attachment.getFromUserId());
        data.setAvatarUrl(attachment.getFromAvatar());
        data.setNickName(attachment.getFromNickName());
        data.setTargetUserId(attachment.getToUserId());
        data.setExtraInfo(attachment.getActionText());
        data.setTargetNickName(attachment.getToNickName());
        data.setVisible(attachment.showFlyView());
        data.setExtraInfoColor(ColorUtils.parseColor(attachment.getActionTextColor(), ResourceUtils.getColor(R.color.mainChatRoomSystemTextColor)));
        data.setComboCount(NumberConvertUtils.toInt(attachment.getComboHitCount()));
        data.setGiftCount(NumberConvertUtils.toInt(attachment.getPresentCount()));
        data.setGiftIcon(attachment.getPresentGoodsIcon());
        data.setEffectUrl(attachment.getAnimationApngUrl());
        data.setAnimationFormat(attachment.getAnimationFormat());
        data.setType(attachment.getFillMode());
        return data;
    }

    /**
     * The command's user id goes into the token field and the selected user's id into selectToken.
     * inLoveScene is read as a field, while the other values come through getters.
     */
    public static BlindDateResult buildBlindDateResult(CommandModel model) {
        BlindDateResult result = new BlindDateResult();
        result.setAvatar(model.getAvatar());
        result.setNickname(model.getNickname());
        result.setSeatIndex(model.getSeatIndex());
        result.setToken(model.getUserId());
        result.setSelectAvatar(model.getSelectAvatar());
        result.setSelectToken(model.getSelectUserId());
        result.setSelectNickname(model.getSelectNickname());
        result.setSelectIndex(model.getSelectIndex());
        result.setInLove(model.getInLove());
        result.setInLoveScene(model.inLoveScene);
        return result;
    }
}
