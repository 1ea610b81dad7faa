/*
 * Shows the settings list, where each row opens another screen or starts an action. The
 * clear-cache row displays the size that SettingViewModel computes. initView obtains the view
 * model, wires the clicks, attaches the observers and then starts the size calculation. Clearing
 * the cache spans both classes: confirming shows loadingDialog and calls requestClearCache. The
 * dialog is dismissed only when clearCacheEvent fires, which happens after a clear and also when a
 * clear is refused because the size is still pending.
 */
package cn.fenlador.core.setting

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.dialog.LoadingDialog
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.manager.FloatWindowManager
import cn.fenlador.baselib.utils.AppUtil
import cn.fenlador.baselib.view.DrawerItemLayout
import cn.fenlador.core.R
import cn.fenlador.core.setting.account.AccountSecurityActivity
import cn.fenlador.core.setting.activity.NewMessageNotifyActivity
import cn.fenlador.core.setting.activity.PrivacyActivity

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter

class SettingActivity : BaseActivity() {

    /**
     * Created lazily when the user confirms a clear. It is set back to null on clearCacheEvent, so
     * each clear gets a fresh instance.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Assigned in initView. The click handlers and observers all use it.
     */
    private lateinit var viewModel: SettingViewModel

    override fun getLayoutResId(): Int {
        return R.layout.activity_setting
    }

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this)
            .centerTitle(getString(R.string.drawer_string_setting))
            .showNavIcon()
    }

    override fun initView() {
        // This must run first, because bindClickListeners and observeViewModel both reference
        // viewModel.
        viewModel = ViewModelProvider(this).get(SettingViewModel::class.java)

        showAppChannel()

        bindClickListeners()

        // The observers are attached before loadCacheSize starts, so the computed size reaches the
        // clear-cache row.
        observeViewModel()

        viewModel.loadCacheSize()
    }

    private fun showAppChannel() {
        val appChannel = AppUtil.getAppChannel()

        val txvChannel: TextView = findViewById(R.id.txv_channel)
        txvChannel.text = appChannel
    }

    private fun bindClickListeners() {
        val drawerItem: DrawerItemLayout = findViewById<DrawerItemLayout>(R.id.item_account)
        drawerItem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AccountSecurityActivity.start(this@SettingActivity)
            }
        })

        findViewById<DrawerItemLayout>(R.id.item_adolescent).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // ARouter resolves the target screen from this path at runtime.
                ARouter.getInstance().build("/setting/adolescent/closed").navigation(this@SettingActivity)
            }
        })
        findViewById<DrawerItemLayout>(R.id.item_privacy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PrivacyActivity.start(this@SettingActivity)
            }
        })
        findViewById<DrawerItemLayout>(R.id.item_notification).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                NewMessageNotifyActivity.start(this@SettingActivity)
            }
        })
        findViewById<DrawerItemLayout>(R.id.item_clear_cache).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MaterialDialog.Builder(this@SettingActivity)
                    .content(R.string.determine_clear_cache)
                    .positiveText(R.string.confirm)
                    .onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                            // An instance that is still set is reused. The clearCacheEvent
                            // observer dismisses it and sets it to null.
                            if (loadingDialog == null) {
                                loadingDialog = LoadingDialog.newInstance()
                            }
                            loadingDialog?.show(supportFragmentManager)
                            viewModel.requestClearCache()
                        }
                    })
                    .negativeText(R.string.cancel)
                    .contentColorRes(R.color.mainThemeContentColor)
                    .positiveColorRes(R.color.mainThemeTextColor)
                    .titleColorRes(R.color.mainThemeDescriptionColor)
                    .show()
            }
        })
        findViewById<DrawerItemLayout>(R.id.item_about).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/about/us").navigation(this@SettingActivity)
            }
        })
        findViewById<TextView>(R.id.btn_logout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MaterialDialog.Builder(this@SettingActivity)
                    .content(R.string.logout_confirm)
                    .positiveText(R.string.confirm)
                    .onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                            // Navigation to the login screen happens in the logoutResult observer,
                            // not here.
                            viewModel.logout()
                        }
                    })
                    .negativeText(R.string.cancel)
                    .contentColorRes(R.color.mainThemeContentColor)
                    .positiveColorRes(R.color.mainThemeTextColor)
                    .titleColorRes(R.color.mainThemeDescriptionColor)
                    .show()
            }
        })
    }

    private fun observeViewModel() {
        viewModel.logoutResult.observe(this, object : Observer<Boolean> {
            // The Boolean is ignored: success and failure both exit the float window and open the
            // login screen.
            override fun onChanged(result: Boolean) {
                FloatWindowManager.doExit(this@SettingActivity)
                ARouter.getInstance().build("/user/login").navigation(this@SettingActivity)
            }
        })
        viewModel.cacheSize.observe(this, object : Observer<String> {
            override fun onChanged(t: String) {
                val txvCacheSize = findViewById<DrawerItemLayout>(R.id.item_clear_cache)
                // The row's end text holds the formatted size, or "0.00M" right after a clear.
                txvCacheSize.setEndText(t.toString())
            }
        })
        viewModel.clearCacheEvent.observe(this, object : Observer<Void?> {
            override fun onChanged(void: Void?) {
                // This also fires when requestClearCache refused to clear, so the dialog never
                // stays up waiting.
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, SettingActivity::class.java))
        }
    }
}
