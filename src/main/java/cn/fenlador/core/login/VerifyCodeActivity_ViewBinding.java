/*
 * Links the captcha row of a VerifyCodeActivity to its captChaLL field and clears it again,
 * following ButterKnife's Unbinder contract.
 */
package cn.fenlador.core.login;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  @UiThread
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at once if captChaLL is missing or is not a LinearLayout.
    target.captChaLL = Utils.findRequiredViewAsType(source, R.id.captChaLL, "field 'captChaLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.captChaLL = null;
  }
}
