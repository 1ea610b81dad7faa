/*
 * Binds the layout_common_input layout, a LinearLayout with an EditText for input and a TextView
 * for confirming, and gives callers typed references to both. inflate builds the tree and passes
 * its root to bind. bind can also be applied to a tree inflated elsewhere, and it fails at once if
 * either view is absent.
 */
package cn.fenlador.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.baselib.R;

public final class LayoutCommonInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvConfirm;

  private LayoutCommonInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false lets bind receive the inflated
    // root, and attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_common_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonInputBinding bind(@NonNull View rootView) {
    // Records the field name of the view being looked up, for the error message.
    String missingId;
    // Lookups run etInput and then tvConfirm. The first null jumps out with missingId naming that
    // field, so a layout lacking both reports only "etInput".
    missingId: {
      missingId = "etInput";
      EditText etInput = rootView.findViewById(R.id.etInput);
      if (etInput == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(R.id.tvConfirm);
      if (tvConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new LayoutCommonInputBinding((LinearLayout) rootView, etInput, tvConfirm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
