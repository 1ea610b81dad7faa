/*
 * Shows a four-digit password prompt and checks each complete entry against a stored hash. The
 * caller supplies the expected value and a callback through newInstance. The text watcher set up
 * in initView hashes the input with MD5Util once it reaches four characters and compares the
 * result to that value. A match clears the dismiss listener, calls the callback and closes the
 * dialog; a miss empties the field and shows an error so the user can try again.
 */
package cn.fenlador.chatroom.ui.tool;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import com.fenlador.cache.util.MD5Util;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.widget.PasswordEditText;

public class InputPasswordDialog extends BaseDialogFragment {

    @BindView(R2.id.et_password)
    PasswordEditText mEtPassword;
    @BindView(R2.id.tv_error_notice)
    TextView mTvErrorNotice;

    /**
     * Compared with TextUtils.equals against MD5Util.getMD5 of the input, so it must hold the hash
     * in that same form, not the plain digits.
     */
    private String expectedPassword;
    private PasswordVerifiedListener listener;

    public static InputPasswordDialog newInstance(String expectedPassword, PasswordVerifiedListener listener) {
        Bundle args = new Bundle();
        InputPasswordDialog fragment = new InputPasswordDialog();
        fragment.setExpectedPassword(expectedPassword);
        fragment.setListener(listener);
        fragment.setArguments(args);
        return fragment;
    }

    public void setExpectedPassword(String expectedPassword) {
        this.expectedPassword = expectedPassword;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_password;
    }

    @Override
    protected void initView() {
        mEtPassword.addTextChangedListener(s -> {
            if (!TextUtils.isEmpty(s) && s.length() == 4) {
                String inputPassword = MD5Util.getMD5(s);
                if (TextUtils.equals(expectedPassword, inputPassword)) {
                    setOnDismissListener(null);
                    listener.onPasswordVerified();
                    dismiss();
                } else {
                    // 清空已输入的密码
                    mEtPassword.setPassword("", 4);
                    mTvErrorNotice.setText(R.string.error_pwd_input_again);
                }
            }
        });
    }

    @Override
    protected int windowFlag() {
        return 2;
    }

    public void setListener(PasswordVerifiedListener listener) {
        this.listener = listener;
    }

    public interface PasswordVerifiedListener {
        void onPasswordVerified();
    }
}
