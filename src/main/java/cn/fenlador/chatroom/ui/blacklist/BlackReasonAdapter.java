/*
 * Single-choice list of blacklist reasons. setSelectedPosition records the chosen row and
 * refreshes both the old and the new row, and convert marks a row selected when its position
 * matches.
 */
package cn.fenlador.chatroom.ui.blacklist;

import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.fenlador.chatroom.R;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class BlackReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means nothing is selected yet.
     */
    private int selectedPosition = -1;

    public BlackReasonAdapter(@Nullable List<String> data) {
        super(R.layout.item_black_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView reason = helper.getView(R.id.txvReason);
        reason.setText(item);

        int position = helper.getAdapterPosition();
        reason.setSelected(selectedPosition == position);
    }

    public void setSelectedPosition(int selectedPosition) {
        // The previous row is refreshed before the index is overwritten, so its highlight is
        // cleared.
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = selectedPosition;
        notifyItemChanged(selectedPosition);
    }
}
