/*
 * Connects OrderPayDialog's view fields and click methods to the inflated layout. Each required
 * view is looked up by id and cast, and the three buttons get debouncing click listeners that call
 * the dialog's handlers. unbind reverses this once, clearing fields and listeners; a second call
 * throws.
 */
package cn.fenlador.core.order.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class OrderPayDialog_ViewBinding implements Unbinder {
    private OrderPayDialog target;

    /**
     * Kept so unbind can remove the click listeners from these views.
     */
    private View ivCloseView;
    private View tvRechargeView;
    private View tvPayOrderView;

    @UiThread
    public OrderPayDialog_ViewBinding(OrderPayDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing, and the message names both the field and
        // the method that needed the view.
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onCloseClick'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // Debouncing ignores a repeat tap that arrives too soon after the first, so a quick double
        // tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRecharge, "field 'tvRecharge' and method 'onRechargeClick'");
        target.tvRecharge = Utils.castView(view, R.id.tvRecharge, "field 'tvRecharge'", TextView.class);
        tvRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRechargeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPayOrder, "field 'tvPayOrder' and method 'onPayOrderClick'");
        target.tvPayOrder = Utils.castView(view, R.id.tvPayOrder, "field 'tvPayOrder'", TextView.class);
        tvPayOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPayOrderClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPayDialog target = this.target;
        // Nulling target first makes a second unbind fail fast instead of touching views already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvBalance = null;
        target.tvRecharge = null;
        target.tvPayOrder = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvRechargeView.setOnClickListener(null);
        tvRechargeView = null;
        tvPayOrderView.setOnClickListener(null);
        tvPayOrderView = null;
    }
}
