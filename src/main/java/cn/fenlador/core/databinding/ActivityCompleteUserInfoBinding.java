/*
 * Implements ViewBinding with a SoftKeyboardSizeWatchConstraintLayout root, which getRoot returns
 * under that concrete type so callers need no cast.
 */
package cn.fenlador.core.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.baselib.widget.SoftKeyboardSizeWatchConstraintLayout;

public final class ActivityCompleteUserInfoBinding implements ViewBinding {
  @NonNull
  private SoftKeyboardSizeWatchConstraintLayout root;

  @Override
  @NonNull
  public SoftKeyboardSizeWatchConstraintLayout getRoot() {
    return root;
  }
}
