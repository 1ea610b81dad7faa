/*
 * Builds a shareable Uri for a file. From API 24 it returns a content Uri through FileProvider,
 * whose authority must match one declared in the manifest; on earlier versions it returns a plain
 * file Uri.
 */
package cn.fenlador.baselib.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Android 7.0 起文件要通过 FileProvider（包名 + ".fileprovider"）交给其它应用
 */
public class NougatTools {

    public static Uri formatFileProviderUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
