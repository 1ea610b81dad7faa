/*
 * Routes the activity's add and back buttons to onAddClicked and onBackClicked through debouncing
 * click listeners, and binds no fields. Both views are kept so unbind can detach their listeners,
 * after which clicks no longer reach the activity.
 */
package cn.fenlador.chatroom.ui.tool.hostsetting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

public class HostSettingActivity_ViewBinding implements Unbinder {
  private HostSettingActivity target;

  private View view1;
  private View view2;

  @UiThread
  public HostSettingActivity_ViewBinding(HostSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onAddClicked'");
    view1 = view;
    // A second click in the same frame is dropped, so a fast double tap calls onAddClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClicked'");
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
    HostSettingActivity target = this.target;
    // A second unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
