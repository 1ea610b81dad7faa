/*
 * Binds each reward target row of the gift dialog: it loads the small circular avatar, writes the
 * mic label and reflects the item's selected flag. A selected row shows the highlight background
 * and the label's selected state at full opacity. An unselected row hides them and dims the avatar
 * block.
 */
package cn.fenlador.chatroom.ui.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.local.RewardGuestModel;
import cn.fenlador.chatroom.util.ChatRoomImageLoader;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

/**
 * 送礼弹窗上面的用户列表
 */
public class GiftDialogRewardUserAdapter extends BaseQuickAdapter<RewardGuestModel, BaseViewHolder> {

    public GiftDialogRewardUserAdapter(@Nullable List<RewardGuestModel> data) {
        super(R.layout.item_gift_dialog_reward_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardGuestModel item) {
        ImageView ivAvatar = (ImageView) helper.getView(R.id.ivAvatar);
        ConstraintLayout clAvatar = (ConstraintLayout) helper.getView(R.id.cl_avatar);
        ChatRoomImageLoader.displaySmallCircleImage(item.getUserAvatar(), ivAvatar);
        View ivUserBackground = helper.getView(R.id.ivUserBackground);
        TextView tvMicIndex = (TextView) helper.getView(R.id.tvMicIndex);
        tvMicIndex.setText(item.micName);
        if (item.isSelected) {
            ivUserBackground.setVisibility(View.VISIBLE);
            tvMicIndex.setSelected(true);
            clAvatar.setAlpha(1);
        } else {
            // INVISIBLE rather than GONE keeps the background's space, so selecting a row does not
            // shift its layout; unselected avatars drop to 60% opacity.
            ivUserBackground.setVisibility(View.INVISIBLE);
            tvMicIndex.setSelected(false);
            clAvatar.setAlpha(0.6f);
        }
    }

}
