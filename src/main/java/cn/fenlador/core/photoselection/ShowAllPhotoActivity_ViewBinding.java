/*
 * Connects ShowAllPhotoActivity's annotated fields to views in its layout and sends clicks on the
 * send and preview texts to onSendPhoto and onTitlePreview. The constructor finds each view and
 * casts it to the field's type. unbind reverses this by nulling the fields and detaching both
 * click listeners; a second call throws.
 */
package cn.fenlador.core.photoselection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class ShowAllPhotoActivity_ViewBinding implements Unbinder {
  private ShowAllPhotoActivity target;

  /**
   * The send and preview views are kept only so unbind can remove their listeners.
   */
  private View sendPhotoView;

  private View previewView;

  @UiThread
  public ShowAllPhotoActivity_ViewBinding(final ShowAllPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is absent from
    // source.
    target.rlBottomContainer = Utils.findRequiredViewAsType(source, R.id.rlBottomContainer, "field 'rlBottomContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTitleSendPhoto, "field 'tvTitleSendPhoto' and method 'onSendPhoto'");
    target.tvTitleSendPhoto = Utils.castView(view, R.id.tvTitleSendPhoto, "field 'tvTitleSendPhoto'", TextView.class);
    sendPhotoView = view;
    // Debounced so a quick double tap does not run onSendPhoto twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendPhoto(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitlePreview, "field 'tvTitlePreview' and method 'onTitlePreview'");
    target.tvTitlePreview = Utils.castView(view, R.id.tvTitlePreview, "field 'tvTitlePreview'", TextView.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTitlePreview(clicked);
      }
    });
    target.gridViewShowAllphoto = Utils.findRequiredViewAsType(source, R.id.gridViewShowAllphoto, "field 'gridViewShowAllphoto'", GridView.class);
    target.progressBarShowAllphoto = Utils.findRequiredViewAsType(source, R.id.progressBarShowAllphoto, "field 'progressBarShowAllphoto'", ProgressBar.class);
    target.cbOriginal = Utils.findRequiredViewAsType(source, R.id.cbOriginal, "field 'cbOriginal'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowAllPhotoActivity target = this.target;
    // target serves as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBottomContainer = null;
    target.tvTitleSendPhoto = null;
    target.tvTitlePreview = null;
    target.gridViewShowAllphoto = null;
    target.progressBarShowAllphoto = null;
    target.cbOriginal = null;

    // Listeners are cleared so these views no longer reference the activity.
    sendPhotoView.setOnClickListener(null);
    sendPhotoView = null;
    previewView.setOnClickListener(null);
    previewView = null;
  }
}
