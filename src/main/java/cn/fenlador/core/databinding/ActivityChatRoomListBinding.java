/*
 * Binds the activity_chat_room_list layout, whose root is a FrameLayout. inflate builds the views
 * and passes the root to bind. bind requires a child with ID fl_root and throws a
 * NullPointerException naming flRoot when that child is absent.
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

public final class ActivityChatRoomListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private ActivityChatRoomListBinding(@NonNull FrameLayout root, @NonNull FrameLayout flRoot) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChatRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating with attach false, so passing attachToParent as
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomListBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    missingId: {
      missingId = "flRoot";
      FrameLayout flRoot = rootView.findViewById(R.id.fl_root);
      if (flRoot == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityChatRoomListBinding((FrameLayout) rootView, flRoot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
