/*
 * Shows short toasts using the module's application context.
 */
package cn.fenlador.chatroom.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.chatroom.ChatRoomModule;

public class ToastHelper {

    private static Context getAppContext() {
        return ChatRoomModule.getAppContext();
    }

    /**
     * ids is a string resource id, resolved to text before the toast is shown.
     */
    public static void showToast(int ids) {
        showToast(getAppContext(), ResourceUtils.getString(ids));
    }

    /**
     * Off the main thread this does nothing. An empty or null message is skipped as well.
     */
    public static void showToastIfMainThread(String msg) {
        if (RxSchedulers.isMainThread()) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            showToast(getAppContext(), msg);
        }
    }

    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
