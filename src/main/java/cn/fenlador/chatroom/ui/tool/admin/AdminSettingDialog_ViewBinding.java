/*
 * Binds the admin settings dialog's views: the admin list, the online-user list, the admin count
 * text and the online section container. Each is looked up by id and type and throws if it is
 * absent. unbind nulls all four fields, so the dialog keeps no reference to the released layout.
 */
package cn.fenlador.chatroom.ui.tool.admin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

public class AdminSettingDialog_ViewBinding implements Unbinder {
  private AdminSettingDialog target;

  @UiThread
  public AdminSettingDialog_ViewBinding(AdminSettingDialog target, View source) {
    this.target = target;

    target.mRvAdmins = Utils.findRequiredViewAsType(source, R.id.rvAdmins, "field 'mRvAdmins'", RecyclerView.class);
    target.mRvOnline = Utils.findRequiredViewAsType(source, R.id.rvOnline, "field 'mRvOnline'", RecyclerView.class);
    target.mTxvAdminCount = Utils.findRequiredViewAsType(source, R.id.txvAdminCount, "field 'mTxvAdminCount'", TextView.class);
    target.llOnlineSection = Utils.findRequiredViewAsType(source, R.id.llOnlineSection, "field 'llOnlineSection'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminSettingDialog target = this.target;
    // target is nulled before the fields, so unbinding again throws here instead of quietly
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAdmins = null;
    target.mRvOnline = null;
    target.mTxvAdminCount = null;
    target.llOnlineSection = null;
  }
}
