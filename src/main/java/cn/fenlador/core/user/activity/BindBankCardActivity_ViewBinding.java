/*
 * Connects BindBankCardActivity's @BindView fields to views found by ID in the given source view,
 * and attaches click listeners that forward to onSelectBank, getVerifyCode and onClick. The
 * constructor must run before the activity uses any bound field. unbind reverses every step, and
 * the binding can be cleared only once.
 */
package cn.fenlador.core.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;
import cn.fenlador.baselib.view.DrawerItemLayout;
import cn.fenlador.core.R;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private BindBankCardActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewItemBankSelect;

  private View viewGetVerifyCode;

  private View viewTvConfirm;

  @UiThread
  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the ID is missing from
    // the layout or the view has another type.
    target.kpsRoot = Utils.findRequiredViewAsType(source, R.id.kps_root, "field 'kpsRoot'", KPSwitchFSPanelLinearLayout.class);
    target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", ScrollView.class);
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", DrawerItemLayout.class);
    target.item_account = Utils.findRequiredViewAsType(source, R.id.item_account, "field 'item_account'", DrawerItemLayout.class);
    view = Utils.findRequiredView(source, R.id.item_bank_select, "field 'item_bank_select' and method 'onSelectBank'");
    target.item_bank_select = Utils.castView(view, R.id.item_bank_select, "field 'item_bank_select'", DrawerItemLayout.class);
    viewItemBankSelect = view;
    // The debouncing listener drops a tap that comes right after another, so a double tap does not
    // open the bank dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectBank();
      }
    });
    target.edt_bank_no = Utils.findRequiredViewAsType(source, R.id.edt_bank_no, "field 'edt_bank_no'", EditText.class);
    target.edt_branch_bank = Utils.findRequiredViewAsType(source, R.id.edt_branch_bank, "field 'edt_branch_bank'", EditText.class);
    target.txv_tip_branch_bank = Utils.findRequiredViewAsType(source, R.id.txv_tip_branch_bank, "field 'txv_tip_branch_bank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'get_verify_code' and method 'getVerifyCode'");
    target.get_verify_code = Utils.castView(view, R.id.get_verify_code, "field 'get_verify_code'", TextView.class);
    viewGetVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    target.verify_code = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verify_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", Button.class);
    viewTvConfirm = view;
    // The clicked view is passed on because onClick checks its ID before acting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankCardActivity target = this.target;
    // A second call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kpsRoot = null;
    target.slRoot = null;
    target.item_name = null;
    target.item_account = null;
    target.item_bank_select = null;
    target.edt_bank_no = null;
    target.edt_branch_bank = null;
    target.txv_tip_branch_bank = null;
    target.get_verify_code = null;
    target.verify_code = null;
    target.tvConfirm = null;

    // Removing the listeners stops the views from calling the activity after unbinding.
    viewItemBankSelect.setOnClickListener(null);
    viewItemBankSelect = null;
    viewGetVerifyCode.setOnClickListener(null);
    viewGetVerifyCode = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
