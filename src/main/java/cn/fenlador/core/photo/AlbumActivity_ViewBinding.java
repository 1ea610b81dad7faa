/*
 * Connects AlbumActivity's fields to the views in its layout by resource id, and routes taps on
 * the preview and send labels to imgPreview and onSendPhoto. unbind clears the fields and detaches
 * both listeners.
 */
package cn.fenlador.core.photo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View imgPreviewView;
  private View sendPhotoView;

  @UiThread
  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout or has the wrong view type,
    // so a layout mismatch fails at bind time.
    target.rlBottomContainer = Utils.findRequiredViewAsType(source, R.id.rlBottomContainer, "field 'rlBottomContainer'", RelativeLayout.class);
    target.gvPhotoView = Utils.findRequiredViewAsType(source, R.id.gvPhotoView, "field 'gvPhotoView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tvTitlePreview, "field 'tvTitlePreview' and method 'imgPreview'");
    target.tvTitlePreview = Utils.castView(view, R.id.tvTitlePreview, "field 'tvTitlePreview'", TextView.class);
    imgPreviewView = view;
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a
    // double tap cannot preview or send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgPreview(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleSendPhoto, "field 'tvTitleSendPhoto' and method 'onSendPhoto'");
    target.tvTitleSendPhoto = Utils.castView(view, R.id.tvTitleSendPhoto, "field 'tvTitleSendPhoto'", TextView.class);
    sendPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendPhoto();
      }
    });
    target.tvTitleEmptyText = Utils.findRequiredViewAsType(source, R.id.tvTitleEmptyText, "field 'tvTitleEmptyText'", TextView.class);
    target.cbOriginal = Utils.findRequiredViewAsType(source, R.id.cbOriginal, "field 'cbOriginal'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBottomContainer = null;
    target.gvPhotoView = null;
    target.tvTitlePreview = null;
    target.tvTitleSendPhoto = null;
    target.tvTitleEmptyText = null;
    target.cbOriginal = null;

    imgPreviewView.setOnClickListener(null);
    imgPreviewView = null;
    sendPhotoView.setOnClickListener(null);
    sendPhotoView = null;
  }
}
