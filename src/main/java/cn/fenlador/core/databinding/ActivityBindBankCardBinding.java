/*
 * Implements ViewBinding with a KPSwitchFSPanelLinearLayout as the root, so getRoot returns that
 * panel layout type rather than a plain View.
 */
package cn.fenlador.core.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

public final class ActivityBindBankCardBinding implements ViewBinding {
  @NonNull
  private KPSwitchFSPanelLinearLayout root;

  @Override
  @NonNull
  public KPSwitchFSPanelLinearLayout getRoot() {
    return root;
  }
}
