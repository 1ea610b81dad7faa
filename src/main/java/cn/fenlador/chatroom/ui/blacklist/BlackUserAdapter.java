/*
 * Adapter for the room blacklist screen. Each row shows the avatar, nickname and age info from a
 * BlackUserModel, and the verified badge and god-category views are always hidden.
 */
package cn.fenlador.chatroom.ui.blacklist;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.view.ViewUserAge;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.BlackUserModel;
import cn.fenlador.chatroom.util.ChatRoomImageLoader;
import cn.fenlador.chatroom.widget.ViewGodCategory;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class BlackUserAdapter extends BaseQuickAdapter<BlackUserModel, BaseViewHolder> {

    /**
     * Package-private, so only code in the blacklist package can create it.
     */
    BlackUserAdapter(@Nullable List<BlackUserModel> data) {
        super(R.layout.item_black_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackUserModel item) {
        bindItem(helper, item);
    }

    private void bindItem(BaseViewHolder helper, BlackUserModel item) {

        ChatRoomImageLoader.displaySmallCircleImage(item.Avatar, (ImageView) helper.getView(R.id.userAvatar));

        helper.setText2(R.id.txvNickname, item.NickName);

        ImageView imgBigV = helper.getView(R.id.imgBigV);
        ViewUserAge viewUserAge = helper.getView(R.id.viewUserAge);
        ViewGodCategory viewGodCategory = helper.getView(R.id.viewGodCategory);
        // Unlike the member adapter, this passes only gender and birthday, without user icons.
        viewUserAge.initializeData(item.Gender, item.Birthday);

        // Both views are hidden on every bind, so recycled rows never show them.
        imgBigV.setVisibility(View.GONE);
        viewGodCategory.setVisibility(View.GONE);
    }
}
