// Stand-in for the NetEase IM (NIM) SDK: options given to NIMClient.init.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    /** Received image thumbnails are fetched at once when set. */
    public boolean preloadAttach = true;
    public int thumbnailSize;
}
