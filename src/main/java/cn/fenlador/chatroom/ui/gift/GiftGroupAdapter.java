/*
 * Lists the gift quantity presets and highlights the row whose count equals the selected count.
 * setSelectedIndex moves the selection and redraws only the old and new rows.
 */
package cn.fenlador.chatroom.ui.gift;

import androidx.annotation.Nullable;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.local.ChatRoomGiftGroup;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class GiftGroupAdapter extends BaseQuickAdapter<ChatRoomGiftGroup, BaseViewHolder> {

    private int selectedCount;
    /**
     * Starts at 0 whatever selectedCount is, so the first setSelectedIndex call redraws row 0 as
     * the old row.
     */
    private int selectedIndex = 0;

    public GiftGroupAdapter(@Nullable List<ChatRoomGiftGroup> data, int selectedCount) {
        super(R.layout.item_gift_group, data);
        this.selectedCount = selectedCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomGiftGroup item) {
        helper.setText2(R.id.txvCount, String.valueOf(item.getCount()));
        helper.setText2(R.id.txvGroupName, item.getGroupName());
        // Matching is by count, not index, so every group with the selected count is highlighted;
        // resource 0 clears the background.
        if (item.getCount() == selectedCount) {
            helper.setBackgroundResource2(R.id.rlRoot, R.drawable.bg_chatroom_item_gift_group);
        } else {
            helper.setBackgroundResource2(R.id.rlRoot, 0);
        }
    }

    /**
     * Moving from index 2 to index 5, for example, takes the count from row 5 and redraws rows 2
     * and 5 so that both highlights update.
     */
    public void setSelectedIndex(int selectedIndex) {
        int tempIndex = this.selectedIndex;
        this.selectedIndex = selectedIndex;
        selectedCount = getData().get(this.selectedIndex).getCount();
        notifyItemChanged(tempIndex);
        notifyItemChanged(this.selectedIndex);
    }

}
