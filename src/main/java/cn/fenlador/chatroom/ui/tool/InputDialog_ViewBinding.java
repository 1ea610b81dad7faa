/*
 * Looks up the chat input and the send button from the dialog's layout into the target's fields,
 * throwing if either id is missing or has another type. unbind nulls both fields.
 */
package cn.fenlador.chatroom.ui.tool;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.widget.AlphaButton;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  @UiThread
  public InputDialog_ViewBinding(InputDialog target, View source) {
    this.target = target;

    target.mEtChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'mEtChat'", EditText.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnSend'", AlphaButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDialog target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtChat = null;
    target.mBtnSend = null;
  }
}
