/*
 * Binds the blind-date fragment's seat views, queue and section labels and its click targets onto
 * the fragment, after the base binding has bound the shared views. The constructor looks up each
 * required view by id and casts it to the field's type. For views with a click handler, it also
 * keeps a reference here so unbind can later detach the listener. Every handler is wrapped in
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind must run exactly once: it
 * clears the fragment's fields and these listeners, then hands off to the base binding.
 */
package cn.fenlador.chatroom.ui.room.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.widget.AlphaButton;
import cn.fenlador.chatroom.widget.AlphaTextView;
import cn.fenlador.chatroom.widget.SeatView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class BlindDateTemplateFragment_ViewBinding extends BaseTemplateFragment_ViewBinding {
    /**
     * Fragment being bound. It is set in the constructor and nulled in unbind, and a null value is
     * how a second unbind is detected.
     */
    private BlindDateTemplateFragment target2;

    /**
     * Clickable views kept only so unbind can remove their listeners. None of them are exposed to
     * the fragment beyond its own fields.
     */
    private View upDownSeatView;
    private View micView;
    private View joinView;
    private View enqueueAvatarView;
    private View sectionView;
    private View queueView;
    private View giftView;

    @UiThread
    public BlindDateTemplateFragment_ViewBinding(final BlindDateTemplateFragment target, View source) {
        // The base binding runs first, so the views it owns are bound before these lookups. A
        // required view that is missing from the layout, or has the wrong type, fails here with an
        // exception rather than later as a null field.
        super(target, source);

        this.target2 = target;

        View view;
        // Host seat plus eight numbered seats. All nine are required views in this layout.
        target.seatHost = Utils.findRequiredViewAsType(source, R.id.seatHost, "field 'seatHost'", SeatView.class);
        target.seatFirst = Utils.findRequiredViewAsType(source, R.id.seatFirst, "field 'seatFirst'", SeatView.class);
        target.seatSecond = Utils.findRequiredViewAsType(source, R.id.seatSecond, "field 'seatSecond'", SeatView.class);
        target.seatThird = Utils.findRequiredViewAsType(source, R.id.seatThird, "field 'seatThird'", SeatView.class);
        target.seatFourth = Utils.findRequiredViewAsType(source, R.id.seatFourth, "field 'seatFourth'", SeatView.class);
        target.seatFifth = Utils.findRequiredViewAsType(source, R.id.seatFifth, "field 'seatFifth'", SeatView.class);
        target.seatSixth = Utils.findRequiredViewAsType(source, R.id.seatSixth, "field 'seatSixth'", SeatView.class);
        target.seatSeventh = Utils.findRequiredViewAsType(source, R.id.seatSeventh, "field 'seatSeventh'", SeatView.class);
        target.seatEighth = Utils.findRequiredViewAsType(source, R.id.seatEighth, "field 'seatEighth'", SeatView.class);

        // Views that need both a field and a handler are fetched once as a plain View and then
        // cast. The same reference is kept, so the listener set here is the one cleared in unbind.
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

        target.ivSection = Utils.findRequiredViewAsType(source, R.id.iv_section, "field 'ivSection'", ImageView.class);
        target.ivSectionName = Utils.findRequiredViewAsType(source, R.id.iv_section_name, "field 'ivSectionName'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onJoin'");
        target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", QMUIAlphaImageButton.class);
        joinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJoin();
            }
        });
        // The queue avatar calls onJoin, the same method as btn_join, so tapping either view runs
        // the same join path.
        view = Utils.findRequiredView(source, R.id.iv_enqueue_avatar, "field 'iv_enqueue_avatar' and method 'onJoin'");
        target.iv_enqueue_avatar = Utils.castView(view, R.id.iv_enqueue_avatar, "field 'iv_enqueue_avatar'", ImageView.class);
        enqueueAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJoin();
            }
        });

        target.txv_enqueue_count = Utils.findRequiredViewAsType(source, R.id.txv_enqueue_count, "field 'txv_enqueue_count'", TextView.class);
        target.txv_enqueue_status = Utils.findRequiredViewAsType(source, R.id.txv_enqueue_status, "field 'txv_enqueue_status'", TextView.class);

        // Views with only a handler get no fragment field. This binding holds the only reference
        // used to detach their listeners.
        view = Utils.findRequiredView(source, R.id.cl_section, "method 'onSectionClicked'");
        sectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSectionClicked();
            }
        });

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
    }

    @Override
    public void unbind() {
        BlindDateTemplateFragment target = this.target2;
        // A second unbind finds target2 already null and throws, instead of writing null into a
        // fragment that was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target2 = null;

        // Drop the fragment's view references so its fields no longer point into the destroyed
        // view hierarchy.
        target.seatHost = null;
        target.seatFirst = null;
        target.seatSecond = null;
        target.seatThird = null;
        target.seatFourth = null;
        target.seatFifth = null;
        target.seatSixth = null;
        target.seatSeventh = null;
        target.seatEighth = null;
        target.btnUpDownSeat = null;
        target.ivOnOrOffMic = null;
        target.ivSection = null;
        target.ivSectionName = null;
        target.btnJoin = null;
        target.iv_enqueue_avatar = null;
        target.txv_enqueue_count = null;
        target.txv_enqueue_status = null;

        // Detach each listener before dropping the reference, so a late click cannot call back
        // into the fragment after unbind.
        this.upDownSeatView.setOnClickListener(null);
        this.upDownSeatView = null;
        this.micView.setOnClickListener(null);
        this.micView = null;
        this.joinView.setOnClickListener(null);
        this.joinView = null;
        this.enqueueAvatarView.setOnClickListener(null);
        this.enqueueAvatarView = null;
        this.sectionView.setOnClickListener(null);
        this.sectionView = null;
        this.queueView.setOnClickListener(null);
        this.queueView = null;
        this.giftView.setOnClickListener(null);
        this.giftView = null;

        // Base fields are cleared last, the reverse of the constructor, where the base bound
        // first.
        super.unbind();
    }
}
