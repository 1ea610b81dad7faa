/*
 * Runs one update download on behalf of a host activity. startUpdate first makes sure the system
 * download service is enabled, then looks up any download already recorded for the file name and
 * either keeps watching it, installs it, or enqueues a new one. Watching means registering a
 * DownloadReceiver on the activity for completion and a DownloadProgressObserver on the downloads
 * content for the progress dialog. release undoes both and closes the dialog, and
 * AppUpdateManager.installApk calls it before installing.
 */
package cn.fenlador.core.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.annotation.NonNull;

import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.baselib.utils.logger.Logger;

import com.afollestad.materialdialogs.MaterialDialog;

public class UpdateDownloader {
    private DownloadReceiver receiver;
    private Activity activity;
    private DownloadProgressObserver progressObserver;
    private MaterialDialog progressDialog;
    private ContentResolver contentResolver;
    /**
     * Content Uri of this app's own downloads, which the progress observer watches.
     */
    private static final Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");

    public UpdateDownloader(@NonNull Activity activity) {
        this.activity = activity;
    }

    /**
     * 开始下载
     */
    private void startDownload(DownloadConfig downloadConfig) {
        // A URL without ".apk" is shown as a toast and logged, and nothing is enqueued.
        if (!AppUpdateManager.isApkUrl(downloadConfig.getUrl())) {
            ToastUtil.show(downloadConfig.getUrl());
            Logger.e("请检查下载地址是否正确");
            return;
        }
        long apkDownloadID = DownloadManagerHelper.getInstance().enqueueDownload(downloadConfig);
        Logger.d("apk download start, downloadId is " + apkDownloadID);
        waitForDownload(downloadConfig, apkDownloadID);
    }

    /**
     * 执行更新
     */
    public void startUpdate(final DownloadConfig downloadConfig) {
        // When the download provider is disabled, the user is sent to its settings screen and no
        // download starts.
        if (!AppUpdateManager.getInstance().isDownloadManagerEnabled(downloadConfig.getContext())) {
            ToastUtil.show("下载服务不可用,请您启用");
            AppUpdateManager.getInstance().openDownloadSettings(downloadConfig.getContext());
            return;
        }
        //获取下载id
        long currentDownloadId = AppUpdateManager.getInstance().getSavedDownloadId(downloadConfig.getFileName());
        Logger.d("local download id is " + currentDownloadId);
        // -1 means no download was recorded for this file name, so a new one starts.
        if (currentDownloadId != -1L) {
            DownloadManagerHelper downloadManagerHelper = DownloadManagerHelper.getInstance();
            int downloadStatus = downloadManagerHelper.getDownloadStatus(downloadConfig.getContext(), currentDownloadId);
            // Paused, pending or running downloads are watched again without enqueueing. A
            // successful one is installed only if it is newer than the app. An old one is removed
            // from DownloadManager and downloaded again. Example: a saved archive at code 11 while
            // the app is at 11 is not newer, so it is removed and downloaded again.
            switch (downloadStatus) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    waitForDownload(downloadConfig, currentDownloadId);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Uri uri = downloadManagerHelper.getInstalledApkUri(downloadConfig.getContext(), currentDownloadId, downloadConfig.getFileName());
                    if (uri != null) {
                        if (AppUpdateManager.getInstance().isArchiveNewer(downloadConfig.getContext(), uri.getPath())) {
                            AppUpdateManager.getInstance().installApk(downloadConfig.getContext(), currentDownloadId, downloadConfig.getFileName());
                        } else {
                            //如果是过期的版本，删掉再下载
                            downloadManagerHelper.getDownloadManager(downloadConfig.getContext())
                                    .remove(currentDownloadId);
                            startDownload(downloadConfig);
                        }
                    } else {
                        //若没有下载完成的本地文件，则开启下载
                        startDownload(downloadConfig);
                    }
                    break;
                // -1 means DownloadManager no longer has the row, which is treated like a failed
                // download.
                case -1:
                case DownloadManager.STATUS_FAILED:
                    startDownload(downloadConfig);
                    break;
            }
        } else {
            //若未下载，则开启下载
            startDownload(downloadConfig);

        }
    }


    private void unregisterReceiver() {
        // The receiver was registered on this activity, so nothing is unregistered once the
        // activity is destroyed.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            // Setting the field to null makes a second call do nothing.
            receiver = null;
        }
    }


    /**
     * 监听下载进度与完成
     */
    private void waitForDownload(DownloadConfig downloadConfig, long currentDownloadId) {
        // 注册广播 监听下载完成事件,以及下载完成点击事件
        registerReceiver(downloadConfig.getFileName());
        // 在下载中加上progressDialog
        showProgressDialog(currentDownloadId, downloadConfig.isForceUpdate());
    }

    private void showProgressDialog(final long downloadId, boolean forceUpdate) {
        if (activity == null) {
            return;
        }
        //设置进度条
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title("版本升级");
        builder.content("正在下载安装包，请稍候");
        // A determinate bar from 0 to 100, matching the percentage the observer sets.
        builder.progress(false, 100, false);
        // Forced updates get a dialog the user cannot cancel.
        builder.cancelable(!forceUpdate);
        MaterialDialog dialog = builder.show();
        progressDialog = dialog;
        progressObserver = new DownloadProgressObserver(downloadId, dialog, null);
        contentResolver = activity.getContentResolver();
        // Passing true also delivers changes to each download row under the Uri, not only to the
        // Uri itself.
        contentResolver.registerContentObserver(DOWNLOADS_URI, true, progressObserver);
    }

    /**
     * 注册Receiver监听下载完成状态
     *
     * @param fileName
     */
    private void registerReceiver(String fileName) {
        //注册广播 监听下载状态
        if (activity == null) {
            return;
        }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // The receiver keeps the file name, so on completion it can find the saved id.
        receiver = new DownloadReceiver(fileName);
        activity.registerReceiver(receiver, intentFilter);
    }

    public void release() {
        unregisterReceiver();
        // Skips closing the dialog once the host activity is destroyed.
        if (progressDialog != null && progressDialog.isShowing() && !activity.isDestroyed()) {
            progressDialog.dismiss();
        }
        if(progressObserver != null){
            if(contentResolver != null){
                // Stops progress updates, which could otherwise keep arriving after the download
                // is handled.
                contentResolver.unregisterContentObserver(progressObserver);
            }
        }
    }
}
