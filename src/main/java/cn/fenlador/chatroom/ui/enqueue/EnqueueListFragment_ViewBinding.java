/*
 * Binds EnqueueListFragment's rvWaitSpeakers field to the RecyclerView in the fragment's view and
 * releases it on unbind.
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
 * Binds the views EnqueueListFragment looks up with @BindView.
 */
public class EnqueueListFragment_ViewBinding implements Unbinder {
    private EnqueueListFragment target;

    @UiThread
    public EnqueueListFragment_ViewBinding(EnqueueListFragment target, View source) {
        this.target = target;

        // Throws if the source view holds no RecyclerView with this id.
        target.rvWaitSpeakers = Utils.findRequiredViewAsType(source, R.id.rvWaitSpeakers, "field 'rvWaitSpeakers'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnqueueListFragment target = this.target;
        // unbind may run once; a second call throws because target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvWaitSpeakers = null;
    }
}
