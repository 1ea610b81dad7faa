/*
 * Binds nine child views of the user-info layout into UserInfoView's fields, and nulls them again
 * on unbind. Each lookup goes through findRequiredViewAsType, which throws naming the field if the
 * id is missing or the view has the wrong type. One instance serves one target, and unbind may run
 * once.
 */
package cn.fenlador.chatroom.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.baselib.view.ViewUserAge;
import cn.fenlador.chatroom.R;

public class UserInfoView_ViewBinding implements Unbinder {
  private UserInfoView target;

  @UiThread
  public UserInfoView_ViewBinding(UserInfoView target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvUserNo = Utils.findRequiredViewAsType(source, R.id.tvUserNo, "field 'tvUserNo'", TextView.class);
    target.txvIdNo = Utils.findRequiredViewAsType(source, R.id.txvIdNo, "field 'txvIdNo'", TextView.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    // The age badge is a ViewUserAge, so the layout must declare that type for this cast-checked
    // lookup to pass.
    target.userAge = Utils.findRequiredViewAsType(source, R.id.userAge, "field 'userAge'", ViewUserAge.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tvFansCount, "field 'tvFansCount'", TextView.class);
    target.tvUserSign = Utils.findRequiredViewAsType(source, R.id.tvUserSign, "field 'tvUserSign'", TextView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.ivAuth, "field 'ivAuth'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a second unbind reaches the guard above and throws.
    this.target = null;

    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvUserNo = null;
    target.txvIdNo = null;
    target.iv_no = null;
    target.userAge = null;
    target.tvFansCount = null;
    target.tvUserSign = null;
    target.ivAuth = null;
  }
}
