/*
 * Binds the image browser screen's back button, download icon, page label and pager from the root
 * view into the activity's fields, and clears them again in unbind. Each lookup throws if its view
 * is absent or of another type, and the string argument names the field in that error.
 */
package cn.fenlador.core.im.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;
import cn.fenlador.core.view.im.PhotoTextView;
import cn.fenlador.core.view.im.ScrollViewPager;

public class ImageBrowserActivity_ViewBinding implements Unbinder {
  private ImageBrowserActivity target;

  @UiThread
  public ImageBrowserActivity_ViewBinding(ImageBrowserActivity target, View source) {
    this.target = target;

    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    target.mIvDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    target.mPtvPage = Utils.findRequiredViewAsType(source, R.id.ptv_page, "field 'mPtvPage'", PhotoTextView.class);
    target.mSvpPager = Utils.findRequiredViewAsType(source, R.id.svp_pager, "field 'mSvpPager'", ScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageBrowserActivity target = this.target;
    // A second unbind throws here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.mIvDownload = null;
    target.mPtvPage = null;
    target.mSvpPager = null;
  }
}
