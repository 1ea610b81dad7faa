/*
 * Stores the recycler view found in the given view on the activity's field and clears it again in
 * unbind. unbind may run only once, because it nulls the stored target before clearing the field.
 */
package cn.fenlador.core.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class SelectLatestContactActivity_ViewBinding implements Unbinder {
  private SelectLatestContactActivity target;

  @UiThread
  public SelectLatestContactActivity_ViewBinding(SelectLatestContactActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id or it is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLatestContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
