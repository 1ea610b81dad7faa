/*
 * Wraps a view tree built from the fragment_search_user layout and exposes its children as typed
 * final fields. inflate builds the tree and forwards it to bind. bind resolves each child by
 * resource ID in a fixed order and calls the private constructor only when every lookup succeeds.
 * Any absent view ends binding with a NullPointerException that names it, so a layout edit fails
 * when the binding is created. The root view must be a LinearLayout.
 */
package cn.fenlador.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.core.R;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentSearchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final TextInputEditText edtSearch;

  @NonNull
  public final RecyclerView rvResult;

  private FragmentSearchUserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageView btnDelete, @NonNull Button btnSearch,
      @NonNull ConstraintLayout clToolbar, @NonNull TextInputEditText edtSearch,
      @NonNull RecyclerView rvResult) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnSearch = btnSearch;
    this.edtSearch = edtSearch;
    this.rvResult = rvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes false to the inflater so the parent only contributes layout parameters, then attaches
   * the root by hand when attachToParent is set. That case needs a non-null parent, or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchUserBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing one can be reported.
    String missingId;
    // The labeled block is left at the first null, so missingId still holds the name of the view
    // that failed. With btn_back and btn_delete present but btn_search absent, the message ends in
    // btnSearch and the later IDs are never checked.
    missingId: {
      missingId = "btnBack";
      ImageButton btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "btnDelete";
      ImageView btnDelete = rootView.findViewById(R.id.btn_delete);
      if (btnDelete == null) {
        break missingId;
      }

      missingId = "btnSearch";
      Button btnSearch = rootView.findViewById(R.id.btn_search);
      if (btnSearch == null) {
        break missingId;
      }

      missingId = "clToolbar";
      ConstraintLayout clToolbar = rootView.findViewById(R.id.cl_toolbar);
      if (clToolbar == null) {
        break missingId;
      }

      missingId = "edtSearch";
      TextInputEditText edtSearch = rootView.findViewById(R.id.edt_search);
      if (edtSearch == null) {
        break missingId;
      }

      missingId = "rvResult";
      RecyclerView rvResult = rootView.findViewById(R.id.rv_result);
      if (rvResult == null) {
        break missingId;
      }

      // Runs only after all six lookups return a view. The cast throws a ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentSearchUserBinding((LinearLayout) rootView, btnBack, btnDelete, btnSearch,
          clToolbar, edtSearch, rvResult);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
