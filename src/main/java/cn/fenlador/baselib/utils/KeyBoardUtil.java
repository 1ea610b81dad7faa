/*
 * Shows and hides the soft keyboard. Hiding uses the activity's focused view or a given view's
 * window token. Showing posts a delayed task on the view, which requests focus and then tries
 * showSoftInputUnchecked through reflection. If that reflective call throws, it falls back to
 * showSoftInput on the view.
 */
package cn.fenlador.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

public class KeyBoardUtil {

    public static void hideKeyBoard(Activity activity) {
        // A finishing activity is skipped; any exception while hiding is swallowed.
        if (activity == null || activity.isFinishing()) return;
        try {
            if (activity != null) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                // Nothing is done when the window's soft input mode is already STATE_HIDDEN or no
                // view has focus.
                if (params.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        && activity.getCurrentFocus() != null) {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    activity.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }
        } catch (Exception e) {
        }
    }

    public static void showKeyBoard(Activity activity, final View view) {
        if (activity == null || activity.isFinishing() || view == null) return;

        // 主动显示软键盘
        view.postDelayed(() -> {
            // The lookup runs inside the posted task, 200 ms after the call, so the view has time
            // to be attached and focusable.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null)
                return;
            try {
                view.requestFocus();
                // 通过反射调用 showSoftInputUnchecked，失败时使用普通方式显示
                Class<?> c = imm.getClass();
                // getMethod finds only public methods. A missing method, or a failing invoke,
                // throws and lands in the fallback.
                Method m = c.getMethod("showSoftInputUnchecked", int.class,
                        ResultReceiver.class);
                m.setAccessible(true);
                m.invoke(imm, 0, null);
            } catch (Exception e) {
                showKeyBoardNormal(imm, view);
            }
        }, 200);
    }

    private static void showKeyBoardNormal(InputMethodManager imm, View v) {
        imm.showSoftInput(v, 0);
    }

    //延时指定毫秒后显示键盘
    public static void showKeyBoard(Activity activity, final View view, final int delayMillis) {
        // Same flow as the two-argument overload, but with a caller-chosen delay and an extra
        // findFocus call after requestFocus.
        if (activity == null || activity.isFinishing() || view == null) return;

        // 主动显示软键盘
        view.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null)
                return;
            try {
                view.requestFocus();
                view.findFocus();
                Class<?> c = imm.getClass();
                Method m = c.getMethod("showSoftInputUnchecked", int.class, ResultReceiver.class);
                m.setAccessible(true);
                m.invoke(imm, 0, null);
            } catch (Exception e) {
                showKeyBoardNormal(imm, view);
            }
        }, delayMillis);
    }


    public static void hideKeyBoard(View view) {
        // The view's own window token and context are used here, so no activity is needed; flags 0
        // hide the keyboard unconditionally.
        if (AppUtil.isContextNull(view.getContext())) {
            return;
        }
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
