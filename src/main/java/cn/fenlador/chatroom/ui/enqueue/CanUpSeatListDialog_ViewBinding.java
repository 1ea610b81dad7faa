/*
 * Attaches CanUpSeatListDialog's one bound view, the RecyclerView with id rvCanUpSeatUsers, and
 * detaches it again on unbind.
 */
package cn.fenlador.chatroom.ui.enqueue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

/**
 * Binds the views CanUpSeatListDialog looks up with @BindView.
 */
public class CanUpSeatListDialog_ViewBinding implements Unbinder {
    private CanUpSeatListDialog target;

    @UiThread
    public CanUpSeatListDialog_ViewBinding(CanUpSeatListDialog target, View source) {
        this.target = target;

        // The lookup throws if the layout lacks this id or the view is not a RecyclerView.
        target.rvCanUpSeatUsers = Utils.findRequiredViewAsType(source, R.id.rvCanUpSeatUsers, "field 'rvCanUpSeatUsers'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CanUpSeatListDialog target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCanUpSeatUsers = null;
    }
}
