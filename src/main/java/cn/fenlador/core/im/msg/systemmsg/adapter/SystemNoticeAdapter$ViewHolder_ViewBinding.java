/*
 * Attaches the seven views of one system-notice row to a SystemNoticeAdapter.ViewHolder and
 * detaches them on unbind. Every lookup is required, so each row layout used with this holder must
 * contain all seven ids with matching types. layoutSystemMessage is typed only as View, so any
 * view class satisfies it. unbind nulls the same seven fields, and a second call throws because
 * target is already cleared.
 */
package cn.fenlador.core.im.msg.systemmsg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class SystemNoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SystemNoticeAdapter.ViewHolder target;

  @UiThread
  public SystemNoticeAdapter$ViewHolder_ViewBinding(SystemNoticeAdapter.ViewHolder target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the id is missing or its view
    // has the wrong type.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvShowDetail = Utils.findRequiredViewAsType(source, R.id.tvShowDetail, "field 'tvShowDetail'", TextView.class);
    target.tvTimeSpan = Utils.findRequiredViewAsType(source, R.id.tvTimeSpan, "field 'tvTimeSpan'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.layoutSystemMessage = Utils.findRequiredViewAsType(source, R.id.layoutSystemMessage, "field 'layoutSystemMessage'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNoticeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a later unbind fails instead of nulling the
    // fields twice.
    this.target = null;

    target.ivPhoto = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvShowDetail = null;
    target.tvTimeSpan = null;
    target.llContent = null;
    target.layoutSystemMessage = null;
  }
}
