/*
 * Binds the emoticon picker view from an inflated layout into EmoticonActionFragment and clears it
 * again on unbind. The constructor runs on the UI thread with the root view. unbind works once; a
 * second call throws because target is already null.
 */
package cn.fenlador.core.im.msg.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;
import cn.fenlador.core.view.im.emoji.EmoticonPickerView;

public class EmoticonActionFragment_ViewBinding implements Unbinder {
  private EmoticonActionFragment target;

  @UiThread
  public EmoticonActionFragment_ViewBinding(EmoticonActionFragment target, View source) {
    this.target = target;

    // Fails at once if the layout has no view with this id or that view is not an
    // EmoticonPickerView.
    target.emoticonPickerView = Utils.findRequiredViewAsType(source, R.id.emoticonPickerView, "field 'emoticonPickerView'", EmoticonPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmoticonActionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emoticonPickerView = null;
  }
}
