/*
 * Fills EnqueueListForUserDialog's fields rvWaitSpeakers, txvTitle and btnEnqueue from the
 * dialog's layout by id, and clears all three on unbind.
 */
package cn.fenlador.chatroom.ui.enqueue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

/**
 * Binds the views EnqueueListForUserDialog looks up with @BindView.
 */
public class EnqueueListForUserDialog_ViewBinding implements Unbinder {
    private EnqueueListForUserDialog target;

    @UiThread
    public EnqueueListForUserDialog_ViewBinding(EnqueueListForUserDialog target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has another type, so
        // a layout change surfaces as soon as the dialog binds.
        target.rvWaitSpeakers = Utils.findRequiredViewAsType(source, R.id.rvWaitSpeakers, "field 'rvWaitSpeakers'", RecyclerView.class);
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
        target.btnEnqueue = Utils.findRequiredViewAsType(source, R.id.btnEnqueue, "field 'btnEnqueue'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnqueueListForUserDialog target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvWaitSpeakers = null;
        target.txvTitle = null;
        target.btnEnqueue = null;
    }
}
