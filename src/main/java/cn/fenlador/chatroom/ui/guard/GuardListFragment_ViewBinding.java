/*
 * Connects a GuardListFragment to its layout. The constructor looks up the list, the apply
 * container and the apply button inside the given root view, puts them into the fragment's fields,
 * and sends button clicks to onApply. unbind undoes all of this and may run only once for each
 * binding.
 */
package cn.fenlador.chatroom.ui.guard;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

public class GuardListFragment_ViewBinding implements Unbinder {
    private GuardListFragment target;

    /**
     * Holds the apply button only so that unbind can remove its click listener.
     */
    private View view7f0b0065;

    @UiThread
    public GuardListFragment_ViewBinding(GuardListFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source, and the quoted text names the field
        // in that error.
        target.rvGuard = Utils.findRequiredViewAsType(source, R.id.rvGuard, "field 'rvGuard'", RecyclerView.class);
        target.layoutApply = Utils.findRequiredViewAsType(source, R.id.layoutApply, "field 'layoutApply'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onApply'");
        target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", Button.class);
        view7f0b0065 = view;
        // The debouncing listener drops repeat clicks that arrive too quickly, so onApply runs
        // once for each burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApply();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuardListFragment target = this.target;
        // Clearing target first makes a second unbind call throw, not fail quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGuard = null;
        target.layoutApply = null;
        target.btnApply = null;

        // The listener holds the fragment, so removing it stops the button from keeping a released
        // fragment in memory.
        view7f0b0065.setOnClickListener(null);
        view7f0b0065 = null;
    }
}
