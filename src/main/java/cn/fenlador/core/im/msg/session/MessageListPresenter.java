/*
 * Keeps one chat session's message list. It owns the items list shared with MessageAdapter and
 * fills it with history pages of LOAD_COUNT messages queried from the IM SDK. It appends or
 * replaces messages passed in by the caller or reported by the status observer. The constructor
 * registers that observer and starts the first load, so destroy must be called to unregister it.
 * Scrolling to the top while idle loads the page before the first item; loading and noMoreHistory
 * gate further queries, and setSessionParams resets both to start over. Every change to items is
 * followed by notifyDataSetChanged.
 */
package cn.fenlador.core.im.msg.session;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.im.msg.adapter.MessageAdapter;
import cn.fenlador.core.im.msg.session.input.SessionInputParams;
import cn.fenlador.core.message.audio.player.AudioPlayer;
import cn.fenlador.core.uikit.common.adapter.MessageHolderContract;
import cn.fenlador.core.view.im.listview.MessageListView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 私聊的消息列表：载入本地历史（滑到顶部再载入更早的 20 条），追加收发的消息，
 * 跟随消息状态和附件下载的变化刷新，失败的消息点提示重发，长按文字复制
 */
public class MessageListPresenter {

    /**
     * Page size for history queries; a page shorter than this marks the history as used up.
     */
    private static final int LOAD_COUNT = 20;

    private final MessageListView listView;

    private final View rootView;

    /**
     * When true, read-receipt updates do not redraw the list.
     */
    private final boolean recordOnly;

    private final boolean remote;

    /**
     * Backing list shared by reference with the adapter, older messages first; it is changed in
     * place and never replaced, so the adapter always sees the current content.
     */
    private final List<IMMessage> items = new ArrayList<>();

    private final MessageAdapter adapter;

    /**
     * Not final because setSessionParams swaps it; pending history callbacks compare against it to
     * drop results for an old session.
     */
    private SessionInputParams session;

    /**
     * True while a history query is pending, which blocks overlapping queries.
     */
    private boolean loading;

    /**
     * Set once a page returns fewer than LOAD_COUNT messages; only setSessionParams clears it.
     */
    private boolean noMoreHistory;

    /**
     * Held in a field so destroy can pass the same instance when unregistering.
     */
    private final Observer<IMMessage> statusObserver = this::onMessageStatusChanged;

