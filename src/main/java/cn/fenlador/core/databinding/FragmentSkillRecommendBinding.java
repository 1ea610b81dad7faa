/*
 * Binds the fragment_skill_recommend layout and exposes its children as typed final fields.
 * Control goes from inflate to bind to the private constructor. bind fetches each child by
 * resource ID and builds an instance only if none is missing. The fields never change after
 * construction, so one binding always refers to the view tree it was bound to. The root view must
 * be a ConstraintLayout.
 */
package cn.fenlador.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.core.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSkillRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgPlaceholder;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecommendSkill;

  private FragmentSkillRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgPlaceholder, @NonNull ConstraintLayout clEmpty,
      @NonNull ConstraintLayout clRoot, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvRecommendSkill) {
    this.rootView = rootView;
    this.bgPlaceholder = bgPlaceholder;
    this.clEmpty = clEmpty;
    this.clRoot = clRoot;
    this.refreshLayout = refreshLayout;
    this.rvRecommendSkill = rvRecommendSkill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is told not to attach, so the parent only provides layout parameters. The root is
   * added manually when attachToParent is true, which makes a non-null parent a precondition of
   * that case.
   */
  @NonNull
  public static FragmentSkillRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_skill_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkillRecommendBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing one can be reported.
    String missingId;
    // Each lookup runs in order, and a null exits the labeled block with missingId naming that
    // view. For example, a layout lacking only rv_recommend_skill passes the first four checks and
    // produces a message ending in rvRecommendSkill.
    missingId: {
      missingId = "bgPlaceholder";
      ImageView bgPlaceholder = rootView.findViewById(R.id.bg_placeholder);
      if (bgPlaceholder == null) {
        break missingId;
      }

      missingId = "clEmpty";
      ConstraintLayout clEmpty = rootView.findViewById(R.id.cl_empty);
      if (clEmpty == null) {
        break missingId;
      }

      missingId = "clRoot";
      ConstraintLayout clRoot = rootView.findViewById(R.id.cl_root);
      if (clRoot == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rvRecommendSkill";
      RecyclerView rvRecommendSkill = rootView.findViewById(R.id.rv_recommend_skill);
      if (rvRecommendSkill == null) {
        break missingId;
      }

      // Only reached with all five views found. The cast to ConstraintLayout throws a
      // ClassCastException for a layout with any other root type.
      return new FragmentSkillRecommendBinding((ConstraintLayout) rootView, bgPlaceholder, clEmpty,
          clRoot, refreshLayout, rvRecommendSkill);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
