/*
 * Shows the bound mobile number in formatted form and opens ChangePhoneBindActivity when that row
 * is tapped. The number arrives as the "mobile" extra, which both starters write. When the change
 * screen returns RESULT_OK for CHANGE_PHONE_REQUEST, this screen passes the same result data to
 * its own caller and finishes.
 */
package cn.fenlador.core.setting.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.constant.Constant;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.view.DrawerItemLayout;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;

public class PhoneAccountActivity extends BaseActivity {

    @BindView(R2.id.account_phone)
    DrawerItemLayout mAccountPhone;

    private String mobile;

    /**
     * Launches without a result and without checking the number, so mobile may be empty or null
     * here.
     */
    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, PhoneAccountActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, String mobile, int requestCode) {
        // An empty or null number returns without launching, so the caller's onActivityResult is
        // never called for this request.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, PhoneAccountActivity.class);
        intent.putExtra("mobile", mobile);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.phone_account;
    }

    @Override
    protected void parseIntent(Intent intent) {
        // Null when the intent carries no "mobile" extra.
        mobile = intent.getStringExtra("mobile");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle(getString(R.string.phone_bind))
                .showNavIcon();
    }

    @Override
    public void initView() {
        // The row's end text is set to the number as formatted by BussinessUtil.formatterPhone.
        mAccountPhone.setEndText(BussinessUtil.formatterPhone(mobile));
    }

    @Override
    protected void initData() {

    }

    @OnClick(R2.id.account_phone)
    public void onViewClicked() {
        ChangePhoneBindActivity.startActivityForResult(this, Constant.CHANGE_PHONE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancel or any other request leaves this screen open, and only
        // a successful change is relayed upward.
        if (RESULT_OK == resultCode && requestCode == Constant.CHANGE_PHONE_REQUEST) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
