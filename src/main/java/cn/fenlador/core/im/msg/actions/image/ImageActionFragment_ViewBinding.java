/*
 * Binds the image panel's album list, empty tip, album, preview and send labels and the
 * original-image check box from the fragment root into its fields, and unbind nulls them again.
 * Each lookup throws if its view is missing or of another type, and the string names the field in
 * that error.
 */
package cn.fenlador.core.im.msg.actions.image;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class ImageActionFragment_ViewBinding implements Unbinder {
  private ImageActionFragment target;

  @UiThread
  public ImageActionFragment_ViewBinding(ImageActionFragment target, View source) {
    this.target = target;

    // The id rvImageAlbum is bound into the field imageAlbumRecycleView; the field name in this
    // string must match the field.
    target.imageAlbumRecycleView = Utils.findRequiredViewAsType(source, R.id.rvImageAlbum, "field 'imageAlbumRecycleView'", RecyclerView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tvEmptyTip, "field 'tvEmptyTip'", TextView.class);
    target.tvPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.tvPhotoAlbum, "field 'tvPhotoAlbum'", TextView.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tvPreview, "field 'tvPreview'", TextView.class);
    target.tvImageSend = Utils.findRequiredViewAsType(source, R.id.tvImageSend, "field 'tvImageSend'", TextView.class);
    target.ckOriImage = Utils.findRequiredViewAsType(source, R.id.ckOriImage, "field 'ckOriImage'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActionFragment target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so any repeated call
    // reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAlbumRecycleView = null;
    target.tvEmptyTip = null;
    target.tvPhotoAlbum = null;
    target.tvPreview = null;
    target.tvImageSend = null;
    target.ckOriImage = null;
  }
}
