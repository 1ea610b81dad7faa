/*
 * Builds and shows MaterialDialog prompts for the room screens, all with the same content,
 * positive and title color resources. Each method creates a fresh builder and calls show
 * immediately, so the Context passed in must be able to host a dialog.
 */
package cn.fenlador.chatroom.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.fenlador.chatroom.R;

import com.afollestad.materialdialogs.MaterialDialog;

public class RoomDialogHelper {

    /**
     * Has confirm and cancel buttons. The callback is attached only to the positive button, so
     * cancel just closes the dialog.
     */
    public static void showConfirmDialog(Context context, String content, MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(content);
        builder.positiveText(R.string.confirm);
        builder.onPositive(callback);
        builder.negativeText(R.string.cancel);
        builder.contentColorRes(R.color.mainThemeContentColor);
        builder.positiveColorRes(R.color.mainThemeTextColor);
        builder.titleColorRes(R.color.mainThemeDescriptionColor);
        builder.show();
    }

    /**
     * Same as showConfirmDialog but without a negative button, so confirm is the only choice.
     */
    public static void showConfirmDialogNoCancel(Context context, String content, MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(content);
        builder.positiveText(R.string.confirm);
        builder.onPositive(callback);
        builder.contentColorRes(R.color.mainThemeContentColor);
        builder.positiveColorRes(R.color.mainThemeTextColor);
        builder.titleColorRes(R.color.mainThemeDescriptionColor);
        builder.show();
    }

    public static void showRechargeDialog(Context context, @NonNull MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(R.string.tip_insufficient_balance);
        builder.positiveText(R.string.recharge_immediately);
        builder.negativeText(R.string.cancel);
        builder.onPositive(callback);
        builder.contentColorRes(R.color.mainThemeContentColor);
        builder.positiveColorRes(R.color.mainThemeTextColor);
        builder.titleColorRes(R.color.mainThemeDescriptionColor);
        builder.show();
    }

    /**
     * The message text is a fixed literal in this method, while both button labels come from
     * string resources.
     */
    public static void showExitConfirmDialog(Context context, MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content("退团将失去所有守护团特权");
        builder.positiveText(R.string.confirm_exit);
        builder.onPositive(callback);
        builder.negativeText(R.string.think_again);
        builder.contentColorRes(R.color.mainThemeContentColor);
        builder.positiveColorRes(R.color.mainThemeTextColor);
        builder.titleColorRes(R.color.mainThemeDescriptionColor);
        builder.show();
    }

    /**
     * The only method here with a null Context guard. It passes no callback, so confirm only
     * closes the dialog.
     */
    public static void showTipDialog(Context context, String content) {
        if (context == null) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(content);
        builder.positiveText(R.string.confirm);
        builder.contentColorRes(R.color.mainThemeContentColor);
        builder.positiveColorRes(R.color.mainThemeTextColor);
        builder.titleColorRes(R.color.mainThemeDescriptionColor);
        builder.show();
    }
}
