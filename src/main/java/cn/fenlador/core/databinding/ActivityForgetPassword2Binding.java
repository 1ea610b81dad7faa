/*
 * View binding that exposes only a root: getRoot returns the ConstraintLayout stored in rootView,
 * with no child view fields.
 */
package cn.fenlador.core.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 忘记密码
 */
public final class ActivityForgetPassword2Binding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
