/*
 * Butter Knife binding for PasswordSettingDialog. The constructor looks up the password field and
 * confirm button in the inflated view and wires a debounced click to onConfirm; unbind undoes
 * this.
 */
package cn.fenlador.chatroom.ui.tool;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.widget.PasswordEditText;

public class PasswordSettingDialog_ViewBinding implements Unbinder {
  private PasswordSettingDialog target;

  @UiThread
  public PasswordSettingDialog_ViewBinding(PasswordSettingDialog target, View source) {
    this.target = target;

    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'edtPassword'", PasswordEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    // Kept so unbind can detach the click listener from the button later.
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordSettingDialog target = this.target;
    // A second unbind fails here, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPassword = null;
    target.btnConfirm = null;

    // Removing the listener stops a late click from calling onConfirm on a dialog whose fields are
    // already null.
    view2.setOnClickListener(null);
    view2 = null;
  }

  private View view2;
}
