/*
 * Shows two chat room switches. Each switch is restored from a stored boolean when the view is
 * built, and its new value is written back under the same key whenever the user flips it. The
 * screen is opened through start, which fires an explicit intent for this activity. The activity
 * listens to both switches itself and tells them apart in onCheckedChanged.
 */
package cn.fenlador.core.setting.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.utils.PreferenceUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;

import com.suke.widget.SwitchButton;

public class ChatRoomGeneralSettingsActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    @BindView(R2.id.switchHitEggAnimation)
    SwitchButton switchHitEggAnimation;
    @BindView(R2.id.switchChatRoomRewardAnimation)
    SwitchButton switchChatRoomRewardAnimation;

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, ChatRoomGeneralSettingsActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settings_chatroom_general;
    }

    @Override
    protected void parseIntent(@Nullable Intent intent) {
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle(getString(R.string.setting_chatroom_settings))
                .showNavIcon();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initView() {
        // Both keys default to false, so on first launch with nothing stored each switch starts
        // unchecked.
        boolean hitEggAnimation = PreferenceUtils.getInstance().getBoolean("ChatRoomSettingsHitEggAnimation", false);
        switchHitEggAnimation.setChecked(hitEggAnimation);
        // The listener is attached only after setChecked, so restoring the stored value cannot
        // reach onCheckedChanged and write the same value back.
        switchHitEggAnimation.setOnCheckedChangeListener(this);
        boolean rewardAnimation = PreferenceUtils.getInstance().getBoolean("ChatRoomCloseRewardAnimation", false);
        switchChatRoomRewardAnimation.setChecked(rewardAnimation);
        switchChatRoomRewardAnimation.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // An identity comparison picks which switch fired; a view matching neither is ignored and
        // nothing is saved.
        if (view == switchHitEggAnimation) {
            PreferenceUtils.getInstance().saveBoolean("ChatRoomSettingsHitEggAnimation", isChecked);
        } else if (view == switchChatRoomRewardAnimation) {
            PreferenceUtils.getInstance().saveBoolean("ChatRoomCloseRewardAnimation", isChecked);
        }
    }
}
