/*
 * Shows each DispatchOrderSelectedModel as a checkable text row, with its showContent text, in a
 * single-selection list. Selection tracking lives in BaseSingleSelectQuickAdapter, and this
 * subclass only maps a model onto its row layout.
 */
package cn.fenlador.chatroom.ui.dispatchorder;

import android.widget.CheckedTextView;

import androidx.annotation.Nullable;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.model.DispatchOrderSelectedModel;

import com.fenlador.ui.baseadapter.BaseSingleSelectQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class DispatchOrderSelectedAdapter extends BaseSingleSelectQuickAdapter<DispatchOrderSelectedModel, BaseViewHolder> {

    public DispatchOrderSelectedAdapter(@Nullable List<DispatchOrderSelectedModel> data) {
        super(R.layout.item_dispatch_order_selected, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DispatchOrderSelectedModel item) {
        // The base adapter's binding runs first, before this row is filled.
        super.convert(helper, item);

        CheckedTextView tvContent = helper.getView(R.id.tvContent);

        tvContent.setText(item.showContent);
        // The checked state comes from the base class's isSelectedItem(), not from any field of
        // the model.
        tvContent.setChecked(isSelectedItem());
    }
}
