/*
 * Keeps a progress dialog in step with one DownloadManager download. On each change to the content
 * it watches, it re-reads that download's byte counts, sets the percentage on the dialog and
 * closes the dialog at completion. UpdateDownloader registers it and unregisters it in release.
 */
package cn.fenlador.core.update;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import com.afollestad.materialdialogs.MaterialDialog;

public class DownloadProgressObserver extends ContentObserver {
    private long downloadId;
    /**
     * 100 matches the maximum that UpdateDownloader gives the dialog's progress bar.
     */
    private int completePercent = 100;
    private MaterialDialog dialog;

    public DownloadProgressObserver(long downloadId, MaterialDialog dialog, Handler handler) {
        super(handler);
        this.downloadId = downloadId;
        this.dialog = dialog;

    }

    @Override
    public void onChange(boolean selfChange) {
        // Uses the dialog's context to get DownloadManager, so the dialog must be set before any
        // change arrives.
        DownloadManager downloadManager = DownloadManagerHelper.getInstance()
                .getDownloadManager(dialog.getContext());
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // 获取文件下载的总大小
                int sizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                // 获取目前已经下载的字节数
                int downloadIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                // 获取总大小
                int totalSize = cursor.getInt(sizeIndex);
                // 获取当前已经下载大小
                int nowSize = cursor.getInt(downloadIndex);
                // Example: 3,500,000 of 7,000,000 bytes gives 0.5 × 100, which rounds to 50.
                int percent = Math.round(nowSize / (float) totalSize * 100.0f);
                dialog.setProgress(percent);
                // Only an exact match with 100 closes the dialog, and rounding reaches 100 only at
                // 99.5% or more.
                if (percent == completePercent) {
                    dialog.dismiss();
                }
            }
            // Closes the cursor whether or not the download row was found.
            cursor.close();
        }
    }
}
