/*
 * Shows the human-verification screen and closes itself in response to VerifyCodeEvent messages
 * posted on the event bus. Callers open it with one of the static startActivity helpers, which put
 * the phone number, page name, code type and optionally the third-party flag into the intent. The
 * event handler runs on the main thread and decides for each event type whether the screen stays
 * open.
 */
package cn.fenlador.core.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.entity.login.VerifyCodeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 人机验证界面
 */
public class VerifyCodeActivity extends BaseActivity {
    @BindView(R2.id.captChaLL)
    LinearLayout captChaLL;
    //重新输入密码
    public static final String KEY_ERROR_PASSWORD = "errorPassword";
    //验证码失败
    public static final String KEY_ERROR_VERIFY_CODE = "errorVerifyCode";
    /**
     * 用户重新输入密码成功之后或验证码成功之后，关闭该界面
     */
    public static final String KEY_FINISH_CURRENT_ACTIVITY = "finishActivity";

    @Override
    protected int getLayoutResId() {
        return R.layout.verify_captcha__layout;
    }

    @Override
    protected void parseIntent(Intent intent) {

    }

    @Override
    protected boolean needEventBus() {
        // The @Subscribe handler below receives events only while the activity is registered with
        // EventBus, and returning true asks the base class for that registration.
        return true;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initToolbar() {

    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The close icon and click listener make the toolbar act as a dismiss button, and tapping
        // it just finishes the activity.
        toolbar.setNavigationIcon(R.drawable.toolbar_close);
        TextView mTitle = findViewById(R.id.tvTitle);
        mTitle.setText(R.string.verification_code);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        captChaLL.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean firstLayout = true;

            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    firstLayout = false;
                }

            }
        });
    }

    @Override
    public void initData() {
        getIntent().getStringExtra("pageName");
        getIntent().getStringExtra("codeType");
        getIntent().getStringExtra("isThirdPartyType");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 设置非透明主题
        setTheme(R.style.VerifyCodeActivityNoTranslucentTheme);
        // setTheme is called before super.onCreate because a theme only affects windows and views
        // created after it is set.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean fullScreen() {
        return false;
    }

    /**
     * 通过事件方式 控制界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void operationVerifyCode(VerifyCodeEvent event) {
        if (null == event) {
            return;
        }
        // A null event is ignored above, but codeEventType itself must not be null, because a
        // switch on a null String throws NullPointerException. Only "errorVerifyCode" keeps the
        // screen open, and every other value, including unknown ones, finishes it.
        switch (event.codeEventType) {
            // 重新输入密码或者验证码成功 关闭
            case KEY_FINISH_CURRENT_ACTIVITY:
            case KEY_ERROR_PASSWORD:
                finish();
                break;
            // 验证码错误
            case KEY_ERROR_VERIFY_CODE:
                break;
            default:
                finish();
                break;
        }

    }

    public static void startActivity(Context context, String mobile, String pageName, String codeType) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("pageName", pageName);
        intent.putExtra("codeType", codeType);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above plus the isThirdPartyType extra. The other overload leaves that
     * extra absent, so getStringExtra returns null for it.
     */
    public static void startActivity(Context context, String mobile, String pageName, String codeType, String isThirdPartyType) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("pageName", pageName);
        intent.putExtra("codeType", codeType);
        intent.putExtra("isThirdPartyType", isThirdPartyType);
        context.startActivity(intent);
    }
}
