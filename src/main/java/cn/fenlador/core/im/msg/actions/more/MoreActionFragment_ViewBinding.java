/*
 * Binds the more panel's action RecyclerView into the fragment's rv_action field and nulls it on
 * unbind; a missing view throws, and so does a second unbind.
 */
package cn.fenlador.core.im.msg.actions.more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class MoreActionFragment_ViewBinding implements Unbinder {
  private MoreActionFragment target;

  @UiThread
  public MoreActionFragment_ViewBinding(MoreActionFragment target, View source) {
    this.target = target;

    target.rv_action = Utils.findRequiredViewAsType(source, R.id.rv_action, "field 'rv_action'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActionFragment target = this.target;
    // Target is nulled first, so any later unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_action = null;
  }
}
