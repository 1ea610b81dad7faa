/*
 * Wires the monthly dispatch rating dialog to its layout. The constructor looks up the rating bar
 * and five text views into the target's fields and hooks the close icon to onClose. Each lookup
 * throws if the id is missing or the view has another type. unbind reverses this: it nulls the
 * fields and detaches the click listener, so the views no longer reach the dialog.
 */
package cn.fenlador.chatroom.ui.tool;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

public class DispatchOrderMonthRateDialog_ViewBinding implements Unbinder {
  private DispatchOrderMonthRateDialog target;

  /**
   * Kept only so unbind can remove the close icon's listener; it is null after unbind.
   */
  private View view1;

  @UiThread
  public DispatchOrderMonthRateDialog_ViewBinding(DispatchOrderMonthRateDialog target, View source) {
    this.target = target;

    View view;
    target.rbOrderScore = Utils.findRequiredViewAsType(source, R.id.rbOrderScore, "field 'rbOrderScore'", RatingBar.class);
    target.tvOrderScore = Utils.findRequiredViewAsType(source, R.id.tvOrderScore, "field 'tvOrderScore'", TextView.class);
    target.tvDispatchAvageTime = Utils.findRequiredViewAsType(source, R.id.tvDispatchAvageTime, "field 'tvDispatchAvageTime'", TextView.class);
    target.tvDispatchOrderCount = Utils.findRequiredViewAsType(source, R.id.tvDispatchOrderCount, "field 'tvDispatchOrderCount'", TextView.class);
    target.tvDispatchSuccessRate = Utils.findRequiredViewAsType(source, R.id.tvDispatchSuccessRate, "field 'tvDispatchSuccessRate'", TextView.class);
    target.tvDispatchFailureRate = Utils.findRequiredViewAsType(source, R.id.tvDispatchFailureRate, "field 'tvDispatchFailureRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClose'");
    view1 = view;
    // The debouncing listener ignores a click that comes in the same frame as one it has just
    // handled, so a fast double tap calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchOrderMonthRateDialog target = this.target;
    // Nulling target before the fields makes any second unbind throw here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbOrderScore = null;
    target.tvOrderScore = null;
    target.tvDispatchAvageTime = null;
    target.tvDispatchOrderCount = null;
    target.tvDispatchSuccessRate = null;
    target.tvDispatchFailureRate = null;

    view1.setOnClickListener(null);
    view1 = null;
  }
}
