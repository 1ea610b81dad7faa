/*
 * Fills the password dialog's fields with the digit-box password input and the error notice text
 * from the inflated layout, throwing on a missing or mistyped view. unbind clears both, so the
 * dialog keeps no views.
 */
package cn.fenlador.chatroom.ui.tool;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.widget.PasswordEditText;

public class InputPasswordDialog_ViewBinding implements Unbinder {
  private InputPasswordDialog target;

  @UiThread
  public InputPasswordDialog_ViewBinding(InputPasswordDialog target, View source) {
    this.target = target;

    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", PasswordEditText.class);
    target.mTvErrorNotice = Utils.findRequiredViewAsType(source, R.id.tv_error_notice, "field 'mTvErrorNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPasswordDialog target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPassword = null;
    target.mTvErrorNotice = null;
  }
}
