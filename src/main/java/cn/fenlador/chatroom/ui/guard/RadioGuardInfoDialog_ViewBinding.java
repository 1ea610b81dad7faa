/*
 * Binds the nine view fields of RadioGuardInfoDialog to views in its layout by id and clears them
 * again when the dialog unbinds. Several fields have names unlike their ids, so the id passed to
 * each lookup, not the field name, decides which view a field gets.
 */
package cn.fenlador.chatroom.ui.guard;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

public class RadioGuardInfoDialog_ViewBinding implements Unbinder {
  private RadioGuardInfoDialog target;

  @UiThread
  public RadioGuardInfoDialog_ViewBinding(RadioGuardInfoDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the source view or the view
    // is not of the requested class.
    target.tvGuardMedal = Utils.findRequiredViewAsType(source, R.id.tvGuardMedal, "field 'tvGuardMedal'", TextView.class);
    target.mTvGuardianIdentify = Utils.findRequiredViewAsType(source, R.id.tv_guardian_identify, "field 'mTvGuardianIdentify'", TextView.class);
    target.mTvGuardianIdentifyTips = Utils.findRequiredViewAsType(source, R.id.tv_guardian_identify_tips, "field 'mTvGuardianIdentifyTips'", TextView.class);
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mTvSilver = Utils.findRequiredViewAsType(source, R.id.tv_silver, "field 'mTvSilver'", TextView.class);
    target.mTvCopper = Utils.findRequiredViewAsType(source, R.id.tv_copper, "field 'mTvCopper'", TextView.class);
    target.mTvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'mTvDiamond'", TextView.class);
    target.mBtnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'mBtnAction'", Button.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioGuardInfoDialog target = this.target;
    // A second unbind throws; target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views after unbinding.
    target.tvGuardMedal = null;
    target.mTvGuardianIdentify = null;
    target.mTvGuardianIdentifyTips = null;
    target.mTvGold = null;
    target.mTvSilver = null;
    target.mTvCopper = null;
    target.mTvDiamond = null;
    target.mBtnAction = null;
    target.mTvTitle = null;
  }
}
