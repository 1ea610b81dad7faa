/*
 * Looks up the result RecyclerView for SearchChatRoomFragment in the given view and clears it on
 * unbind. A missing id throws from findRequiredViewAsType, and a second unbind throws
 * IllegalStateException.
 */
package cn.fenlador.core.main.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class SearchChatRoomFragment_ViewBinding implements Unbinder {
  private SearchChatRoomFragment target;

  @UiThread
  public SearchChatRoomFragment_ViewBinding(SearchChatRoomFragment target, View source) {
    this.target = target;

    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchChatRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes the repeat-call check work.
    this.target = null;

    target.rvSearchResult = null;
  }
}
