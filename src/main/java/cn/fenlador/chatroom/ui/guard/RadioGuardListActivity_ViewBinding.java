/*
 * Connects RadioGuardListActivity to its layout. It fills the toolbar field and sends btnClose
 * clicks to onCloseClicked, and unbind reverses both.
 */
package cn.fenlador.chatroom.ui.guard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

public class RadioGuardListActivity_ViewBinding implements Unbinder {
    private RadioGuardListActivity target;

    /**
     * btnClose has no field on the activity, so this reference is the only way unbind can reach it
     * again.
     */
    private View view7f0b0064;

    @UiThread
    public RadioGuardListActivity_ViewBinding(RadioGuardListActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The view is required, so a layout without btnClose makes this throw, and the quoted text
        // names the method in the error.
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'onCloseClicked'");
        view7f0b0064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RadioGuardListActivity target = this.target;
        // A second unbind throws here, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        // Removing the listener drops the click handler's reference to the activity.
        view7f0b0064.setOnClickListener(null);
        view7f0b0064 = null;
    }
}
