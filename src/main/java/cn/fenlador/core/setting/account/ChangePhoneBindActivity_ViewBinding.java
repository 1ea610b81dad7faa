/*
 * Attaches ChangePhoneBindActivity's fields to views in the source view and routes taps on the
 * verify-code and confirm views to onVerifyCode and onConfirm. Most fields use optional lookups
 * and stay null when the layout lacks that id. The two clickable views are required, so binding
 * throws if either is absent. The clickable views are also kept here so unbind can detach their
 * listeners.
 */
package cn.fenlador.core.setting.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.baselib.widget.PhoneNumberEditText;
import cn.fenlador.core.R;

public final class ChangePhoneBindActivity_ViewBinding implements Unbinder {

  private ChangePhoneBindActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View verifyCodeView;
  private View confirmView;

  @UiThread
  public ChangePhoneBindActivity_ViewBinding(ChangePhoneBindActivity target, View source) {
    this.target = target;

    target.layoutOldPhone = Utils.findOptionalViewAsType(source, R.id.layoutOldPhone, "field 'layoutOldPhone'", LinearLayout.class);
    target.mPhoneTv = Utils.findOptionalViewAsType(source, R.id.account_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.tvNewPhoneNumber = Utils.findOptionalViewAsType(source, R.id.tvNewPhoneNumber, "field 'tvNewPhoneNumber'", TextView.class);
    target.mNewPhone = Utils.findOptionalViewAsType(source, R.id.account_newphone_et, "field 'mNewPhone'", PhoneNumberEditText.class);
    // One required view serves as both the mVerifyCode field and the click target; castView checks
    // that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.get_verify_code, "method 'onVerifyCode'");
    target.mVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'mVerifyCode'", TextView.class);
    verifyCodeView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so one double
    // tap does not request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyCode();
      }
    });
    target.mCode = Utils.findOptionalViewAsType(source, R.id.verify_code, "field 'mCode'", EditText.class);
    // Reuses the local variable for the confirm view, with the same required lookup and type
    // check.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneBindActivity target = this.target;
    // Unbinding works once; a second call throws because target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutOldPhone = null;
    target.mPhoneTv = null;
    target.tvNewPhoneNumber = null;
    target.mNewPhone = null;
    target.mVerifyCode = null;
    target.mCode = null;
    target.mConfirm = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
