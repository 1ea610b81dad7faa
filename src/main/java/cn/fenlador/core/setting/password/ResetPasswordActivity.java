/*
 * Screen that either sets a first password or changes an existing one, depending on whether
 * LoginUserManager reports a password as already set. Three text fields feed updateConfirmState,
 * which enables the confirm button only when the required fields are non-blank. A tap runs length,
 * sameness and match checks in onSend, and then submitPassword sends MD5 hashes to the matching
 * UserApi call. On success LoginUserManager is notified and the screen closes. In first-set mode
 * the old-password row is hidden and never validated.
 */
package cn.fenlador.core.setting.password;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.constant.Constant;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.KeyBoardUtil;
import com.fenlador.cache.util.MD5Util;
import cn.fenlador.baselib.utils.MTEmptyWatcher;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.api.user.UserApi;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R2.id.layoutOldPassword)
    LinearLayout layoutOldPassword;
    @BindView(R2.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R2.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R2.id.etNewPasswordAgain)
    EditText etNewPasswordAgain;
    @BindView(R2.id.ivClearOldPassword)
    ImageView ivClearOldPassword;
    @BindView(R2.id.ivClearNewPassword)
    ImageView ivClearNewPassword;
    @BindView(R2.id.ivClearNewPasswordAgain)
    ImageView ivClearNewPasswordAgain;
    @BindView(R2.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Defaults to true, and onCreateBeforeSetContentView overwrites it from LoginUserManager.
     * initToolbar, initView, onSend, submitPassword and onPasswordResetSuccess all branch on it,
     * so it must be set before they run.
     */
    boolean firstSetPassword = true;

    /**
     * Launches the screen with an explicit intent and no extras; the mode comes from the login
     * state, not from the intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ResetPasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_pass_word;
    }

    @Override
    protected void initToolbar() {
        // The title follows the mode: a hard-coded title for first-time setup, the string resource
        // otherwise.
        if (firstSetPassword) {
            ToolbarWrapper.wrapper(this).centerTitle("设置密码").showNavIcon();
        } else {
            ToolbarWrapper.wrapper(this).centerTitle(getString(R.string.setting_resetpassword)).showNavIcon();
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void parseIntent(Intent intent) {

    }

    @Override
    public void initView() {
        etOldPassword.requestFocus();
        // Each field gets its own clear-icon watcher, plus a second watcher below that
        // re-evaluates the confirm button on every edit.
        ClearIconWatcher.attach(etOldPassword, ivClearOldPassword);
        ClearIconWatcher.attach(etNewPassword, ivClearNewPassword);
        ClearIconWatcher.attach(etNewPasswordAgain, ivClearNewPasswordAgain);
        etOldPassword.addTextChangedListener(new MTEmptyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateConfirmState();
            }
        });
        etNewPassword.addTextChangedListener(new MTEmptyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateConfirmState();
            }
        });
        etNewPasswordAgain.addTextChangedListener(new MTEmptyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateConfirmState();
            }
        });

        // Hiding the row takes the old password out of the first-set flow; its field is still
        // read, but it is neither checked nor sent there.
        if (firstSetPassword) {
            layoutOldPassword.setVisibility(View.GONE);
        }

        // Runs once up front so the button state is correct before any text change fires.
        updateConfirmState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request code 10001 with a valid "password" extra prefills the
        // old-password field; every result is still passed to the superclass.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 10001) {
                String password = data.getStringExtra("password");
                if (BussinessUtil.isValid(password)) {
                    etOldPassword.setText(password);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreateBeforeSetContentView() {
        // isSetPassword returning false selects first-time setup.
        firstSetPassword = !LoginUserManager.getInstance().isSetPassword();
    }

    @OnClick(R2.id.tvConfirm)
    public void onSend(View view) {
        // Trimmed, so leading and trailing spaces are dropped before validation and hashing.
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        String newPasswordAgain = etNewPasswordAgain.getText().toString().trim();

        if (firstSetPassword) {
            if (!isValidPassword(newPassword) || !isValidPassword(newPasswordAgain)){
                ToastUtil.show(getString(R.string.mimachangdu));
                return;
            }
        } else {
            if (!isValidPassword(oldPassword) || !isValidPassword(newPassword) || !isValidPassword(newPasswordAgain)) {
                ToastUtil.show(getString(R.string.mimachangdu));
                return;
            }
        }

        if (!firstSetPassword && TextUtils.equals(oldPassword, newPassword)) {
            ToastUtil.show(getString(R.string.password_notbe_consistent));
            return;
        }

        if (!TextUtils.equals(newPasswordAgain, newPassword)) {
            ToastUtil.show(getString(R.string.entered_passwords_differ));
            return;
        }

        // The keyboard is hidden only once every check has passed, just before the request goes
        // out.
        KeyBoardUtil.hideKeyBoard(this);

        submitPassword(oldPassword, newPassword);
    }

    /**
     * Enables confirm only when every field the mode requires has non-blank trimmed text; length
     * rules are left to onSend.
     */
    private void updateConfirmState() {
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        String newPasswordAgain = etNewPasswordAgain.getText().toString().trim();

        if (firstSetPassword) {
            tvConfirm.setEnabled(!(newPassword.length() <= 0 || newPasswordAgain.length() <= 0));
        } else {
            tvConfirm.setEnabled(!(oldPassword.length() <= 0 || newPassword.length() <= 0 || newPasswordAgain.length() <= 0));
        }
    }

    /**
     * Calls firstSetPasswordSuccess in both modes, then shows a mode-specific toast and closes the
     * screen.
     */
    private void onPasswordResetSuccess() {
        LoginUserManager.getInstance().firstSetPasswordSuccess();
        if (firstSetPassword) {
            ToastUtil.show("设置成功");
        } else {
            ToastUtil.show(getString(R.string.reset_password_success));
        }
        finish();
    }

    /**
     * Passwords go out as MD5 hashes: first-set sends only the new one, change sends the old and
     * the new. The subscription is passed to register, and success is handled only in onSuccess.
     */
    private void submitPassword(String oldPassword, String newPassword) {
        if (firstSetPassword) {
            register(UserApi.firstSetPassword(MD5Util.getMD5(newPassword))
                    .subscribeWith(new ApiSubscriber<String>() {
                        @Override
                        protected void onSuccess(String json) {
                            super.onSuccess(json);
                            onPasswordResetSuccess();
                        }
                    }));
        } else {
            register(UserApi.changePassword(MD5Util.getMD5(oldPassword), MD5Util.getMD5(newPassword))
                    .subscribeWith(new ApiSubscriber<String>() {
                        @Override
                        protected void onSuccess(String json) {
                            super.onSuccess(json);
                            onPasswordResetSuccess();
                        }
                    }));
        }
    }

    /**
     * Null or empty fails; otherwise the length must lie between PASSWORD_MIN_LENGTH and
     * PASSWORD_MAX_LENGTH, both inclusive.
     */
    private boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        int length = password.length();
        return length >= Constant.PASSWORD_MIN_LENGTH && length <= Constant.PASSWORD_MAX_LENGTH;
    }
}
