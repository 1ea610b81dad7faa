/*
 * Fills one search result row per chat room: host label and name, room name, a lock icon for rooms
 * with a password, the online count and the owner's avatar as a small circle.
 */
package cn.fenlador.core.main.search;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.core.R;
import cn.fenlador.core.entity.search.HomeSearchModel;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class SearchResultChatroomAdapter extends BaseQuickAdapter<HomeSearchModel.SearchChatRoomInfo, BaseViewHolder> {
    
    public SearchResultChatroomAdapter(@LayoutRes int layoutResId, @Nullable List<HomeSearchModel.SearchChatRoomInfo> data) {
        super(layoutResId, data);
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeSearchModel.SearchChatRoomInfo item) {
        // With no host id the host tag is hidden and the name shows the no-host hint; otherwise
        // the tag reads as owner when the owner and host ids match, and as waiter when they
        // differ, for example a room owned by A but hosted by B.
        if(TextUtils.isEmpty(item.HostUserId)){
            helper.setVisible(R.id.tvHostTag, false);
            helper.setTextRes(R.id.tvHostName, R.string.hint_no_host);
        }else{
            helper.setVisible(R.id.tvHostTag, true);
            helper.setTextRes(R.id.tvHostTag, TextUtils.equals(item.OwnerUserId, item.HostUserId) ? R.string.house_owner : R.string.house_waiter);
            helper.setText2(R.id.tvHostName, item.HostNickName + "");
        }
        helper.setText2(R.id.tvChatroomName, item.RoomName);
        // The lock shows only when RoomPwd is non-empty; the password itself is never displayed.
        helper.setVisible(R.id.ivRoomLock, !TextUtils.isEmpty(item.RoomPwd));
        // Concatenating with an empty string turns the count into text, so 12 shows as 12.
        helper.setText2(R.id.tvOnlineCount, item.OnlineUserCount + "");
        ImageLoader.displaySmallCircleImage((ImageView) helper.getView(R.id.ivChatroom), item.OwnerAvatar);
    }
}
