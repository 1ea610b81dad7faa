/*
 * Wraps the system DownloadManager. It enqueues an apk request described by a DownloadConfig into
 * the public Downloads folder and records the id through AppUpdateManager. It also reports a
 * download's status and turns a finished download into a Uri the installer can open. The
 * DownloadManager reference is fetched on first use and then reused by the single instance.
 */
package cn.fenlador.core.update;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 使用DownloadManager来处理APK下载
 */
public class DownloadManagerHelper {
    private static class DownloadManagerHelperHolder {
        private static final DownloadManagerHelper INSTANCE = new DownloadManagerHelper();
    }
    public static DownloadManagerHelper getInstance() {
        return DownloadManagerHelper.DownloadManagerHelperHolder.INSTANCE;
    }
    private DownloadManager downloadManager;

    private DownloadManagerHelper() {}

    /**
     * 获取 DownloadManager
     */
    public DownloadManager getDownloadManager(Context context) {
        // Fetched once from the first caller's application context, and reused for every later
        // context.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getApplicationContext()
                    .getSystemService(Context.DOWNLOAD_SERVICE);
        }
        return downloadManager;
    }

    long enqueueDownload(DownloadConfig downloadConfig) {
        /**
         * 创建请求
         */
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadConfig.getUrl()));
        //设置允许使用的网络类型
        request.setAllowedNetworkTypes(downloadConfig.getAllowedNetworkTypes());
        //是否在系统下载界面中显示
        request.setVisibleInDownloadsUi(downloadConfig.isVisibleInDownloadsUi());
        // Always false from DownloadConfig, so the request does not run while roaming.
        request.setAllowedOverRoaming(downloadConfig.isAllowedOverRoaming());
        if (downloadConfig.isMediaScanAllowed()) {
            request.allowScanningByMediaScanner();
        }
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        /**
         * 设置下载后文件存放的位置
         */
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadConfig.getFileName());
        request.setTitle(downloadConfig.getTitle());
        request.setDescription(downloadConfig.getDescription());
        DownloadManager downloadManager = getDownloadManager(downloadConfig.getContext());
        // enqueue returns the id that status queries, the progress observer and the completion
        // broadcast all use.
        long currentDownloadId = downloadManager.enqueue(request);
        // Stored under the file name so a later startUpdate for the same file finds this download.
        AppUpdateManager.getInstance().saveDownloadId(downloadConfig.getFileName(), currentDownloadId);
        return currentDownloadId;
    }

    /**
     * 获取下载的APK的Uri
     */
    public Uri getInstalledApkUri(Context context, long downloadId, String fileName) {
        // Below API 23 this uses DownloadManager's own Uri for the finished download. On API 23 it
        // is a file Uri built from the row's local path, or null if the download has not
        // succeeded. From API 24 file Uris cannot be passed to other apps, so a FileProvider Uri
        // is built from the file name alone, ignoring downloadId.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            DownloadManager downloadManager = getDownloadManager(context);
            return downloadManager.getUriForDownloadedFile(downloadId);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            File apkFile = getDownloadedFile(context, downloadId);
            return apkFile == null ? null : Uri.fromFile(apkFile);
        }else {
            File downloadFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),fileName);
            return FileProvider.getUriForFile(context,"cn.fenlador.enen.fileprovider",downloadFile);
        }
    }


    /**
     * 获取下载的文件
     */
    private File getDownloadedFile(Context context, Long downloadId) {
        // Gets DownloadManager straight from the given context rather than from the cached field.
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        File targetFile = null;
        // -1 is the "no recorded download" value from getSavedDownloadId, so no query runs for it.
        if (downloadManager != null && downloadId != -1L) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            // Only a download that has succeeded matches, so a running or failed one leaves
            // targetFile null.
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloadManager.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        targetFile = new File(Uri.parse(uriString).getPath());
                    }
                }
                // Closes the cursor whether or not a row was found.
                cur.close();
            }
        }
        return targetFile;
    }

    /**
     * 查询状态
     */
    public int getDownloadStatus(Context context, long downloadId) {
        // Returns one of DownloadManager's STATUS_ constants, or -1 when no row matches the id,
        // for example after the entry was removed.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = getDownloadManager(context).query(query);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    return c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                // The finally block closes the cursor even when the status is returned from inside
                // the try.
                c.close();
            }
        }
        return -1;
    }

}
