/*
 * Collects a bank card number, bank name, optional branch name and SMS code, and sends them to the
 * server to bind the card for withdrawals. It gates the page on the logged-in user's verification
 * status, prefills the form from any saved bank info, and loads the list of banks for the picker
 * dialog. Text watchers on the card number and code fields decide when the get-code and confirm
 * buttons are usable, and bankInfoEdited decides whether back asks before leaving. Confirming
 * opens a dialog, and accepting it runs bankAccountSetting. On success it broadcasts a
 * BindWithdrawAccountEvent and returns the card number to the caller.
 */
package cn.fenlador.core.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;
import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.constant.Constant;
import cn.fenlador.baselib.data.entity.user.MTUserInfo;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.MTEmptyWatcher;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.baselib.utils.StringUtil;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.baselib.view.DrawerItemLayout;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.api.login.LoginApi;
import cn.fenlador.core.api.user.UserApi;
import cn.fenlador.core.entity.diamond.BindWithdrawAccountEvent;
import cn.fenlador.core.entity.login.VerifyCodeEvent;
import cn.fenlador.core.entity.register.CodeEvent;
import cn.fenlador.core.entity.user.BankModel;
import cn.fenlador.core.entity.user.UserBankModel;
import cn.fenlador.core.util.VerifyCodeTimer;
import cn.fenlador.core.setting.activity.AuthApplyActivity;
import cn.fenlador.core.setting.auth.AuthActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 填写银行卡信息
 */

public class BindBankCardActivity extends BaseActivity {

    @BindView(R2.id.kps_root)
    KPSwitchFSPanelLinearLayout kpsRoot;

    @BindView(R2.id.sl_root)
    ScrollView slRoot;

    /**
     * Shows userName, which parseIntent and initView take from the logged-in user's TrueName.
     */
    @BindView(R2.id.item_name)
    DrawerItemLayout item_name;

    /**
     * Shows the logged-in user's mobile number, which is where the SMS code goes.
     */
    @BindView(R2.id.item_account)
    DrawerItemLayout item_account;

    // 银行名
    @BindView(R2.id.item_bank_select)
    DrawerItemLayout item_bank_select;

    // 银行卡号
    @BindView(R2.id.edt_bank_no)
    EditText edt_bank_no;

    // 支行
    @BindView(R2.id.edt_branch_bank)
    EditText edt_branch_bank;

    // 支行填写提示
    @BindView(R2.id.txv_tip_branch_bank)
    TextView txv_tip_branch_bank;

    //验证码
    @BindView(R2.id.get_verify_code)
    TextView get_verify_code;

    @BindView(R2.id.verify_code)
    EditText verify_code;

    /**
     * Enabled only while both the card number and the code hold non-blank text; see
     * updateConfirmEnabled.
     */
    @BindView(R2.id.tvConfirm)
    Button tvConfirm;

    private ToolbarWrapper toolbarWrapper;

    /**
     * Stays null until loadBankList succeeds, and onSelectBank does nothing until then;
     * selectedBankIndex indexes into this list.
     */
    private List<BankModel> bankList;

    /** 姓名 */
    private String userName;

    /** 已选择的银行索引值 */
    private int selectedBankIndex = -1;

    /**
     * Created in initView and given get_verify_code, so the countdown started by sendSmsCode runs
     * on that view.
     */
    private VerifyCodeTimer verifyCodeTimer;

    //用户提交过的银行信息
    private UserBankModel userBankInfo = null;

    /**
     * 银行卡信息被编辑过
     */
    private boolean bankInfoEdited = false;

    /**
     * Fills the form from the saved bank info. It runs only after loadUserBankInfo received a
     * non-null model, so userBankInfo is set here. The text watchers are attached in initView.
     */
    private void fillBankInfo() {
        String bankCardNo = userBankInfo.BankCardNo;
        boolean edited = bankInfoEdited;
        // Setting the text fires the card-number watcher attached in initView, which sets
        // bankInfoEdited and enables the code button for numbers longer than 10 characters.
        edt_bank_no.setText(bankCardNo);
        // The prefilled card number does not mark the form as edited.
        bankInfoEdited = edited;
        // Turns off the code button that the watcher may have just enabled, so a prefilled card
        // alone does not offer to send a code.
        get_verify_code.setEnabled(false);
        item_bank_select.setEndText(StringUtil.isValid(userBankInfo.BankName) ? userBankInfo.BankName : "请选择银行");
        // The branch field is shown for a saved branch name only when it is non-empty, and
        // setBranchBankVisible then copies that name into the field.
        if (!TextUtils.isEmpty(userBankInfo.BankBranchName)) {
            setBranchBankVisible(true);
        }
    }

