/*
 * Looks up the tab strip and the pager by id and assigns them to OrderCenterActivity's fields;
 * unbind clears them and may be called only once.
 */
package cn.fenlador.core.order.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

import com.flyco.tablayout.SlidingTabLayout;

public class OrderCenterActivity_ViewBinding implements Unbinder {
  private OrderCenterActivity target;

  @UiThread
  public OrderCenterActivity_ViewBinding(OrderCenterActivity target, View source) {
    this.target = target;

    target.stlOrderCenter = Utils.findRequiredViewAsType(source, R.id.stlOrderCenter, "field 'stlOrderCenter'", SlidingTabLayout.class);
    target.vpOrderCenter = Utils.findRequiredViewAsType(source, R.id.vpOrderCenter, "field 'vpOrderCenter'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCenterActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlOrderCenter = null;
    target.vpOrderCenter = null;
  }
}