    public MessageListPresenter(MessageListView listView, SessionInputParams session, View rootView, boolean recordOnly, boolean remote) {
        this.listView = listView;
        this.session = session;
        this.rootView = rootView;
        this.recordOnly = recordOnly;
        this.remote = remote;

        adapter = new MessageAdapter(session.activity, items);
        adapter.setEventListener(new MessageAdapter.ViewHolderEventListener() {
            @Override
            public void onFailedButtonClick(IMMessage message) {
                resendMessage(message);
            }

            @Override
            public void onMessageLongClick(View contentView, View itemView, IMMessage message) {
                copyText(message);
            }
        });
        listView.setAdapter(adapter);
        // Tells a recycled row's holder, when the row's tag is a MessageHolderContract, that the
        // list is reusing its view.
        listView.setRecyclerListener(view -> {
            if (view.getTag() instanceof MessageHolderContract) {
                ((MessageHolderContract) view.getTag()).onRecycle();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Triggers only when scrolling stops with the first row visible, so a fling past
                // the top asks for one older page.
                if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0) {
                    loadHistory(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // This registration is undone only by destroy.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, true);
        // First page; when it arrives, the list jumps to the newest message.
        loadHistory(true);
    }

    /**
     * 换成另一个会话：清空列表后重新载入
     */
    public void setSessionParams(SessionInputParams session, IMMessage anchor) {
        // Resetting loading here keeps a query still pending for the old session from blocking the
        // new load; that old callback then returns early because session has changed.
        this.session = session;
        items.clear();
        noMoreHistory = false;
        loading = false;
        adapter.notifyDataSetChanged();
        loadHistory(true);
    }

    public boolean isLoadingMessages() {
        return loading;
    }

    /**
     * Queries up to LOAD_COUNT messages older than the current first item, or anchored on an empty
     * message for the session when the list is empty, and prepends them. With first set, the view
     * jumps to the newest message; otherwise the selection moves to result.size(), e.g. 20 older
     * messages put the former top message at position 20, so the view stays on it.
     */
    private void loadHistory(final boolean first) {
        if (loading || noMoreHistory) {
            return;
        }
        loading = true;
        // Captured so the callback can tell whether the session was switched while the query ran.
        final SessionInputParams requested = session;
        IMMessage anchor = items.isEmpty()
                ? MessageBuilder.createEmptyMessage(session.sessionId, session.sessionType, 0)
                : items.get(0);
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, LOAD_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // Stale result for a replaced session; setSessionParams has already reset
                        // loading.
                        if (requested != session) {
                            return;
                        }
                        loading = false;
                        // A failed query leaves noMoreHistory unchanged, so the next scroll to the
                        // top tries again.
                        if (result == null) {
                            return;
                        }
                        // E.g. a page of 7 messages stops further history loads for this session.
                        if (result.size() < LOAD_COUNT) {
                            noMoreHistory = true;
                        }
                        items.addAll(0, result);
                        adapter.notifyDataSetChanged();
                        if (first) {
                            scrollToBottom();
                        } else {
                            listView.setSelection(result.size());
                        }
                    }
                });
    }

    /**
     * 收到的消息里属于本会话的加到列表末尾
     */
    public void addMessages(List<IMMessage> messages) {
        // Messages from other sessions and messages already in the list are skipped; the redraw
        // and scroll happen once, and only if something was added.
        boolean added = false;
        for (IMMessage message : messages) {
            if (isMyMessage(message) && indexOf(message) < 0) {
                items.add(message);
                added = true;
            }
        }
        if (added) {
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    /**
     * Replaces an existing copy in place, so an updated message keeps its position; otherwise
     * appends it. Either way the list scrolls to the bottom.
     */
    public void appendMessage(IMMessage message) {
        if (!isMyMessage(message)) {
            return;
        }
        int index = indexOf(message);
        if (index < 0) {
            items.add(message);
        } else {
            items.set(index, message);
        }
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    public void refreshMessages() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 已读回执到了：重画各条的已读状态
     */
    public void updateReceipts() {
        // A record-only list does not redraw on receipts.
        if (!recordOnly) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An image path that fails to decode falls back to the color; a color of 0 leaves the current
     * background unchanged.
     */
    public void setBackground(String uri, int color) {
        if (!TextUtils.isEmpty(uri)) {
            // Only the path part of the URI is used, so it has to name a local file.
            Drawable drawable = Drawable.createFromPath(Uri.parse(uri).getPath());
            if (drawable != null) {
                listView.setBackground(drawable);
                return;
            }
        }
        if (color != 0) {
            listView.setBackgroundColor(color);
        }
    }

    public void resume() {
        adapter.notifyDataSetChanged();
    }

    public void pause() {
        // Stops any voice message that is playing when the screen pauses.
        AudioPlayer.getInstance(session.activity).stop();
    }

    public void destroy() {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, false);
        // Unregisters the observer added in the constructor and stops playback.
        AudioPlayer.getInstance(session.activity).stop();
    }

    /**
     * Only messages already in the list are replaced; status changes for other messages are
     * ignored.
     */
    private void onMessageStatusChanged(IMMessage message) {
        int index = indexOf(message);
        if (index >= 0) {
            items.set(index, message);
            adapter.notifyDataSetChanged();
        }
    }

    private void resendMessage(IMMessage message) {
        // Marked as sending first so the row redraws before the SDK send call.
        message.setStatus(MsgStatusEnum.sending);
        adapter.notifyDataSetChanged();
        NIMClient.getService(MsgService.class).sendMessage(message, true);
    }

    private void copyText(IMMessage message) {
        // Only non-empty text messages are copied; long presses on other types do nothing.
        if (message.getMsgType() != MsgTypeEnum.text || TextUtils.isEmpty(message.getContent())) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) session.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, message.getContent()));
        ToastUtil.show(session.activity.getString(R.string.copy_success));
    }

    private boolean isMyMessage(IMMessage message) {
        // Both type and id must match, so the same id with another session type is rejected.
        return message.getSessionType() == session.sessionType && TextUtils.equals(message.getSessionId(), session.sessionId);
    }

    /**
     * Linear scan that matches by isTheSame, so its cost grows with the list; returns -1 when the
     * message is absent.
     */
    private int indexOf(IMMessage message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTheSame(message)) {
                return i;
            }
        }
        return -1;
    }

    private void scrollToBottom() {
        // Posted so the selection runs after the data change is applied; with an empty list the
        // index is -1.
        listView.post(() -> listView.setSelection(adapter.getCount() - 1));
    }
}
