/*
 * Binds the item_user_icon layout, a FrameLayout holding one ImageView, so callers reach the icon
 * without doing their own lookup. The inflate overloads build the view tree and pass its root to
 * bind, and bind can also be applied to a tree that already exists.
 */
package cn.fenlador.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.baselib.R;

/**
 * 用户icon
 */
public final class ItemUserIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  private ItemUserIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind always receives the layout root. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_user_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserIconBinding bind(@NonNull View rootView) {
    // Records the field name of the view being looked up, for the error message.
    String missingId;
    // missingId is set before the lookup so that the throw below can name the field if iv_icon is
    // absent.
    missingId: {
      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new ItemUserIconBinding((FrameLayout) rootView, ivIcon);
    }
    // Reached only when iv_icon is absent, and the message then ends in "ivIcon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
