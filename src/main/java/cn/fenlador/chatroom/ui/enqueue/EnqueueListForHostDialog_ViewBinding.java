/*
 * Binds the host queue dialog's two tab rows, its view pager and its clear-queue text into the
 * dialog's fields, and sends taps on the clear text to onClearQueueClick. unbind clears those
 * fields and detaches the click listener, after which this binding leaves the dialog holding no
 * view references.
 */
package cn.fenlador.chatroom.ui.enqueue;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

import com.flyco.tablayout.SlidingTabLayout;

public class EnqueueListForHostDialog_ViewBinding implements Unbinder {
    private EnqueueListForHostDialog target;

    private View viewClearQueue;

    @UiThread
    public EnqueueListForHostDialog_ViewBinding(EnqueueListForHostDialog target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.secondTabLayout = Utils.findRequiredViewAsType(source, R.id.secondTabLayout, "field 'secondTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // One lookup serves both the field and the click handler, so the same view is cast to
        // TextView and given the listener.
        view = Utils.findRequiredView(source, R.id.tvClearQueue, "field 'tvClearQueue' and method 'onClearQueueClick'");
        target.tvClearQueue = Utils.castView(view, R.id.tvClearQueue, "field 'tvClearQueue'", TextView.class);
        viewClearQueue = view;
        // Debouncing drops rapid repeat taps, so a burst of taps gives a single onClearQueueClick
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearQueueClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EnqueueListForHostDialog target = this.target;
        // A second unbind fails at once instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.secondTabLayout = null;
        target.mViewPager = null;
        target.tvClearQueue = null;

        // Detaching the listener breaks the link from the view back to the dialog that the
        // anonymous listener captures.
        viewClearQueue.setOnClickListener(null);
        viewClearQueue = null;
    }
}
