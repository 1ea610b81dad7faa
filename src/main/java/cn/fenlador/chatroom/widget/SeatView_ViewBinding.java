/*
 * Binds eight child views of a seat layout into a SeatView's fields, and clears them again on
 * unbind. The constructor looks up each id in source through findRequiredViewAsType, which throws
 * naming the field when a view is missing or has the wrong type. Each instance serves one target,
 * and unbind may run only once.
 */
package cn.fenlador.chatroom.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.baselib.widget.MediumTextView;
import cn.fenlador.chatroom.R;

public class SeatView_ViewBinding implements Unbinder {
  private SeatView target;

  @UiThread
  public SeatView_ViewBinding(SeatView target, View source) {
    this.target = target;

    target.ivRipple = Utils.findRequiredViewAsType(source, R.id.ivRipple, "field 'ivRipple'", ImageView.class);
    target.ivSeatIcon = Utils.findRequiredViewAsType(source, R.id.ivSeatIcon, "field 'ivSeatIcon'", ImageView.class);
    target.ivSeatMask = Utils.findRequiredViewAsType(source, R.id.ivSeatMask, "field 'ivSeatMask'", ImageView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.ivCrown, "field 'ivCrown'", ImageView.class);
    target.txvCharm = Utils.findRequiredViewAsType(source, R.id.txvCharm, "field 'txvCharm'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", MediumTextView.class);
    // The layout id uses underscores while the field is camel case, so renaming either one means
    // updating this lookup string too.
    target.txvSeatIndex = Utils.findRequiredViewAsType(source, R.id.txv_seat_index, "field 'txvSeatIndex'", MediumTextView.class);
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.ivMute, "field 'ivMute'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeatView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a second unbind reaches
    // the guard above and throws instead of silently repeating.
    this.target = null;

    target.ivRipple = null;
    target.ivSeatIcon = null;
    target.ivSeatMask = null;
    target.ivCrown = null;
    target.txvCharm = null;
    target.txvName = null;
    target.txvSeatIndex = null;
    target.ivMute = null;
  }
}
