/*
 * Callbacks a message list item receives when its position changes and when it is recycled.
 */
package cn.fenlador.core.uikit.common.adapter;

/**
 * 消息列表条目的回调：位置变化、被回收
 */
public interface MessageHolderContract {

    void onPositionChanged(int position);

    void onRecycle();
}
