/*
 * Puts plain text on the system clipboard under the label "text"; a null context or a missing
 * clipboard service leaves the clipboard unchanged.
 */
package cn.fenlador.baselib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    /**
     * 复制文字到剪贴板
     */
    public static void clipboardCopyText(Context context, CharSequence text) {
        if (context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
