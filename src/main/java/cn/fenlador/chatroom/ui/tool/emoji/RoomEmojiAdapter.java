/*
 * Binds each emoji model to a grid cell showing its static image and name, and dims the cell under
 * a mask when the emoji needs payment but has not been paid for.
 */
package cn.fenlador.chatroom.ui.tool.emoji;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.ChatRoomEmojiModel;
import cn.fenlador.chatroom.util.ChatRoomImageLoader;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

/**
 * 表情适配器
 */
public class RoomEmojiAdapter extends BaseQuickAdapter<ChatRoomEmojiModel, BaseViewHolder> {


    public RoomEmojiAdapter(@Nullable List<ChatRoomEmojiModel> data) {
        super(R.layout.item_room_emoji, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomEmojiModel item) {
        ImageView imgEmoj = helper.getView(R.id.ivEmoji);
        ImageView imgEmojMask = helper.getView(R.id.ivEmojiMask);
        TextView name = helper.getView(R.id.txvEmojiName);
        ChatRoomImageLoader.displayImageNoDefault(imgEmoj, item.StaticImgUrl);
        name.setText(item.EmojiName);
        // Rows are recycled, so the mask and full opacity are reset on every bind; otherwise a
        // dimmed state left by an earlier unpaid emoji would stay on a reused row.
        imgEmojMask.setVisibility(View.GONE);
        imgEmoj.setAlpha(1f);
        name.setAlpha(1f);
        if (item.isEmojiNeedPay() && !item.isEmojiPaid()) {                       //需要付费
            imgEmojMask.setVisibility(View.VISIBLE);
            imgEmoj.setAlpha(0.3f);
            name.setAlpha(0.3f);
        }
    }
}
