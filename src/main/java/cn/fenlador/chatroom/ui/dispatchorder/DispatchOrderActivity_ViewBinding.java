/*
 * Connects DispatchOrderActivity's annotated fields and click handlers to the inflated layout: the
 * constructor looks up each view by id, assigns it to the activity, and wires the submit and back
 * buttons to onSubmit and onBackClicked. unbind reverses this once, nulling the fields and
 * detaching both listeners.
 */
package cn.fenlador.chatroom.ui.dispatchorder;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

public class DispatchOrderActivity_ViewBinding implements Unbinder {
  private DispatchOrderActivity target;

  /**
   * Kept only so unbind can remove the click listeners set here.
   */
  private View view1;
  private View view2;

  @UiThread
  public DispatchOrderActivity_ViewBinding(DispatchOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the view is missing or of another type.
    target.rvSkill = Utils.findRequiredViewAsType(source, R.id.rvSkill, "field 'rvSkill'", RecyclerView.class);
    target.rvGender = Utils.findRequiredViewAsType(source, R.id.rvGender, "field 'rvGender'", RecyclerView.class);
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rvPrice, "field 'rvPrice'", RecyclerView.class);
    target.layoutPrice = Utils.findRequiredView(source, R.id.layoutPrice, "field 'layoutPrice'");
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edtRemark, "field 'edtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmit'");
    view1 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, which limits
    // double taps on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchOrderActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSkill = null;
    target.rvGender = null;
    target.rvPrice = null;
    target.layoutPrice = null;
    target.edtRemark = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
