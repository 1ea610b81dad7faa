/*
 * Binds the view_pwd_edt layout, a ConstraintLayout with a password EditText and two ImageButtons
 * for clearing and toggling, into typed fields. The inflate overloads inflate the layout and
 * delegate to bind, and bind can also wrap a tree that is already inflated. All three children
 * must be present or bind throws before any instance exists, so a returned binding never holds a
 * null field.
 */
package cn.fenlador.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.baselib.R;

public final class ViewPwdEdtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClearPwd;

  @NonNull
  public final ImageButton btnTogglePwd;

  @NonNull
  public final EditText edtPwd;

  private ViewPwdEdtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClearPwd, @NonNull ImageButton btnTogglePwd,
      @NonNull EditText edtPwd) {
    this.rootView = rootView;
    this.btnClearPwd = btnClearPwd;
    this.btnTogglePwd = btnTogglePwd;
    this.edtPwd = edtPwd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPwdEdtBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPwdEdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the result for bind. Attaching is done afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pwd_edt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPwdEdtBinding bind(@NonNull View rootView) {
    // Records the field name of the view being looked up, for the error message.
    String missingId;
    // Checked in the order btnClearPwd, btnTogglePwd, edtPwd. The first null ends the block with
    // missingId holding that field's name.
    missingId: {
      missingId = "btnClearPwd";
      ImageButton btnClearPwd = rootView.findViewById(R.id.btn_clear_pwd);
      if (btnClearPwd == null) {
        break missingId;
      }

      missingId = "btnTogglePwd";
      ImageButton btnTogglePwd = rootView.findViewById(R.id.btn_toggle_pwd);
      if (btnTogglePwd == null) {
        break missingId;
      }

      missingId = "edtPwd";
      EditText edtPwd = rootView.findViewById(R.id.edt_pwd);
      if (edtPwd == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, otherwise ClassCastException.
      return new ViewPwdEdtBinding((ConstraintLayout) rootView, btnClearPwd, btnTogglePwd,
          edtPwd);
    }
    // Example: a tree lacking btn_toggle_pwd yields "Missing required view with ID: btnTogglePwd".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
