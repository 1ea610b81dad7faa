/*
 * Opens the account security screen when the user taps the dialog's positive button, using the
 * context it was built with.
 */
package cn.fenlador.core.skillmanage.adapter

import android.content.Context

import cn.fenlador.core.setting.account.AccountSecurityActivity

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal class IdentityAuthListener(private val context: Context) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        AccountSecurityActivity.start(context)
    }

}
