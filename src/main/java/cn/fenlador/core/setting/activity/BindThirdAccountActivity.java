/*
 * Lets the user bind or unbind one WeChat or QQ account. Which one is chosen by boolean extras set
 * in startActivityForResult and read in parseIntent. initView prepares only the chosen SDK and
 * draws the current state. Tapping the bind prompt starts the SDK login: WeChat replies arrive as
 * a WXLoginEvent over EventBus and go to the presenter, while QQ replies come through
 * onActivityResult into QqLoginListener. Both end in presenter.bindThirdAccount with type "3" for
 * WeChat or "2" for QQ, and update redraws the screen. Leaving by back or home returns a result to
 * the caller.
 */
package cn.fenlador.core.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.data.entity.user.AccountInfo;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.JsonUtil;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.entity.login.WXLoginEvent;
import cn.fenlador.core.entity.wechat.WeChatAccessToken;
import cn.fenlador.core.setting.contract.ThirdAccountPresenter;
import cn.fenlador.core.setting.contract.ThirdAccountView;
import cn.fenlador.core.setting.presenter.ThirdAccountPresenterImpl;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BindThirdAccountActivity extends BaseActivity implements ThirdAccountView {

  @BindView(R2.id.ivBindIcon)
  ImageView ivBindIcon;

  @BindView(R2.id.tvBindWeChatOrQQ)
  TextView tvBindWeChatOrQQ;

  @BindView(R2.id.tv_nav_right)
  TextView mRight;

  /**
   * Current binding state. It starts from the intent and is replaced by update after each bind or
   * unbind.
   */
  private boolean isBound;
  /**
   * true for WeChat, false for QQ. It picks the SDK, the icons and the type code sent to the
   * presenter.
   */
  private boolean isWeChat;
  private AccountInfo accountInfo;
  private IWXAPI wxApi;
  private ThirdAccountPresenterImpl presenter;
  private Tencent tencentApi;
  private QqLoginListener qqLoginListener;

  /**
   * Returns RESULT_OK with accountInfo under "MEMBER_INFO", whatever happened on the screen.
   */
  private void setResultAndFinish() {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putSerializable("MEMBER_INFO", accountInfo);
    intent.putExtras(bundle);
    this.setResult(RESULT_OK, intent);
    this.finish();
  }

  /**
   * If creation throws, a toast is shown and tencentApi stays null, so loginQq then does nothing.
   */
  private void initQq() {
    try {
      qqLoginListener = new QqLoginListener();
      tencentApi = Tencent.createInstance("", getApplicationContext());
    } catch (Exception e) {
      ToastUtil.show(getString(R.string.qq_login_failure));
    }
  }

  private void initWeChat() {
    wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
    wxApi.registerApp("YOUR_WECHAT_APP_ID");
  }

  /**
   * When bound, the bind prompt hides and the right-hand text becomes an unbind button that opens
   * the confirm dialog. When unbound, the prompt shows and the right text hides.
   */
  private void updateBindViews() {
    tvBindWeChatOrQQ.setVisibility(isBound ? View.GONE : View.VISIBLE);
    if (isBound) {
      mRight.setVisibility(View.VISIBLE);
      mRight.setText(getString(R.string.unbind));
      mRight.setOnClickListener(v -> showUnbindDialog());
    } else {
      mRight.setVisibility(View.GONE);
    }
  }

  private void showUnbindDialog() {
    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
    builder.content("确定要解除绑定？");

    builder.positiveText(R.string.confirm);
    // Maps the account kind to the presenter's type code, "3" for WeChat and "2" for QQ; these are
    // the same codes update switches on.
    builder.onPositive((dialog, which) -> unbindAccount(isWeChat ? "3" : "2"));

    builder.negativeText(R.string.cancel);
    builder.contentColorRes(R.color.mainThemeContentColor);
    builder.positiveColorRes(R.color.mainThemeTextColor);
    builder.titleColorRes(R.color.mainThemeDescriptionColor);

    builder.show();
  }

  private void updateBindState() {
    if (isWeChat) {
      updateWeChatState();
    } else {
      updateQqState();
    }
    // invalidateOptionsMenu makes Android rebuild the options menu for the new state.
    invalidateOptionsMenu();
  }

  private void updateQqState() {
    ivBindIcon.setImageResource(isBound ? R.drawable.img_qq_bind : R.drawable.img_qq_unbind);
    updateBindViews();
  }

  private void updateWeChatState() {
    ivBindIcon.setImageResource(isBound ? R.drawable.img_wx_bind : R.drawable.img_wx_unbind);
    updateBindViews();
  }

  /**
   * isWeChat is stored under the key "type". Both keys must match what parseIntent reads, and a
   * missing key reads as false, meaning QQ and unbound.
   */
  public static void startActivityForResult(Activity activity, boolean isWeChat,
      boolean isBind, final int requestCode) {
    Intent intent = new Intent(activity, BindThirdAccountActivity.class);
    Bundle bundle = new Bundle();
    bundle.putBoolean("isBind", isBind);
    bundle.putBoolean("type", isWeChat);
    intent.putExtras(bundle);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  public void doOnBackPressed() {
    this.setResultAndFinish();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.bind_third_account_layout;
  }

  @Override
  protected void parseIntent(Intent intent) {
    isBound = intent.getBooleanExtra("isBind", false);
    isWeChat = intent.getBooleanExtra("type", false);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initPresenter() {
    presenter = new ThirdAccountPresenterImpl(this);
  }

  @Override
  protected void initToolbar() {
    ToolbarWrapper.wrapper(this)
        .centerTitle(getString(isWeChat ? R.string.weChat_bind : R.string.qq_bind))
        .rightText(isBound ? getString(R.string.unbind) : "", view -> showUnbindDialog())
        .showNavIcon();
  }

  @Override
  protected void initView() {
    // Only the SDK for the chosen kind is created; the other SDK's fields stay null.
    if (isWeChat) {
      initWeChat();
    } else {
      initQq();
    }
    updateBindState();
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 11101: QQ login request code
    if (requestCode == 11101 && qqLoginListener != null) {
      // Tencent.onActivityResultData parses the QQ login reply and calls back into
      // qqLoginListener, which is null in WeChat mode.
      Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }
  }

  @OnClick(R2.id.tvBindWeChatOrQQ)
  public void onClick(View v) {
    if (isWeChat) {
      requestWeChatLogin();
    } else {
      loginQq();
    }
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      this.setResultAndFinish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWXLoginEvent(WXLoginEvent event) {
    // The "third_bind" transaction is set in requestWeChatLogin, and events from requests with any
    // other transaction are not for this screen. A cancelled or refused request brings no code and
    // asks for nothing. Events arriving after finish are dropped.
    if (event == null || TextUtils.isEmpty(event.code) || !TextUtils.equals(event.transaction, "third_bind")) return;
    if (this.isFinishing()) return;
    // The presenter handles the WeChat code. onWeChatLogin then binds using the unionid of the
    // token it receives, and a null token ends the flow with no toast.
    this.presenter.loginWithWeChat(event);
  }

  @Override
  public void onWeChatLogin(WeChatAccessToken loginResult) {
    if (loginResult == null) return;
    presenter.bindThirdAccount("3", loginResult.unionid);
  }

  @Override
  public void update(boolean bind, String type) {
    // isBound is set before redrawing, so the icon and buttons follow the new state. Type "2"
    // redraws the QQ views and "3" the WeChat ones. Any other type updates only the flag, with no
    // toast and no redraw.
    this.isBound = bind;

    String str = bind ? "绑定" : "解绑";
    switch (type) {
      case "2": //QQ
        ToastUtil.show("QQ" + str + "成功");
        updateQqState();
        break;
      case "3": //微信
        ToastUtil.show("微信" + str + "成功");
        updateWeChatState();
        break;
      default:
        break;
    }
  }

  @Override
  public void setPresenter(ThirdAccountPresenter presenter) {

  }

  private void requestWeChatLogin() {
    // The WeChat app package must be installed. Without it the user gets a long toast and no
    // request is sent.
    if (!BussinessUtil.isAvilible(this, "com.tencent.mm")) {
      Toast.makeText(this, "检测到您手机未安装微信", Toast.LENGTH_LONG).show();
      return;
    }
    final SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo,snsapi_base";
    req.state = "sampleapp";
    // This transaction tag is what onWXLoginEvent checks before it accepts a reply.
    req.transaction = "third_bind";
    wxApi.sendReq(req);
  }

  private void unbindAccount(String mem_type) {
    presenter.unbindThirdAccount(mem_type);
  }

  private void loginQq() {
    // Both fields are null in WeChat mode or when initQq failed, and in that case the tap is
    // ignored.
    if (null != tencentApi && null != qqLoginListener) {
      tencentApi.login(this, "all", qqLoginListener);
    }
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  protected boolean needEventBus() {
    // Returns true. onWXLoginEvent is an EventBus subscriber, so it receives WeChat replies only
    // while this activity is registered on the bus.
    return true;
  }

  /**
   * Receives QQ login callbacks. Only a complete reply with openid, access token and expiry
   * reaches the presenter.
   */
  private class QqLoginListener implements IUiListener {
    @Override
    public void onComplete(Object value) {
      if (null == value) {
        ToastUtil.show("登录失败");
        return;
      }

      // The cast assumes the SDK hands back a JSONObject whenever the value is non-null.
      JSONObject jsonObject = (JSONObject) value;
      if (jsonObject.length() == 0) {
        ToastUtil.show("登录失败");
        return;
      }

      handleLoginResult(jsonObject);
    }

    void handleLoginResult(JSONObject jsonObject) {
      // If any of the three keys is missing, the bind ends silently with no toast.
      if (!(jsonObject.length() > 0 && jsonObject.has("openid")
          && jsonObject.has("access_token")
          && jsonObject.has("expires_in"))) {
        return;
      }

      String openIdFromQQ = JsonUtil.getString(jsonObject, "openid");
      String accessTokenFromQQ = JsonUtil.getString(jsonObject, "access_token");
      String expiresInFromQQ = JsonUtil.getString(jsonObject, "expires_in");

      if (BussinessUtil.isValid(openIdFromQQ)
          && BussinessUtil.isValid(accessTokenFromQQ)
          && BussinessUtil.isValid(expiresInFromQQ)) {
        // The token and openid are stored on tencentApi before the bind call. The openid is what
        // gets sent as the QQ account id.
        tencentApi.setAccessToken(accessTokenFromQQ, expiresInFromQQ);
        tencentApi.setOpenId(openIdFromQQ);

        presenter.bindThirdAccount("2", openIdFromQQ);
      }
    }

    @Override
    public void onError(UiError uiError) {
      ToastUtil.show(uiError.errorDetail);
    }

    @Override
    public void onCancel() {
    }
  }
}
