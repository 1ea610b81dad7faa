/*
 * Runs the in-app update flow. checkUpdate asks the server for the latest version and compares its
 * numeric code with the running build. When the server gives an .apk link, a dialog lets the user
 * start a download, which builds a DownloadConfig and hands it to a new UpdateDownloader. When the
 * download completes, the downloader's receiver calls installApk, which releases that downloader,
 * checks the file's package name and signatures against the running app, and opens the system
 * installer. DownloadManager ids are kept in the default SharedPreferences under the file name, so
 * a download can be found again on a later run.
 */
package cn.fenlador.core.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import cn.fenlador.baselib.AppConfig;
import cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.AppUtil;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.baselib.utils.sp.SPUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.api.user.UserApi;
import cn.fenlador.core.entity.setting.VersionModel;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * APP 下载管理
 */
public class AppUpdateManager {
    /**
     * 下载的Manager
     */
    private UpdateDownloader downloader;

    /**
     * 单例
     */
    public static AppUpdateManager getInstance() {
        return AppUpdateManagerHolder.INSTANCE;
    }

    /**
     * Java class initialization creates INSTANCE once, on the first call to getInstance, with no
     * explicit locking.
     */
    private static class AppUpdateManagerHolder {
        private static final AppUpdateManager INSTANCE = new AppUpdateManager();
    }

    private AppUpdateManager() {
    }

    /**
     * 是否为Apk的地址
     */
    public static boolean isApkUrl(String url) {
        // The check is case-sensitive and needs ".apk" at the very end, so "a/b.APK" or a link
        // with a query string after ".apk" returns false.
        return !TextUtils.isEmpty(url) && url.endsWith(".apk");
    }

    /**
     * 检查新版
     *
     * @param isUser   - 是否提示检查结果
     */
    public void checkUpdate(@NonNull final Activity activity, boolean isUser) {
        UserApi.getAppVersion()
                .subscribe(new ApiSubscriber<VersionModel>(isUser) {
                    @Override
                    protected void onSuccess(VersionModel result) {
                        super.onSuccess(result);
                        // VersionCode arrives as a string and is parsed here, so a non-numeric
                        // value makes parseInt throw NumberFormatException. Example: server "12"
                        // against a local code of 11 takes the update branch, while "11" or a null
                        // result takes the "newest version" branch.
                        if (result != null && result.VersionCode != null && Integer.parseInt(result.VersionCode) > AppConfig.getVersionCode()) {
                            if (isApkUrl(result.AndroidDownloadUrl)) {
                                showUpdateDialog(activity, result);
                            } else {
                                // When there is no .apk link, the link text itself is shown as a
                                // toast, and only for a check the user started.
                                if (isUser) {
                                    ToastUtil.show(result.AndroidDownloadUrl);
                                }
                            }
                        } else {
                            // A background check (isUser false) stays silent when the app is
                            // already current.
                            if (isUser) {
                                ToastUtil.show(activity.getString(R.string.newest_version));
                            }
                        }
                    }
                });

    }

