/*
 * Binds two SwitchButton views, found by the ids switchHitEggAnimation and
 * switchChatRoomRewardAnimation, into the activity fields of the same names; unbind sets both
 * fields back to null.
 */
package cn.fenlador.core.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

import com.suke.widget.SwitchButton;

public class ChatRoomGeneralSettingsActivity_ViewBinding implements Unbinder {
  private ChatRoomGeneralSettingsActivity target;

  @UiThread
  public ChatRoomGeneralSettingsActivity_ViewBinding(ChatRoomGeneralSettingsActivity target, View source) {
    this.target = target;

    // The lookup checks the view's type, so both ids must refer to SwitchButton views in the
    // layout.
    target.switchHitEggAnimation = Utils.findRequiredViewAsType(source, R.id.switchHitEggAnimation, "field 'switchHitEggAnimation'", SwitchButton.class);
    target.switchChatRoomRewardAnimation = Utils.findRequiredViewAsType(source, R.id.switchChatRoomRewardAnimation, "field 'switchChatRoomRewardAnimation'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomGeneralSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws, because target is already null by then.
    this.target = null;

    target.switchHitEggAnimation = null;
    target.switchChatRoomRewardAnimation = null;
  }
}
