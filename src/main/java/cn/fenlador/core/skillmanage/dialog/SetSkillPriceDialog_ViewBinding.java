/*
 * Fills the dialog's skill name text, order count text, price rule button and price list from its
 * view and wires the cancel and confirm views to the dialog's cancel and confirm methods. The two
 * clicked views stay in this binding only so that unbind can detach their listeners. unbind nulls
 * the four fields, removes both listeners and may be called once; a second call throws.
 */
package cn.fenlador.core.skillmanage.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.fenlador.core.R;

/**
 * Binds the skill name, order count, price-rule button and price list of dialog_set_skill_price, and its cancel and confirm buttons.
 */
public class SetSkillPriceDialog_ViewBinding implements Unbinder {
    private SetSkillPriceDialog target;

    private View viewcancel;
    private View viewconfirm;

    @UiThread
    public SetSkillPriceDialog_ViewBinding(SetSkillPriceDialog target, View source) {
        this.target = target;

        View view;
        target.tvSkillName = Utils.findRequiredViewAsType(source, R.id.tvSkillName, "field 'tvSkillName'", TextView.class);
        target.tvSkillOrderCount = Utils.findRequiredViewAsType(source, R.id.tvSkillOrderCount, "field 'tvSkillOrderCount'", TextView.class);
        // The button is only stored here; no click handling is attached to it by this binding.
        target.btn_price_ruler = Utils.findRequiredViewAsType(source, R.id.btn_price_ruler, "field 'btn_price_ruler'", Button.class);
        target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rvPrice, "field 'rvPrice'", RecyclerView.class);
        // The description tells the error which method needed this view if the id is missing.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        viewcancel = view;
        // Debounced, so several fast taps produce one cancel call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
        viewconfirm = view;
        // Same debounced wiring for confirm.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetSkillPriceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSkillName = null;
        target.tvSkillOrderCount = null;
        target.btn_price_ruler = null;
        target.rvPrice = null;
        // Clearing the listener ends the view's reference to the dialog held by the anonymous
        // listener.
        viewcancel.setOnClickListener(null);
        viewcancel = null;
        viewconfirm.setOnClickListener(null);
        viewconfirm = null;
    }
}
