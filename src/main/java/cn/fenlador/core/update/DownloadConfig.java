/*
 * Holds the settings for one DownloadManager request: source URL, notification title and text,
 * target file name, forced-update flag and request options. It is filled through the nested
 * Builder and read by DownloadManagerHelper and UpdateDownloader. Network types, download-UI
 * visibility and roaming have no setters, so they keep their field defaults.
 */
package cn.fenlador.core.update;

import android.content.Context;

import androidx.annotation.NonNull;

public class DownloadConfig {
    /**
     * When built through Builder, this is the application context, so the config never holds an
     * Activity.
     */
    private Context context;
    private String url;
    private String title;
    private String description;
    /**
     * Read by UpdateDownloader to make the progress dialog impossible to cancel.
     */
    private boolean forceUpdate;
    /**
     * Set only through Builder, because the outer class has no setter for it.
     */
    private boolean mediaScanAllowed;
    /**
     * 应用文件名
     */
    private String fileName;
    /**
     * 使用的网络类型，默认允许所有网络类型
     */
    private int allowedNetworkTypes = -1;
    /**
     * 是否在系统下载界面中显示
     */
    private boolean visibleInDownloadsUi = true; //默认显示
    /**
     * 是否允许漫游时下载
     */
    private boolean allowedOverRoaming;

    private DownloadConfig(@NonNull Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isMediaScanAllowed() {
        return mediaScanAllowed;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Always -1 here because the field has no setter. DownloadManager takes the value as a bit
     * mask of allowed network types.
     */
    public int getAllowedNetworkTypes() {
        return allowedNetworkTypes;
    }

    public boolean isVisibleInDownloadsUi() {
        return visibleInDownloadsUi;
    }

    /**
     * Always false because the field has no setter, so requests built from this config do not
     * download while roaming.
     */
    public boolean isAllowedOverRoaming() {
        return allowedOverRoaming;
    }

    public static class Builder {
        DownloadConfig config;

        public Builder(@NonNull Context context) {
            // Keeping the application context avoids holding on to the Activity that started the
            // update.
            this.config = new DownloadConfig(context.getApplicationContext());
        }

        public Builder setUrl(String url) {
            this.config.setUrl(url);
            return this;
        }

        public Builder setTitle(String title) {
            this.config.setTitle(title);
            return this;
        }

        public Builder setDescription(String description) {
            this.config.setDescription(description);
            return this;
        }

        public Builder setFileName(String fileName) {
            this.config.setFileName(fileName);
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.config.setForceUpdate(forceUpdate);
            return this;
        }

        public Builder setMediaScanAllowed(boolean mediaScanAllowed) {
            this.config.mediaScanAllowed = mediaScanAllowed;
            return this;
        }

        /**
         * Returns the same instance the Builder has been filling, so setter calls made on the
         * Builder after build still change this config.
         */
        public DownloadConfig build() {
            return config;
        }
    }
}
