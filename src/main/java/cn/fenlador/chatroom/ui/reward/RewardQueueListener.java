/*
 * Callbacks that receive the reward queue after records are added to or removed from it.
 */
package cn.fenlador.chatroom.ui.reward;

import java.util.concurrent.LinkedBlockingQueue;

public interface RewardQueueListener {
    void onRewardsQueued(LinkedBlockingQueue<RewardRecord> queue);

    void onRewardsDequeued(LinkedBlockingQueue<RewardRecord> queue);
}
