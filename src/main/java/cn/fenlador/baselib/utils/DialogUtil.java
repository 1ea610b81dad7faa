/*
 * Builds the app's dialogs in two kinds. The MaterialDialog helpers show a confirm dialog at once
 * and return nothing. The Dialog factories return a configured dialog that the caller must show()
 * and dismiss. The factories differ in their style, window width, gravity and animation: centered
 * dialogs take the screen width minus 80dp, and menu dialogs take the full width and sit at the
 * bottom. getAuthItemDialog builds a bottom sheet with up to two optional items plus a cancel row,
 * and it reports taps through ItemClickListener.
 */
package cn.fenlador.baselib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenlador.baselib.R;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtil {

    /**
     * 显示一个单按钮对话框
     *
     * @param context
     * @param message
     */
    public static void showSingleButtonDialog(Context context, String message, MaterialDialog.SingleButtonCallback listener) {
        // The dialog is shown straight away and no reference is kept, so the caller cannot dismiss
        // it in code; the listener runs when the confirm button is pressed.
        MaterialDialog.Builder dlgBuilder = new MaterialDialog.Builder(context);
        dlgBuilder.content(message);
        dlgBuilder.positiveText(R.string.confirm);
        dlgBuilder.onPositive(listener);
        dlgBuilder.contentColorRes(R.color.mainThemeContentColor);
        dlgBuilder.positiveColorRes(R.color.mainThemeTextColor);
        dlgBuilder.titleColorRes(R.color.mainThemeDescriptionColor);
        dlgBuilder.show();
    }

    /**
     * 显示一个自定义内容view的dialog
     *
     * @param context
     * @param v
     * @return
     */
    public static Dialog showCustomViewSelf(Context context, View v) {

        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        // The content fills the dialog's width and wraps its height, and setCancelable(true) lets
        // the back key close it.
        dialog.setContentView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(true);

        return dialog;
    }

    /**
     * 以空白为边框,显示一个dialog
     *
     * @param context
     * @param v
     * @return
     */
    public static Dialog getCenterDialog(Context context, View v) {

        Dialog dialog = new Dialog(context, R.style.MenuDialogStyle_Tran);
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        // If there is no window, the dialog is returned with its default size and position.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // lp is the window's live attributes object and is changed in place. Subtracting 80dp
            // leaves 40dp on each side once centered: 1080px at density 3 gives 1080 - 240 =
            // 840px.
            lp.width = DensityUtil.getwidthPixels(context) - DensityUtil.dip2px(context, 80);
            dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            dialogWindow.setWindowAnimations(R.style.MenuDefaultDialogAnimation);
        }

        return dialog;
    }

    /**
     * 全屏宽度，从底部弹出
     *
     * @param context
     * @return
     */
    public static Dialog getMenuDialog(Activity context, View v) {

        Dialog menuDlg = new Dialog(context, R.style.MenuDialogStyle);
        menuDlg.setContentView(v);

        Window dialogWindow = menuDlg.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full display width makes this a bottom sheet that spans the screen edge to edge.
        lp.width = getScreenWidth(context);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.MenuDialogAnimation);

        return menuDlg;
    }

    /**
     * 居中弹出
     *
     * @param context
     * @return
     */
    public static Dialog getMessageDialog(Activity context, View v) {

        Dialog menuDlg = new Dialog(context, R.style.MenuDialogStyle);
        menuDlg.setContentView(v);

        Window dialogWindow = menuDlg.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Uses the same 80dp inset as getCenterDialog, but takes the width from the Activity's
        // display instead of DensityUtil.
        lp.width = getScreenWidth(context) - DensityUtil.dip2px(context, 80);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.MenuDialogAnimation);
        return menuDlg;
    }

    public static int getScreenWidth(Activity context) {

        DisplayMetrics dm = new DisplayMetrics();
        // widthPixels follows the current orientation, so in landscape this is the long side,
        // unlike DeviceInfo.getScreenWidth.
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    public static Dialog getLoadingDialog(Context context) {

        // Inflating with a null parent drops the root's XML layout params; setContentView supplies
        // new ones.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        Dialog dlg = new Dialog(context, R.style.AppLoadingDialogStyle);
        dlg.setContentView(v);
        // The back key can close the loading dialog, but a tap outside it cannot.
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(false);

        return dlg;
    }

    public static Dialog getLoadingDlgWithText(Context context, String text) {

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_progress_text, null);
        TextView textTv = (TextView) v.findViewById(R.id.tvLoading);
        textTv.setText(text);

        Dialog menuDlg = new Dialog(context, R.style.LoadingDialogStyle);
        menuDlg.setContentView(v);
        // Returning true for KEYCODE_BACK consumes the key, so this dialog closes only when code
        // calls dismiss().
        menuDlg.setCancelable(false);
        menuDlg.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    return true;
                }
                return false;
            }
        });

        return menuDlg;
    }

    /**
     * The positive label comes from a string resource id; the cancel button gets no callback, only
     * positiveListener runs code.
     */
    public static void showDialog(Context context, String text, int strTitleId, MaterialDialog.SingleButtonCallback positiveListener) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(text);
        builder.positiveText(strTitleId);
        builder.onPositive(positiveListener);
        builder.negativeText(R.string.cancel);
        builder.contentColorRes(R.color.mainThemeContentColor);
        builder.positiveColorRes(R.color.mainThemeTextColor);
        builder.titleColorRes(R.color.mainThemeDescriptionColor);
        builder.show();
    }

    public static Dialog getAuthItemDialog(Context context, String text1, String text2, DialogUtil.ItemClickListener itemlistener){
        final Dialog menuDlg = new Dialog(context, R.style.MenuDialogStyle_Tran);
        // Android requires requestWindowFeature to run before setContentView and throws otherwise,
        // so these two calls must keep this order.
        menuDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        menuDlg.setContentView(R.layout.auth_item_dialog);
        menuDlg.setCanceledOnTouchOutside(true);
        menuDlg.setCancelable(true);

        Window window = menuDlg.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The attributes are copied into a new object and applied with setAttributes, so the
            // full width and wrapped height take effect.
            WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
            wl.copyFrom(window.getAttributes());
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
            window.setWindowAnimations(R.style.MenuDialogAnimation);
        }

        TextView tv_1 = menuDlg.findViewById(R.id.tv_item1);
        TextView tv_2 = menuDlg.findViewById(R.id.tv_item2);
        TextView tvCancel = menuDlg.findViewById(R.id.tv_cancel);
        View viewLine = menuDlg.findViewById(R.id.viewLine);
        // The backgrounds depend only on text2. With a second item, item 1 is rounded on top and
        // item 2 on the bottom to form one block; with none, item 1 is rounded on all sides. If
        // text1 is invalid but text2 is valid, item 1 is hidden and item 2 keeps bottom-only
        // rounding.
        if (BussinessUtil.isValid(text2)){
            tv_2.setBackgroundResource(R.drawable.common_selector_round15bottom_white_gray);
            tv_1.setBackgroundResource(R.drawable.common_selector_round15top_white_gray);
        } else {
            tv_1.setBackgroundResource(R.drawable.common_selector_round15_white_gray);
        }
        if (BussinessUtil.isValid(text1)) {
            tv_1.setText(text1);
            tv_1.setVisibility(View.VISIBLE);
        } else {
            tv_1.setVisibility(View.GONE);
        }
        if (BussinessUtil.isValid(text2)) {
            tv_2.setText(text2);
            tv_2.setVisibility(View.VISIBLE);
            // The divider shows only when a second item exists, so a lone item has no line under
            // it.
            viewLine.setVisibility(View.VISIBLE);
        } else {
            tv_2.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        // The dialog is dismissed before the callback runs; a null listener just closes the
        // dialog.
        tv_1.setOnClickListener(v -> {
            menuDlg.dismiss();
            if (itemlistener != null) {
                itemlistener.onItem1Click();
            }
        });
        tv_2.setOnClickListener(v -> {
            menuDlg.dismiss();
            if (itemlistener != null) {
                itemlistener.onItem2Click();
            }
        });
        tvCancel.setOnClickListener(v -> menuDlg.dismiss());

        return menuDlg;
    }


    /**
     * One callback for each item; the cancel row only dismisses and reports nothing.
     */
    public interface ItemClickListener{
        void onItem1Click();
        void onItem2Click();
    }

}
