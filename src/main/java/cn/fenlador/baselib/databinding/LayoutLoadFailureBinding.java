/*
 * Binds the layout_load_failure layout, a ConstraintLayout with an icon, a reload MaterialButton
 * and a back ImageButton, so callers can use typed fields instead of lookups. The inflate
 * overloads inflate the layout and then delegate to bind, which resolves the three children once
 * and throws if any of them is missing. Instances do not change after construction.
 */
package cn.fenlador.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.baselib.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutLoadFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBackFailure;

  /**
   * Looked up as a MaterialButton. The assignment from findViewById is a cast, so a view of
   * another type under btn_reload makes bind throw ClassCastException.
   */
  @NonNull
  public final MaterialButton btnReload;

  @NonNull
  public final ImageView ivIcon;

  private LayoutLoadFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBackFailure, @NonNull MaterialButton btnReload,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.btnBackFailure = btnBackFailure;
    this.btnReload = btnReload;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root, which bind
    // needs. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_load_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadFailureBinding bind(@NonNull View rootView) {
    // Records the field name of the view being looked up, for the error message.
    String missingId;
    // The lookup order is btnBackFailure, btnReload, ivIcon, and the first absent view is the one
    // reported.
    missingId: {
      missingId = "btnBackFailure";
      ImageButton btnBackFailure = rootView.findViewById(R.id.btn_back_failure);
      if (btnBackFailure == null) {
        break missingId;
      }

      missingId = "btnReload";
      MaterialButton btnReload = rootView.findViewById(R.id.btn_reload);
      if (btnReload == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, otherwise the cast throws ClassCastException.
      return new LayoutLoadFailureBinding((ConstraintLayout) rootView, btnBackFailure, btnReload,
          ivIcon);
    }
    // For example, a tree with btn_back_failure and btn_reload but no iv_icon throws with a
    // message ending in "ivIcon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
