/*
 * ButterKnife binder for RadioSelectSeatDialog: the constructor looks up each view in the inflated
 * source, writes it into the dialog's fields and wires the tier and cancel clicks to the dialog's
 * handlers. The clickable views are also kept here so unbind can detach their listeners and drop
 * every reference.
 */
package cn.fenlador.chatroom.ui.guard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

public class RadioSelectSeatDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private RadioSelectSeatDialog target;

  /**
   * Held only so unbind can clear the click listener of each tapped view.
   */
  private View goldView;

  private View silverView;

  private View copperView;

  private View cancelView;

  @UiThread
  public RadioSelectSeatDialog_ViewBinding(RadioSelectSeatDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field when the id is missing from the
    // layout, so each of these ids must exist.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlGold, "field 'rlGold' and method 'onGoldItemClicked'");
    target.rlGold = Utils.castView(view, R.id.rlGold, "field 'rlGold'", RelativeLayout.class);
    goldView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it already handled, so a
    // double tap runs onGoldItemClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoldItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSilver, "field 'rlSilver' and method 'onSilverItemClicked'");
    target.rlSilver = Utils.castView(view, R.id.rlSilver, "field 'rlSilver'", RelativeLayout.class);
    silverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSilverItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCopper, "field 'rlCopper' and method 'onCopperItemClicked'");
    target.rlCopper = Utils.castView(view, R.id.rlCopper, "field 'rlCopper'", RelativeLayout.class);
    copperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopperItemClicked();
      }
    });
    // The surplus-time views are bound without listeners.
    target.txvGoldSurplusTime = Utils.findRequiredViewAsType(source, R.id.txvGoldSurplusTime, "field 'txvGoldSurplusTime'", TextView.class);
    target.txvSilverSurplusTime = Utils.findRequiredViewAsType(source, R.id.txvSilverSurplusTime, "field 'txvSilverSurplusTime'", TextView.class);
    target.txvCopperSurplusTime = Utils.findRequiredViewAsType(source, R.id.txvCopperSurplusTime, "field 'txvCopperSurplusTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txvCancel, "field 'txvCancel' and method 'onCancelItemClicked'");
    target.txvCancel = Utils.castView(view, R.id.txvCancel, "field 'txvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioSelectSeatDialog target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.txvTitle = null;
    target.rlGold = null;
    target.rlSilver = null;
    target.rlCopper = null;
    target.txvGoldSurplusTime = null;
    target.txvSilverSurplusTime = null;
    target.txvCopperSurplusTime = null;
    target.txvCancel = null;

    // Listeners are removed before the views are dropped, so the anonymous listeners no longer
    // keep the dialog reachable through the captured target.
    goldView.setOnClickListener(null);
    goldView = null;
    silverView.setOnClickListener(null);
    silverView = null;
    copperView.setOnClickListener(null);
    copperView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
