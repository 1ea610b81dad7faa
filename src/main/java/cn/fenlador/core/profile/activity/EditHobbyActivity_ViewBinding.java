/*
 * Binds EditHobbyActivity's count label and hobby grid from the layout and clears them again on
 * unbind.
 */
package cn.fenlador.core.profile.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class EditHobbyActivity_ViewBinding implements Unbinder {
  private EditHobbyActivity target;

  @UiThread
  public EditHobbyActivity_ViewBinding(EditHobbyActivity target, View source) {
    this.target = target;

    target.tvHobbyCount = Utils.findRequiredViewAsType(source, R.id.tvHobbyCount, "field 'tvHobbyCount'", TextView.class);
    target.rvHobby = Utils.findRequiredViewAsType(source, R.id.rvHobby, "field 'rvHobby'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditHobbyActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHobbyCount = null;
    target.rvHobby = null;
  }
}
