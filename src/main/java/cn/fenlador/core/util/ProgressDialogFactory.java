/*
 * Builds a dialog with the DialogTransparent style around the default progress layout. Back
 * dismisses it but a touch outside does not, and the caller must show it.
 */
package cn.fenlador.core.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.fenlador.core.R;

public class ProgressDialogFactory {

    public static Dialog createProgressDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null root is used because the dialog supplies the parent window.
        View progress = inflater.inflate(R.layout.progress_default, null);
        Dialog dialog = new Dialog(context, R.style.DialogTransparent);
        dialog.setContentView(progress);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
