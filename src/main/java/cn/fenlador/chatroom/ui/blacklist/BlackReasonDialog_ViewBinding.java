/*
 * Wires BlackReasonDialog's views and click handlers to a root view and can undo that wiring. The
 * constructor looks up the required views by id and stores them in the dialog's fields. It routes
 * taps on the confirm button and the close icon to onConfirm and onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners.
 */
package cn.fenlador.chatroom.ui.blacklist;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

public class BlackReasonDialog_ViewBinding implements Unbinder {

    private BlackReasonDialog target;

    private View viewIvClose;
    private View viewBtnConfirm;

    @UiThread
    public BlackReasonDialog_ViewBinding(BlackReasonDialog target, View source) {
        this.target = target;

        View view;
        target.mRvReason = Utils.findRequiredViewAsType(source, R.id.rvReason, "field 'mRvReason'", RecyclerView.class);
        // The confirm view is looked up once and serves both as the field and as the click target.
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'mBtnConfirm' and method 'onConfirm'");
        target.mBtnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'mBtnConfirm'", Button.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirm();
            }
        });
        // The close icon is not stored in the dialog and is kept here only so unbind can detach
        // its listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackReasonDialog target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvReason = null;
        target.mBtnConfirm = null;

        // Removing the listeners drops the anonymous classes' reference to the dialog.
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
