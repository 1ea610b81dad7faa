/*
 * Wires SystemMessageActivity's refresh layout and list view from the given root view and releases
 * them on unbind. Both lookups are required, so a layout missing either id, or using another view
 * type for it, fails at construction. unbind clears target first, so a repeated call throws.
 */
package cn.fenlador.core.im.msg.systemmsg;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the failure message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, target is null and any further unbind throws.
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
