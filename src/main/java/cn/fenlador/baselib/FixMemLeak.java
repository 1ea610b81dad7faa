/*
 * Uses reflection to clear the input method manager's view fields that point at views of the given
 * Context, so the system service stops holding those views.
 */
package cn.fenlador.baselib;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 解决 InputMethodManager 持有已销毁 Activity 的 View 造成的内存泄漏
 */
public class FixMemLeak {

    /**
     * Private InputMethodManager fields, checked in turn. Each one is tried on its own, so a
     * missing field does not stop the others.
     */
    private static final String[] FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    public static void fixLeak(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                // The fields are private, so access must be forced before get and set.
                field.setAccessible(true);
                Object value = field.get(imm);
                // 只清掉属于这个 Context 的 View
                if (value instanceof View && ((View) value).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // 不同系统版本字段不同，取不到就跳过
            }
        }
    }
}
