/*
 * Butter Knife binding for BindThirdAccountActivity. The constructor finds the icon, the bind
 * prompt and the right-hand text in the given root and assigns them to the activity's fields. It
 * also wires a debounced click on the prompt to onClick. unbind clears all of them.
 */
package cn.fenlador.core.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class BindThirdAccountActivity_ViewBinding implements Unbinder {
  private BindThirdAccountActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View viewTvBindWeChatOrQQ;

  @UiThread
  public BindThirdAccountActivity_ViewBinding(final BindThirdAccountActivity target, View source) {
    this.target = target;

    View view;
    target.ivBindIcon = Utils.findRequiredViewAsType(source, R.id.ivBindIcon, "field 'ivBindIcon'", ImageView.class);
    // The required-view lookups throw if an id is missing from the layout, so the layout must
    // contain all three views.
    view = Utils.findRequiredView(source, R.id.tvBindWeChatOrQQ, "field 'tvBindWeChatOrQQ' and method 'onClick'");
    target.tvBindWeChatOrQQ = Utils.castView(view, R.id.tvBindWeChatOrQQ, "field 'tvBindWeChatOrQQ'", TextView.class);
    viewTvBindWeChatOrQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRight = Utils.findRequiredViewAsType(source, R.id.tv_nav_right, "field 'mRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindThirdAccountActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBindIcon = null;
    target.tvBindWeChatOrQQ = null;
    target.mRight = null;

    viewTvBindWeChatOrQQ.setOnClickListener(null);
    viewTvBindWeChatOrQQ = null;
  }
}
