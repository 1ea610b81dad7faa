/*
 * Binds the dispatch-order fragment's seat views, success-rate and elapsed-time labels, and its
 * click targets onto the fragment, after the base binding has bound the shared views. Each
 * required view is looked up by id and cast to the field's type. Every click target is kept here
 * so that unbind can detach its DebouncingOnClickListener, which drops rapid repeat clicks. unbind
 * must run exactly once: it clears the fragment's fields and these listeners, then calls the base
 * unbind.
 */
package cn.fenlador.chatroom.ui.room.template;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.widget.AlphaButton;
import cn.fenlador.chatroom.widget.AlphaTextView;
import cn.fenlador.chatroom.widget.SeatView;

public class DispatchOrderTemplateFragment_ViewBinding extends BaseTemplateFragment_ViewBinding {
    /**
     * Fragment being bound. It is set in the constructor and nulled in unbind, where a null value
     * makes a second unbind throw.
     */
    private DispatchOrderTemplateFragment target3;

    /**
     * Clickable views kept only so unbind can remove their listeners. Seven targets are kept,
     * counting the order-time area, which has no fragment field.
     */
    private View shiyinView;
    private View upDownSeatView;
    private View micView;
    private View takeOrderView;
    private View queueView;
    private View giftView;
    private View dispatchTimeView;

    @UiThread
    public DispatchOrderTemplateFragment_ViewBinding(final DispatchOrderTemplateFragment target, View source) {
        // The base binding runs first, so its views are in place before this one. A required id
        // missing from the layout, or a view of the wrong type, fails here with an exception.
        super(target, source);

        this.target3 = target;

        View view;
        // Host seat plus eight numbered seats, in the same order the fragment later assigns seat
        // numbers 0 to 8.
        target.seatHost = Utils.findRequiredViewAsType(source, R.id.seatHost, "field 'seatHost'", SeatView.class);
        target.seatFirst = Utils.findRequiredViewAsType(source, R.id.seatFirst, "field 'seatFirst'", SeatView.class);
        target.seatSecond = Utils.findRequiredViewAsType(source, R.id.seatSecond, "field 'seatSecond'", SeatView.class);
        target.seatThird = Utils.findRequiredViewAsType(source, R.id.seatThird, "field 'seatThird'", SeatView.class);
        target.seatFourth = Utils.findRequiredViewAsType(source, R.id.seatFourth, "field 'seatFourth'", SeatView.class);
        target.seatFifth = Utils.findRequiredViewAsType(source, R.id.seatFifth, "field 'seatFifth'", SeatView.class);
        target.seatSixth = Utils.findRequiredViewAsType(source, R.id.seatSixth, "field 'seatSixth'", SeatView.class);
        target.seatSeventh = Utils.findRequiredViewAsType(source, R.id.seatSeventh, "field 'seatSeventh'", SeatView.class);
        target.seatEighth = Utils.findRequiredViewAsType(source, R.id.seatEighth, "field 'seatEighth'", SeatView.class);

        // The two labels get fields only. The fragment writes the rate and the ticking time into
        // them.
        target.tvSuccessRate = Utils.findRequiredViewAsType(source, R.id.tvSuccessRate, "field 'tvSuccessRate'", TextView.class);
        target.tvOrderTimePassed = Utils.findRequiredViewAsType(source, R.id.tvOrderTimePassed, "field 'tvOrderTimePassed'", TextView.class);
        // Views with a field and a handler are fetched once, cast for the field, and the same
        // reference is kept to clear the listener later.
        view = Utils.findRequiredView(source, R.id.tvShiyin, "field 'tvShiyin' and method 'onShiyinClick'");
        target.tvShiyin = Utils.castView(view, R.id.tvShiyin, "field 'tvShiyin'", AlphaTextView.class);
        shiyinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShiyinClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnUpDownSeat, "field 'btnUpDownSeat' and method 'onUpDownSeatClicked'");
        target.btnUpDownSeat = Utils.castView(view, R.id.btnUpDownSeat, "field 'btnUpDownSeat'", AlphaTextView.class);
        upDownSeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpDownSeatClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.ivOnOrOffMic, "field 'ivOnOrOffMic' and method 'onMuteClicked'");
        target.ivOnOrOffMic = Utils.castView(view, R.id.ivOnOrOffMic, "field 'ivOnOrOffMic'", AlphaButton.class);
        micView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMuteClicked();
            }
        });

        // The take-order button calls onTakeOrderClick, which asks for a boss seat.
        view = Utils.findRequiredView(source, R.id.btnTakeOrder, "field 'btnTakeOrder' and method 'onTakeOrderClick'");
        target.btnTakeOrder = Utils.castView(view, R.id.btnTakeOrder, "field 'btnTakeOrder'", AlphaButton.class);
        takeOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakeOrderClick();
            }
        });
        // Queue and gift buttons have no field in this class. Their handlers are bound here, and
        // the views themselves are bound by the base binding, if at all.
        view = Utils.findRequiredView(source, R.id.btnQueue, "method 'onQueueClicked'");
        queueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQueueClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivGift, "method 'onShowGiftDialog'");
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowGiftDialog();
            }
        });
        // Tapping the order-time area calls onShowDispatchOrder. That method returns early unless
        // the user is seated and has a current order.
        view = Utils.findRequiredView(source, R.id.ll_dispatch_order_time, "method 'onShowDispatchOrder'");
        dispatchTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowDispatchOrder();
            }
        });
    }

    @Override
    public void unbind() {
        DispatchOrderTemplateFragment target = this.target3;
        // A second unbind finds target3 already null and throws rather than clearing an already
        // cleared fragment.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target3 = null;

        // Drop the fragment's references to the seat and control views so they no longer point
        // into the destroyed hierarchy.
        target.seatHost = null;
        target.seatFirst = null;
        target.seatSecond = null;
        target.seatThird = null;
        target.seatFourth = null;
        target.seatFifth = null;
        target.seatSixth = null;
        target.seatSeventh = null;
        target.seatEighth = null;

        target.tvSuccessRate = null;
        target.tvOrderTimePassed = null;
        target.tvShiyin = null;
        target.btnUpDownSeat = null;
        target.ivOnOrOffMic = null;
        target.btnTakeOrder = null;

        // Detach each listener before dropping the view, so a late click cannot call into the
        // fragment after unbind.
        this.shiyinView.setOnClickListener(null);
        this.shiyinView = null;
        this.upDownSeatView.setOnClickListener(null);
        this.upDownSeatView = null;
        this.micView.setOnClickListener(null);
        this.micView = null;
        this.takeOrderView.setOnClickListener(null);
        this.takeOrderView = null;
        this.queueView.setOnClickListener(null);
        this.queueView = null;
        this.giftView.setOnClickListener(null);
        this.giftView = null;
        this.dispatchTimeView.setOnClickListener(null);
        this.dispatchTimeView = null;

        // Base bindings are cleared last, the reverse of the constructor, where the base bound
        // first.
        super.unbind();
    }
}
