/*
 * Shows dispatch-order statistics from ChatRoomHelper.getDispatchOrder in a dialog closed by one
 * button. With no model, fixed defaults are shown: zero orders, a 5.0 score, 00:00 time, 100%
 * success and 0% failure. Otherwise each string field goes straight into its view, and
 * AvgRateScore is also parsed to set the rating bar.
 */
package cn.fenlador.chatroom.ui.tool;

import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.DispatchOrderDataModel;
import cn.fenlador.chatroom.helper.ChatRoomHelper;

public class DispatchOrderMonthRateDialog extends BaseDialogFragment {
  @BindView(4477) RatingBar rbOrderScore;
  @BindView(4744) TextView tvOrderScore;
  @BindView(4711) TextView tvDispatchAvageTime;
  @BindView(4714) TextView tvDispatchOrderCount;
  @BindView(4719) TextView tvDispatchSuccessRate;
  @BindView(4713) TextView tvDispatchFailureRate;

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_dispatch_order_month_rateinfo;
  }

  @Override
  protected void initView() {
    DispatchOrderDataModel model = ChatRoomHelper.getDispatchOrder();
    if (model == null) {
      tvDispatchOrderCount.setText("0");
      rbOrderScore.setRating(5);
      tvOrderScore.setText("5.0");
      tvDispatchAvageTime.setText("00:00");
      tvDispatchSuccessRate.setText("100%");
      tvDispatchFailureRate.setText("0%");
      return;
    }

    tvDispatchOrderCount.setText(model.OrderCount);
    // The same string drives both the rating bar and the numeric label; e.g. "4.5" sets the rating
    // to 4.5 and the label text to 4.5.
    rbOrderScore.setRating(Float.valueOf(model.AvgRateScore));
    tvOrderScore.setText(model.AvgRateScore);
    tvDispatchAvageTime.setText(model.DispatchOrderDuration);
    tvDispatchSuccessRate.setText(model.SuccessRate);
    tvDispatchFailureRate.setText(model.FailRate);
  }

  @OnClick(4197)
  public void onClose() {
    dismiss();
  }
}
