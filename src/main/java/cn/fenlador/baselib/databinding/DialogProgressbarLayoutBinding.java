/*
 * Binds the dialog_progressbar_layout layout, exposing its single message TextView,
 * mDialogMessageTV, under a LinearLayout root. inflate creates the views and bind resolves the one
 * id; if it is missing, bind throws a NullPointerException carrying that field name instead of
 * returning a binding.
 */
package cn.fenlador.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.baselib.R;

public final class DialogProgressbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mDialogMessageTV;

  private DialogProgressbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mDialogMessageTV) {
    this.rootView = rootView;
    this.mDialogMessageTV = mDialogMessageTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can produce matching layout params, but attaching is left to
    // the addView below so that bind receives the inflated root; a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.dialog_progressbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressbarLayoutBinding bind(@NonNull View rootView) {
    // Reports the field name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.mDialogMessageTV;
      missingId = "mDialogMessageTV";
      TextView mDialogMessageTV = rootView.findViewById(id);
      if (mDialogMessageTV == null) {
        break missingId;
      }

      // findViewById also checks rootView itself, so the lookup succeeds even if the root carries
      // the mDialogMessageTV id; the cast then requires a LinearLayout root.
      return new DialogProgressbarLayoutBinding((LinearLayout) rootView, mDialogMessageTV);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
