/*
 * Wires the dispatch-order detail screen's views into the fields of a DispatchOrderDetailActivity
 * and sends taps on the give-up and complete buttons to its handler methods. The constructor runs
 * with the inflated root view and sets every field and listener, and unbind later reverses each of
 * those assignments. The activity therefore holds these view references only between the two
 * calls.
 */
package cn.fenlador.chatroom.ui.dispatchorder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

public class DispatchOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can clear the activity's fields. unbind sets it to null, which is also
     * how a second unbind is detected.
     */
    private DispatchOrderDetailActivity target;

    /**
     * The two clickable views are kept only so that unbind can detach their listeners.
     */
    private View viewGiveupDispatchOrder;
    private View viewCompleteDispatchOrder;

    @UiThread
    public DispatchOrderDetailActivity_ViewBinding(DispatchOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source, so a layout that lacks any
        // of these views fails here rather than later with a null field.
        target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
        target.tvDispatchPassedTime = Utils.findRequiredViewAsType(source, R.id.tvDispatchPassedTime, "field 'tvDispatchPassedTime'", TextView.class);
        target.tvDispatchSellerCount = Utils.findRequiredViewAsType(source, R.id.tvDispatchSellerCount, "field 'tvDispatchSellerCount'", TextView.class);
        target.tvSkillName = Utils.findRequiredViewAsType(source, R.id.tvSkillName, "field 'tvSkillName'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
        target.layoutBottom = Utils.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
        target.layoutRemark = Utils.findRequiredView(source, R.id.layoutRemark, "field 'layoutRemark'");
        view = Utils.findRequiredView(source, R.id.tvGiveupDispatchOrder, "method 'onGiveupDispatchOrderClick'");
        viewGiveupDispatchOrder = view;
        // The debouncing listener drops rapid repeat taps, so a burst of taps gives a single
        // onGiveupDispatchOrderClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGiveupDispatchOrderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCompleteDispatchOrder, "method 'onCompleteDispatchOrderClick'");
        viewCompleteDispatchOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCompleteDispatchOrderClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DispatchOrderDetailActivity target = this.target;
        // A second unbind fails at once instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutContent = null;
        target.tvDispatchPassedTime = null;
        target.tvDispatchSellerCount = null;
        target.tvSkillName = null;
        target.tvGender = null;
        target.tvPrice = null;
        target.tvRemark = null;
        target.tvOrderTime = null;
        target.layoutBottom = null;
        target.layoutRemark = null;

        // Removing the listeners breaks the link from the views back to the activity that the
        // anonymous listeners capture.
        viewGiveupDispatchOrder.setOnClickListener(null);
        viewGiveupDispatchOrder = null;
        viewCompleteDispatchOrder.setOnClickListener(null);
        viewCompleteDispatchOrder = null;
    }
}
