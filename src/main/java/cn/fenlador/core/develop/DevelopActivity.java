/*
 * Developer-tools screen that shows and switches the API environment and toggles a stored switch.
 * initData reads the "KEY_API_ENV" preference and labels the address row to match. Tapping the row
 * opens a list dialog, and the chosen item rewrites that preference and relabels the row. One
 * second later the app tears down its API services, switches the environment and restarts. The
 * switch mirrors the boolean preference "DevToolCloseDidiDoraemonKit" in both directions.
 */
package cn.fenlador.core.develop;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.ApiConstants.ApiEnv;
import cn.fenlador.core.api.ApiUtils;
import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.net.ApiServiceManager;
import cn.fenlador.baselib.utils.AppUtil;
import cn.fenlador.baselib.utils.PreferenceUtils;
import cn.fenlador.baselib.view.DrawerItemLayout;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.suke.widget.SwitchButton;

/**
 * 开发者入口
 */
public class DevelopActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    /**
     * Starts this screen with an explicit intent that carries no extras, which matches parseIntent
     * reading nothing.
     */
    public static void startDevelopActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DevelopActivity.class);
        context.startActivity(intent);
    }

    @BindView(R2.id.dlApiAddress)
    DrawerItemLayout dlApiAddress;
    @BindView(R2.id.switchDidiDoraemonKit)
    SwitchButton switchDidiDoraemonKit;

    @Override
    protected void parseIntent(Intent intent) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_develop;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        // An unset preference falls back to the test value, so a fresh install shows the test
        // label.
        String configEnv = PreferenceUtils.getInstance(this).getString("KEY_API_ENV", ApiEnv.ApiTest.getValue());
        // The stored string is compared with each environment value in turn, and any string that
        // matches none of the three gets the default label.
        if (ApiEnv.ApiTest.getValue().equals(configEnv)) {
            dlApiAddress.setEndText(getResources().getString(R.string.api_test));
        } else if (ApiEnv.ApiGray.getValue().equals(configEnv)) {
            dlApiAddress.setEndText(getResources().getString(R.string.api_grey));
        } else if (ApiEnv.ApiProd.getValue().equals(configEnv)) {
            dlApiAddress.setEndText(getResources().getString(R.string.api_release));
        } else {
            dlApiAddress.setEndText(getResources().getString(R.string.default_moshi));
        }
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle(getString(R.string.developer_tools))
                .showNavIcon()
                .leftIcon(R.drawable.ic_toolbar_back, view -> finish());
    }

    @Override
    public void initView() {
        // Defaults to true, so the switch starts checked until the user turns it off. The listener
        // is attached after setChecked, so this initial value is not written back to preferences.
        boolean switchOpen = PreferenceUtils.getInstance().getBoolean("DevToolCloseDidiDoraemonKit", true);
        switchDidiDoraemonKit.setChecked(switchOpen);
        switchDidiDoraemonKit.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // The identity check keeps any other switch that might share this listener from writing
        // this key.
        if (view == switchDidiDoraemonKit) {
            PreferenceUtils.getInstance().saveBoolean("DevToolCloseDidiDoraemonKit", isChecked);
        }
    }

    @OnClick(R2.id.dlApiAddress)
    public void fillDevelop() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // Item positions map to the switch below: 0 is test, 1 is gray and 2 is production, so the
        // array order must match.
        builder.items(R.array.api_service);
        builder.itemsCallback((dialog, itemView, position, text) -> {
            switch (position) {
                case 0:
                    PreferenceUtils.getInstance(DevelopActivity.this).set("KEY_API_ENV", ApiEnv.ApiTest.getValue());
                    dlApiAddress.setEndText(getResources().getString(R.string.api_test));
                    break;
                case 1:
                    PreferenceUtils.getInstance(DevelopActivity.this).set("KEY_API_ENV", ApiEnv.ApiGray.getValue());
                    dlApiAddress.setEndText(getResources().getString(R.string.api_grey));
                    break;
                case 2:
                    PreferenceUtils.getInstance(DevelopActivity.this).set("KEY_API_ENV", ApiEnv.ApiProd.getValue());
                    dlApiAddress.setEndText(getResources().getString(R.string.api_release));
                    break;
                default:
                    break;
            }
            // This runs for every tapped item, after the preference has been written above. The
            // Handler is bound to the looper of the thread running this callback, and the three
            // steps then run in order: destroy services, switch the environment, restart the app.
            new Handler().postDelayed(() -> {
                ApiServiceManager.getInstance().onDestroy();
                ApiUtils.switchApiEnv();
                AppUtil.restartAPP(DevelopActivity.this);
            }, 1000);
        });
        builder.show();
    }

}
