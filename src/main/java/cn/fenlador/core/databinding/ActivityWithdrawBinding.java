/*
 * View binding that exposes only a root: getRoot returns the LinearLayout stored in rootView, with
 * no child view fields.
 */
package cn.fenlador.core.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 提现页面
 */
public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
