/*
 * Binds gridpager_layout, a RelativeLayout that holds a background image, a ViewPager2 and an
 * AndSelectCircleView. inflate builds the tree and bind resolves iv_bg, scv and viewPager2 in that
 * order, constructing the holder only when all three are found and otherwise throwing with the
 * first missing field name.
 */
package cn.fenlador.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.fenlador.baselib.R;
import cn.fenlador.baselib.widget.viewpager2.AndSelectCircleView;

public final class GridpagerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final AndSelectCircleView scv;

  @NonNull
  public final ViewPager2 viewPager2;

  private GridpagerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull AndSelectCircleView scv, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.scv = scv;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridpagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; the root is attached by hand afterwards
    // so bind receives it, and attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.gridpager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridpagerLayoutBinding bind(@NonNull View rootView) {
    // Reports the field name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_bg;
      missingId = "ivBg";
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.scv;
      missingId = "scv";
      // findViewById casts to the assigned type, so a view with id scv of any other class throws
      // ClassCastException here rather than the NullPointerException below.
      AndSelectCircleView scv = rootView.findViewById(id);
      if (scv == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      missingId = "viewPager2";
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, or the cast throws ClassCastException.
      return new GridpagerLayoutBinding((RelativeLayout) rootView, ivBg, scv, viewPager2);
    }
    // For a layout with iv_bg and scv but no viewPager2 id, the message ends in viewPager2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
