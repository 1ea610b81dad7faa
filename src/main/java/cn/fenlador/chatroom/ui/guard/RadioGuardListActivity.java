/*
 * A full-screen screen that shows the guard list. It places a GuardListFragment into flContainer
 * and moves the toolbar down below the status bar. The close button acts like the back button.
 */
package cn.fenlador.chatroom.ui.guard;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.util.FragmentUtils;

public class RadioGuardListActivity extends BaseActivity {

    /**
     * Annotations use R2 ids, because R fields are not constants in library modules and annotation
     * values must be constants.
     */
    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, RadioGuardListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guard_list;
    }

    @Override
    protected boolean fullScreen() {
        // Because this returns true, initToolbar below pushes the toolbar down by the status bar
        // height.
        return true;
    }

    @Override
    public boolean lightModelStatusBar() {
        return false;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The cast needs a parent layout whose params are MarginLayoutParams. Example: with a 24px
        // status bar, the toolbar's top margin becomes 24.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight();
        toolbar.setLayoutParams(layoutParams);
    }

    @Override
    protected void initView() {
        // Each call adds a new fragment instance into flContainer.
        FragmentUtils.addFragment(getSupportFragmentManager(), new GuardListFragment(null), R.id.flContainer);
    }

    @OnClick(R2.id.btnClose)
    public void onCloseClicked() {
        onBackPressed();
    }
}
