/*
 * Binds diamond transaction rows into diamond_recharge_content. A month section header shows on
 * the first row and wherever a row's month differs from the row above. Each row shows its
 * description, its time and a signed diamond amount coloured by direction.
 */
package cn.fenlador.core.recharge.adapter;

import android.view.View;
import android.widget.TextView;

import cn.fenlador.core.R;
import cn.fenlador.core.entity.diamond.DiamondDetailBean;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DiamondDetailAdapter extends BaseQuickAdapter<DiamondDetailBean, BaseViewHolder> {

   public DiamondDetailAdapter(List<DiamondDetailBean> data) {
      super(R.layout.diamond_recharge_content, data);
   }

   @Override
   protected void convert(BaseViewHolder helper, DiamondDetailBean item) {
      int pos = helper.getAdapterPosition();
      View timeLabelView = helper.getView(R.id.rlTitleLabel);

      helper.setText2(R.id.tvRechargeLabel, item.SectionTitle);
      // A negative position matches neither branch, so the header's visibility is left as it was.
      if (pos == 0) {
         // 首个显示
         timeLabelView.setVisibility(View.VISIBLE);
      } else if (pos > 0) {
         DiamondDetailBean lastBean = getItem(pos - 1);
         // Only the parsed month numbers are compared. Titles that fail to parse both give 0, so
         // they count as the same month.
         if (lastBean == null || parseMonth(item.SectionTitle) != parseMonth(lastBean.SectionTitle)) {
            // 月份不同显示
            timeLabelView.setVisibility(View.VISIBLE);
         } else {
            timeLabelView.setVisibility(View.GONE);
         }
      }

      // 内容
      helper.setText2(R.id.tvDiaTitle, item.Description);
      helper.setText2(R.id.tvDiaTime, item.CreateTime);

      String price;
      TextView priceTv = helper.getView(R.id.tvDiaPrice);
      // Only the string "1" gets a plus sign and the main theme text colour. Any other value, null
      // included, gets a minus sign.
      if ("1".equals(item.InOrOut)) {
         price = "+" + item.DiamondNum;
         priceTv.setTextColor(mContext.getResources().getColor(R.color.mainThemeTextColor));
      } else {
         price = "-" + item.DiamondNum;
         priceTv.setTextColor(mContext.getResources().getColor(R.color.mainThemeContentColor));
      }

      priceTv.setText(price);
   }

   /**
    * 字符串格式化成 （1-12）月
    */
   private int parseMonth(String yyyyMM) {
      int month = 0;
      try {
         // The pattern is yyyy-MM. Date.getMonth is zero-based, so the +1 maps it to 1-12. On
         // ParseException, month stays 0.
         Date date = new SimpleDateFormat("yyyy-MM").parse(yyyyMM);
         month = date.getMonth() + 1;
      } catch (ParseException e) {
         e.printStackTrace();
      }

      return month;
   }
}
