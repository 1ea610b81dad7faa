/*
 * Shows room chat messages in one list, choosing a row layout per message type through registered
 * item providers, and reports where the newest message sits.
 */
package cn.fenlador.chatroom.ui.message;

import cn.fenlador.chatroom.im.msg.BaseMessage;

import com.fenlador.ui.baseadapter.BaseMultiItemQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public final class RoomMessageAdapter extends BaseMultiItemQuickAdapter<BaseMessage, BaseViewHolder> {

	public RoomMessageAdapter(List<? extends BaseMessage> data) {
		// Unchecked cast, so the adapter shares the caller's list typed as BaseMessage.
		super((List<BaseMessage>) data);
		// Each message's item type, 0 to 4, selects the provider registered under that key.
		registerItemProvider(0, new RoomMessageTextProvider());
		registerItemProvider(3, new RoomRewardViewHolder());
		registerItemProvider(1, new RoomEmojiMessageViewHolder());
		registerItemProvider(4, new RoomNotificationViewHolder());
		registerItemProvider(2, new RoomMessageSkewerProvider());
	}

	/**
	 * Adapter position of the newest message, at the bottom of the list (-1 while it is empty).
	 */
	public int getBottomDataPosition() {
		// For example, one header and five messages give position 5.
		return getHeaderLayoutCount() + getData().size() - 1;
	}

}
