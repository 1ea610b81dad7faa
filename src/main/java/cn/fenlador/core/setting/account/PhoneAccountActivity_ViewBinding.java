/*
 * Binds mAccountPhone to the required account_phone view and makes a tap on it call onViewClicked.
 * The view is kept in accountPhoneView so unbind can remove that listener before both references
 * are cleared.
 */
package cn.fenlador.core.setting.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.baselib.view.DrawerItemLayout;
import cn.fenlador.core.R;

public class PhoneAccountActivity_ViewBinding implements Unbinder {
  private PhoneAccountActivity target;

  private View accountPhoneView;

  @UiThread
  public PhoneAccountActivity_ViewBinding(final PhoneAccountActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.account_phone, "field 'mAccountPhone' and method 'onViewClicked'");
    target.mAccountPhone = Utils.castView(view, R.id.account_phone, "field 'mAccountPhone'", DrawerItemLayout.class);
    accountPhoneView = view;
    // Debounced, so quick repeat taps do not open the change screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAccountActivity target = this.target;
    // Unbinding works once; a second call throws because target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountPhone = null;

    accountPhoneView.setOnClickListener(null);
    accountPhoneView = null;
  }
}
