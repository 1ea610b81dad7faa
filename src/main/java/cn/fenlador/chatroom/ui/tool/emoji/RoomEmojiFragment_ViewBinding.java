/*
 * Puts the emoji grid's RecyclerView into the fragment's rvEmoji field, throwing if the layout
 * lacks it or it has another type, and clears the field on unbind.
 */
package cn.fenlador.chatroom.ui.tool.emoji;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

public class RoomEmojiFragment_ViewBinding implements Unbinder {
  private RoomEmojiFragment target;

  @UiThread
  public RoomEmojiFragment_ViewBinding(RoomEmojiFragment target, View source) {
    this.target = target;

    target.rvEmoji = Utils.findRequiredViewAsType(source, R.id.rvEmoji, "field 'rvEmoji'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomEmojiFragment target = this.target;
    // A repeated unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEmoji = null;
  }
}
