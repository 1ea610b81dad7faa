/*
 * Shows a non-cancelable dialog with two buttons: one stops the app, the other opens this app's
 * system details settings page and finishes the host activity. Each button dismisses the dialog
 * before it acts.
 */
package cn.fenlador.core.launch

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.utils.AppUtil
import cn.fenlador.core.R

import com.qmuiteam.qmui.alpha.QMUIAlphaButton

class GrantNoAskDialog : BaseDialogFragment() {

    /**
     * Builds an app-details settings intent aimed at this package. FLAG_ACTIVITY_NEW_TASK lets the
     * settings screen start in its own task.
     */
    private fun buildSettingsIntent(): Intent {
        val settingsIntent: Intent = Intent()
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        settingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        settingsIntent.data = Uri.fromParts("package", activity?.packageName, null)
        return settingsIntent
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_grant_noask
    }

    override fun initView() {
        val cancelBtn = requireView().findViewById<QMUIAlphaButton>(R.id.btn_cancel)
        cancelBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@GrantNoAskDialog.dismiss()
                AppUtil.stopApp(context)
            }
        })

        val settingBtn: QMUIAlphaButton = requireView().findViewById(R.id.btn_to_setting)
        settingBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@GrantNoAskDialog.dismiss()

                startActivity(buildSettingsIntent())
                // Finishes the host activity once settings has been launched, so the activity is
                // not kept behind it.
                activity?.finish();
            }
        })
    }

    /**
     * Returns false here and in isCancelable, reporting the dialog as not closable by an outside
     * touch or a cancel.
     */
    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun isCancelable(): Boolean {
        return false
    }


    companion object FACTORY {
        fun newInstance(): GrantNoAskDialog {
            return GrantNoAskDialog()
        }
    }
}
