/*
 * Binds the views of R.layout.activity_my_wallet into one object. Both inflate overloads build the
 * view tree and hand its root to bind, which looks up eleven child views by ID and throws on the
 * first one absent. Only seven of them stay reachable as public final fields: the five buttons and
 * the two value TextViews.
 */
package cn.fenlador.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.core.R;

import com.google.android.material.button.MaterialButton;

/**
 * 我的钱包
 */
public final class ActivityMyWalletBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDetailDiamond;

  @NonNull
  public final Button btnDetailXg;

  @NonNull
  public final MaterialButton btnExchange;

  @NonNull
  public final MaterialButton btnRecharge;

  @NonNull
  public final MaterialButton btnWithdraw;

  @NonNull
  public final TextView txvDiamond;

  @NonNull
  public final TextView txvXg;

  /**
   * Only bind calls this. It receives all eleven looked-up views but stores just the root, five
   * buttons and two TextViews; the image views and title TextViews are only checked for presence.
   */
  private ActivityMyWalletBinding(@NonNull LinearLayout rootView, @NonNull Button btnDetailDiamond,
      @NonNull Button btnDetailXg, @NonNull MaterialButton btnExchange,
      @NonNull MaterialButton btnRecharge, @NonNull MaterialButton btnWithdraw,
      @NonNull ImageView ivDiamond, @NonNull ImageView ivXg, @NonNull TextView txvDiamond,
      @NonNull TextView txvDiamondTitle, @NonNull TextView txvXg, @NonNull TextView txvXgTitle) {
    this.rootView = rootView;
    this.btnDetailDiamond = btnDetailDiamond;
    this.btnDetailXg = btnDetailXg;
    this.btnExchange = btnExchange;
    this.btnRecharge = btnRecharge;
    this.btnWithdraw = btnWithdraw;
    this.txvDiamond = txvDiamond;
    this.txvXg = txvXg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, and nothing is
   * attached.
   */
  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for parent
    // without adding the view, so bind always receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains all eleven IDs; otherwise the method throws
   * instead of returning a partial binding.
   */
  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so that a missing view can be reported.
    String missingId;
    // Each failed lookup breaks out to the throw below, and only a full pass reaches the return.
    // If btn_exchange is absent, both detail buttons are found, missingId becomes btnExchange, the
    // last eight lookups are skipped, and the message ends with btnExchange.
    missingId: {
      missingId = "btnDetailDiamond";
      Button btnDetailDiamond = rootView.findViewById(R.id.btn_detail_diamond);
      if (btnDetailDiamond == null) {
        break missingId;
      }

      missingId = "btnDetailXg";
      Button btnDetailXg = rootView.findViewById(R.id.btn_detail_xg);
      if (btnDetailXg == null) {
        break missingId;
      }

      missingId = "btnExchange";
      MaterialButton btnExchange = rootView.findViewById(R.id.btn_exchange);
      if (btnExchange == null) {
        break missingId;
      }

      missingId = "btnRecharge";
      MaterialButton btnRecharge = rootView.findViewById(R.id.btn_recharge);
      if (btnRecharge == null) {
        break missingId;
      }

      missingId = "btnWithdraw";
      MaterialButton btnWithdraw = rootView.findViewById(R.id.btn_withdraw);
      if (btnWithdraw == null) {
        break missingId;
      }

      missingId = "ivDiamond";
      ImageView ivDiamond = rootView.findViewById(R.id.iv_diamond);
      if (ivDiamond == null) {
        break missingId;
      }

      missingId = "ivXg";
      ImageView ivXg = rootView.findViewById(R.id.iv_xg);
      if (ivXg == null) {
        break missingId;
      }

      missingId = "txvDiamond";
      TextView txvDiamond = rootView.findViewById(R.id.txv_diamond);
      if (txvDiamond == null) {
        break missingId;
      }

      missingId = "txvDiamondTitle";
      TextView txvDiamondTitle = rootView.findViewById(R.id.txv_diamond_title);
      if (txvDiamondTitle == null) {
        break missingId;
      }

      missingId = "txvXg";
      TextView txvXg = rootView.findViewById(R.id.txv_xg);
      if (txvXg == null) {
        break missingId;
      }

      missingId = "txvXgTitle";
      TextView txvXgTitle = rootView.findViewById(R.id.txv_xg_title);
      if (txvXgTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new ActivityMyWalletBinding((LinearLayout) rootView, btnDetailDiamond, btnDetailXg,
          btnExchange, btnRecharge, btnWithdraw, ivDiamond, ivXg, txvDiamond, txvDiamondTitle,
          txvXg, txvXgTitle);
    }
    // Reached only through a break, so missingId holds the name of the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
