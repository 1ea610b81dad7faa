/*
 * Lets the user pick a four-digit room password and send it to the server. The confirm button is
 * enabled only while the field holds exactly four characters, so onConfirm never submits a shorter
 * value. onConfirm passes the text to submitPassword, which calls ChatRoomApi. Only on success
 * does it save the plain password into the cached room info, show a toast and close.
 */
package cn.fenlador.chatroom.ui.tool;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.KeyBoardUtil;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.util.ToastHelper;
import cn.fenlador.chatroom.widget.PasswordEditText;

public class PasswordSettingDialog extends BaseDialogFragment {

    public static PasswordSettingDialog newInstance() {
        Bundle args = new Bundle();
        PasswordSettingDialog fragment = new PasswordSettingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R2.id.et_password)
    PasswordEditText edtPassword;
    @BindView(R2.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_password_setting;
    }

    @Override
    protected void initView() {
        edtPassword.addTextChangedListener(s -> {
            if (!TextUtils.isEmpty(s) && s.length() == 4) {
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
        });
        // Opens the soft keyboard on the field so typing can start at once.
        KeyBoardUtil.showKeyBoard(getActivity(), edtPassword);
    }

    @OnClick(R2.id.btn_confirm)
    public void onConfirm() {
        String pwd = edtPassword.getText();
        submitPassword(pwd);
    }

    private void submitPassword(final String password) {
        // The subscription is handed to register. There is no failure branch here, so on an error
        // the dialog stays open and the cached password is unchanged.
        register(ChatRoomApi.setChatroomPwd(ChatRoomHelper.getChatroomId(), password)
                .subscribeWith(new ApiSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean data) {
                        ChatRoomHelper.getRoomInfo().setPassword(password);
                        ToastHelper.showToast(R.string.set_success);
                        dismiss();
                    }
                }));
    }
}
