/*
 * Shows the logged-in user's real-name verification state. initData reads the cached user info
 * from LoginUserManager and passes its status, name, ID number and failure reason to showAuthInfo.
 * showAuthInfo switches between the success panel and the error panel. A failed state also adds a
 * toolbar action that opens AuthActivity and closes this screen, so verification starts over
 * there.
 */
package cn.fenlador.core.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.data.entity.user.MTUserInfo;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.util.CommonUtil;
import cn.fenlador.core.setting.auth.AuthActivity;

public class AuthApplyActivity extends BaseActivity {

  /**
   * Kept so showAuthInfo can add the re-verify action; it is only assigned in initToolbar.
   */
  private ToolbarWrapper toolbar;
  @BindView(R2.id.tvAuthFailReason)
  TextView tvAuthFailReason;
  @BindView(R2.id.userNameParent)
  RelativeLayout userNameParent;
  @BindView(R2.id.fengexian)
  View fengexian;
  @BindView(R2.id.userName)
  TextView userName;
  @BindView(R2.id.identityNumberParent)
  RelativeLayout identityNumberParent;
  @BindView(R2.id.identityNumber)
  TextView identityNumber;
  @BindView(R2.id.tvAuthStatus)
  TextView tvAuthStatus;
  @BindView(R2.id.ivAuthIcon)
  ImageView ivAuthIcon;
  @BindView(R2.id.renzhenErrorParent)
  LinearLayout renzhenErrorParent;
  @BindView(R2.id.renzhenSuccessParent)
  LinearLayout renzhenSuccessParent;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_authapply;
  }

  @Override
  protected void parseIntent(Intent intent) {

  }

  @Override
  protected void initData() {
    MTUserInfo selfInfo = LoginUserManager.getInstance().getUserInfo();
    // With no cached user nothing is filled in, and the layout stays as inflated.
    if (selfInfo == null) return;
    showAuthInfo(selfInfo.IsAuth, selfInfo.TrueName, selfInfo.IdNo, selfInfo.AuthFailReason);
  }

  @Override
  protected void initPresenter() {

  }

  @Override
  protected void initToolbar() {
    toolbar = ToolbarWrapper.wrapper(this)
        .centerTitle(getString(R.string.setting_userauth))
        .showNavIcon();
  }

  @Override
  protected void initView() {

  }

  /**
   * finish drops this screen, so backing out of AuthActivity does not land on the stale status.
   */
  private void openAuthActivity() {
    AuthActivity.start(this);
    finish();
  }

  public static void startActivity(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, AuthApplyActivity.class);
    context.startActivity(intent);
  }

  /**
   * status must be non-null, because a switch on a null String throws NullPointerException. Values
   * other than "1", "2" and "3" leave every view untouched.
   */
  public void showAuthInfo(String status, String trueName, String idNo, String failReason) {
    switch (status) {
      case "1": //已认证
        renzhenErrorParent.setVisibility(View.GONE);
        renzhenSuccessParent.setVisibility(View.VISIBLE);
        userNameParent.setVisibility(View.VISIBLE); //姓名
        fengexian.setVisibility(View.VISIBLE);
        // Names longer than one character go to CommonUtil.maskRange with range 0 to 1, and a
        // one-character name is shown as is. trueName must be non-null in this branch.
        userName.setText(trueName.length() > 1 ? CommonUtil.maskRange(trueName, 0, 1) : trueName);
        identityNumberParent.setVisibility(View.VISIBLE); //id
        fengexian.setVisibility(View.VISIBLE);
        // ID numbers longer than four characters go to maskKeepEnds with 2 and 2, so a
        // four-character value such as "1234" is shown unmasked. idNo must be non-null here.
        identityNumber.setText(idNo.length() > 4 ? CommonUtil.maskKeepEnds(idNo, 2, 2) : idNo);
        break;
      case "2": //认证中
        renzhenErrorParent.setVisibility(View.VISIBLE);
        renzhenSuccessParent.setVisibility(View.GONE);
        tvAuthStatus.setText(getString(R.string.renzhen_ing));
        tvAuthStatus.setTextColor(getResources().getColor(R.color.color_9B9B9B));
        // Only the review state centres the reason text; the failed branch keeps whatever gravity
        // the layout gives it.
        tvAuthFailReason.setGravity(Gravity.CENTER_HORIZONTAL);
        ivAuthIcon.setImageResource(R.drawable.image_auth_inreview);
        break;
      case "3": //审核失败
        // While the toolbar is still null, the failed state is shown without the re-verify action.
        if (toolbar != null) {
          toolbar.rightText(getString(R.string.reauthentication), view -> openAuthActivity());
          toolbar.getBtnRight().setTextColor(ResourceUtils.getColor(R.color.mainThemeContentColor));
        }
        renzhenErrorParent.setVisibility(View.VISIBLE);
        renzhenSuccessParent.setVisibility(View.GONE);
        tvAuthStatus.setText(getString(R.string.god_verify_failure));
        tvAuthStatus.setTextColor(getResources().getColor(R.color.color_2F2F2F));
        // Falls back to a generic prompt when BussinessUtil.isValid rejects the reason sent with
        // the user info.
        if (BussinessUtil.isValid(failReason)) {
          tvAuthFailReason.setText(getString(R.string.reason_content, failReason));
        } else {
          tvAuthFailReason.setText(getString(R.string.please_reauthentication));
        }
        ivAuthIcon.setImageResource(R.drawable.image_auth_failed);
        break;

      default:
        break;
    }
  }


}
