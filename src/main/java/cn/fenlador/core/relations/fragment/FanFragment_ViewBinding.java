/*
 * Connects FanFragment's list and refresh-layout fields to views found by id in the given root,
 * and clears them again on unbind. Both lookups are required, so a missing or wrongly typed view
 * fails at bind time rather than later.
 */
package cn.fenlador.core.relations.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FanFragment_ViewBinding implements Unbinder {
  private FanFragment target;

  @UiThread
  public FanFragment_ViewBinding(FanFragment target, View source) {
    this.target = target;

    target.rvFan = Utils.findRequiredViewAsType(source, R.id.rvFan, "field 'rvFan'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FanFragment target = this.target;
    // Unbinding works once; a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFan = null;
    target.refreshLayout = null;
  }
}
