/*
 * Fills the dialog's day, hour and minute wheel fields from its view and wires the cancel and
 * confirm views to the dialog's cancel and confirm methods. The two clicked views are kept in this
 * binding so that unbind can remove their listeners after nulling the wheel fields. unbind must
 * follow the constructor and may run only once; a second call throws.
 */
package cn.fenlador.core.skillmanage.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.fenlador.core.R;
import cn.fenlador.core.view.spinnerwheel.AbstractWheel;

/**
 * Binds the three time wheels of view_spinnerwheel_createorder_time and its cancel and confirm buttons.
 */
public class OrderTimePickerDialog_ViewBinding implements Unbinder {
    private OrderTimePickerDialog target;

    /**
     * Held only so unbind can detach the click listeners; the dialog has no field for these views.
     */
    private View viewcancel;
    private View viewconfirm;

    @UiThread
    public OrderTimePickerDialog_ViewBinding(OrderTimePickerDialog target, View source) {
        this.target = target;

        // Reused for both button lookups; each is copied into its own field before the next lookup
        // overwrites it.
        View view;
        target.dayWheel = Utils.findRequiredViewAsType(source, R.id.pk_day, "field 'dayWheel'", AbstractWheel.class);
        target.hourWheel = Utils.findRequiredViewAsType(source, R.id.pk_hour, "field 'hourWheel'", AbstractWheel.class);
        target.minWheel = Utils.findRequiredViewAsType(source, R.id.pk_minute, "field 'minWheel'", AbstractWheel.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        viewcancel = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a double tap calls cancel
        // once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
        viewconfirm = view;
        // Same debounced wiring as cancel; confirm runs on the dialog that was bound.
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
        OrderTimePickerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dayWheel = null;
        target.hourWheel = null;
        target.minWheel = null;
        // Removing the listener drops the anonymous class's reference to the dialog, so the view
        // no longer calls into it after unbind.
        viewcancel.setOnClickListener(null);
        viewcancel = null;
        viewconfirm.setOnClickListener(null);
        viewconfirm = null;
    }
}
