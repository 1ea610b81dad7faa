/*
 * Provides the ViewBinding getRoot method, returning the ConstraintLayout stored as this layout's
 * top-level view.
 */
package cn.fenlador.core.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityEditSignBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
