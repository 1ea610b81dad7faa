/*
 * Wires OfficialActivity's list view and refresh layout from the given root view and releases them
 * on unbind. Both lookups are required, so a layout missing either id fails at construction.
 * unbind clears the target reference first, so a repeated call throws.
 */
package cn.fenlador.core.im.msg.official;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OfficialActivity_ViewBinding implements Unbinder {
  private OfficialActivity target;

  @UiThread
  public OfficialActivity_ViewBinding(OfficialActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is absent or has another view
    // type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the IllegalStateException
    // above.
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
