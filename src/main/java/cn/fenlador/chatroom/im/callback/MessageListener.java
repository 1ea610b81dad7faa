/*
 * Receives updates about a message list: a single mention message, a batch of appended messages,
 * or the current queue handed over as a LinkedBlockingDeque.
 */
package cn.fenlador.chatroom.im.callback;

import cn.fenlador.chatroom.im.msg.BaseMessage;
import cn.fenlador.chatroom.im.msg.MentionMessage;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public interface MessageListener {

    void onMentionMessage(MentionMessage message);

    void onMessagesAppended(List<BaseMessage> list);

    void onMessageQueueUpdated(LinkedBlockingDeque<BaseMessage> deque);

}
