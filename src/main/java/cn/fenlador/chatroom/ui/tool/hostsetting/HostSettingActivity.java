/*
 * Hosts the host list fragment in a screen that is not full screen, with a back button that
 * finishes it and an add button that opens the fragment's add-host dialog.
 */
package cn.fenlador.chatroom.ui.tool.hostsetting;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.util.FragmentUtils;

public class HostSettingActivity extends BaseActivity {

    private HostListFragment hostListFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, HostSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_host_setting;
    }

    @Override
    protected void initView() {
        hostListFragment = HostListFragment.newInstance();
        // hostListFragment is created only here, so the add-button handler relies on initView
        // having run first.
        FragmentUtils.addFragment(getSupportFragmentManager(), hostListFragment, R.id.flContainer);
    }

    @OnClick(R2.id.btnAdd)
    public void onAddClicked() {
        hostListFragment.showAddHostDialog();
    }

    @OnClick(R2.id.btnBack)
    public void onBackClicked() {
        finish();
    }

    @Override
    protected boolean fullScreen() {
        return false;
    }
}
