// Plain stand-in for the QQ open SDK's user-info request (com.tencent.connect.UserInfo; the SDK is on no
// registry here). Like the sign-in it belongs to, it refuses.
package com.tencent.connect;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-6, "QQ登录与分享不可用", "QQ登录与分享不可用"));
        }
    }
}
