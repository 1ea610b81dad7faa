/*
 * Variant of the input dialog with its own layout. Its confirm skips the parent's can-send check,
 * passes the text to the listener, clears the field and dismisses.
 */
package cn.fenlador.chatroom.ui.tool;

import android.os.Bundle;

import cn.fenlador.chatroom.R;

/**
 * 输入字数弹窗
 */

public class InputCountDialog extends InputDialog {

  public static InputCountDialog createWithListener(final InputDialog.InputListener listener) {
    Bundle args = new Bundle();
    InputCountDialog dialog = new InputCountDialog();
    dialog.setListener(listener);
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.layout_input_count;
  }

  @Override
  protected void onConfirm() {
    // With no listener set, a tap does nothing and the dialog stays open.
    if (listener != null) {
      listener.onConfirm(mEtChat.getText().toString());
      mEtChat.setText("");
      dismiss();
    }
  }
}
