/*
 * Queues downloads with the system DownloadManager into the public Downloads directory and, when a
 * finished download is an APK, hands it to ApkInstaller. download removes any file with the same
 * name, enqueues the request and adds its id to pendingIds. One broadcast receiver is registered
 * when the first id goes in and unregistered when the last one comes out. The receiver ignores ids
 * this object did not queue, then reads the status to start installation or show a failure toast.
 */
package cn.fenlador.core.webpage.h5manager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import cn.fenlador.core.util.ApkInstaller;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class FileDownloader {
    private Context context;
    private DownloadManager downloadManager;
    /**
     * Holds only the most recent id. The receiver consults pendingIds, not this field.
     */
    private long downloadId;
    /**
     * Ids enqueued here whose completion broadcast has not yet arrived. Whether it is empty
     * decides registration.
     */
    private final Set<Long> pendingIds = new HashSet<>();

    private String directory;

    public FileDownloader(Context context) {
        this.context = context;
        this.directory = Environment.DIRECTORY_DOWNLOADS;
    }

    public void download(String url, String fileName) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) return;
        deleteExistingFile(fileName);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(fileName);
        // Either the URL or the file name ending in .apk is enough. For example, a URL ending in
        // "?v=2" with fileName "app.apk" still gets the package MIME type.
        if (url.endsWith(".apk") || fileName.endsWith(".apk")) {
            request.setMimeType("application/vnd.android.package-archive");
        }
        request.setDescription("正在下载");
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(directory, fileName);

        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        // Registers only when no other id is pending, so concurrent downloads share one
        // registration, matched by the unregister in onReceive.
        if (pendingIds.isEmpty()) {
            context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        pendingIds.add(downloadId);
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is returned when the extra is absent. It is never in the set, so such a broadcast
            // is dropped.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // remove returns false for downloads started elsewhere or already handled, so each id
            // is processed at most once.
            if (!pendingIds.remove(id)) return;
            if (pendingIds.isEmpty()) FileDownloader.this.context.unregisterReceiver(this);
            Uri uri = downloadManager.getUriForDownloadedFile(id);
            String mimeType = downloadManager.getMimeTypeForDownloadedFile(id);

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            Cursor cursor = downloadManager.query(query);
            // An empty cursor skips status handling, but the cursor is still closed below.
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        // Only a successful download with a resolvable URI and an APK MIME type is
                        // installed. Other successful files stay in Downloads without any message.
                        if (uri != null && ApkInstaller.isApkMimeType(mimeType)) onDownloadComplete(context, cursor);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        Toast.makeText(FileDownloader.this.context, "下载失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
            cursor.close();
        }
    };

    /**
     * Any exception from resolving or installing is printed and swallowed, so nothing is shown to
     * the user.
     */
    private void onDownloadComplete(Context context, Cursor cursor) {
        try {
            Uri fileUri = ApkInstaller.getDownloadedFileUri(cursor);
            ApkInstaller.installApk(context, fileUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteExistingFile(String fileName) {
        // Uses the same directory as setDestinationInExternalPublicDir, so the check hits the
        // exact destination path.
        File file = new File(Environment.getExternalStoragePublicDirectory(directory), fileName);
        if (file.exists() && file.isFile()) file.delete();
    }
}
