/*
 * Connects EditNickNameActivity to its layout. It assigns the edit field and the two labels, and
 * routes the change button to onChangeNickname. The button view is kept so unbind can detach its
 * listener.
 */
package cn.fenlador.core.profile.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class EditNickNameActivity_ViewBinding implements Unbinder {
  private EditNickNameActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View changeButton;

  @UiThread
  public EditNickNameActivity_ViewBinding(final EditNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
    target.txv_count = Utils.findRequiredViewAsType(source, R.id.txv_count, "field 'txv_count'", TextView.class);
    target.txv_notice = Utils.findRequiredViewAsType(source, R.id.txv_notice, "field 'txv_notice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onChangeNickname'");
    changeButton = view;
    // DebouncingOnClickListener drops clicks that follow right after one it just handled, so a
    // double tap calls onChangeNickname once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeNickname();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNickNameActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickname = null;
    target.txv_count = null;
    target.txv_notice = null;

    changeButton.setOnClickListener(null);
    changeButton = null;
  }
}
