/*
 * Lets the user control message notifications through four switches: overall notifications,
 * vibration, sound and whether message content is shown. loadSwitchStates restores each switch
 * from a stored boolean and then registers the activity as their shared listener. onCheckedChanged
 * saves the new value and pushes it to the NIM SDK, either by toggling notifications or by
 * changing one field of the status bar notification config.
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
import cn.fenlador.core.im.service.ImManager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.suke.widget.SwitchButton;

public class NewMessageNotifyActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    /*--------------------控件----------------------*/
    @BindView(R2.id.switchNewMessageNotify)
    SwitchButton switchNewMessageNotify;
    @BindView(R2.id.switchNewMessageVibrate)
    SwitchButton switchNewMessageVibrate;
    @BindView(R2.id.switchNewMessageSound)
    SwitchButton switchNewMessageSound;
    @BindView(R2.id.switchNewMessageDetail)
    SwitchButton switchNewMessageDetail;



    public NewMessageNotifyActivity() {}

    /**
     * All four keys default to true, so with nothing stored every switch starts checked. Listeners
     * are registered last, after every setChecked, so restoring state does not call
     * onCheckedChanged and re-send the values to the SDK.
     */
    private void loadSwitchStates() {
        //新消息通知
        boolean notify = PreferenceUtils.getInstance().getBoolean("NewMessageNotification", true);
        switchNewMessageNotify.setChecked(notify);
        //振动
        boolean vibrate = PreferenceUtils.getInstance().getBoolean("Vibrate", true);
        switchNewMessageVibrate.setChecked(vibrate);
        //声音
        boolean sound = PreferenceUtils.getInstance().getBoolean("Voice", true);
        switchNewMessageSound.setChecked(sound);
        //通知消息详情
        boolean detail = PreferenceUtils.getInstance().getBoolean("NoticeMessageDetails", true);
        switchNewMessageDetail.setChecked(detail);

        //注册监听事件
        switchNewMessageNotify.setOnCheckedChangeListener(this);
        switchNewMessageVibrate.setOnCheckedChangeListener(this);
        switchNewMessageSound.setOnCheckedChangeListener(this);
        switchNewMessageDetail.setOnCheckedChangeListener(this);
    }

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, NewMessageNotifyActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_message;
    }

    @Override
    protected void parseIntent(@Nullable Intent intent) {

    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle(getString(R.string.message_notification))
                .showNavIcon();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initView() {
        loadSwitchStates();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Each branch both persists the choice and applies it at once. The master switch goes
        // through NIMClient.toggleNotification; the other three fetch the config from ImManager,
        // change one field and hand it back with updateStatusBarNotificationConfig.
        if (view == switchNewMessageNotify) {
            savePreference("NewMessageNotification", isChecked);
            NIMClient.toggleNotification(isChecked);
        } else if (view == switchNewMessageVibrate) {
            savePreference("Vibrate", isChecked);
            StatusBarNotificationConfig config = ImManager.getStatusBarConfig();
            config.vibrate = isChecked;
            NIMClient.updateStatusBarNotificationConfig(config);
        } else if (view == switchNewMessageSound) {
            savePreference("Voice", isChecked);
            StatusBarNotificationConfig config = ImManager.getStatusBarConfig();
            config.ring = isChecked;
            NIMClient.updateStatusBarNotificationConfig(config);
        } else if (view == switchNewMessageDetail) {
            savePreference("NoticeMessageDetails", isChecked);
            StatusBarNotificationConfig config = ImManager.getStatusBarConfig();
            // The switch asks to show details while the field hides them, so checked sets
            // hideContent to false and unchecked sets it to true. The stored preference keeps the
            // uninverted switch value.
            config.hideContent = !isChecked;
            NIMClient.updateStatusBarNotificationConfig(config);
        }
    }

    /**
     * Writes through the shared PreferenceUtils instance under the same keys that loadSwitchStates
     * reads.
     */
    private void savePreference(String key, boolean value) {
        PreferenceUtils.getInstance().saveBoolean(key, value);
    }
}
