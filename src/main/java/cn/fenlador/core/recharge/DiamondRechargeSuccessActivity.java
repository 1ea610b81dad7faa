/*
 * Shows a recharge-success screen with the paid amount and a confirm button that closes it. start
 * packs the money, pay type and diamond count into extras. parseIntent reads the extras, looks up
 * both views and formats the money text. initData then throttles confirm clicks and finishes the
 * activity on the first accepted one.
 */
package cn.fenlador.core.recharge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.core.R;

import com.jakewharton.rxbinding3.view.RxView;

import java.util.concurrent.TimeUnit;

public class DiamondRechargeSuccessActivity extends BaseActivity {
    private TextView successInfoView;
    private TextView confirmView;
    private String money;

    public static void start(Context context, String money,
                             String payType, String diamondCount) {
        Intent intent = new Intent(context, DiamondRechargeSuccessActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("payType", payType);
        intent.putExtra("diamound:count", diamondCount);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.recharge_success;
    }

    @Override
    protected void initData() {
        // throttleFirst lets only the first click in each 400 ms window through, so a quick double
        // tap calls finish once. The subscription is handed to register. confirmView is looked up
        // in parseIntent, so that method must run before this one.
        register(RxView.clicks(confirmView).throttleFirst(400, TimeUnit.MILLISECONDS).subscribe(n -> finish()));
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this).centerTitle(getString(R.string.diamond_recharge_success_label));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void parseIntent(Intent intent) {
        money = getIntent().getStringExtra("money");
        getIntent().getStringExtra("payType");
        getIntent().getStringExtra("diamound:count");
        // The views are looked up here rather than in initView, so the content layout must already
        // be set when parseIntent runs.
        successInfoView = findViewById(R.id.chongzhi_success_info_tv);
        confirmView = findViewById(R.id.confirm);
        // A missing or empty amount shows 0.00. An amount with no decimal point, such as "30",
        // becomes "30.00", while "30.5" is shown as is and not padded.
        if (TextUtils.isEmpty(money)) {
            successInfoView.setText("0.00");
        }else {
            if (money.contains(".")) {
                successInfoView.setText(money);
            }else {
                successInfoView.setText(money+".00");
            }
        }
    }
}
