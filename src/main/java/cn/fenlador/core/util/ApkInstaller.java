/*
 * Helpers for installing a downloaded APK. One turns a DownloadManager query row into a file URI,
 * one checks for the APK MIME type, and one hands a URI to the system installer through an
 * ACTION_VIEW intent.
 */
package cn.fenlador.core.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

public class ApkInstaller {
    public static void installApk(Context context, Uri uri) throws Exception {
        if (uri == null) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // Starting an activity from a context that is not an Activity requires NEW_TASK.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(install);
    }

    public static boolean isApkMimeType(String mimeType) {
        return "application/vnd.android.package-archive".equals(mimeType);
    }

    public static Uri getDownloadedFileUri(Cursor cursor) {
        Uri fileUri = null;
        // The cursor must already be positioned on a DownloadManager query row. A null local URI,
        // meaning no file yet, makes the method return null.
        String localUriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        if (localUriString != null) {
            File file = new File(Uri.parse(localUriString).getPath());
            fileUri = Uri.parse("file://" + file.getAbsolutePath());
        }
        return fileUri;
    }
}
