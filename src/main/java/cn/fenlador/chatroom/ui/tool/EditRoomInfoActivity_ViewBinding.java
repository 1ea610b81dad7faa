/*
 * Binds EditRoomInfoActivity's form views and its back and save buttons. The constructor finds
 * each required view in source and assigns it to the matching field. It routes clicks on btnBack
 * and btnRight through debouncing listeners to onBackClicked and onSave. unbind clears the fields
 * and listeners, and it throws if the bindings were already cleared.
 */
package cn.fenlador.chatroom.ui.tool;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.widget.LimitedEditText;

import com.suke.widget.SwitchButton;

public class EditRoomInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have been released.
   */
  private EditRoomInfoActivity target;

  private View viewBack;

  private View viewSave;

  @UiThread
  public EditRoomInfoActivity_ViewBinding(final EditRoomInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so a layout holding a different view
    // type under this id fails here rather than at first use.
    target.mEdtRoomTitle = Utils.findRequiredViewAsType(source, R.id.edtRoomTitle, "field 'mEdtRoomTitle'", EditText.class);
    target.mEdtNotice = Utils.findRequiredViewAsType(source, R.id.edt_notice, "field 'mEdtNotice'", LimitedEditText.class);
    target.mEdtWelcome = Utils.findRequiredViewAsType(source, R.id.edt_welcome, "field 'mEdtWelcome'", LimitedEditText.class);
    // The two layout containers are bound as plain View with no cast.
    target.layoutOtherSettings = Utils.findRequiredView(source, R.id.layoutOtherSettings, "field 'layoutOtherSettings'");
    target.switchUpSeatType = Utils.findRequiredViewAsType(source, R.id.switchUpSeatType, "field 'switchUpSeatType'", SwitchButton.class);
    target.switchUserSendMessageInterval = Utils.findRequiredViewAsType(source, R.id.switchUserSendMessageInterval, "field 'switchUserSendMessageInterval'", SwitchButton.class);
    target.layoutUpSeatType = Utils.findRequiredView(source, R.id.layoutUpSeatType, "field 'layoutUpSeatType'");
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // The save button's id is btnRight; its clicks call onSave.
    view = Utils.findRequiredView(source, R.id.btnRight, "method 'onSave'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRoomInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtRoomTitle = null;
    target.mEdtNotice = null;
    target.mEdtWelcome = null;
    target.layoutOtherSettings = null;
    target.switchUpSeatType = null;
    target.switchUserSendMessageInterval = null;
    target.layoutUpSeatType = null;

    // Detaching listeners keeps the buttons from calling onSave or onBackClicked after the fields
    // are nulled.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
