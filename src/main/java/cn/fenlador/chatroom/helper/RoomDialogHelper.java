package cn.fenlador.chatroom.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.fenlador.chatroom.R;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Every dialog here applies the same three theme colour resources in the same order, so a theme
 * change has to be made in all five methods.
 */
public class RoomDialogHelper {

    public static void showConfirmDialog(Context context, String content, MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.a(content);
        builder.i(R.string.confirm);
        builder.b(callback);
        builder.g(R.string.cancel);
        builder.c(R.color.mainThemeContentColor);
        builder.h(R.color.mainThemeTextColor);
        builder.f(R.color.mainThemeDescriptionColor);
        builder.c();
    }

    /**
     * Same calls as showConfirmDialog except that g(R.string.cancel) is never made.
     */
    public static void showConfirmDialogNoCancel(Context context, String content, MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.a(content);
        builder.i(R.string.confirm);
        builder.b(callback);
        builder.c(R.color.mainThemeContentColor);
        builder.h(R.color.mainThemeTextColor);
        builder.f(R.color.mainThemeDescriptionColor);
        builder.c();
    }

    public static void showRechargeDialog(Context context, @NonNull MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.a(R.string.tip_insufficient_balance);
        builder.i(R.string.recharge_immediately);
        builder.g(R.string.cancel);
        builder.b(callback);
        builder.c(R.color.mainThemeContentColor);
        builder.h(R.color.mainThemeTextColor);
        builder.f(R.color.mainThemeDescriptionColor);
        builder.c();
    }

    public static void showExitConfirmDialog(Context context, MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.a("退团将失去所有守护团特权");
        builder.i(R.string.confirm_exit);
        builder.b(callback);
        builder.g(R.string.think_again);
        builder.c(R.color.mainThemeContentColor);
        builder.h(R.color.mainThemeTextColor);
        builder.f(R.color.mainThemeDescriptionColor);
        builder.c();
    }

    /**
     * Only this helper checks for a null context; with null it returns before any builder is made
     * and nothing is shown.
     */
    public static void showTipDialog(Context context, String content) {
        if (context == null) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.a(content);
        builder.i(R.string.confirm);
        builder.c(R.color.mainThemeContentColor);
        builder.h(R.color.mainThemeTextColor);
        builder.f(R.color.mainThemeDescriptionColor);
        builder.c();
    }
}