    private void showUpdateDialog(@NonNull final Activity activity, @NonNull final VersionModel versionModel) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title("版本升级");
        builder.content(versionModel.UpdateDesc);
        // Back presses and outside touches cannot close the dialog, so the user has to pick one of
        // its buttons.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.positiveText("立即更新");
        builder.onPositive((dialog, which) -> startDownload(activity, versionModel));
        //設置內容顏色
        builder.contentColorRes(R.color.mainThemeContentColor);
        //設置標題顏色
        builder.positiveColorRes(R.color.mainThemeTextColor);
        //設置描述颜色
        builder.titleColorRes(R.color.mainThemeDescriptionColor);
        // MustUpdate "1" marks a forced update, where refusing stops the app through
        // AppUtil.stopApp. Any other value, null included, gives a button that only closes the
        // dialog.
        if ("1".equals(versionModel.MustUpdate)) {
            builder.negativeText("拒绝");
            builder.onNegative((dialog, which) -> AppUtil.stopApp(activity));
        } else {
            builder.negativeText("下次再说");
        }
        builder.build().show();

    }

    /**
     * 开始下载
     */
    private void startDownload(@NonNull final Activity activity, VersionModel versionModel) {
        // The name falls back through three sources: the server's FileName, then the last path
        // segment of the download URL, then a timestamped name. Example: no FileName and a URL
        // ending in "a/b/v2.apk" gives "v2.apk". A URL ending in '/' gives "", which the next
        // check replaces.
        String fileName = versionModel.FileName;
        if (fileName == null) {
            if (versionModel.AndroidDownloadUrl != null) {
                fileName = versionModel.AndroidDownloadUrl.substring(
                        versionModel.AndroidDownloadUrl.lastIndexOf('/') + 1);
            }
        }
        if (fileName == null || fileName.isEmpty()) {
            //以当前时间生成文件名
            fileName = "fenlador_" + System.currentTimeMillis() + ".apk";
        }
        // The file name is both the SharedPreferences key for the download id and the file's name
        // in the public Downloads folder. It must stay the same between runs for an existing
        // download to be found again.
        DownloadConfig downloadConfig = new DownloadConfig.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))//通知标题
                .setDescription(versionModel.UpdateDesc)//通知内容
                .setUrl(versionModel.AndroidDownloadUrl)//下载地址
                .setFileName(fileName)//设置文件
                .setForceUpdate("1".equals(versionModel.MustUpdate))
                .setMediaScanAllowed(true)
                .build();
        // Each download replaces the downloader field, and installApk and release act only on the
        // latest one.
        downloader = new UpdateDownloader(activity);
        downloader.startUpdate(downloadConfig);
    }

    /**
     * Reads package data from an apk file without installing it, and returns null when the file
     * cannot be parsed.
     */
    private PackageInfo getArchiveInfo(Context context, String path) {
        return context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
    }

    /**
     * 判断apk是否与当前应用同包名且签名一致
     */
    private boolean isSignedLikeCurrentApp(Context context, String apkPath) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        String packageName = context.getPackageName();
        // Returns false for an unreadable file, one with no signatures, or a package name that
        // differs from this app's.
        if (archiveInfo == null || archiveInfo.signatures == null || !packageName.equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo currentInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element in order, so the
            // archive must carry exactly the certificates of the installed app.
            return currentInfo.signatures != null && Arrays.equals(archiveInfo.signatures, currentInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void installApk(Context context, long downloadId, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // An exception thrown in any of these steps is caught and dropped, so the method returns
        // without opening the installer and without telling the caller.
        try {
            // Unregisters the completion receiver, closes the progress dialog and removes the
            // progress observer before the installer opens.
            downloader.release();
            // Builds the same path that enqueueDownload set as the destination: the public
            // Downloads folder plus the file name.
            File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
            // An apk from another package or with other signatures is never handed to the
            // installer.
            if (!isSignedLikeCurrentApp(context, apkFile.getAbsolutePath())) {
                return;
            }
            openApkInstaller(context, DownloadManagerHelper.getInstance()
                    .getInstalledApkUri(context, downloadId, fileName));
            MTActivityLifecycleCallbacks.getInstance().clearActivities(null);
        } catch (Exception e) {
        }
    }

    /**
     * 开启下载管理器的应用详情界面
     */
    public void openDownloadSettings(Context context) {
        // 启用"下载管理器"管理界面
        final String downloadManager = "com.android.providers.downloads";
        // Opens the system app-details screen for the platform download provider, where the user
        // can enable it again.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + downloadManager));

        // Skips the launch when no activity can take the intent, because startActivity would throw
        // ActivityNotFoundException.
        if (canHandleIntent(context, intent)) {
            context.startActivity(intent);
        }
    }

    /**
     * 打开安装页面
     */
    private void openApkInstaller(Context context, Uri uri) {
        Intent openIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because callers pass a receiver or application context, not an
        // Activity.
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the Uri is a FileProvider content Uri, and the installer can read it
            // only with this granted permission.
            openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // The package-archive MIME type makes the system installer the handler for the Uri.
        openIntent.setDataAndType(uri,
                        "application/vnd.android.package-archive");
        context.startActivity(openIntent);
    }

    /**
     * 判断路径上的apk是不是较新的版本
     * @return true是更新的
     */
    public boolean isArchiveNewer(Context context, String apkPath) {
        // Example: an archive of the same package at versionCode 12 against an installed 11
        // returns true. Equal codes, another package or an unparsable file return false.
        PackageInfo newInfo = getArchiveInfo(context, apkPath);
        if (null == newInfo) {
            return false;
        }
        String packageName = context.getPackageName();
        try {
            PackageInfo currInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (newInfo.packageName.equals(packageName) && newInfo.versionCode > currInfo.versionCode) {
                return true;
            }
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return false;
    }

    private boolean canHandleIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List activities = packageManager.queryIntentActivities(intent,

                PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }

    /**
     * 检查DownloadManager是否已启用
     */
    public boolean isDownloadManagerEnabled(Context context) {
        try {
            // getApplicationEnabledSetting throws IllegalArgumentException for a package that is
            // not installed, and the catch below turns that into false.
            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            switch (state) {
                case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT: // 没禁用
                case PackageManager.COMPONENT_ENABLED_STATE_ENABLED: // 已启用
                    return true;
                case PackageManager.COMPONENT_ENABLED_STATE_DISABLED: // 禁用
                case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER: // 用户禁用
                case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED: // 使用前禁用
                    return false;
                // Enabled-state values not listed above count as enabled.
                default:
                    return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取已经下载的id
     */
    public long getSavedDownloadId(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return -1;
        }
        // -1 means no download is recorded, and UpdateDownloader checks for this value.
        return SPUtil.getFromDefaultSP(fileName, -1L);
    }

    /**
     * 保存downloadId
     */
    public void saveDownloadId(String fileName, long downloadId) {
        // Blank names are not stored, so no SharedPreferences entry is written under an empty key.
        if(TextUtils.isEmpty(fileName) ){
            return;
        }
        // Keeps one id per file name, so a later save for the same name overwrites the earlier id.
        SPUtil.putDefaultSP(fileName, downloadId);
    }

    /**
     * Does nothing when no download has started, and drops any exception from the downloader's
     * cleanup.
     */
    public void release() {
        if(downloader != null){
            try{
                downloader.release();
            }catch (Exception e){
            }
        }
    }
}
