// Plain stand-in for the QQ open SDK's user-info request that the app names QQUserInfoApi (no library
// holds this name; the SDK is on no registry here). Like the sign-in it belongs to, it refuses.
package ext.qq.api;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQUserInfoApi {

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-6, "QQ登录与分享不可用", "QQ登录与分享不可用"));
        }
    }
}
