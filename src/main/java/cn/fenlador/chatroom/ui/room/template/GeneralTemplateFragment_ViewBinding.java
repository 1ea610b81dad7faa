/*
 * Connects GeneralTemplateFragment's fields and click handlers to views found in a root view,
 * after the base binding has done the same for its own part. Four clickable views keep a
 * DebouncingOnClickListener that forwards to the matching fragment method. unbind undoes the work
 * in reverse: it clears the fields, detaches the listeners and then calls the base unbind, and it
 * may run only once.
 */
package cn.fenlador.chatroom.ui.room.template;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.widget.AlphaButton;
import cn.fenlador.chatroom.widget.AlphaTextView;
import cn.fenlador.chatroom.widget.SeatView;

public class GeneralTemplateFragment_ViewBinding extends BaseTemplateFragment_ViewBinding {
  private GeneralTemplateFragment target;

  /**
   * view4 to view7 keep the clickable views so that unbind can remove their listeners.
   */
  private View view4;

  private View view5;

  private View view6;

  private View view7;

  @UiThread
  public GeneralTemplateFragment_ViewBinding(final GeneralTemplateFragment target, View source) {
    // The base binding runs first, so fields bound there, such as btnQueue, exist before this
    // constructor looks up its own views.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the source or the view has the wrong
    // type, so the layout must contain every seat.
    target.seatFirst = Utils.findRequiredViewAsType(source, R.id.seatFirst, "field 'seatFirst'", SeatView.class);
    target.seatSecond = Utils.findRequiredViewAsType(source, R.id.seatSecond, "field 'seatSecond'", SeatView.class);
    target.seatThird = Utils.findRequiredViewAsType(source, R.id.seatThird, "field 'seatThird'", SeatView.class);
    target.seatFourth = Utils.findRequiredViewAsType(source, R.id.seatFourth, "field 'seatFourth'", SeatView.class);
    target.seatFifth = Utils.findRequiredViewAsType(source, R.id.seatFifth, "field 'seatFifth'", SeatView.class);
    target.seatSixth = Utils.findRequiredViewAsType(source, R.id.seatSixth, "field 'seatSixth'", SeatView.class);
    target.seatSeventh = Utils.findRequiredViewAsType(source, R.id.seatSeventh, "field 'seatSeventh'", SeatView.class);
    target.seatEighth = Utils.findRequiredViewAsType(source, R.id.seatEighth, "field 'seatEighth'", SeatView.class);
    view = Utils.findRequiredView(source, R.id.btnUpDownSeat, "field 'btnUpDownSeat' and method 'onUpDownSeatClicked'");
    target.btnUpDownSeat = Utils.castView(view, R.id.btnUpDownSeat, "field 'btnUpDownSeat'", AlphaTextView.class);
    view4 = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // calls onUpDownSeatClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpDownSeatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOnOrOffMic, "field 'ivOnOrOffMic' and method 'onMuteClicked'");
    target.ivOnOrOffMic = Utils.castView(view, R.id.ivOnOrOffMic, "field 'ivOnOrOffMic'", AlphaButton.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMuteClicked();
      }
    });
    // btnQueue and ivGift get only a click listener here; no field of this class is assigned from
    // them.
    view = Utils.findRequiredView(source, R.id.btnQueue, "method 'onQueueClicked'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQueueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGift, "method 'onShowGiftDialog'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowGiftDialog();
      }
    });
  }

  @Override
  public void unbind() {
    GeneralTemplateFragment target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;

    // The base unbind runs last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
