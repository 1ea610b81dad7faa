/*
 * Looks up the search box, friend list and refresh layout in the given view and stores them on the
 * activity's fields, and unbind later sets those fields to null. unbind works once per binding: it
 * nulls the stored target before clearing the fields, so a second call finds null and throws.
 */
package cn.fenlador.core.share;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelectFriendActivity_ViewBinding implements Unbinder {
  private SelectFriendActivity target;

  @UiThread
  public SelectFriendActivity_ViewBinding(SelectFriendActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when no view has this id or the
    // view is of another type.
    target.etSearchFollowUser = Utils.findRequiredViewAsType(source, R.id.et_search_follow_user, "field 'etSearchFollowUser'", EditText.class);
    target.rvFriend = Utils.findRequiredViewAsType(source, R.id.rv_friend, "field 'rvFriend'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchFollowUser = null;
    target.rvFriend = null;
    target.refreshLayout = null;
  }
}
