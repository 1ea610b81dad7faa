/*
 * Renders payment method rows as PayLinearLayout views and keeps one choice through each
 * PayModel's isChecked flag. Clicks go through notifySelected, which reports the item to the
 * listener, re-flags the list and redraws. getSelected returns the first checked item.
 */
package cn.fenlador.core.recharge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.fenlador.core.R;
import cn.fenlador.core.entity.diamond.PayModel;
import cn.fenlador.core.view.PayLinearLayout;
import cn.fenlador.core.view.autofittextview.BaseItemAdapter;

import java.util.List;

public class PayModelAdapter extends BaseItemAdapter<PayModel> {

   private Context context;

   public PayModelAdapter(Context context, List<PayModel> configBeans) {
      super(configBeans);

      this.context = context;
   }

   public void selectPosition(int position) {

      // Clears every flag before checking the target, so exactly one item ends up checked. An
      // index past the end clears nothing, though the redraw still runs.
      if (getItems().size() > position) {

         for (int i = 0; i < getItems().size(); i++) {
            getItems().get(i).isChecked = false;
         }
         getItems().get(position).isChecked = true;
      }
      notifyDataChanged();
   }

   /**
    * Sets one flag without clearing the others, and redraws only when the index is in range.
    */
   public void checkPosition(int position) {
      if (getItems().size() > position) {
         getItems().get(position).isChecked = true;
         notifyDataChanged();
      }
   }

   public PayModel getSelected() {
      PayModel item = null;
      for (int i = 0; i < getItems().size(); i++) {
         if (getItems().get(i).isChecked) {
            item = getItems().get(i);
            break;
         }
      }

      return item;
   }

   public interface OnPayCheckedListener {
      void onItemChecked(PayModel item);
   }

   private OnPayCheckedListener checkedListener;

   public void setOnCheckedChangedListener(OnPayCheckedListener listener) {
      checkedListener = listener;
   }

   @Override
   public View createView(ViewGroup parent, final int position, PayModel item) {

      PayLinearLayout child = new PayLinearLayout(context);

      // The amount line is set only when money is non-empty; otherwise it is not touched.
      if (!TextUtils.isEmpty(item.money)) {
         child.setMyselfContentText(context.getResources().getString(R.string.diamond_recharge_pyy_money, item.money));
      }
      // The selection mark is shown only for a checked item.
      child.setRoundVisible(item.isChecked ? View.VISIBLE : View.GONE);
      child.setMyselfText(item.labelName);
      child.setZhifuTypeLogo(item.labelIcon);

      child.setOnClickListener(view -> notifySelected(item));

      // The divider is hidden for a lone item and for position 1. With two items, row 0 shows it
      // and row 1 hides it.
      child.setBottomLineVisible(getItems().size() == 1 || position == 1 ? View.GONE : View.VISIBLE);

      return child;
   }

   /**
    * The listener is told before the flags change. Afterwards only items equal to the argument
    * stay checked.
    */
   public void notifySelected(PayModel item) {

      if (checkedListener != null) {
         checkedListener.onItemChecked(item);
      }
      for (int i = 0; i < getItems().size(); i++) {
         getItems().get(i).isChecked = getItems().get(i).equals(item);
      }
      notifyDataChanged();
   }
}
