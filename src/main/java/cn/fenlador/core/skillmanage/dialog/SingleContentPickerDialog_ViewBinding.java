/*
 * Fills the dialog's content wheel from its view and wires the cancel and confirm views to the
 * dialog's cancel and confirm methods. The clicked views are stored in this binding so that unbind
 * can remove their listeners after clearing the wheel field. unbind may run only once; the second
 * call throws.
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
 * Binds the wheel of view_spinnerwheel_single and its cancel and confirm buttons.
 */
public class SingleContentPickerDialog_ViewBinding implements Unbinder {
    private SingleContentPickerDialog target;

    private View viewcancel;
    private View viewconfirm;

    @UiThread
    public SingleContentPickerDialog_ViewBinding(SingleContentPickerDialog target, View source) {
        this.target = target;

        View view;
        // Fails at bind time unless the view under this id is an AbstractWheel or a subclass.
        target.wheelContent = Utils.findRequiredViewAsType(source, R.id.wheel_content, "field 'wheelContent'", AbstractWheel.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        viewcancel = view;
        // Debounced, so a quick double tap cancels only once.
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
        SingleContentPickerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wheelContent = null;
        // The listener is removed so the view stops holding and calling the dialog.
        viewcancel.setOnClickListener(null);
        viewcancel = null;
        viewconfirm.setOnClickListener(null);
        viewconfirm = null;
    }
}
