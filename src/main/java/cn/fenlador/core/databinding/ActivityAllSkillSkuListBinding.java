/*
 * Binds the activity_all_skill_sku_list layout to typed view references. inflate builds the view
 * tree and hands its root to bind. bind looks up each required child by ID and either returns a
 * binding or throws, naming the first child it could not find. Callers reach the back button, tab
 * indicator and view pager through public final fields, and the top-level ConstraintLayout through
 * getRoot.
 */
package cn.fenlador.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.baselib.view.ViewPagerFixed;
import cn.fenlador.core.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityAllSkillSkuListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ViewPagerFixed vpSkillList;

  /**
   * Only bind calls this private constructor, after checking that each of the four child views is
   * non-null.
   */
  private ActivityAllSkillSkuListBinding(@NonNull ConstraintLayout root,
      @NonNull ImageButton btnBack, @NonNull MagicIndicator tabLayout,
      @NonNull Toolbar toolbar, @NonNull ViewPagerFixed vpSkillList) {
    this.root = root;
    this.btnBack = btnBack;
    this.tabLayout = tabLayout;
    this.vpSkillList = vpSkillList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAllSkillSkuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllSkillSkuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout parameters for the
    // root. Attaching is done separately below, so passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_all_skill_sku_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllSkillSkuListBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Each lookup records its name in missingId before searching, so a break out of this labeled
    // block leaves the name of the first view that was null.
    missingId: {
      missingId = "btnBack";
      ImageButton btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "tabLayout";
      MagicIndicator tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "vpSkillList";
      ViewPagerFixed vpSkillList = rootView.findViewById(R.id.vp_skill_list);
      if (vpSkillList == null) {
        break missingId;
      }

      // Because of this cast, bind throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new ActivityAllSkillSkuListBinding((ConstraintLayout) rootView, btnBack, tabLayout,
          toolbar, vpSkillList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
