// Plain stand-in for the QQ open SDK's entry class (a sign-in service; the SDK is on no registry here
// and QQ is not installed). Sign-in and share refuse through the listener's onError; the token and
// open id handed in are kept, and so is the last share handed in (what QQ would have been given).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    static final int ERROR_UNAVAILABLE = -6;
    static final String UNAVAILABLE = "QQ登录与分享不可用";

    private final String appId;
    private String accessToken;
    private String expiresIn;
    private String openId;
    /** The params of the last shareToQQ/shareToQzone call. */
    public static Bundle lastShare;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** No sign-in was started, so no result belongs to it. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        refuse(listener);
        return ERROR_UNAVAILABLE;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShare = params;
        refuse(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        lastShare = params;
        refuse(listener);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    static void refuse(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_UNAVAILABLE, UNAVAILABLE, UNAVAILABLE));
        }
    }
}
