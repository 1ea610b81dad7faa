/*
 * Binds the views of R.layout.fragment_guide. inflate builds the tree and passes its root to bind.
 * bind finds the enter button, the guide image, the title and the subtitle by ID, and throws on
 * the first one missing. All four are kept as public final fields beside the ConstraintLayout
 * root. Only the three-argument inflate exists, so callers always state a parent and whether to
 * attach.
 */
package cn.fenlador.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.core.R;

import com.google.android.material.button.MaterialButton;

/**
 * @desc: 引导页
 */
public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEnter;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView txvSubTitle;

  @NonNull
  public final TextView txvTitle;

  private FragmentGuideBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnEnter,
      @NonNull ImageView ivGuide, @NonNull TextView txvSubTitle, @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.ivGuide = ivGuide;
    this.txvSubTitle = txvSubTitle;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always receives the layout's own root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so that a missing view can be reported.
    String missingId;
    // Lookups run in field order and stop at the first null. If iv_guide is absent, btnEnter is
    // found, the break then leaves missingId as ivGuide, and both text lookups are skipped.
    missingId: {
      missingId = "btnEnter";
      MaterialButton btnEnter = rootView.findViewById(R.id.btn_enter);
      if (btnEnter == null) {
        break missingId;
      }

      missingId = "ivGuide";
      ImageView ivGuide = rootView.findViewById(R.id.iv_guide);
      if (ivGuide == null) {
        break missingId;
      }

      missingId = "txvSubTitle";
      TextView txvSubTitle = rootView.findViewById(R.id.txv_sub_title);
      if (txvSubTitle == null) {
        break missingId;
      }

      missingId = "txvTitle";
      TextView txvTitle = rootView.findViewById(R.id.txv_title);
      if (txvTitle == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ConstraintLayout, even with all four
      // children present.
      return new FragmentGuideBinding((ConstraintLayout) rootView, btnEnter, ivGuide, txvSubTitle,
          txvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
