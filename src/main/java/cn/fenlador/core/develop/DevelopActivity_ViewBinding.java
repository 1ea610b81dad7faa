/*
 * Binds DevelopActivity's views from its layout. The constructor looks up both views, stores them
 * in the activity's fields and routes clicks on the address row to fillDevelop, and unbind undoes
 * all of this once. A lookup throws if a required view is missing or has the wrong type.
 */
package cn.fenlador.core.develop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.baselib.view.DrawerItemLayout;
import cn.fenlador.core.R;

import com.suke.widget.SwitchButton;

public class DevelopActivity_ViewBinding implements Unbinder {
    private DevelopActivity target;

    /**
     * Kept so that unbind can remove the click listener after the activity's field has been
     * nulled.
     */
    private View dlApiAddressView;

    @UiThread
    public DevelopActivity_ViewBinding(final DevelopActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dlApiAddress, "field 'dlApiAddress' and method 'fillDevelop'");
        target.dlApiAddress = Utils.castView(view, R.id.dlApiAddress, "field 'dlApiAddress'", DrawerItemLayout.class);
        dlApiAddressView = view;
        // Clicks go through Butter Knife's debouncing listener rather than straight to
        // fillDevelop.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.fillDevelop();
            }
        });
        target.switchDidiDoraemonKit = Utils.findRequiredViewAsType(source, R.id.switchDidiDoraemonKit, "field 'switchDidiDoraemonKit'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DevelopActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dlApiAddress = null;
        target.switchDidiDoraemonKit = null;

        dlApiAddressView.setOnClickListener(null);
        dlApiAddressView = null;
    }
}
