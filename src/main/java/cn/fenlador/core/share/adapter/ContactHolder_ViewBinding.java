/*
 * Finds a contact row's divider, avatar, name text and row container in an item view and stores
 * them on the holder. unbind clears the four fields and the stored target; calling it again
 * throws.
 */
package cn.fenlador.core.share.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;
import cn.fenlador.core.view.ViewUserAvatar;

public class ContactHolder_ViewBinding implements Unbinder {
  private ContactHolder target;

  @UiThread
  public ContactHolder_ViewBinding(ContactHolder target, View source) {
    this.target = target;

    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", View.class);
    // The lookup fails unless the view under this id is a ViewUserAvatar or a subclass of it.
    target.srivUserAvatar = Utils.findRequiredViewAsType(source, R.id.srivUserAvatar, "field 'srivUserAvatar'", ViewUserAvatar.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", TextView.class);
    target.rlLatestContact = Utils.findRequiredViewAsType(source, R.id.rlLatestContact, "field 'rlLatestContact'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.divider = null;
    target.srivUserAvatar = null;
    target.tvContactName = null;
    target.rlLatestContact = null;
  }
}
