/*
 * Butter Knife binding for RoomToolsAndEmojiDialog. The constructor finds the pager and page
 * indicator in the inflated view and assigns them to the dialog's fields, and unbind clears them.
 */
package cn.fenlador.chatroom.ui.tool;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.widget.indicator.CirclePageIndicator;

public class RoomToolsAndEmojiDialog_ViewBinding implements Unbinder {
  private RoomToolsAndEmojiDialog target;

  @UiThread
  public RoomToolsAndEmojiDialog_ViewBinding(RoomToolsAndEmojiDialog target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.cpiIndicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomToolsAndEmojiDialog target = this.target;
    // Guards against a second unbind; the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the views once they are torn down.
    target.viewPager = null;
    target.circlePageIndicator = null;
  }
}
