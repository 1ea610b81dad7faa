/*
 * Implements ViewBinding so that getRoot yields the RelativeLayout kept in this class's private
 * rootView field.
 */
package cn.fenlador.core.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentSearchresultChatroomBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
