/*
 * Binds the view_userage layout, a LinearLayout root holding an inner LinearLayout, a RecyclerView
 * for icons and an info TextView, into typed fields. inflate builds the tree and passes its root
 * to bind, which looks up each child once and throws naming the first one missing. The
 * RecyclerView is only referenced here, and nothing in this class sets its adapter or layout
 * manager.
 */
package cn.fenlador.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.baselib.R;

public final class ViewUserageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.llAgeContainer. Because findViewById checks the root first, this equals rootView
   * when the root has that ID.
   */
  @NonNull
  public final LinearLayout llAgeContainer;

  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final TextView tvAgeInfo;

  private ViewUserageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAgeContainer,
      @NonNull RecyclerView rvIcons, @NonNull TextView tvAgeInfo) {
    this.rootView = rootView;
    this.llAgeContainer = llAgeContainer;
    this.rvIcons = rvIcons;
    this.tvAgeInfo = tvAgeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root. Attaching by hand then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_userage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserageBinding bind(@NonNull View rootView) {
    // Records the field name of the view being looked up, for the error message.
    String missingId;
    // The order is llAgeContainer, rvIcons, tvAgeInfo. With rv_icons and tvAgeInfo both absent,
    // the message names "rvIcons".
    missingId: {
      missingId = "llAgeContainer";
      LinearLayout llAgeContainer = rootView.findViewById(R.id.llAgeContainer);
      if (llAgeContainer == null) {
        break missingId;
      }

      missingId = "rvIcons";
      RecyclerView rvIcons = rootView.findViewById(R.id.rv_icons);
      if (rvIcons == null) {
        break missingId;
      }

      missingId = "tvAgeInfo";
      TextView tvAgeInfo = rootView.findViewById(R.id.tvAgeInfo);
      if (tvAgeInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ViewUserageBinding((LinearLayout) rootView, llAgeContainer, rvIcons, tvAgeInfo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
