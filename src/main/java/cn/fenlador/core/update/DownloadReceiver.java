/*
 * Handles DownloadManager broadcasts for a single file name. On completion it starts installation
 * only when the finished id equals the id saved for that file. On a notification click it opens
 * the system downloads list.
 */
package cn.fenlador.core.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class DownloadReceiver extends BroadcastReceiver {
    /**
     * Key used to look up the saved download id when a broadcast arrives.
     */
    private String fileName;

    public DownloadReceiver(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // -1 is used when the extra is missing, which matches the "nothing saved" value from
            // getSavedDownloadId.
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            long currentDownloadApkId = AppUpdateManager.getInstance().getSavedDownloadId(fileName);
            // Completion broadcasts can concern other downloads, so only the id recorded for this
            // file leads to installation.
            if (downloadApkId == currentDownloadApkId) {
                AppUpdateManager.getInstance().installApk(context, downloadApkId, fileName);
            }
        } else if (TextUtils.equals(action, DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            Intent viewDownloadIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // A receiver's context is not an Activity, so the new-task flag is needed to start the
            // downloads screen.
            viewDownloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(viewDownloadIntent);
        }
    }
}
