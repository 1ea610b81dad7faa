/*
 * Fills the rating bar, content field and checkbox fields of OrderRateActivity from the source
 * view and sends taps on the confirm view to onRateConfirmClick through a debouncing listener.
 * Unbind, which may be called only once, clears those fields and removes the listener.
 */
package cn.fenlador.core.order.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

/**
 * Binds the views and click handler of {@link OrderRateActivity}.
 */
public class OrderRateActivity_ViewBinding implements Unbinder {
    private OrderRateActivity target;

    /**
     * The confirm view has no activity field; this is the only reference unbind can use to remove
     * its listener.
     */
    private View viewRateConfirm;

    @UiThread
    public OrderRateActivity_ViewBinding(final OrderRateActivity target, View source) {
        this.target = target;

        View view;
        target.rbRatingBar = Utils.findRequiredViewAsType(source, R.id.rbRatingBar, "field 'rbRatingBar'", RatingBar.class);
        target.etRateContent = Utils.findRequiredViewAsType(source, R.id.etRateContent, "field 'etRateContent'", EditText.class);
        target.cbRateType = Utils.findRequiredViewAsType(source, R.id.cbRateType, "field 'cbRateType'", CheckBox.class);
        // Throws IllegalStateException naming onRateConfirmClick if the layout lacks
        // tvRateConfirm.
        view = Utils.findRequiredView(source, R.id.tvRateConfirm, "method 'onRateConfirmClick'");
        viewRateConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRateConfirmClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRateActivity target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rbRatingBar = null;
        target.etRateContent = null;
        target.cbRateType = null;

        viewRateConfirm.setOnClickListener(null);
        viewRateConfirm = null;
    }
}