    /**
     * Callers receive RESULT_OK and the bound number under "Withdraw_Bind_BankNo" through
     * onActivityResult.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BindBankCardActivity.class), requestCode);
    }

    /**
     * 设置银行账号
     */
    public void bankAccountSetting() {
        final String bankNo = edt_bank_no.getText().toString();
        String bankName;

        // -1 means no bank was picked in the dialog, so the saved bank name, if any, is sent instead.
        if (selectedBankIndex != -1) {
            bankName = bankList.get(selectedBankIndex).BankName;
        } else {
            bankName = userBankInfo != null ? userBankInfo.BankName : "";
        }

        String verifyCode = verify_code.getText().toString();

        // The branch text is read even when its field is hidden, so a saved branch name placed
        // there earlier is still sent. The loading dialog covers the request until it ends.
        register(UserApi.setUserBankInfo(bankNo, bankName, edt_branch_bank.getText().toString(), verifyCode)
            .compose(RxSchedulers.ioToMain())
            .compose(RxSchedulers.rxLoadingDialog(getSupportFragmentManager()))
            .subscribeWith(new ApiSubscriber<Boolean>() {
            @Override
            protected void onSuccess(Boolean data) {
                super.onSuccess(data);
                // On success the card is announced to other subscribers with type "BankCard", then
                // returned to the caller, and the page closes.
                EventBus.getDefault().post(new BindWithdrawAccountEvent("BankCard", bankNo));
                ToastUtil.show(BindBankCardActivity.this, getResources().getString(R.string.shezhichenggong));
                Intent intent = new Intent();
                intent.putExtra("Withdraw_Bind_BankNo", bankNo);
                setResult(Activity.RESULT_OK, intent);
                BindBankCardActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        }));
    }

    @Subscribe (
        threadMode = ThreadMode.MAIN)
    public void checkVerifyCode(CodeEvent codeEvent) {
        // Handles only events whose pageName equals this class's simple name, and only codeType
        // "2", which asks for an SMS code as a tap on the get-code view does. Other codes are
        // ignored.
        if (codeEvent == null) {
            return;
        }

        if (!codeEvent.pageName.equals(BindBankCardActivity.class.getSimpleName())) {
            return;
        }

        String codeType = codeEvent.codeType;
        switch (codeType) {
            case "2":
                getVerifyCode();
                break;
        }
    }

    @Override
    public void doOnBackPressed() {
        // Once the card number or bank has changed, back asks for confirmation through
        // showExitDialog instead of leaving at once.
        if (bankInfoEdited) {
            //退出？
            showExitDialog(getResources().getString(R.string.exit_edit));
        } else {
            super.doOnBackPressed();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_bank_card;
    }

    @OnClick (
        R2.id.get_verify_code)
    public void getVerifyCode() {
        // A code is requested only when the logged-in user has a mobile number; otherwise a toast
        // asks the user to bind one.
        MTUserInfo loginUser = LoginUserManager.getInstance().getUserInfo();
        if (TextUtils.isEmpty(loginUser.Mobile)) {
            ToastUtil.show(this, "请绑定手机号");
        } else {
            sendSmsCode();
        }
    }

    @Override
    protected void initData() {
        loadUserBankInfo();
    }

    @Override
    protected void initToolbar() {
        toolbarWrapper = ToolbarWrapper.wrapper(this);
        toolbarWrapper.centerTitle(getString(R.string.withdraw_cash_title))
                      .showNavIcon();
    }

    @Override
    @RequiresApi (
        api = Build.VERSION_CODES.M)
    protected void initView() {
        // The user's IsAuth status decides the flow: the default status asks the user to verify
        // first, review or fail opens the verification-apply page, and pass supplies the real
        // name.
        MTUserInfo loginUser = LoginUserManager.getInstance().getUserInfo();
        if (Constant.Auth_Status_Default.equals(loginUser.IsAuth)) {
            //提示先去认证
            showAuthDialog(getResources().getString(R.string.tixiansetting));
            // Returning here skips creating the timer, attaching the watchers and loading the bank
            // list; showAuthDialog finishes the page on either button.
            return;
        }

        if (Constant.Auth_Status_Review.equals(loginUser.IsAuth) || Constant.Auth_Status_Fail.equals(loginUser.IsAuth)) {
            //跳转认证申请页并关闭本页
            AuthApplyActivity.startActivity(BindBankCardActivity.this);
            // finish() only schedules the close, so the setup below still runs for this page.
            finish();
        } else if (Constant.Auth_Status_Pass.equals(loginUser.IsAuth)) {
            userName = loginUser.TrueName;
        }

        item_name.setStartText(userName);
        item_account.setStartText(loginUser.Mobile);
        verifyCodeTimer = new VerifyCodeTimer();
        verifyCodeTimer.setCodeView(get_verify_code);
        // Both buttons start disabled; the watchers below enable them as input arrives.
        get_verify_code.setEnabled(false);
        tvConfirm.setEnabled(false);

        edt_bank_no.addTextChangedListener(new MTEmptyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code button needs more than 10 characters: a 10-digit entry keeps it off and
                // an 11-digit entry turns it on. Only the longer case marks the form as edited,
                // and shortening again does not clear that flag.
                if (s.length() <= 10) {
                    get_verify_code.setEnabled(false);
                } else {
                    bankInfoEdited = true;
                    get_verify_code.setEnabled(true);
                }
                updateConfirmEnabled();
            }
        });
        verify_code.addTextChangedListener(new MTEmptyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateConfirmEnabled();
            }
        });

        loadBankList();
    }

    @OnClick ({R2.id.tvConfirm})
    public void onClick(View view) {
        // onClick is bound only to tvConfirm, and false makes the confirm dialog validate the
        // inputs before it appears.
        if (view.getId() == R.id.tvConfirm) {
            showWithdrawConfirmDialog(getResources().getString(R.string.withdraw_info), false);
        }
    }

    @OnClick (
        R2.id.item_bank_select)
    public void onSelectBank() {
        // With the list not loaded yet or empty, the tap is ignored.
        if (bankList == null || bankList.isEmpty()) {
            return;
        }

        List<String> names = new ArrayList<>();
        for (BankModel bank : bankList) {
            names.add(bank.BankName);
        }

        SelectBankDialog dialog = SelectBankDialog.newInstance(names);
        // Example: the list is [A, B, C] and the saved bank is B. Picking B resets the index to
        // -1, so the saved name is sent and the form is not marked edited. Picking C sets the
        // index to 2 and marks the form edited, and picking C again changes nothing.
        dialog.setListener(position -> {
            BankModel selectBank = bankList.get(position);
            String selectText = selectBank.BankName;

            // 重选原绑定的银行时恢复使用原银行名
            if (userBankInfo != null) {
                if (TextUtils.equals(selectText, userBankInfo.BankName)) {
                    selectedBankIndex = -1;
                    item_bank_select.setEndText(selectText);
                    setBranchBankVisible(selectBank.needBranchBank());
                    return;
                }
            }
            // 已选银行与上次选择相同
            if (position == selectedBankIndex) {
                return;
            }

            selectedBankIndex = position;
            item_bank_select.setEndText(selectText);

            bankInfoEdited = true;

            // 是否显示支行输入
            setBranchBankVisible(selectBank.needBranchBank());

        });
        dialog.show(getSupportFragmentManager());
    }


    @Override
    protected void parseIntent(Intent intent) {
        // The intent is not read; userName comes from the logged-in user and is set again in
        // initView when verification has passed.
        MTUserInfo loginUser = LoginUserManager.getInstance().getUserInfo();
        userName = loginUser.TrueName;
    }

    public void sendSmsCode() {
        // Requests a code of type VerifyType_BindBankInfo, with null as the first argument.
        register(LoginApi
            .sendVericode(null, Constant.VerifyType_BindBankInfo)
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(new ApiSubscriber<Object>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the error event is posted before the finish event, so listeners see
                // the error first.
                postVerifyCodeErrorEvent();
                postFinishEvent();
            }

            @Override
            public void onNext(Object data) {
                super.onNext(data);
                postFinishEvent();
                ToastUtil.show(BindBankCardActivity.this, "验证码已发送");
                // The countdown starts only after the server accepts the request.
                verifyCodeTimer.startCountdown();

            }
        }));

    }

    /**
     * Posted after each code request, success or failure, with event type "finishActivity".
     */
    private void postFinishEvent() {

        VerifyCodeEvent verifyCodeEvent = new VerifyCodeEvent();
        verifyCodeEvent.codeEventType = "finishActivity";
        EventBus.getDefault().post(verifyCodeEvent);
    }

    private void loadBankList() {
        register(UserApi.getBankList().subscribeWith(new ApiSubscriber<List<BankModel>>() {
            @Override
            protected void onSuccess(List<BankModel> data) {
                // Only stores the list; the picker reads it on its next open.
                bankList = data;
            }
        }));
    }

    private void loadUserBankInfo() {
        register(UserApi.getUserBankInfo()
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ApiSubscriber<UserBankModel>() {
                            @Override
                            public void onNext(UserBankModel model) {
                                super.onNext(model);
                                // A null model leaves the form empty.
                                if (model != null) {
                                    userBankInfo = model;
                                    fillBankInfo();
                                }
                            }
                        }));
    }

    private void postVerifyCodeErrorEvent() {
        // Posted only when the code request fails.
        VerifyCodeEvent verifyCodeEvent = new VerifyCodeEvent();
        verifyCodeEvent.codeEventType = "errorVerifyCode";
        EventBus.getDefault().post(verifyCodeEvent);
    }

    /**
     * 需要实名认证才能绑定银行卡
     */
    private void showAuthDialog(String dialogMsg) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(dialogMsg);
        builder.positiveText(R.string.confirm);
        // Both buttons finish this page. The positive one first opens verification, passing this
        // class's simple name, and the dialog cannot be dismissed any other way.
        builder.onPositive((dialog, which) -> {
            AuthActivity.start(BindBankCardActivity.this, BindBankCardActivity.class.getSimpleName());
            finish();
        });
        builder.negativeText(R.string.cancel);
        builder.onNegative((dialog, which) -> finish());

        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.contentColorRes(R.color.mainThemeContentColor);
        builder.positiveColorRes(R.color.mainThemeTextColor);
        builder.titleColorRes(R.color.mainThemeDescriptionColor);
        builder.show();
    }

    private void setBranchBankVisible(boolean visible) {
        // Each time the field is shown with saved info present, its text is reset to the saved
        // branch name. Hiding the field keeps whatever text it holds.
        if (visible) {
            edt_branch_bank.setVisibility(View.VISIBLE);
            txv_tip_branch_bank.setVisibility(View.VISIBLE);
            if (userBankInfo != null) {
                edt_branch_bank.setText(userBankInfo.BankBranchName);
            }
        } else {
            edt_branch_bank.setVisibility(View.GONE);
            txv_tip_branch_bank.setVisibility(View.GONE);
        }
    }

    private void updateConfirmEnabled() {
        // The text is trimmed, so spaces alone do not count as input.
        String bankNo = edt_bank_no.getText().toString().trim();
        String verifyCode = verify_code.getText().toString().trim();
        boolean enable = !bankNo.isEmpty() && !verifyCode.isEmpty();
        tvConfirm.setEnabled(enable);
    }

    private void showExitDialog(String dialogMsg) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(dialogMsg);
        builder.positiveText(R.string.confirm);
        // Only confirm closes the page; cancel just dismisses the dialog.
        builder.onPositive((dialog, which) -> finish());
        builder.negativeText(R.string.cancel);

        builder.contentColorRes(R.color.mainThemeContentColor);
        builder.positiveColorRes(R.color.mainThemeTextColor);
        builder.titleColorRes(R.color.mainThemeDescriptionColor);
        builder.show();
    }

    /**
     * 确认提现信息
     */
    private void showWithdrawConfirmDialog(String dialogMsg, boolean cancelClose) {
        // When cancelClose is false, the card number and code are checked before the dialog
        // appears, and a failed check shows a toast instead.
        if (!cancelClose) {
            String bankno = edt_bank_no.getText().toString();
            if (!BussinessUtil.isValid(bankno)) {
                ToastUtil.show(this, "请输入银行卡号");
                return;
            }
            String veriCode = verify_code.getText().toString();
            if (TextUtils.isEmpty(veriCode)) {
                ToastUtil.show(this, getString(R.string.please_input_verify_code));
                return;
            }
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(dialogMsg);
        builder.positiveText(R.string.confirm);
        builder.onPositive((dialog, which) -> bankAccountSetting());
        builder.negativeText(R.string.cancel);
        // Cancel closes the page only when cancelClose is true; onClick passes false, so cancel
        // just dismisses.
        builder.onNegative((dialog, which) -> {
            if (cancelClose)
                finish();
        });

        builder.contentColorRes(R.color.mainThemeContentColor);
        builder.positiveColorRes(R.color.mainThemeTextColor);
        builder.titleColorRes(R.color.mainThemeDescriptionColor);
        builder.show();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }


}
