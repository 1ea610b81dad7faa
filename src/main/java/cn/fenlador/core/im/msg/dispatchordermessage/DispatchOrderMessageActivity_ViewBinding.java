/*
 * Connects the two view fields of DispatchOrderMessageActivity to views in its layout, and clears
 * them again. The constructor looks up each view by id, checks its type and stores it on the
 * target. unbind sets both fields to null and drops the target.
 */
package cn.fenlador.core.im.msg.dispatchordermessage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DispatchOrderMessageActivity_ViewBinding implements Unbinder {
  private DispatchOrderMessageActivity target;

  @UiThread
  public DispatchOrderMessageActivity_ViewBinding(DispatchOrderMessageActivity target,
      View source) {
    this.target = target;

    target.rvOrderMessage = Utils.findRequiredViewAsType(source, R.id.rvOrderMessage, "field 'rvOrderMessage'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchOrderMessageActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderMessage = null;
    target.refreshLayout = null;
  }
}
