/*
 * Builds the tiles for a two-column grid of diamond recharge options and tracks which option is
 * checked through each bean's isChecked flag. A click marks the tapped bean, reports it to the
 * registered listener and redraws all tiles via notifyDataChanged. getSelected then reads back the
 * first checked bean. Every tile shares one FlexboxLayout.LayoutParams sized in the constructor.
 */
package cn.fenlador.core.recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.utils.ViewUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.entity.diamond.DiamondConfigBean;
import cn.fenlador.core.view.autofittextview.BaseItemAdapter;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class DiamondConfigAdapter extends BaseItemAdapter<DiamondConfigBean> {
   /**
    * Shared by every tile built in createView, so width and margins are the same for all of them.
    */
   private FlexboxLayout.LayoutParams itemParams;
   private Context context;

   public DiamondConfigAdapter(Context context, List<DiamondConfigBean> configBeans) {
      super(configBeans);

      this.context = context;
      // Two tiles per row after taking out three 12dp gaps: on a 1080px screen at density 3, (1080
      // - 3*36) / 2 = 486px per tile. Height -2 is WRAP_CONTENT.
      int itemWidth = (ViewUtils.getScreenWidth(context) - ViewUtils.dip2px(context, 12) * 3) / 2;
      itemParams = new FlexboxLayout.LayoutParams(itemWidth, -2);
   }

   public void selectPosition(int position) {

      // An index at or past the end is ignored, yet the redraw below still runs.
      if (getItems().size() > position) {
         getItems().get(position).isChecked = true;
      }
      notifyDataChanged();
   }

   /**
    * Returns the first checked bean in list order, or null when none is checked or the list is
    * empty.
    */
   public DiamondConfigBean getSelected() {
      DiamondConfigBean item = null;
      for (int i = 0; i < getItems().size(); i++) {
         if (getItems().get(i).isChecked) {
            item = getItems().get(i);
            break;
         }
      }

      return item;
   }

   public interface OnConfigCheckedListener {
      void onItemChecked(DiamondConfigBean item);
   }

   private OnConfigCheckedListener checkedListener;

   public void setOnCheckedChangedListener(OnConfigCheckedListener listener) {
      checkedListener = listener;
   }

   @Override
   public View createView(ViewGroup parent, final int position, DiamondConfigBean item) {
      // Inflated with no parent; the shared itemParams set below give it its size.
      LinearLayout child = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.diamond_tag_label, null);

      itemParams.setMargins(ViewUtils.dip2px(context, 12), ViewUtils.dip2px(context, 5), 0, ViewUtils.dip2px(context, 5));

      TextView tvDiamondCount = child.findViewById(R.id.tvDiamondCount);
      TextView tvDiamondPrice = child.findViewById(R.id.tvDiamondPrice);

      ViewUtils.setBackgroundCheckableDrawable(child, R.drawable.drawable_jingshi_exchange, R.drawable.drawable_jingshi_exchange_normal, item.isChecked);

      ViewUtils.setTextCheckableColor(tvDiamondCount, ResourceUtils.getColor(R.color.colorAccent), ResourceUtils.getColor(R.color.color_222222), item.isChecked);
      ViewUtils.setTextCheckableColor(tvDiamondPrice, ResourceUtils.getColor(R.color.colorAccent), ResourceUtils.getColor(R.color.color_908D8D), item.isChecked);

      tvDiamondCount.setText(item.NormalAmount);
      String price = context.getResources().getString(R.string.diamond_recharge_money, item.Price);
      tvDiamondPrice.setText(price);

      // The lambda captures this tile's bean, so the click acts on that exact item.
      child.setOnClickListener(view -> onItemClicked(item));

      child.setLayoutParams(itemParams);

      return child;
   }

   /**
    * The listener runs before the flags change, so a getSelected call inside it sees the old
    * checked state. Afterwards only beans equal to the clicked one stay checked.
    */
   private void onItemClicked(DiamondConfigBean item) {
      if (checkedListener != null) {
         checkedListener.onItemChecked(item);
      }
      for (int i = 0; i < getItems().size(); i++) {
         getItems().get(i).isChecked = getItems().get(i).equals(item);
      }
      notifyDataChanged();
   }
}
