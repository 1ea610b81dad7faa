/*
 * Binds the dialog's content text view from the inflated layout into the target's field, throwing
 * at once if that id is missing or not a TextView, and clears the field again on unbind.
 */
package cn.fenlador.chatroom.ui.tool;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

public class AnnouncementDialog_ViewBinding implements Unbinder {
  private AnnouncementDialog target;

  @UiThread
  public AnnouncementDialog_ViewBinding(AnnouncementDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementDialog target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
