/*
 * Shows the signed-in user's phone binding, real-name verification and password state, and routes
 * each row to the screen that changes it. Every row's text is rebuilt from LoginUserManager in
 * refreshAccountInfo, which runs on each onResume, so changes made on child screens appear on
 * return. A phone change returns under Constant.CHANGE_PHONE_REQUEST. The bind-first path from the
 * password dialog returns under resetPasswordRequestCode and then continues into
 * ResetPasswordActivity. Verification status is a string code: "1" has an empty click branch, "2"
 * and "3" open the application screen, and anything else opens AuthActivity.
 */
package cn.fenlador.core.setting.account

import android.content.Context
import android.content.Intent
import android.view.View

import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.constant.Constant
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.core.R
import cn.fenlador.core.setting.activity.AuthApplyActivity
import cn.fenlador.core.setting.auth.AuthActivity
import cn.fenlador.core.setting.password.ResetPasswordActivity

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_account_security.*

class AccountSecurityActivity : BaseActivity() {

    // Request code for a phone bind started from the password dialog. onActivityResult uses it to
    // tell that flow apart from a plain phone change so it can go on to password reset.
    private val resetPasswordRequestCode = 102

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // With a null context nothing is started and no exception is thrown.
            context?.apply {
                startActivity(Intent(this, AccountSecurityActivity::class.java))
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_account_security

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this).centerTitle(ResourceUtils.getString(R.string.setting_account)).showNavIcon()
    }

    override fun initView() {
        initClickListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled bind, take no action here; onResume
        // still refreshes the rows afterwards.
        if (RESULT_OK == resultCode) {
            if (requestCode == Constant.CHANGE_PHONE_REQUEST) {
                ToastUtil.show("修改成功")
                refreshAccountInfo()
            } else if (requestCode == resetPasswordRequestCode) {
                // The bind succeeded, so the user goes straight on to the password screen they
                // first asked for.
                ResetPasswordActivity.start(this@AccountSecurityActivity)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, after onActivityResult when a result arrives, so
        // the rows reflect whatever the child screen stored in LoginUserManager.
        refreshAccountInfo()
    }

    private fun initClickListeners() {
        item_account.setOnClickListener {
            ChangePhoneBindActivity.startActivityForResult(this, Constant.CHANGE_PHONE_REQUEST)
        }
        item_auth_status.setOnClickListener {
            // Status "1" has an empty branch, so tapping a verified row does nothing. "2" and "3",
            // labelled in review and failed by refreshAccountInfo, both open the application
            // screen.
            when (LoginUserManager.getInstance().getAuthStatus()) {
                "1" -> {
                }
                "2", "3" -> AuthApplyActivity.startActivity(this)
                else -> AuthActivity.start(
                    this
                )
            }
        }
        item_change_pwd.setOnClickListener {
            // Setting a password requires a bound phone. Without one, a dialog offers to bind
            // first under resetPasswordRequestCode.
            if (LoginUserManager.getInstance().isBindPhone()) {
                ResetPasswordActivity.start(this@AccountSecurityActivity)
            } else {
                //未绑定手机
                MaterialDialog.Builder(this@AccountSecurityActivity)
                    .content("请先绑定手机号再设置密码")
                    .positiveText("去绑定")
                    .onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            ChangePhoneBindActivity.startActivityForResult(
                                this@AccountSecurityActivity,
                                resetPasswordRequestCode
                            )
                        }

                    })
                    .negativeText(R.string.cancel)
                    .contentColorRes(R.color.mainThemeContentColor)
                    .positiveColorRes(R.color.mainThemeTextColor)
                    .titleColorRes(R.color.mainThemeDescriptionColor)
                    .show()
            }
        }
        item_write_off.setOnClickListener {
            ARouter.getInstance().build("/account/writeoff").navigation(this)
        }
    }

    private fun refreshAccountInfo() {
        val userInfo = LoginUserManager.getInstance().getUserInfo()

        // When bound, the row shows the number and offers a change. When unbound, it shows a
        // generic label with the not-bound text.
        if (LoginUserManager.getInstance().hasBindMobile()) {
            item_account.setEndText(userInfo.Mobile)
            item_account.setStartText("更换手机号")
        } else {
            item_account.setStartText("手机号")
            item_account.setEndText(ResourceUtils.getString(R.string.not_bind))
        }
        when (LoginUserManager.getInstance().getAuthStatus()) {
            "2" -> {
                item_auth_status.setStartTextColor(ResourceUtils.getColor(R.color.color_4A90E2))
                item_auth_status.setStartText(ResourceUtils.getString(R.string.in_review))
            }
            "1" -> {
                // For verified users the status row is hidden and the name and ID-number rows are
                // shown. This is the only branch that changes row visibility.
                item_auth_status.visibility = View.GONE
                item_name.visibility = View.VISIBLE
                item_card_no.visibility = View.VISIBLE
                item_name.setStartText(userInfo.TrueName)
                item_card_no.setStartText(userInfo.IdNo)
            }
            "3" -> {
                item_auth_status.setStartTextColor(ResourceUtils.getColor(R.color.color_D0021B))
                item_auth_status.setStartText(ResourceUtils.getString(R.string.auth_failed))
            }
            else -> {
                item_auth_status.setStartTextColor(ResourceUtils.getColor(R.color.color_908D8D))
                item_auth_status.setStartText(ResourceUtils.getString(R.string.not_auth))

            }
        }

        var loginPwd = ResourceUtils.getString(R.string.xiugaimima)
        // The label defaults to the xiugaimima string and switches to the set-password text when
        // no password exists yet.
        if (!LoginUserManager.getInstance().isSetPassword()) {
            loginPwd = ResourceUtils.getString(R.string.set_login_pwd)
        }
        item_change_pwd.setStartText(loginPwd)
        item_write_off.setStartText(getString(R.string.write_off_account))
    }
}
