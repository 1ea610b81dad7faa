/*
 * Wires a RadioTemplateFragment's view fields and click handlers on top of the base template
 * bindings. The constructor first lets the superclass bind. It then looks up each required view in
 * source, assigns typed fields on the target and attaches debouncing click listeners that forward
 * to the fragment's handler methods. btnQueue and ivGift are kept only for their listeners, not as
 * fields. unbind reverses this: it nulls the target fields, detaches and drops each listener view,
 * then calls the superclass; a second unbind throws because target is already null.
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

public class RadioTemplateFragment_ViewBinding extends BaseTemplateFragment_ViewBinding {
  /**
   * Non-null between construction and unbind; clearing it marks the binding as released.
   */
  private RadioTemplateFragment target;

  /**
   * Views that get click listeners are kept here so unbind can detach them.
   */
  private View viewGuardRank;

  private View viewUpDownSeat;

  private View viewMic;

  private View viewQueue;

  private View viewGift;

  @UiThread
  public RadioTemplateFragment_ViewBinding(final RadioTemplateFragment target, View source) {
    // Runs first, so base-class fields are bound before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws using this description if the id is absent from source; the string
    // names both the field and the method that depend on the view.
    view = Utils.findRequiredView(source, R.id.txv_guard_rank, "field 'txv_guard_rank' and method 'onShowGuardDialog'");
    target.txv_guard_rank = Utils.castView(view, R.id.txv_guard_rank, "field 'txv_guard_rank'", TextView.class);
    viewGuardRank = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap calls onShowGuardDialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowGuardDialog();
      }
    });
    // The seat views are assigned as fields only and get no listener here.
    target.seatHost = Utils.findRequiredViewAsType(source, R.id.seatHost, "field 'seatHost'", SeatView.class);
    target.seatFirst = Utils.findRequiredViewAsType(source, R.id.seatFirst, "field 'seatFirst'", SeatView.class);
    target.seatSecond = Utils.findRequiredViewAsType(source, R.id.seatSecond, "field 'seatSecond'", SeatView.class);
    target.seatThird = Utils.findRequiredViewAsType(source, R.id.seatThird, "field 'seatThird'", SeatView.class);
    target.seatFourth = Utils.findRequiredViewAsType(source, R.id.seatFourth, "field 'seatFourth'", SeatView.class);
    target.seatFifth = Utils.findRequiredViewAsType(source, R.id.seatFifth, "field 'seatFifth'", SeatView.class);
    view = Utils.findRequiredView(source, R.id.btnUpDownSeat, "field 'btnUpDownSeat' and method 'onUpDownSeatClicked'");
    target.btnUpDownSeat = Utils.castView(view, R.id.btnUpDownSeat, "field 'btnUpDownSeat'", AlphaTextView.class);
    viewUpDownSeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpDownSeatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOnOrOffMic, "field 'ivOnOrOffMic' and method 'onMuteClicked'");
    target.ivOnOrOffMic = Utils.castView(view, R.id.ivOnOrOffMic, "field 'ivOnOrOffMic'", AlphaButton.class);
    viewMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMuteClicked();
      }
    });
    // btnQueue has no field on the target; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btnQueue, "method 'onQueueClicked'");
    viewQueue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQueueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGift, "method 'onShowGiftDialog'");
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowGiftDialog();
      }
    });
  }

  @Override
  public void unbind() {
    RadioTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txv_guard_rank = null;
    target.seatHost = null;
    target.seatFirst = null;
    target.seatSecond = null;
    target.seatThird = null;
    target.seatFourth = null;
    target.seatFifth = null;
    target.btnUpDownSeat = null;
    target.ivOnOrOffMic = null;

    // Listeners are removed so the retained views stop calling into a fragment whose fields are
    // now null.
    viewGuardRank.setOnClickListener(null);
    viewGuardRank = null;
    viewUpDownSeat.setOnClickListener(null);
    viewUpDownSeat = null;
    viewMic.setOnClickListener(null);
    viewMic = null;
    viewQueue.setOnClickListener(null);
    viewQueue = null;
    viewGift.setOnClickListener(null);
    viewGift = null;

    // Superclass unbinding runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
