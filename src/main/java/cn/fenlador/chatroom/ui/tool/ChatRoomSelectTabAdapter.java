/*
 * Lists room-creation tabs as checkable text items, with the row at selectedPosition checked.
 * convert checks a row when its adapter position equals selectedPosition. setSelectedPosition
 * updates that index and rebinds every row so the old check clears.
 */
package cn.fenlador.chatroom.ui.tool;

import android.widget.CheckedTextView;

import androidx.annotation.Nullable;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.ChatRoomCreateTabModel;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class ChatRoomSelectTabAdapter extends BaseQuickAdapter<ChatRoomCreateTabModel, BaseViewHolder> {

  /**
   * Defaults to the first row; it is not range-checked, so an index outside the list leaves no row
   * checked.
   */
  private int selectedPosition = 0;

  ChatRoomSelectTabAdapter(@Nullable List<ChatRoomCreateTabModel> data) {
    super(R.layout.item_template, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ChatRoomCreateTabModel item) {
    CheckedTextView checkedTextView = (CheckedTextView) helper.getView(R.id.txvTemplate);
    checkedTextView.setChecked(helper.getAdapterPosition() == selectedPosition);
    checkedTextView.setText(item.TabName);
  }

  public void setSelectedPosition(int position) {
    this.selectedPosition = position;
    notifyDataSetChanged();
  }
}
