/*
 * View binding whose getRoot returns the RelativeLayout held in rootView; it declares no child
 * views or factory methods.
 */
package cn.fenlador.core.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ErrorPagerBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
