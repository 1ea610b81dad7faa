// Part of the in-process stand-in for the NetEase IM (NIM) cloud (not an SDK class): chat rooms.
// A room id the cloud has not seen opens at its first entry (the app's server hands out the ids).
// A room keeps its members (online or gone); entries, exits, kicks, mutes and role updates are
// broadcast as notification messages, and a member's messages reach the other members. Only what
// reaches the account logged in here is reported to the app's observers. No code here gives a
// member a fixed role (that is the IM server's own API), so every member is a guest.
package com.netease.nimlib;

import android.text.TextUtils;

import com.netease.nimlib.Cloud.Call;
import com.netease.nimlib.Cloud.Observers;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChatRooms implements ChatRoomService, ChatRoomServiceObserver {
    private final Cloud cloud;
    private final Map<String, Map<String, ChatRoomMember>> rooms = new HashMap<>();
    private final Map<String, Integer> enterErrors = new HashMap<>();
    private final Observers<List<ChatRoomMessage>> received = new Observers<>();
    private final Observers<ChatRoomStatusChangeData> statuses = new Observers<>();
    private final Observers<ChatRoomKickOutEvent> kicks = new Observers<>();

    ChatRooms(Cloud cloud) {
        this.cloud = cloud;
    }

    private ChatRoomMember online(String roomId, String account) {
        Map<String, ChatRoomMember> room = rooms.get(roomId);
        ChatRoomMember member = room == null || account == null ? null : room.get(account);
        return member != null && member.isOnline() ? member : null;
    }

    /** Gives a room message to the account logged in here if it is in the room (and not the sender). */
    private void deliver(String roomId, Message.Room message, String except) {
        String device = cloud.device();
        if (device == null || device.equals(except) || online(roomId, device) == null) return;
        Message in = message.received(roomId, cloud.messages.carry(message.attachment));
        received.fire(Collections.singletonList((ChatRoomMessage) in));
    }

    private void broadcast(String roomId, NotificationType type, ChatRoomMember operator, List<ChatRoomMember> targets,
                           Map<String, Object> extension) {
        ArrayList<String> accounts = new ArrayList<>();
        ArrayList<String> nicks = new ArrayList<>();
        for (ChatRoomMember target : targets) {
            accounts.add(target.getAccount());
            nicks.add(target.getNick());
        }
        Message.Room notice = new Message.Room(roomId, MsgTypeEnum.notification, null, new ChatRoomNotificationAttachment(
                type, operator == null ? null : operator.getNick(), accounts, nicks, extension));
        notice.fromAccount = operator == null ? null : operator.getAccount();
        notice.status = MsgStatusEnum.success;
        deliver(roomId, notice, null);
    }

    @Override
    public synchronized AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        // retryCount is ignored and the entry succeeds or fails at once, unlike the SDK, which
        // retries a failed entry up to that many times.
        Call<EnterChatRoomResultData> call = new Call<>();
        String account = cloud.me();
        String roomId = data == null ? null : data.getRoomId();
        if (TextUtils.isEmpty(roomId) || account == null) {
            int code = TextUtils.isEmpty(roomId) ? 414 : 13001;
            if (roomId != null) {
                enterErrors.put(roomId, code);
                statuses.fire(new ChatRoomStatusChangeData(StatusCode.UNLOGIN, roomId));
            }
            return call.fail(code);
        }
        Map<String, ChatRoomMember> room = rooms.get(roomId);
        if (room == null) rooms.put(roomId, room = new LinkedHashMap<>());
        ChatRoomMember member = room.get(account);
        if (member == null) room.put(account, member = new ChatRoomMember(account));
        member.setNick(data.getNick());
        member.setAvatar(data.getAvatar());
        member.setExtension(data.getExtension());
        member.setEnterTime(System.currentTimeMillis());
        member.setOnline(true);
        if (cloud.onDevice(account)) {
            enterErrors.remove(roomId);
            statuses.fire(new ChatRoomStatusChangeData(StatusCode.LOGINING, roomId));
            statuses.fire(new ChatRoomStatusChangeData(StatusCode.LOGINED, roomId));
        }
        broadcast(roomId, NotificationType.ChatRoomMemberIn, member, Collections.singletonList(member), data.getNotifyExtension());
        return call.succeed(new EnterChatRoomResultData(member));
    }

    @Override
    public synchronized void exitChatRoom(String roomId) {
        ChatRoomMember member = online(roomId, cloud.me());
        if (member == null) return;
        member.setOnline(false);
        broadcast(roomId, NotificationType.ChatRoomMemberExit, member, Collections.singletonList(member), null);
    }

    /** At logout: the account leaves every room it is in. */
    synchronized void leaveAll(String account) {
        for (String roomId : rooms.keySet()) {
            ChatRoomMember member = online(roomId, account);
            if (member == null) continue;
            member.setOnline(false);
            if (cloud.onDevice(account)) statuses.fire(new ChatRoomStatusChangeData(StatusCode.UNLOGIN, roomId));
        }
    }

    @Override
    public synchronized int getEnterErrorCode(String roomId) {
        Integer code = enterErrors.get(roomId);
        return code == null ? 0 : code;
    }

    /** Refused with 13002 outside the room and 13004 while muted. */
    @Override
    public synchronized InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        Message.Room m = (Message.Room) message;
        String from = cloud.me();
        ChatRoomMember sender = online(m.sessionId, from);
        m.fromAccount = from;
        m.direct = MsgDirectionEnum.Out;
        if (sender == null || sender.isTempMuted()) {
            m.status = MsgStatusEnum.fail;
            return new Call<Void>().fail(sender == null ? 13002 : 13004);
        }
        if (!resend) m.time = System.currentTimeMillis();
        m.status = MsgStatusEnum.success;
        deliver(m.sessionId, m, from);
        return new Call<Void>().succeed(null);
    }

    @Override
    public synchronized InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        // Only the online count is filled into the room info, unlike the SDK, whose room info also
        // carries the room's name, creator and announcement.
        Map<String, ChatRoomMember> room = rooms.get(roomId);
        if (room == null) return new Call<ChatRoomInfo>().fail(404);
        int count = 0;
        for (ChatRoomMember member : room.values()) if (member.isOnline()) count++;
        return new Call<ChatRoomInfo>().succeed(new ChatRoomInfo(count));
    }

    @Override
    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type,
                                                                                long time, int limit) {
        Map<String, ChatRoomMember> room = rooms.get(roomId);
        if (room == null) return new Call<List<ChatRoomMember>>().fail(404);
        List<ChatRoomMember> list = new ArrayList<>();
        // Query types other than GUEST give an empty list here because no member holds a fixed
        // role, whereas the SDK returns the room's creator, managers or normal members for those
        // types.
        if (type == MemberQueryType.GUEST) {
            for (ChatRoomMember member : room.values()) {
                if (member.isOnline() && (time == 0 || member.getEnterTime() < time)) list.add(member);
            }
            list.sort(Comparator.comparingLong(ChatRoomMember::getEnterTime).reversed());
            if (list.size() > limit) list = new ArrayList<>(list.subList(0, limit));
        }
        return new Call<List<ChatRoomMember>>().succeed(list);
    }

    @Override
    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        Map<String, ChatRoomMember> room = rooms.get(roomId);
        if (room == null) return new Call<List<ChatRoomMember>>().fail(404);
        List<ChatRoomMember> list = new ArrayList<>();
        for (String account : accounts) if (room.containsKey(account)) list.add(room.get(account));
        return new Call<List<ChatRoomMember>>().succeed(list);
    }

    @Override
    public synchronized InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension) {
        // Any online member may kick any other here, unlike the IM server, which refuses a kick
        // from a member who is neither the room's creator nor a manager.
        ChatRoomMember operator = online(roomId, cloud.me());
        ChatRoomMember target = online(roomId, account);
        if (operator == null || target == null) return new Call<Void>().fail(operator == null ? 13002 : 404);
        kick(roomId, operator, target, notifyExtension);
        return new Call<Void>().succeed(null);
    }

    private void kick(String roomId, ChatRoomMember operator, ChatRoomMember target, Map<String, Object> extension) {
        target.setOnline(false);
        broadcast(roomId, NotificationType.ChatRoomMemberKicked, operator, Collections.singletonList(target), extension);
        if (cloud.onDevice(target.getAccount())) {
            kicks.fire(new ChatRoomKickOutEvent(ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER));
        }
    }

    @Override
    public synchronized InvocationFuture<Void> updateMyRoomRole(String roomId, ChatRoomMemberUpdate update, boolean needNotify,
                                                                Map<String, Object> notifyExtension) {
        ChatRoomMember member = online(roomId, cloud.me());
        if (member == null) return new Call<Void>().fail(13002);
        member.setNick(update.getNick());
        member.setAvatar(update.getAvatar());
        member.setExtension(update.getExtension());
        if (needNotify) {
            broadcast(roomId, NotificationType.ChatRoomMyRoomRoleUpdated, member, Collections.singletonList(member), notifyExtension);
        }
        return new Call<Void>().succeed(null);
    }

    /** The IM server's notification (Cloud.notifyRoom): temp mutes and kicks take effect first. */
    synchronized void serverNotify(String roomId, NotificationType type, List<String> targets, Map<String, Object> extension) {
        Map<String, ChatRoomMember> room = rooms.get(roomId);
        if (room == null) return;
        List<ChatRoomMember> members = new ArrayList<>();
        for (String account : targets) {
            ChatRoomMember member = room.get(account);
            if (member == null) continue;
            if (type == NotificationType.ChatRoomMemberKicked) {
                if (member.isOnline()) kick(roomId, null, member, extension);
                continue;
            }
            if (type == NotificationType.ChatRoomMemberTempMuteAdd || type == NotificationType.ChatRoomMemberTempMuteRemove) {
                member.setTempMuted(type == NotificationType.ChatRoomMemberTempMuteAdd);
            }
            members.add(member);
        }
        if (type != NotificationType.ChatRoomMemberKicked) broadcast(roomId, type, null, members, extension);
    }

    /** The room closed (Cloud.closeRoom): its members go offline; the one on this device is put out as from an invalid room. */
    synchronized void close(String roomId) {
        Map<String, ChatRoomMember> room = rooms.get(roomId);
        if (room == null) return;
        for (ChatRoomMember member : room.values()) {
            if (!member.isOnline()) continue;
            member.setOnline(false);
            if (cloud.onDevice(member.getAccount())) {
                kicks.fire(new ChatRoomKickOutEvent(ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID));
            }
        }
    }

    /** A message the IM server sends in an account's name (Cloud.sendRoomMessage): the sender gets it too. */
    synchronized void serverMessage(String roomId, String from, MsgAttachment attachment) {
        Message.Room message = new Message.Room(roomId, MsgTypeEnum.custom, null, attachment);
        message.fromAccount = from;
        message.status = MsgStatusEnum.success;
        deliver(roomId, message, null);
    }

    @Override
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        received.set(observer, register);
    }

    @Override
    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        statuses.set(observer, register);
    }

    @Override
    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        kicks.set(observer, register);
    }
}
