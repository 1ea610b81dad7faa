/*
 * Binds in_toolbar, a RelativeLayout root holding an inner RelativeLayout, a progress bar, an
 * androidx Toolbar and a title label. inflate creates the tree and defers to bind, which resolves
 * the four ids in field order and builds the holder only when all succeed, otherwise throwing a
 * NullPointerException naming the first one missing.
 */
package cn.fenlador.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.baselib.R;

public final class InToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llToolbarParent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private InToolbarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llToolbarParent,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llToolbarParent = llToolbarParent;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; the manual addView lets bind receive the layout
    // root, and fails when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.in_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InToolbarBinding bind(@NonNull View rootView) {
    // Reports the field name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.llToolbarParent;
      missingId = "llToolbarParent";
      RelativeLayout llToolbarParent = rootView.findViewById(id);
      if (llToolbarParent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      missingId = "toolbar";
      // The lookup casts to the androidx Toolbar type, so a view with this id of another toolbar
      // class throws ClassCastException here.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new InToolbarBinding((RelativeLayout) rootView, llToolbarParent, progressBar, toolbar,
          tvTitle);
    }
    // If llToolbarParent, progressBar and toolbar resolve but tvTitle does not, the message ends
    // in tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
