/*
 * Binds each GuardItem into one row of the item_guard layout: a 1-based rank, the level icon, a
 * small circular avatar, the guard user's nickname and remark text. The list given to the
 * constructor goes straight to BaseQuickAdapter, which calls convert once for each row it shows.
 */
package cn.fenlador.chatroom.ui.guard;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.GuardItem;
import cn.fenlador.chatroom.util.ChatRoomImageLoader;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class GuardUserAdapter extends BaseQuickAdapter<GuardItem, BaseViewHolder> {

    GuardUserAdapter(@Nullable List<GuardItem> data) {
        super(R.layout.item_guard, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardItem item) {
        TextView txvIndex = helper.getView(R.id.txvIndex);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        TextView txvName = helper.getView(R.id.txv_name);
        TextView txvDays = helper.getView(R.id.txv_days);

        // getAdapterPosition is 0-based, so the first row shows 1 and the tenth shows 10 through
        // the format_index string.
        txvIndex.setText(ResourceUtils.getString(R.string.format_index, (helper.getAdapterPosition() + 1)));
        ImageLoader.displayImage(ivIcon, item.getLevelIcon());
        ChatRoomImageLoader.displaySmallCircleImage(item.getGuardUserAvatar(), ivAvatar);
        txvName.setText(item.getGuardUserNickname());
        txvDays.setText(item.getGuardUserRemark());
    }
}
