/*
 * Binds the view_phone_num_edt layout: a ConstraintLayout holding a MobileEditText for the number,
 * a code TextView, a clear ImageButton and an inner ConstraintLayout. inflate builds the tree and
 * hands its root to bind, which resolves the four children in a fixed order and throws naming the
 * first one that is absent. The resulting fields are final and point into the same view tree that
 * getRoot returns.
 */
package cn.fenlador.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.baselib.R;
import cn.fenlador.baselib.view.MobileEditText;

public final class ViewPhoneNumEdtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClearNo;

  /**
   * Found by R.id.cl_root. findViewById checks the view it is called on first, so if the root
   * itself has that ID, this field and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * If the view under edt_mobile is not a MobileEditText, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MobileEditText edtMobile;

  @NonNull
  public final TextView txvCode;

  private ViewPhoneNumEdtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClearNo, @NonNull ConstraintLayout clRoot,
      @NonNull MobileEditText edtMobile, @NonNull TextView txvCode) {
    this.rootView = rootView;
    this.btnClearNo = btnClearNo;
    this.clRoot = clRoot;
    this.edtMobile = edtMobile;
    this.txvCode = txvCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneNumEdtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneNumEdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root. attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.view_phone_num_edt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneNumEdtBinding bind(@NonNull View rootView) {
    // Records the field name of the view being looked up, for the error message.
    String missingId;
    // The lookup order is btnClearNo, clRoot, edtMobile, txvCode. For example, with both
    // edt_mobile and txv_code absent, the message ends in "edtMobile".
    missingId: {
      missingId = "btnClearNo";
      ImageButton btnClearNo = rootView.findViewById(R.id.btn_clear_no);
      if (btnClearNo == null) {
        break missingId;
      }

      missingId = "clRoot";
      ConstraintLayout clRoot = rootView.findViewById(R.id.cl_root);
      if (clRoot == null) {
        break missingId;
      }

      missingId = "edtMobile";
      MobileEditText edtMobile = rootView.findViewById(R.id.edt_mobile);
      if (edtMobile == null) {
        break missingId;
      }

      missingId = "txvCode";
      TextView txvCode = rootView.findViewById(R.id.txv_code);
      if (txvCode == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ViewPhoneNumEdtBinding((ConstraintLayout) rootView, btnClearNo, clRoot, edtMobile,
          txvCode);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
