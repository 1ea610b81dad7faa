/*
 * Edits the user's signature, prefilled from the "sign" extra. A text watcher keeps the sign field
 * equal to the current text, and the toolbar Save action sends that value through
 * UserInfoEditPresenter. On success it hides the keyboard, returns the text as the "sign" result
 * and closes.
 */
package cn.fenlador.core.profile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.data.entity.user.Hobby;
import cn.fenlador.baselib.utils.MTEmptyWatcher;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.contract.ProfileEditView;
import cn.fenlador.core.presenter.UserInfoEditPresenter;

import java.util.List;

public class EditSignActivity extends BaseActivity implements ProfileEditView {

    @BindView(R2.id.etSign)
    EditText etSign;

    /**
     * Holds the intent value until the first edit, then the live text. It stays null if no extra
     * was given and nothing is typed.
     */
    private String sign;
    UserInfoEditPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_sign;
    }

    @Override
    public FragmentManager getV4FragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        presenter = new UserInfoEditPresenter(this);
    }

    @Override
    protected void initToolbar() {
        // The save lambda reads this.sign when clicked, so it sends the latest edited text.
        ToolbarWrapper.wrapper(this)
                .centerTitle(getString(R.string.sign))
                .rightText(getString(R.string.save), v -> saveSign(this.sign))
                .showNavIcon();
    }

    @Override
    protected void initView() {
        // Caps input at 22 characters, the same number the watcher checks.
        etSign.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});

        if (!TextUtils.isEmpty(this.sign)) {
            etSign.setText(this.sign);
        }

        // The watcher is added after setText, so the prefilled value does not trigger it or its
        // toast.
        etSign.addTextChangedListener(new MTEmptyWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                EditSignActivity.this.sign = s.toString();
                // Tests the cursor position, not the length. With 22 characters, the toast shows
                // only while the cursor sits at the end.
                if (etSign.getSelectionEnd() >= 22) {
                    ToastUtil.show(getString(R.string.length_over));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void parseIntent(Intent intent) {
        sign = intent.getStringExtra("sign");
    }

    @Override
    public void updateUserInoSuccess() {
        KeyboardUtil.hideKeyboard(etSign);
        Intent intent = new Intent();
        // Always sets a "sign" extra, using an empty string when the text is null or empty.
        if (!TextUtils.isEmpty(this.sign)) {
            intent.putExtra("sign", this.sign);
        } else {
            intent.putExtra("sign", "");
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void saveSign(String sign) {
        presenter.updateUserInfo("EditInfoType_Sign", sign);

    }

    @Override
    public void loadHobbies(List<Hobby> hobbyList) {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
