/*
 * Binds the view_item_layout layout, a ConstraintLayout row with a TextView at the start and an
 * ImageView at the end, to typed fields. inflate creates the tree and passes its root to bind.
 * bind looks up ivEnd and then txvStart, and either builds the binding or throws naming the
 * missing field.
 */
package cn.fenlador.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.baselib.R;

public final class ViewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final TextView txvStart;

  private ViewItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEnd,
      @NonNull TextView txvStart) {
    this.rootView = rootView;
    this.ivEnd = ivEnd;
    this.txvStart = txvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes in the XML are dropped and the caller must
    // add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false lets bind receive the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.view_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLayoutBinding bind(@NonNull View rootView) {
    // Records the field name of the view being looked up, for the error message.
    String missingId;
    // If both views are missing, only "ivEnd" is reported, because it is checked first.
    missingId: {
      missingId = "ivEnd";
      ImageView ivEnd = rootView.findViewById(R.id.iv_end);
      if (ivEnd == null) {
        break missingId;
      }

      missingId = "txvStart";
      TextView txvStart = rootView.findViewById(R.id.txv_start);
      if (txvStart == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ViewItemLayoutBinding((ConstraintLayout) rootView, ivEnd, txvStart);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
