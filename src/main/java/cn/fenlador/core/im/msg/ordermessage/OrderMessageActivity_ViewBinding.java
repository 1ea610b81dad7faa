/*
 * Connects OrderMessageActivity's message RecyclerView and its SmartRefreshLayout to views found
 * under the given root, and clears both on unbind. If either id is missing or has the wrong type,
 * construction fails. unbind works once; after it, target is null and another call throws
 * IllegalStateException.
 */
package cn.fenlador.core.im.msg.ordermessage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderMessageActivity_ViewBinding implements Unbinder {
  private OrderMessageActivity target;

  @UiThread
  public OrderMessageActivity_ViewBinding(OrderMessageActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the failure message when the lookup fails.
    target.rvOrderMessage = Utils.findRequiredViewAsType(source, R.id.rvOrderMessage, "field 'rvOrderMessage'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as released before the activity fields are cleared.
    this.target = null;

    target.rvOrderMessage = null;
    target.refreshLayout = null;
  }
}
