// Part of the in-process stand-in for the NetEase IM (NIM) cloud (not an SDK class): P2P messages.
// Every account has a box: its sessions (messages per other account), its recent contacts with
// unread counts, and the messages it received while not logged in here (given to it at login).
// A sent message is kept in the sender's session, then, on the main thread, "uploaded" (its file
// stays where it is, the url is file://), stored as received in the receiver's box and reported
// as success; a receiver logged in here gets it through the receive and recent-contact observers.
package com.netease.nimlib;

import com.netease.nimlib.Cloud.Call;
import com.netease.nimlib.Cloud.Observers;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Messages implements MsgService, MsgServiceObserve {
    private final Cloud cloud;
    private final Map<String, Box> boxes = new HashMap<>();
    private final Observers<List<IMMessage>> received = new Observers<>();
    private final Observers<IMMessage> statuses = new Observers<>();
    private final Observers<List<MessageReceipt>> receipts = new Observers<>();
    private final Observers<List<RecentContact>> recents = new Observers<>();
    private final Observers<CustomNotification> notifications = new Observers<>();
    private MsgAttachmentParser parser;
    private String chatting = MSG_CHATTING_ACCOUNT_NONE;

    Messages(Cloud cloud) {
        this.cloud = cloud;
    }

    private static final class Box {
        final Map<String, List<Message>> sessions = new HashMap<>();
        final Map<String, Recent> recents = new LinkedHashMap<>();
        final List<Message> offline = new ArrayList<>();
    }

    /** A conversation as the recent-contact list shows it: its last message and unread count. */
    private static final class Recent implements RecentContact {
        final String contactId;
        Message last;
        int unread;

        Recent(String contactId) {
            this.contactId = contactId;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public String getFromAccount() {
            return last.fromAccount;
        }

        @Override
        public String getRecentMessageId() {
            return last.uuid;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return last.msgType;
        }

        @Override
        public MsgStatusEnum getMsgStatus() {
            return last.status;
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }

        @Override
        public String getContent() {
            return last.content;
        }

        @Override
        public long getTime() {
            return last.time;
        }

        @Override
        public MsgAttachment getAttachment() {
            return last.attachment;
        }
    }

    private Box box(String account) {
        Box box = boxes.get(account);
        if (box == null) boxes.put(account, box = new Box());
        return box;
    }

    /** Keeps a message in the account's session and makes it the session's last one. */
    private Recent store(String account, Message message) {
        Box box = box(account);
        List<Message> session = box.sessions.get(message.sessionId);
        if (session == null) box.sessions.put(message.sessionId, session = new ArrayList<>());
        if (find(session, message.uuid) == null) session.add(message);
        Recent recent = box.recents.get(message.sessionId);
        if (recent == null) box.recents.put(message.sessionId, recent = new Recent(message.sessionId));
        if (recent.last == null || message.time >= recent.last.time) recent.last = message;
        return recent;
    }

    private static Message find(List<Message> list, String uuid) {
        for (Message m : list) if (m.uuid.equals(uuid)) return m;
        return null;
    }

    private Message stored(IMMessage message) {
        List<Message> session = box(cloud.me()).sessions.get(message.getSessionId());
        return session == null ? null : find(session, message.getUuid());
    }

    /** Reports a change of an account's message to its observers if it is logged in here. */
    private void changed(String account, Message message, Recent recent) {
        if (!cloud.onDevice(account)) return;
        statuses.fire(message);
        if (recent != null) recents.fire(Collections.singletonList(recent));
    }

    /** The attachment as the receiver reads it: custom ones through the registered parser. */
    MsgAttachment carry(MsgAttachment attachment) {
        if (attachment == null || attachment instanceof NotificationAttachment) return attachment;
        if (attachment.getClass().getName().startsWith("com.netease.nimlib.")) return Cloud.copy(attachment);
        return parser == null ? null : parser.parse(attachment.toJson(true));
    }

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        Message m = (Message) message;
        Call<Void> call = new Call<>();
        String from = cloud.me();
        m.direct = MsgDirectionEnum.Out;
        m.status = MsgStatusEnum.sending;
        if (from == null) {
            m.status = MsgStatusEnum.fail;
            return call.fail(408);
        }
        m.fromAccount = from;
        if (!resend) m.time = System.currentTimeMillis();
        changed(from, m, store(from, m));
        Cloud.post(() -> deliver(m, call));
        return call;
    }

    private synchronized void deliver(Message m, Call<Void> call) {
        String from = m.fromAccount;
        if (m.attachment instanceof FileAttachment) {
            FileAttachment file = (FileAttachment) m.attachment;
            if (file.getPath() == null || !new File(file.getPath()).exists()) {
                m.status = MsgStatusEnum.fail;
                m.attachStatus = AttachStatusEnum.fail;
                changed(from, m, box(from).recents.get(m.sessionId));
                call.fail(414);
                return;
            }
            file.setUrl("file://" + file.getPath());
            m.attachStatus = AttachStatusEnum.transferred;
        }
        String to = m.sessionId;
        Message in = m.received(from, carry(m.attachment));
        if (in.attachment instanceof FileAttachment) {
            FileAttachment file = (FileAttachment) in.attachment;
            file.setPath(null);
            file.setThumbPath(cloud.preloadAttach && file instanceof ImageAttachment ? localFile(file) : null);
        }
        Recent recent = store(to, in);
        boolean counts = m.config == null || m.config.enableUnreadCount;
        if (cloud.onDevice(to)) {
            if (counts && !from.equals(chatting)) recent.unread++;
            received.fire(Collections.singletonList(in));
            recents.fire(Collections.singletonList(recent));
            // A status-bar notification is shown only while no chat is open. The SDK also notifies
            // while a chat with some other account is open; it stays silent only for messages from
            // the account being chatted with, or for all messages under MSG_CHATTING_ACCOUNT_ALL.
            if (MSG_CHATTING_ACCOUNT_NONE.equals(chatting)) cloud.showNotification(in);
        } else {
            if (counts) recent.unread++;
            box(to).offline.add(in);
        }
        m.status = MsgStatusEnum.success;
        changed(from, m, box(from).recents.get(m.sessionId));
        call.succeed(null);
    }

    /** At login: what the account received meanwhile. */
    synchronized void deliverOffline(String account) {
        Box box = box(account);
        if (box.offline.isEmpty()) return;
        List<IMMessage> list = new ArrayList<>(box.offline);
        List<RecentContact> changed = new ArrayList<>();
        for (Message m : box.offline) {
            Recent recent = box.recents.get(m.sessionId);
            if (!changed.contains(recent)) changed.add(recent);
        }
        box.offline.clear();
        received.fire(list);
        recents.fire(changed);
    }

    private static String localFile(FileAttachment file) {
        String url = file.getUrl();
        return url != null && url.startsWith("file://") && new File(url.substring(7)).exists() ? url.substring(7) : null;
    }

    @Override
    public synchronized InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        Message m = (Message) message;
        String account = cloud.me();
        if (account == null) return new Call<Void>().fail(408);
        Recent recent = store(account, m);
        if (notify && cloud.onDevice(account)) received.fire(Collections.singletonList(m));
        if (cloud.onDevice(account)) recents.fire(Collections.singletonList(recent));
        return new Call<Void>().succeed(null);
    }

    /** The file is read from its url (a local file here); the message's observers hear the result. */
    @Override
    public synchronized AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        Message m = (Message) message;
        FileAttachment file = (FileAttachment) m.attachment;
        String local = localFile(file);
        if (local == null) {
            m.attachStatus = AttachStatusEnum.fail;
        } else if (thumb) {
            file.setThumbPath(local);
        } else {
            file.setPath(local);
            m.attachStatus = AttachStatusEnum.transferred;
        }
        if (cloud.onDevice(cloud.me())) statuses.fire(m);
        return local == null ? new Call<Void>().fail(404) : new Call<Void>().succeed(null);
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (List<Message> session : box(cloud.me()).sessions.values()) {
            for (Message m : session) if (uuids.contains(m.uuid)) found.add(m);
        }
        return found;
    }

    /** The messages of the anchor's session before it (all for time 0), newest first. */
    private List<IMMessage> before(IMMessage anchor, MsgTypeEnum type, int limit) {
        List<Message> session = box(cloud.me()).sessions.get(anchor.getSessionId());
        List<IMMessage> list = new ArrayList<>();
        if (session == null) return list;
        List<Message> sorted = new ArrayList<>(session);
        sorted.sort(Comparator.comparingLong((Message m) -> m.time).reversed());
        for (Message m : sorted) {
            if (list.size() >= limit) break;
            if ((anchor.getTime() == 0 || m.time < anchor.getTime()) && (type == null || m.msgType == type)) list.add(m);
        }
        return list;
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit) {
        return new Call<List<IMMessage>>().succeed(before(anchor, type, limit));
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                             int limit, boolean asc) {
        // The direction argument is ignored, so the result is always the messages older than the
        // anchor. The SDK's QUERY_NEW direction would give the newer ones instead. asc only turns
        // this newest-first list into oldest-first order.
        List<IMMessage> list = before(anchor, null, limit);
        if (asc) Collections.reverse(list);
        return new Call<List<IMMessage>>().succeed(list);
    }

    @Override
    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        box(cloud.me()).sessions.remove(account);
    }

    @Override
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chatting = account;
        clearUnreadCount(account, sessionType);
    }

    @Override
    public synchronized void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Recent recent = box(cloud.me()).recents.get(account);
        if (recent == null || recent.unread == 0) return;
        recent.unread = 0;
        if (cloud.onDevice(cloud.me())) recents.fire(Collections.singletonList(recent));
    }

    @Override
    public synchronized void updateIMMessageStatus(IMMessage message) {
        updateIMMessage(message);
    }

    @Override
    public synchronized void updateIMMessage(IMMessage message) {
        Message m = stored(message);
        if (m != null && m != message) m.update(message);
    }

    /** Reaches the receiver only while it is logged in here; it sees the sender as the session. */
    @Override
    public synchronized InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        String from = cloud.me();
        if (from == null) return new Call<Void>().fail(408);
        // Only P2P notifications to an account logged in here are passed on. A notification to a
        // team is dropped but still reported as success, unlike the SDK, which delivers team
        // notifications as well.
        if (notification.getSessionType() == SessionTypeEnum.P2P && cloud.onDevice(notification.getSessionId())) {
            CustomNotification in = new CustomNotification();
            in.setSessionId(from);
            in.setSessionType(SessionTypeEnum.P2P);
            in.setContent(notification.getContent());
            notifications.fire(in);
        }
        return new Call<Void>().succeed(null);
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>(box(cloud.me()).recents.values());
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return new Call<List<RecentContact>>().succeed(list);
    }

    @Override
    public synchronized void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        box(cloud.me()).recents.remove(account);
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Recent recent : box(cloud.me()).recents.values()) total += recent.unread;
        return total;
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        received.set(observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        statuses.set(observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        // Receipt observers are only registered here, and no code in this stub ever fires them.
        // The SDK calls them with the read receipts sent by the other side.
        receipts.set(observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recents.set(observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        notifications.set(observer, register);
    }
}
