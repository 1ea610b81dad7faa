// Stand-in for the NetEase IM (NIM) SDK: how an incoming message is shown in the status bar.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class<? extends android.app.Activity> notificationEntrance;
    public int notificationSmallIconId;
    public boolean ring = true;
    public boolean vibrate = true;
    public boolean hideContent;
}
