/*
 * Logs in to the IM AuthService for a given account, falling back to the current app user when
 * none is given, and logs out. login2 wraps the caller's callback. Success and exceptions pass
 * straight through, while certain failure codes show a toast and start the app's logout route. Two
 * other codes trigger one silent re-login with the same wrapper before the caller hears anything.
 * logout2 clears ImManager's status listeners and then calls the service logout.
 */
package cn.fenlador.core.helper.session;

import android.text.TextUtils;

import cn.fenlador.baselib.BaseModule;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.baselib.utils.router.MTRouterManager;
import cn.fenlador.core.im.service.ImManager;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 聊天服务登录登出类
 */
public class LoginHelper {

    private static void doLogin(String from, final RequestCallback<LoginInfo> callback) {

        // 开始登录
        AbortableFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login(buildLoginInfo(from));
        // The login is already started when the callback is attached, and the returned future
        // delivers the result to it.
        loginRequest.setCallback(callback);
    }

    public static void login2(final String from, final RequestCallback<LoginInfo> callback) {
        doLogin(from, new RequestCallback<LoginInfo>() {
            // Each login2 call creates its own anonymous callback, so this flag is per call.
            // Because the same instance is reused for the second attempt, it limits the retry to
            // one.
            private boolean retried;

            @Override
            public void onSuccess(LoginInfo param) {
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                // Codes 301, 422, 302 and 417 each show a toast and start the app logout with -1.
                // The caller still receives onFailed afterwards.
                if (code == 301 || code == 422 || code == 302 || code == 417) {
                    // 帐号被封禁或者密码错误返回登录界面
                    if (code == 301 || code == 422) {
                        ToastUtil.show("您的帐号被封禁");
                    } else if (code == 302) {
                        ToastUtil.show("用户名或密码错误");
                    } else {
                        ToastUtil.show("聊天服务器登录异常");
                    }
                    MTRouterManager.startLogout(BaseModule.getContext(), -1);
                } else if ((code == 408 || code == 415) && !retried) {
                    retried = true;
                    // 重新登录
                    AbortableFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login(buildLoginInfo(from));
                    loginRequest.setCallback(this);
                    return;
                } else if (code == 408 || code == 415) {
                    ToastUtil.show("聊天服务器登录异常");
                }
                // Any code not listed above reaches the caller with no toast.
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (callback != null) {
                    callback.onException(throwable);
                }
            }
        });
    }

    /**
     * 登陆数据
     * @param from
     * @return
     */
    private static LoginInfo buildLoginInfo(String from) {
        // A null or empty from falls back to the current user id. If that is also empty, the
        // method returns null and login is called with null.
        if (TextUtils.isEmpty(from)) {
            // 默认使用当前登录用户的账号
            from = LoginUserManager.getInstance().getCurrentUserId();
        }
        String token = "123456";
        if (!TextUtils.isEmpty(from)) {
            return new LoginInfo(from, token);
        } else {
            return null;
        }
    }

    /**
     * 登出（或者退出按钮）
     */
    public static void logout2() {
        ImManager.clearStatusListeners();
        NIMClient.getService(AuthService.class).logout();
    }
}
