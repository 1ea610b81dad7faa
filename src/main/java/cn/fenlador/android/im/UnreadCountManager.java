package cn.fenlador.android.im;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息未读总数：the total of unread P2P messages over all recent contacts, for the badges of the
 * message tab and of the chat room's message button. It is set by the recent contact list and,
 * while recent contacts are observed, read again from the IM SDK on each change.
 */
public class UnreadCountManager {

    private static final UnreadCountManager instance = new UnreadCountManager();

    private final List<UnreadCountListener> listeners = new CopyOnWriteArrayList<>();

    private volatile int unreadCount;

    private final Observer<List<RecentContact>> recentContactObserver =
            recentContacts -> updateUnreadCount(NIMClient.getService(MsgService.class).getTotalUnreadCount());

    public interface UnreadCountListener {
        void onUnreadCountChanged(int unreadCount);
    }

    public static UnreadCountManager getInstance() {
        return instance;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void updateUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        for (UnreadCountListener listener : listeners) {
            listener.onUnreadCountChanged(unreadCount);
        }
    }

    /**
     * Follows the recent contacts' unread counts; on start the total is read at once.
     */
    public void observeRecentContacts(boolean observe) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, observe);
        if (observe) {
            updateUnreadCount(NIMClient.getService(MsgService.class).getTotalUnreadCount());
        }
    }

    public void addMessageUnreadCountChangedListener(UnreadCountListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageUnreadCountChangedListener(UnreadCountListener listener) {
        listeners.remove(listener);
    }
}
