/*
 * Renders each room administrator as a row with avatar, nickname in its own color and an age view,
 * plus a fixed relieve button. The hosting dialog handles button taps through the adapter's
 * child-click listener, and removes rows by user id after a successful revoke request.
 */
package cn.fenlador.chatroom.ui.tool.admin;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.view.ViewUserAge;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.ChatRoomAdminModel;
import cn.fenlador.chatroom.util.ChatRoomImageLoader;
import cn.fenlador.chatroom.widget.ViewGodCategory;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.Iterator;
import java.util.List;

/**
 * 房间管理员列表Adapter
 */

public class AdminAdapter extends BaseQuickAdapter<ChatRoomAdminModel, BaseViewHolder> {

    AdminAdapter(@Nullable List<ChatRoomAdminModel> data) {
        super(R.layout.item_online_list_for_set_admin, data);
    }

    private void bindUserInfo(BaseViewHolder helper, ChatRoomAdminModel item) {
        //头像
        ChatRoomImageLoader.displaySmallCircleImage(item.Avatar, (ImageView) helper.getView(R.id.userAvatar));
        //昵称，性别，年龄
        helper.setText2(R.id.txvNickname, item.NickName);
        helper.setTextColor2(R.id.txvNickname, item.getNameColorForDialog());
        ImageView imgBigV = helper.getView(R.id.imgBigV);
        ViewUserAge viewUserAge = helper.getView(R.id.viewUserAge);
        ViewGodCategory viewGodCategory = helper.getView(R.id.viewGodCategory);
        // The verification badge and category views are hidden for every row, whatever the admin's
        // data holds.
        imgBigV.setVisibility(View.GONE);
        viewUserAge.initializeData(item.Gender, item.Birthday, item.getVipIcons());
        viewGodCategory.setVisibility(View.GONE);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomAdminModel item) {
        bindUserInfo(helper, item);
        //操作按钮
        helper.setText2(R.id.btnAction, ResourceUtils.getString(R.string.relieve));
        // Registering the button as a clickable child is what routes its taps to the listener the
        // dialog sets with setOnItemChildClickListener.
        helper.addOnClickListener(R.id.btnAction);
        helper.setTextColor2(R.id.btnAction, ResourceUtils.getColor(R.color.blue));
        helper.setBackgroundResource2(R.id.btnAction, R.drawable.blue_stroke_btn);
    }

    /**
     * Removes only the first entry whose UserId matches, and TextUtils.equals treats two nulls as
     * equal. With no match the list is unchanged, but the view is still refreshed.
     */
    public void removeAdminByUserId(String userId) {
        List<ChatRoomAdminModel> adminList = getData();
        for (Iterator<ChatRoomAdminModel> iterator = adminList.iterator(); iterator.hasNext(); ) {
            ChatRoomAdminModel admin = iterator.next();
            if (TextUtils.equals(userId, admin.UserId)) {
                // Removing through the iterator rather than the list avoids a
                // ConcurrentModificationException inside the loop.
                iterator.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }
}
