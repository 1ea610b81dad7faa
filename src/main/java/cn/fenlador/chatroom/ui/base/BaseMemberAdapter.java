/*
 * Base list adapter for chat room members. bindMember fills a row with the member's avatar,
 * colored nickname and age view, and hides the verified badge.
 */
package cn.fenlador.chatroom.ui.base;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.view.ViewUserAge;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.util.ChatRoomImageLoader;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public abstract class BaseMemberAdapter extends BaseQuickAdapter<AudioChatRoomMember, BaseViewHolder> {

    public BaseMemberAdapter(int layoutResId, @Nullable List<AudioChatRoomMember> data) {
        super(layoutResId, data);
    }

    /**
     * Requires the row layout to contain userAvatar, txvNickname, imgBigV and viewUserAge, since
     * each is looked up by id.
     */
    protected void bindMember(BaseViewHolder helper, AudioChatRoomMember item) {
        ChatRoomImageLoader.displaySmallCircleImage(item.Avatar, (ImageView) helper.getView(R.id.userAvatar));

        helper.setText2(R.id.txvNickname, item.NickName);
        helper.setTextColor2(R.id.txvNickname, item.getNameColorForDialog());

        ImageView imgBigV = helper.getView(R.id.imgBigV);
        ViewUserAge viewUserAge = helper.getView(R.id.viewUserAge);

        // The badge is hidden on every bind, so recycled rows never show it.
        imgBigV.setVisibility(View.GONE);
        viewUserAge.initializeData(item.Gender, item.Birthday, item.getUserIcons());
    }
}
