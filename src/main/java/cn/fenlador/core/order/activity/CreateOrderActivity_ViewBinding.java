/*
 * Connects CreateOrderActivity to its inflated layout. The constructor looks up each required view
 * by id, casts it into the activity's field, and attaches click listeners that forward to the
 * activity's handler methods. The clickable views are also kept here, so unbind can detach their
 * listeners and clear every field, after which this binding cannot be used again.
 */
package cn.fenlador.core.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  private CreateOrderActivity target;

  private View viewTvPlus;

  private View viewTvMinus;

  private View viewEtRemark;

  private View viewLayoutSkill;

  private View viewLayoutTime;

  private View viewBtnBottomOrder;

  @UiThread
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error that names the field if the id is missing from
    // the layout or the view has another type, so the layout must contain every one of these
    // views.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvSkillPrice = Utils.findRequiredViewAsType(source, R.id.tvSkillPrice, "field 'tvSkillPrice'", TextView.class);
    target.tvSkillName = Utils.findRequiredViewAsType(source, R.id.tvSkillName, "field 'tvSkillName'", TextView.class);
    target.tvSkillTime = Utils.findRequiredViewAsType(source, R.id.tvSkillTime, "field 'tvSkillTime'", TextView.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'etCount'", EditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // tvPlus, tvMinus and etRemark are both fields and click targets, so each view is found once,
    // cast into its field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvPlus, "field 'tvPlus' and method 'onTvPlusClick'");
    target.tvPlus = Utils.castView(view, R.id.tvPlus, "field 'tvPlus'", QMUIAlphaImageButton.class);
    viewTvPlus = view;
    // DebouncingOnClickListener passes one click and drops further clicks until the main thread
    // has gone round once, so a quick double tap does not step the count twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvPlusClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMinus, "field 'tvMinus' and method 'onTvMinusClick'");
    target.tvMinus = Utils.castView(view, R.id.tvMinus, "field 'tvMinus'", QMUIAlphaImageButton.class);
    viewTvMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvMinusClick(v);
      }
    });
    target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tvTotalPay, "field 'tvTotalPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etRemark, "field 'etRemark' and method 'onRemarkClicked'");
    target.etRemark = Utils.castView(view, R.id.etRemark, "field 'etRemark'", TextView.class);
    viewEtRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemarkClicked();
      }
    });
    // layoutSkill, layoutTime and btnBottomOrder have no field in the activity; they are looked up
    // only to attach their click handlers.
    view = Utils.findRequiredView(source, R.id.layoutSkill, "method 'onLayoutSkillClick'");
    viewLayoutSkill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutSkillClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTime, "method 'onLayoutTimeClick'");
    viewLayoutTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutTimeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBottomOrder, "method 'onBtnBottomOrderClick'");
    viewBtnBottomOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBottomOrderClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views, and removing the listeners
    // next stops those views from calling back into the activity.
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvSkillPrice = null;
    target.tvSkillName = null;
    target.tvSkillTime = null;
    target.etCount = null;
    target.tvTotalPrice = null;
    target.tvCount = null;
    target.tvPlus = null;
    target.tvMinus = null;
    target.tvTotalPay = null;
    target.etRemark = null;

    viewTvPlus.setOnClickListener(null);
    viewTvPlus = null;
    viewTvMinus.setOnClickListener(null);
    viewTvMinus = null;
    viewEtRemark.setOnClickListener(null);
    viewEtRemark = null;
    viewLayoutSkill.setOnClickListener(null);
    viewLayoutSkill = null;
    viewLayoutTime.setOnClickListener(null);
    viewLayoutTime = null;
    viewBtnBottomOrder.setOnClickListener(null);
    viewBtnBottomOrder = null;
  }
}
