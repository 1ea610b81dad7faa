/*
 * Binds InputPanel's fields with ButterKnife. The constructor looks up three required views by id
 * in source and assigns them to the panel's package-private fields; unbind sets those fields and
 * the stored target back to null.
 */
package cn.fenlador.core.view.im;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;
import cn.fenlador.core.view.autofittextview.DynamicLinearLayout;

public class InputPanel_ViewBinding implements Unbinder {
  private InputPanel target;

  @UiThread
  public InputPanel_ViewBinding(InputPanel target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout must
    // contain all three ids.
    target.dynamicLinearLayout = Utils.findRequiredViewAsType(source, R.id.dynamicLinearLayout, "field 'dynamicLinearLayout'", DynamicLinearLayout.class);
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.etInputContent, "field 'etInputContent'", EditText.class);
    target.ivSendMessage = Utils.findRequiredViewAsType(source, R.id.ivSendMessage, "field 'ivSendMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPanel target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicLinearLayout = null;
    target.etInputContent = null;
    target.ivSendMessage = null;
  }
}
