/*
 * Edits the user's nickname, prefilled from the intent's "nickname" extra. initData fetches an
 * EditNicknameConfig, whose free-change count and rules fill the two notice labels. The change
 * button cleans the input and rejects empty or unchanged names. It then shows a confirmation
 * dialog chosen by the free count, and confirming sends the name through UserInfoEditPresenter. On
 * success updateUserInoSuccess returns the cleaned name as the "nickname" result, hides the
 * keyboard and closes.
 */
package cn.fenlador.core.profile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.data.entity.user.Hobby;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.NameLengthFilter;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.api.user.UserApi;
import cn.fenlador.core.contract.ProfileEditView;
import cn.fenlador.core.entity.user.EditNicknameConfig;
import cn.fenlador.core.presenter.UserInfoEditPresenter;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class EditNickNameActivity extends BaseActivity implements ProfileEditView {
    @BindView(R2.id.etNickname)
    EditText etNickname;
    @BindView(R2.id.txv_count)
    TextView txv_count;
    @BindView(R2.id.txv_notice)
    TextView txv_notice;

    /**
     * Starts as the caller's name, which onChangeNickname compares against to detect no change. It
     * is overwritten with the saved name on success.
     */
    private String nickname;
    UserInfoEditPresenter presenter;
    /**
     * Stays null until the config request succeeds. confirmNicknameChange does nothing while it is
     * null.
     */
    private EditNicknameConfig config;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_nick_name;
    }

    @Override
    public FragmentManager getV4FragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    protected void initData() {
        register(UserApi.getEditNickNameConfig()
                .subscribeWith(new ApiSubscriber<EditNicknameConfig>() {
                    @Override
                    protected void onSuccess(@Nullable EditNicknameConfig editNicknameConfig) {
                        if (editNicknameConfig != null) {
                            EditNickNameActivity.this.config = editNicknameConfig;
                            int freeCount = editNicknameConfig.getFreeCount();
                            // A positive free count shows the changes left. Zero or less shows the
                            // config's expiry value instead.
                            if (freeCount > 0) {
                                txv_count.setText(getString(R.string.change_nickname_count, freeCount));
                            } else {
                                txv_count.setText(getString(R.string.change_nickname_end, editNicknameConfig.getExpireAt()));
                            }
                            txv_notice.setText(editNicknameConfig.getRules());
                        }
                    }
                }));
    }

    @Override
    protected void initPresenter() {
        presenter = new UserInfoEditPresenter(this);
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle(getString(R.string.change_nickname))
                .showNavIcon();
    }

    @Override
    protected void initView() {
        // Length is limited through NameLengthFilter with the value 20.
        etNickname.setFilters(new InputFilter[]{new NameLengthFilter(20)});

        if (!TextUtils.isEmpty(nickname)) {
            etNickname.setText(nickname);
            // Places the cursor after the prefilled name, so typing continues at its end.
            etNickname.setSelection(nickname.length());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void parseIntent(Intent intent) {
        nickname = intent.getStringExtra("nickname");
    }

    @Override
    public void updateUserInoSuccess() {
        // Re-reads the field with the same cleaning as onChangeNickname. If the text is empty at
        // this point, no result is set and the screen stays open.
        nickname = etNickname.getText().toString().trim().replaceAll("[\r\n\t]", "");
        if (!TextUtils.isEmpty(nickname)) {
            Intent intent = new Intent();
            intent.putExtra("nickname", nickname);
            setResult(Activity.RESULT_OK, intent);

            KeyboardUtil.hideKeyboard(etNickname);

            finish();
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R2.id.btn_change)
    public void onChangeNickname() {
        // Trims the ends, then strips every CR, LF and tab inside. For example, " Ann\tLee "
        // becomes "AnnLee".
        String nickname = etNickname.getText().toString().trim().replaceAll("[\r\n\t]", "");
        if (!TextUtils.isEmpty(nickname)) {
            // Compares the cleaned text, so a name that differs from the original only by outer
            // spaces counts as unchanged.
            if (!TextUtils.equals(nickname, this.nickname)) {
                confirmNicknameChange(nickname);
            } else {
                ToastUtil.show("昵称未修改");
            }
        } else
            ToastUtil.show(getString(R.string.nickname_empty_tip));
    }


    /**
     * Not used on this screen. The shared view interface requires it.
     */
    @Override
    public void loadHobbies(List<Hobby> hobbyList) {

    }


    private void confirmNicknameChange(String nickname) {
        // With no config loaded, the tap is ignored, because the dialog choice depends on the free
        // count.
        if (this.config == null) return;
        int freeCount = this.config.getFreeCount();
        // Both branches send the same update on confirm. Only the dialog text and the positive
        // label depend on whether a free change is left.
        if (freeCount > 0) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content("本次修改昵称免费");
            builder.negativeText("取消");
            builder.positiveText("确定修改");
            builder.onPositive((dialog, which) -> presenter.updateUserInfo("EditInfoType_NickName", nickname));
            builder.contentColorRes(R.color.mainThemeContentColor);
            builder.positiveColorRes(R.color.mainThemeTextColor);
            builder.titleColorRes(R.color.mainThemeDescriptionColor);
            builder.show();
        } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content("本次修改昵称需要扣除299钻");
            builder.negativeText("取消");
            builder.positiveText("立即支付");
            builder.onPositive((dialog, which) -> presenter.updateUserInfo("EditInfoType_NickName", nickname));
            builder.contentColorRes(R.color.mainThemeContentColor);
            builder.positiveColorRes(R.color.mainThemeTextColor);
            builder.titleColorRes(R.color.mainThemeDescriptionColor);
            builder.show();
        }

    }
}
