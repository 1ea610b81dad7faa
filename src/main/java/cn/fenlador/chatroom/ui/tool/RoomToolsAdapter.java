/*
 * Binds room tools to grid cells. Each cell first gets the tool's default icon and name, then four
 * tools switch to an alternate look that reflects live state read from ChatRoomHelper, the shared
 * preferences or RoomController. Because of this, calling notifyItemChanged after that state
 * changes is enough to refresh a cell.
 */
package cn.fenlador.chatroom.ui.tool;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.utils.PreferenceUtils;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.model.RoomTool;
import cn.fenlador.chatroom.ui.room.RoomController;
import cn.fenlador.chatroom.util.ChatRoomImageLoader;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class RoomToolsAdapter extends BaseQuickAdapter<RoomTool, BaseViewHolder> {

    RoomToolsAdapter(@Nullable List<RoomTool> data) {
        super(R.layout.item_room_tool, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomTool item) {
        // Defaults are set on every bind because cells are recycled; without this, an alternate
        // icon or label from a previous item would stay on the reused view.
        ChatRoomImageLoader.displayImageNoDefault((ImageView) helper.getView(R.id.ivIcon), item.getToolIcon());
        helper.setText2(R.id.txvName, item.getToolName());

        if (item == RoomTool.DISPATCH_ORDER) {

            boolean isDispatchingOrder = !TextUtils.isEmpty(ChatRoomHelper.getCurrentOrderId());
            if (isDispatchingOrder) {
                helper.setText2(R.id.txvName, "派单中");
            }

        } else if (item == RoomTool.SWITCH_GIFT_EFFECT) {

            // Same preference key that RoomToolsFragment flips on click; when true, the cell
            // offers to turn effects back on.
            boolean closeReward = PreferenceUtils.getInstance().getBoolean("ChatRoomCloseRewardAnimation", false);
            if (closeReward) {
                ChatRoomImageLoader.displayImageNoDefault((ImageView) helper.getView(R.id.ivIcon), R.drawable.room_tool_gift_effect_close);
                helper.setText2(R.id.txvName, "打开动效");
            }

        } else if (item == RoomTool.SWITCH_ROOM_MUTE) {

            boolean soundEnabled = RoomController.getInstance().isSoundEnabled();
            if (!soundEnabled) {
                ChatRoomImageLoader.displayImageNoDefault((ImageView) helper.getView(R.id.ivIcon), R.drawable.room_tool_room_voice_close);
                helper.setText2(R.id.txvName, "打开声音");
            }

        } else if (item == RoomTool.ROOM_PASSWORD) {
            // A locked room shows the unlock icon and label instead of the default.
            if (ChatRoomHelper.getRoomInfo().isLocked()) {
                ChatRoomImageLoader.displayImageNoDefault((ImageView) helper.getView(R.id.ivIcon), R.drawable.room_tool_unlock);
                helper.setText2(R.id.txvName, ResourceUtils.getString(R.string.tools_room_unlock));
            }
        }
    }
}
