/*
 * Bottom-anchored, full-width text entry dialog that reports to an InputListener. initView wires
 * the send button to onConfirm and, once the message queue goes idle, focuses the field and opens
 * the keyboard. onConfirm refuses input while ChatRoomHelper says sending is not allowed;
 * otherwise it hands the text to the listener and clears the field, leaving the dialog open.
 * onStart and onDismiss notify the listener, and dismissal also hides the keyboard and drops the
 * listener.
 */
package cn.fenlador.chatroom.ui.tool;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.baselib.utils.KeyBoardUtil;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.util.ToastHelper;
import cn.fenlador.chatroom.widget.AlphaButton;

public class InputDialog extends BaseDialogFragment {
  protected InputListener listener;
  @BindView(4074)
  EditText mEtChat;
  @BindView(3943)
  AlphaButton mBtnSend;

  public void setListener(InputListener listener) {
    this.listener = listener;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.layout_input;
  }

  @Override
  protected void initView() {
    mBtnSend.setOnClickListener((v) -> {
      onConfirm();
    });

    // Runs once pending work on the main queue is done, so the field can take focus; returning
    // false removes the handler after this single run.
    Looper.myQueue().addIdleHandler(() -> {
      mEtChat.requestFocus();
      KeyBoardUtil.showKeyBoard(getActivity(), mEtChat);
      return false;
    });
  }

  protected void onConfirm() {

    // When blocked, the typed text stays in the field and only the hint is shown.
    if (!ChatRoomHelper.canSendMessage()) {
      ToastHelper.showToastIfMainThread(ChatRoomHelper.getSendMessageHint());
      return;
    }

    if (listener != null) {
      listener.onConfirm(mEtChat.getText().toString());
      mEtChat.setText("");
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    KeyBoardUtil.hideKeyBoard(mEtChat);
    if (listener != null) {
      listener.onDismiss();
    }
    // Cleared after notifying, so later confirms on this instance do nothing until setListener is
    // called again.
    listener = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    if (listener != null) {
      listener.onStart();
    }
  }

  @Override
  protected int gravity() {
    return Gravity.BOTTOM;
  }

  @Override
  protected boolean needSetFullWidth() {
    return true;
  }

  @Override
  protected float dimAmount() {
    return 0;
  }

  @Override
  protected int windowFlag() {
    return 2;
  }

  public interface InputListener {
    void onStart();
    void onDismiss();
    void onConfirm(String content);
  }
}
