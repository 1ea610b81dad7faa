/*
 * Connects ChatRoomBlackListActivity to its layout. The constructor finds the black-list
 * RecyclerView and wires the add and back images to onAddClicked and onBackClicked through
 * debouncing listeners. It keeps those two views so that unbind can detach the listeners and drop
 * every reference. unbind may run only once.
 */
package cn.fenlador.chatroom.ui.blacklist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

public class ChatRoomBlackListActivity_ViewBinding implements Unbinder {
  private ChatRoomBlackListActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View view1;
  private View view2;

  @UiThread
  public ChatRoomBlackListActivity_ViewBinding(ChatRoomBlackListActivity target, View source) {
    this.target = target;

    View view;
    target.rvBlackList = Utils.findRequiredViewAsType(source, R.id.rvBlackList, "field 'rvBlackList'", RecyclerView.class);
    // Throws at bind time if imgAdd is missing from the layout.
    view = Utils.findRequiredView(source, R.id.imgAdd, "method 'onAddClicked'");
    view1 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap calls
    // onAddClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomBlackListActivity target = this.target;
    // Throws if unbind runs again after the bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBlackList = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping it
    // reachable.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
