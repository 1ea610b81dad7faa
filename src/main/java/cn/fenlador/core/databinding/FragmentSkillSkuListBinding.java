/*
 * Binds the fragment_skill_sku_list layout, exposing its image views, linear layouts, text views
 * from the baselib MediumTextView widget, the refresh layout, the list and a plain background view
 * as final fields. inflate produces the view tree and calls bind. bind checks fourteen resource
 * IDs one after another and calls the private constructor only when all of them resolve. The first
 * missing ID aborts binding with a NullPointerException carrying that view's name. The root view
 * must be a ConstraintLayout.
 */
package cn.fenlador.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.baselib.widget.MediumTextView;
import cn.fenlador.core.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSkillSkuListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llFilterSub;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSkillSku;

  @NonNull
  public final MediumTextView txvFilter;

  @NonNull
  public final MediumTextView txvGender;

  @NonNull
  public final MediumTextView txvSort;

  @NonNull
  public final View vPopBg;

  private FragmentSkillSkuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFilter, @NonNull ImageView ivGender, @NonNull ImageView ivSort,
      @NonNull View line, @NonNull LinearLayout llFilter, @NonNull LinearLayout llFilterSub,
      @NonNull LinearLayout llGender, @NonNull LinearLayout llSort,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvSkillSku,
      @NonNull MediumTextView txvFilter, @NonNull MediumTextView txvGender,
      @NonNull MediumTextView txvSort, @NonNull View vPopBg) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.ivGender = ivGender;
    this.ivSort = ivSort;
    this.llFilter = llFilter;
    this.llFilterSub = llFilterSub;
    this.llGender = llGender;
    this.llSort = llSort;
    this.refreshLayout = refreshLayout;
    this.rvSkillSku = rvSkillSku;
    this.txvFilter = txvFilter;
    this.txvGender = txvGender;
    this.txvSort = txvSort;
    this.vPopBg = vPopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches directly; the parent only supplies layout parameters. When
   * attachToParent is true, the root is added by addView, so a null parent with a true flag throws
   * a NullPointerException.
   */
  @NonNull
  public static FragmentSkillSkuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_skill_sku_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkillSkuListBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing one can be reported.
    String missingId;
    // The order of the lookups sets which view gets reported. Checking stops at the first null, so
    // a layout missing both iv_sort and txv_filter reports only ivSort.
    missingId: {
      missingId = "ivFilter";
      ImageView ivFilter = rootView.findViewById(R.id.iv_filter);
      if (ivFilter == null) {
        break missingId;
      }

      missingId = "ivGender";
      ImageView ivGender = rootView.findViewById(R.id.iv_gender);
      if (ivGender == null) {
        break missingId;
      }

      missingId = "ivSort";
      ImageView ivSort = rootView.findViewById(R.id.iv_sort);
      if (ivSort == null) {
        break missingId;
      }

      // Typed as plain View, so any view class carrying this ID passes the check; v_pop_bg further
      // down is handled the same way.
      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llFilter";
      LinearLayout llFilter = rootView.findViewById(R.id.ll_filter);
      if (llFilter == null) {
        break missingId;
      }

      missingId = "llFilterSub";
      LinearLayout llFilterSub = rootView.findViewById(R.id.ll_filter_sub);
      if (llFilterSub == null) {
        break missingId;
      }

      missingId = "llGender";
      LinearLayout llGender = rootView.findViewById(R.id.ll_gender);
      if (llGender == null) {
        break missingId;
      }

      missingId = "llSort";
      LinearLayout llSort = rootView.findViewById(R.id.ll_sort);
      if (llSort == null) {
        break missingId;
      }

      // This ID and rvSkillSku are camelCase in the resources while the other IDs are snake_case.
      // In every case missingId uses the field name, not the resource name.
      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rvSkillSku";
      RecyclerView rvSkillSku = rootView.findViewById(R.id.rvSkillSku);
      if (rvSkillSku == null) {
        break missingId;
      }

      // The three text views must be the baselib MediumTextView type, matching the type the fields
      // declare.
      missingId = "txvFilter";
      MediumTextView txvFilter = rootView.findViewById(R.id.txv_filter);
      if (txvFilter == null) {
        break missingId;
      }

      missingId = "txvGender";
      MediumTextView txvGender = rootView.findViewById(R.id.txv_gender);
      if (txvGender == null) {
        break missingId;
      }

      missingId = "txvSort";
      MediumTextView txvSort = rootView.findViewById(R.id.txv_sort);
      if (txvSort == null) {
        break missingId;
      }

      missingId = "vPopBg";
      View vPopBg = rootView.findViewById(R.id.v_pop_bg);
      if (vPopBg == null) {
        break missingId;
      }

      // All fourteen views exist at this point. The root cast throws a ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new FragmentSkillSkuListBinding((ConstraintLayout) rootView, ivFilter, ivGender,
          ivSort, line, llFilter, llFilterSub, llGender, llSort, refreshLayout, rvSkillSku,
          txvFilter, txvGender, txvSort, vPopBg);
    }
    // Reached only by a break. At that point missingId names the first view whose lookup returned
    // null, and any views after it were not searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
