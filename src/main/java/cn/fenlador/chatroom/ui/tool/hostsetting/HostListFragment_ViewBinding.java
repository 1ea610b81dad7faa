/*
 * Puts the host list's RecyclerView into the fragment's mRvHost field, throwing if the layout
 * lacks it or it has another type, and clears the field on unbind.
 */
package cn.fenlador.chatroom.ui.tool.hostsetting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

public class HostListFragment_ViewBinding implements Unbinder {
  private HostListFragment target;

  @UiThread
  public HostListFragment_ViewBinding(HostListFragment target, View source) {
    this.target = target;

    target.mRvHost = Utils.findRequiredViewAsType(source, R.id.rvHost, "field 'mRvHost'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostListFragment target = this.target;
    // A repeated unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHost = null;
  }
}
