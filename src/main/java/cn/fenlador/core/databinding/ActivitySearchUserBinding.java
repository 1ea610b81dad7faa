/*
 * Binds the FrameLayout root of R.layout.activity_search_user. Both inflate overloads create the
 * view tree, and bind checks that fl_container is present before wrapping the root. Only the root
 * is kept, and getRoot exposes it.
 */
package cn.fenlador.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.core.R;

/**
 * 搜索用户
 */
public final class ActivitySearchUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Receives the looked-up container but stores only the root.
   */
  private ActivitySearchUserBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here. When attachToParent is true, the view is added
    // separately, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchUserBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so that a missing view can be reported.
    String missingId;
    // If fl_container is absent, the break skips the return, and the message ends with
    // flContainer.
    missingId: {
      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new ActivitySearchUserBinding((FrameLayout) rootView, flContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
