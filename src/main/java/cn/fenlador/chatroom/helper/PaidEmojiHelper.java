/*
 * Marks emojis the user has already bought by matching their EmojiId against a paid list. Builds
 * the localized unlock prompt for one emoji, with wording that differs for a permanent unlock and
 * a timed one.
 */
package cn.fenlador.chatroom.helper;

import android.text.TextUtils;

import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.ChatRoomEmojiModel;
import cn.fenlador.chatroom.entity.ChatRoomPaidEmojiModel;

import java.util.List;

public class PaidEmojiHelper {

    /**
     * 标注已付费表情。
     */
    public static void markPaidEmojis(List<ChatRoomPaidEmojiModel> paidEmojis, List<ChatRoomEmojiModel> chatRoomEmojis) {
        // Only ever sets the paid flag to true, never back to false; emojis with an empty
        // EmojiPrice count as free and are skipped. Each priced emoji scans the whole paid list.
        if (chatRoomEmojis == null || chatRoomEmojis.isEmpty()) {
            return;
        }

        for (ChatRoomEmojiModel chatRoomEmojiModel : chatRoomEmojis) {
            if (TextUtils.isEmpty(chatRoomEmojiModel.EmojiPrice)) {
                continue;
            }

            if (isEmojiPaid(chatRoomEmojiModel, paidEmojis)) {
                chatRoomEmojiModel.setEmojiIsPaid(true);
            }
        }
    }

    private static boolean isEmojiPaid(ChatRoomEmojiModel chatRoomEmojiModel, List<ChatRoomPaidEmojiModel> paidEmojis) {
        if (paidEmojis == null || paidEmojis.isEmpty()) {
            return false;
        }

        for (ChatRoomPaidEmojiModel paidEmojiModel : paidEmojis) {
            // TextUtils.equals treats two null ids as equal, so a paid entry with a null EmojiId
            // matches any priced emoji whose EmojiId is also null.
            if (TextUtils.equals(paidEmojiModel.EmojiId, chatRoomEmojiModel.EmojiId)) {
                return true;
            }
        }
        return false;
    }

    public static String buildUnlockTip(ChatRoomEmojiModel chatRoomEmojiModel) {
        if (chatRoomEmojiModel == null) {
            return "";
        }

        String tip;

        // A TimeSpan equal to the localized "forever" string selects the two-argument template
        // (price, name); any other value goes to the three-argument one that also shows the
        // TimeSpan.
        if (TextUtils.equals(chatRoomEmojiModel.TimeSpan, ResourceUtils.getString(R.string.forever))) {
            tip = ResourceUtils.getString(R.string.tip_forever_unlock, chatRoomEmojiModel.EmojiPrice, chatRoomEmojiModel.EmojiName);

        } else {
            tip = ResourceUtils.getString(R.string.tip_unlock, chatRoomEmojiModel.EmojiPrice, chatRoomEmojiModel.EmojiName, chatRoomEmojiModel.TimeSpan);
        }
        return tip;
    }
}
