/*
 * Serves as a ViewBinding whose getRoot returns the FrameLayout stored in the private rootView
 * field.
 */
package cn.fenlador.core.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentIncomeDetailBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
