/*
 * Runs a four-digit password flow that turns a child mode on or off, chosen in initView from the
 * logged-in user's stored flag. When the mode is off, the first complete entry is kept in
 * firstPassword and the field is cleared for confirmation. A matching second entry calls
 * openChildMode, and pressing back during confirmation returns to the first step instead of
 * leaving. When the mode is on, one entry goes straight to closeChildMode. On server success the
 * new state is written into the user info and saved, then routing moves on and this activity
 * finishes on arrival.
 */
package cn.fenlador.core.setting.adolescentmodel

import android.text.TextUtils
import android.widget.TextView
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.KeyBoardUtil
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.chatroom.widget.PasswordEditText
import cn.fenlador.core.R
import cn.fenlador.core.api.setting.SettingApi
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/setting/adolescent/validate")
class ValidateAdolescentActivity: BaseActivity() {

    /**
     * Empty means no first entry yet. handlePasswordInput and doOnBackPressed use this to tell the
     * set step from the confirm step.
     */
    private var firstPassword: String = ""
    /**
     * Read in initView and changed only after a server success. It picks both the title and which
     * API a complete entry calls.
     */
    private var isOpenAdolescent: Boolean = false

    override fun getLayoutResId(): Int = R.layout.activity_adolescent_validate

    /**
     * Drag-back is turned off so that back actions go through doOnBackPressed and its step logic.
     */
    override fun canDragBack(): Boolean = false

    override fun initView() {

        KeyBoardUtil.showKeyBoard(this, findViewById<PasswordEditText>(R.id.et_password))
        isOpenAdolescent = LoginUserManager.getInstance().userInfo.isOpenAdolescence
        if (isOpenAdolescent) {
            findViewById<TextView>(R.id.txv_title).text = "关闭青少年模式"
            ToolbarWrapper.wrapper(this).centerTitle(ResourceUtils.getString(R.string.check_password)).showNavIcon()
        } else {
            ToolbarWrapper.wrapper(this).centerTitle("设置密码").showNavIcon()
        }

        findViewById<PasswordEditText>(R.id.et_password).addTextChangedListener(object : PasswordEditText.OnTextChangedListener {
            override fun onTextChanged(text: String?) {
                // Acts only at exactly 4 characters, the same length passed to setPassword;
                // shorter partial input is ignored.
                if (text != null && text.length == 4) {
                    handlePasswordInput(text)
                }
            }
        })
    }

    override fun doOnBackPressed() {
        // 如果不是开启青少年模式，且第一次已经输入密码，则返回为重新设置密码
        if (!isOpenAdolescent && !TextUtils.isEmpty(firstPassword)) {
            resetPasswordInput()
        } else {
            super.doOnBackPressed()
        }
    }

    private fun handlePasswordInput(input: String) {
        if (isOpenAdolescent) {
            closeChildMode(input)
        } else {
            if (TextUtils.isEmpty(firstPassword)) {
                firstPassword = input
                showConfirmPrompt()
            } else {
                // On a mismatch only a toast appears and firstPassword is kept, so the next
                // 4-digit entry is again compared with the same first entry.
                if (TextUtils.equals(firstPassword, input)) {
                    openChildMode(input)
                } else {
                    ToastUtil.show("密码输入不一致，请重新输入")
                }
            }
        }
    }

    private fun openChildMode(password: String) {
        register(SettingApi.openChildMode(password).subscribeWith(object : ApiSubscriber<String>() {
            override fun onSuccess(t: String?) {
                isOpenAdolescent = true
                saveChildModeState()
                // Finishing in onArrival rather than right after the navigation call keeps this
                // screen open until the target page has been reached.
                ARouter.getInstance().build("/setting/adolescent/opened").navigation(this@ValidateAdolescentActivity, object : NavCallback() {
                    override fun onArrival(postcard: Postcard?) {
                        finish()
                    }
                })
            }
        }))
    }

    private fun closeChildMode(password: String) {
        register(SettingApi.closeChildMode(password).subscribeWith(object : ApiSubscriber<String>() {
            override fun onSuccess(t: String?) {
                isOpenAdolescent = false
                saveChildModeState()
                // After closing, the flow goes to the main entry page instead of the opened-mode
                // page used when opening.
                ARouter.getInstance().build("/main/entry").navigation(this@ValidateAdolescentActivity, object : NavCallback() {
                    override fun onArrival(postcard: Postcard?) {
                        finish()
                    }
                })
            }
        }))
    }

    /**
     * Writes "1" or "0" into the cached user info and then asks the manager to save it, so the
     * stored user info carries the new state.
     */
    private fun saveChildModeState() {
        val userInfo = LoginUserManager.getInstance().userInfo
        if (isOpenAdolescent) {
            userInfo.IsOpenedChildMode = "1"
        } else {
            userInfo.IsOpenedChildMode = "0"
        }
        LoginUserManager.getInstance().resaveUserInfo()
    }

    private fun showConfirmPrompt() {
        findViewById<TextView>(R.id.txv_title).text = "确认密码"
        // Clears the field and keeps the length at 4, so the confirm entry also triggers at four
        // digits.
        findViewById<PasswordEditText>(R.id.et_password).setPassword("", 4)
    }

    /**
     * Drops the first entry and restores the set-password title, which returns the flow to its
     * first step.
     */
    private fun resetPasswordInput() {
        firstPassword = ""
        findViewById<TextView>(R.id.txv_title).text = "设置密码"
        findViewById<PasswordEditText>(R.id.et_password).setPassword("", 4)
    }

}
