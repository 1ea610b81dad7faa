/*
 * Extends the base message adapter with per-message state keyed by uuid: which rows show a time
 * label and the transfer progress of each message. It also keeps the last read receipt time and a
 * listener for retry and long-press. The time set is rebuilt on every notifyDataSetChanged, before
 * the list refreshes.
 */
package cn.fenlador.core.im.msg.adapter;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 私聊消息列表：时间标签（相隔五分钟以上才显示）、已读回执时间、附件传输进度和条目事件
 */
public class MessageAdapter extends BaseMessageAdapter {

    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000L;

    private final Set<String> timedItems = new HashSet<>();

    private final Map<String, Float> progresses = new HashMap<>();

    private ViewHolderEventListener eventListener;

    private long receiptTime;

    public MessageAdapter(Context context, List<IMMessage> items) {
        super(context, items);
    }

    public interface ViewHolderEventListener {
        // 发送失败的消息点了重发
        void onFailedButtonClick(IMMessage message);

        // 长按消息内容
        void onMessageLongClick(View contentView, View itemView, IMMessage message);
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public long getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(long receiptTime) {
        this.receiptTime = receiptTime;
    }

    public float getProgress(IMMessage message) {
        Float progress = progresses.get(message.getUuid());
        // A message with no stored progress reads as 0.
        return progress == null ? 0 : progress;
    }

    public void putProgress(IMMessage message, float progress) {
        progresses.put(message.getUuid(), progress);
    }

    public boolean needShowTime(IMMessage message) {
        return timedItems.contains(message.getUuid());
    }

    @Override
    public void notifyDataSetChanged() {
        // Recomputed before super so that the rows drawn by the refresh see the current labels.
        updateShowTimeItems();
        super.notifyDataSetChanged();
    }

    private void updateShowTimeItems() {
        timedItems.clear();
        long lastShownTime = 0;
        for (IMMessage message : items) {
            // The first message always gets a label, and later ones only when at least five
            // minutes have passed since the last labeled one; times of 0, 2, 6, 9 and 11 minutes
            // give labels at 0, 6 and 11.
            if (timedItems.isEmpty() || message.getTime() - lastShownTime >= SHOW_TIME_INTERVAL) {
                timedItems.add(message.getUuid());
                lastShownTime = message.getTime();
            }
        }
    }
}
