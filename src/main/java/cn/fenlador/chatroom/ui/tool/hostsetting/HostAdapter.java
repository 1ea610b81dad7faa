/*
 * Renders a sectioned host list: header rows show a title, and item rows show a host's avatar,
 * colored nickname, age view and action buttons. Which buttons appear depends on whether the host
 * is the current user, is under review, or is someone else. For someone else, the up-seat button
 * also needs the host to differ from the room code and to be found as an IM member. Clicks on both
 * buttons reach the item-child listener set by the owning fragment.
 */
package cn.fenlador.chatroom.ui.tool.hostsetting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.fenlador.baselib.data.entity.user.UserVipConfig;
import cn.fenlador.baselib.diamond.VipLevelHelper;
import cn.fenlador.baselib.utils.ColorUtils;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.view.ViewUserAge;
import cn.fenlador.chatroom.ChatRoomUserHelper;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.ChatRoomHostModel;
import cn.fenlador.chatroom.entity.local.HostSection;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.im.callback.ChatRoomImHelper;
import cn.fenlador.chatroom.util.ChatRoomImageLoader;
import cn.fenlador.chatroom.widget.ViewGodCategory;

import com.fenlador.ui.baseadapter.BaseSectionQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class HostAdapter extends BaseSectionQuickAdapter<HostSection, BaseViewHolder> {

    public HostAdapter(List<HostSection> data) {
        super(R.layout.item_host_list, R.layout.item_header_host_list, data);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, HostSection item) {
        helper.setText2(R.id.tv_header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, HostSection item) {
        // Each branch below sets every button and hint it touches, because a recycled row may
        // still carry another host's state.
        ChatRoomHostModel model = item.t;
        bindHostInfo(helper, model);
        boolean isCurrentUser = ChatRoomUserHelper.isCurrentUser(model.UserId);
        if (isCurrentUser) {
            helper.setVisible(R.id.tvRemove, false);
            helper.setVisible(R.id.btnUpSeat, false);
            helper.setVisible(R.id.tv_hint, false);
        } else if (model.isInReview()) {
            helper.setVisible(R.id.tvRemove, false);
            helper.setVisible(R.id.btnUpSeat, false);
            helper.setVisible(R.id.tv_hint, true);
            helper.setText2(R.id.tv_hint, ResourceUtils.getString(R.string.reviewing));
        } else {
            helper.setVisible(R.id.tv_hint, false);
            // 不是当前主持且能获取到该成员时才显示 上麦按钮
            boolean notCurrentHost = !TextUtils.equals(ChatRoomHelper.getRoomCode(), model.UserId);
            boolean hasMember = ChatRoomImHelper.getInstance().getMember(model.UserId) != null;
            helper.setVisible(R.id.btnUpSeat, notCurrentHost && hasMember);
            helper.setVisible(R.id.tvRemove, true);
        }
        // Listeners are registered on every row; the fragment tells the two actions apart by view
        // id.
        helper.addOnClickListener(R.id.btnUpSeat);
        helper.addOnClickListener(R.id.tvRemove);
    }

    private void bindHostInfo(BaseViewHolder helper, ChatRoomHostModel model) {
        ChatRoomImageLoader.displaySmallCircleImage(model.Avatar, (ImageView) helper.getView(R.id.userAvatar));
        helper.setText2(R.id.txvNickname, model.NickName);
        // The default name color is replaced by the VIP config's color when a config exists, with
        // the default passed as parseColor's fallback.
        int userNameColor = VipLevelHelper.getUserNameColor(true);
        UserVipConfig vipConfig = model.VipConfig;
        if (vipConfig != null) {
            userNameColor = ColorUtils.parseColor(vipConfig.getNameColor(), userNameColor);
        }
        helper.setTextColor2(R.id.txvNickname, userNameColor);

        ImageView bigVImage = helper.getView(R.id.imgBigV);
        ViewUserAge ageView = helper.getView(R.id.viewUserAge);
        ViewGodCategory godView = helper.getView(R.id.viewGodCategory);
        // The big-V badge and god category views are hidden on every bind in this list.
        bigVImage.setVisibility(View.GONE);
        ageView.initializeDataWithVipConfig(String.valueOf(model.Gender), model.Birthday, model.VipConfig);
        godView.setVisibility(View.GONE);
    }
}
