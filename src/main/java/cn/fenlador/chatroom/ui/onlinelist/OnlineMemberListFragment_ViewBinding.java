/*
 * Binds OnlineMemberListFragment's refreshLayout and rvOnlineMember fields to the
 * SwipeRefreshLayout and RecyclerView in its view, and releases both on unbind.
 */
package cn.fenlador.chatroom.ui.onlinelist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

public class OnlineMemberListFragment_ViewBinding implements Unbinder {
  private OnlineMemberListFragment target;

  @UiThread
  public OnlineMemberListFragment_ViewBinding(OnlineMemberListFragment target, View source) {
    this.target = target;

    // Either lookup throws if its view is missing or has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvOnlineMember = Utils.findRequiredViewAsType(source, R.id.rvOnlineMember, "field 'rvOnlineMember'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineMemberListFragment target = this.target;
    // A repeated unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer holds references to its views.
    target.refreshLayout = null;
    target.rvOnlineMember = null;
  }
}
