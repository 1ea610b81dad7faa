/*
 * Wraps the include_toolbar layout, whose root is an AppBarLayout, and keeps direct references to
 * its toolbar, centre title and the left and right nav controls. Callers get an instance from an
 * inflate overload, which inflates the layout and hands the root to bind, or they call bind on a
 * view tree they already have. bind resolves every child by ID once, so later access needs no
 * lookups. The fields never change after construction.
 */
package cn.fenlador.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.baselib.R;

import com.google.android.material.appbar.AppBarLayout;

public final class IncludeToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton ivNavRight;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNavCenter;

  @NonNull
  public final Button tvNavLeft;

  @NonNull
  public final Button tvNavRight;

  private IncludeToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageButton ivNavRight, @NonNull Toolbar toolbar, @NonNull TextView tvNavCenter,
      @NonNull Button tvNavLeft, @NonNull Button tvNavRight) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivNavRight = ivNavRight;
    this.toolbar = toolbar;
    this.tvNavCenter = tvNavCenter;
    this.tvNavLeft = tvNavLeft;
    this.tvNavRight = tvNavRight;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root gets layout params suited to it. Passing false
    // makes the inflater return the layout root rather than the parent, which is what bind needs.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarBinding bind(@NonNull View rootView) {
    // Records the field name of the view being looked up, for the error message.
    String missingId;
    // Each lookup first stores its field name and then breaks out of this block on null, so the
    // throw below reports the first missing view in lookup order. For example, if toolbar and
    // tvNavLeft are both absent, the message ends in "toolbar".
    missingId: {
      missingId = "appBarLayout";
      AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      missingId = "ivNavRight";
      ImageButton ivNavRight = rootView.findViewById(R.id.iv_nav_right);
      if (ivNavRight == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tvNavCenter";
      TextView tvNavCenter = rootView.findViewById(R.id.tv_nav_center);
      if (tvNavCenter == null) {
        break missingId;
      }

      missingId = "tvNavLeft";
      Button tvNavLeft = rootView.findViewById(R.id.tv_nav_left);
      if (tvNavLeft == null) {
        break missingId;
      }

      missingId = "tvNavRight";
      Button tvNavRight = rootView.findViewById(R.id.tv_nav_right);
      if (tvNavRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not an AppBarLayout, even when
      // every child was found.
      return new IncludeToolbarBinding((AppBarLayout) rootView, appBarLayout, ivNavRight, toolbar,
          tvNavCenter, tvNavLeft, tvNavRight);
    }
    // Reached only through break. The message carries the field name, such as "tvNavRight", not
    // the resource name tv_nav_right.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
