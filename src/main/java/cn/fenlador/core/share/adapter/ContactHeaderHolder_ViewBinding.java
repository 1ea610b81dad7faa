/*
 * Finds the contacts divider, the latest-contact header text and the create-chat text in an item
 * view and stores them on the holder. unbind sets the three fields to null and can be called only
 * once per binding.
 */
package cn.fenlador.core.share.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class ContactHeaderHolder_ViewBinding implements Unbinder {
  private ContactHeaderHolder target;

  @UiThread
  public ContactHeaderHolder_ViewBinding(ContactHeaderHolder target, View source) {
    this.target = target;

    // Typed as plain View, so any view class under this id is accepted.
    target.dividerContacts = Utils.findRequiredViewAsType(source, R.id.divider_contacts, "field 'dividerContacts'", View.class);
    target.tvLatestContactHeader = Utils.findRequiredViewAsType(source, R.id.tvLatestContactHeader, "field 'tvLatestContactHeader'", TextView.class);
    target.tvCreateChat = Utils.findRequiredViewAsType(source, R.id.tvCreateChat, "field 'tvCreateChat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactHeaderHolder target = this.target;
    // The target was nulled by an earlier unbind, so clearing twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerContacts = null;
    target.tvLatestContactHeader = null;
    target.tvCreateChat = null;
  }
}
