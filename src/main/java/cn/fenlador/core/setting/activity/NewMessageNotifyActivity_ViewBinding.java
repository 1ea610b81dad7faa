/*
 * Wires the four notification switches of NewMessageNotifyActivity to their views inside the given
 * root view and sets them back to null on unbind. The constructor has to run before the activity
 * touches those fields, since until then they hold no view.
 */
package cn.fenlador.core.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

import com.suke.widget.SwitchButton;

public class NewMessageNotifyActivity_ViewBinding implements Unbinder {
  private NewMessageNotifyActivity target;

  @UiThread
  public NewMessageNotifyActivity_ViewBinding(NewMessageNotifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view is not a SwitchButton, so a
    // layout mismatch fails here rather than later as a null field.
    target.switchNewMessageNotify = Utils.findRequiredViewAsType(source, R.id.switchNewMessageNotify, "field 'switchNewMessageNotify'", SwitchButton.class);
    target.switchNewMessageVibrate = Utils.findRequiredViewAsType(source, R.id.switchNewMessageVibrate, "field 'switchNewMessageVibrate'", SwitchButton.class);
    target.switchNewMessageSound = Utils.findRequiredViewAsType(source, R.id.switchNewMessageSound, "field 'switchNewMessageSound'", SwitchButton.class);
    target.switchNewMessageDetail = Utils.findRequiredViewAsType(source, R.id.switchNewMessageDetail, "field 'switchNewMessageDetail'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageNotifyActivity target = this.target;
    // target is cleared on the first call, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchNewMessageNotify = null;
    target.switchNewMessageVibrate = null;
    target.switchNewMessageSound = null;
    target.switchNewMessageDetail = null;
  }
}
