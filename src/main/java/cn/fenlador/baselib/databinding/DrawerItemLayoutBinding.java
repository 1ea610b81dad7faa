/*
 * Binds drawer_item_layout, a ConstraintLayout row with a divider, an image, an arrow image, start
 * and end texts and a subtitle. bind looks up all six ids in a fixed order and constructs the
 * holder only when every one resolves, so any row built from this class can rely on all six fields
 * being non-null.
 */
package cn.fenlador.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.fenlador.baselib.R;

public final class DrawerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View drawerItemDivider;

  @NonNull
  public final TextView drawerItemEndText;

  @NonNull
  public final ImageView drawerItemImage;

  @NonNull
  public final ImageView drawerItemIvArrow;

  @NonNull
  public final TextView drawerItemStartText;

  @NonNull
  public final TextView txvSubTitle;

  private DrawerItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View drawerItemDivider, @NonNull TextView drawerItemEndText,
      @NonNull ImageView drawerItemImage, @NonNull ImageView drawerItemIvArrow,
      @NonNull TextView drawerItemStartText, @NonNull TextView txvSubTitle) {
    this.rootView = rootView;
    this.drawerItemDivider = drawerItemDivider;
    this.drawerItemEndText = drawerItemEndText;
    this.drawerItemImage = drawerItemImage;
    this.drawerItemIvArrow = drawerItemIvArrow;
    this.drawerItemStartText = drawerItemStartText;
    this.txvSubTitle = txvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params; inflate with attach false returns the
    // row itself for bind, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.drawer_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemLayoutBinding bind(@NonNull View rootView) {
    // Reports the field name of the first required view that is missing.
    int id;
    String missingId;
    // Lookups run in field order, and each failure exits at once, so views found earlier are
    // discarded and later ids are never searched.
    missingId: {
      id = R.id.drawer_item_divider;
      missingId = "drawerItemDivider";
      View drawerItemDivider = rootView.findViewById(id);
      if (drawerItemDivider == null) {
        break missingId;
      }

      id = R.id.drawer_item_end_text;
      missingId = "drawerItemEndText";
      TextView drawerItemEndText = rootView.findViewById(id);
      if (drawerItemEndText == null) {
        break missingId;
      }

      id = R.id.drawer_item_image;
      missingId = "drawerItemImage";
      ImageView drawerItemImage = rootView.findViewById(id);
      if (drawerItemImage == null) {
        break missingId;
      }

      id = R.id.drawer_item_ivArrow;
      missingId = "drawerItemIvArrow";
      ImageView drawerItemIvArrow = rootView.findViewById(id);
      if (drawerItemIvArrow == null) {
        break missingId;
      }

      id = R.id.drawer_item_start_text;
      missingId = "drawerItemStartText";
      TextView drawerItemStartText = rootView.findViewById(id);
      if (drawerItemStartText == null) {
        break missingId;
      }

      id = R.id.txv_sub_title;
      missingId = "txvSubTitle";
      TextView txvSubTitle = rootView.findViewById(id);
      if (txvSubTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new DrawerItemLayoutBinding((ConstraintLayout) rootView, drawerItemDivider,
          drawerItemEndText, drawerItemImage, drawerItemIvArrow, drawerItemStartText, txvSubTitle);
    }
    // For a layout lacking only drawer_item_ivArrow, the divider, end text and image resolve
    // first, then the message ends in drawerItemIvArrow.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
