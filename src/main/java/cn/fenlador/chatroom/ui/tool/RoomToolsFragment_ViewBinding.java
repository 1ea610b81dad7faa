/*
 * Looks up the tools list into the fragment's rvTools field, throwing if it is absent or not a
 * RecyclerView, and nulls the field on unbind.
 */
package cn.fenlador.chatroom.ui.tool;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

public class RoomToolsFragment_ViewBinding implements Unbinder {
  private RoomToolsFragment target;

  @UiThread
  public RoomToolsFragment_ViewBinding(RoomToolsFragment target, View source) {
    this.target = target;

    target.rvTools = Utils.findRequiredViewAsType(source, R.id.rvTools, "field 'rvTools'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomToolsFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTools = null;
  }
}
