/*
 * Binds gridpager_item_layout, whose root is a FlexboxLayout from the flexbox library that must
 * also contain a FlexboxLayout with id flex_layout. inflate hands the new tree to bind, which
 * resolves that id and throws a NullPointerException naming flexLayout if it is absent.
 */
package cn.fenlador.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.baselib.R;

import com.google.android.flexbox.FlexboxLayout;

public final class GridpagerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout flexLayout;

  private GridpagerItemLayoutBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout flexLayout) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; the explicit addView keeps the returned view as the
    // layout root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.gridpager_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridpagerItemLayoutBinding bind(@NonNull View rootView) {
    // Reports the field name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.flex_layout;
      missingId = "flexLayout";
      // findViewById matches rootView itself too, so if the root carries the flex_layout id,
      // flexLayout and getRoot return the same view.
      FlexboxLayout flexLayout = rootView.findViewById(id);
      if (flexLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a FlexboxLayout.
      return new GridpagerItemLayoutBinding((FlexboxLayout) rootView, flexLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
