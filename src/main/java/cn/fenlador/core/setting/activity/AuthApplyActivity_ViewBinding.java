/*
 * Looks up ten views in the given root view, each by an id with the same name as the activity
 * field it fills, and assigns them to those fields. unbind sets all ten fields back to null and
 * drops the activity reference. Every lookup is required, so the layout has to provide all ten
 * ids.
 */
package cn.fenlador.core.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class AuthApplyActivity_ViewBinding implements Unbinder {
  private AuthApplyActivity target;

  @UiThread
  public AuthApplyActivity_ViewBinding(AuthApplyActivity target, View source) {
    this.target = target;

    // A missing id makes the lookup throw here, with the quoted field name in the message.
    target.tvAuthFailReason = Utils.findRequiredViewAsType(source, R.id.tvAuthFailReason, "field 'tvAuthFailReason'", TextView.class);
    target.userNameParent = Utils.findRequiredViewAsType(source, R.id.userNameParent, "field 'userNameParent'", RelativeLayout.class);
    // fengexian is bound with findRequiredView, so unlike the others it is a plain View with no
    // type check.
    target.fengexian = Utils.findRequiredView(source, R.id.fengexian, "field 'fengexian'");
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.identityNumberParent = Utils.findRequiredViewAsType(source, R.id.identityNumberParent, "field 'identityNumberParent'", RelativeLayout.class);
    target.identityNumber = Utils.findRequiredViewAsType(source, R.id.identityNumber, "field 'identityNumber'", TextView.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tvAuthStatus, "field 'tvAuthStatus'", TextView.class);
    target.ivAuthIcon = Utils.findRequiredViewAsType(source, R.id.ivAuthIcon, "field 'ivAuthIcon'", ImageView.class);
    target.renzhenErrorParent = Utils.findRequiredViewAsType(source, R.id.renzhenErrorParent, "field 'renzhenErrorParent'", LinearLayout.class);
    target.renzhenSuccessParent = Utils.findRequiredViewAsType(source, R.id.renzhenSuccessParent, "field 'renzhenSuccessParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of clearing the
    // fields again.
    this.target = null;

    target.tvAuthFailReason = null;
    target.userNameParent = null;
    target.fengexian = null;
    target.userName = null;
    target.identityNumberParent = null;
    target.identityNumber = null;
    target.tvAuthStatus = null;
    target.ivAuthIcon = null;
    target.renzhenErrorParent = null;
    target.renzhenSuccessParent = null;
  }
}
