/*
 * Process-wide access to user profiles held by the NIM SDK's UserService. getUserInfo2 returns the
 * SDK's record for an account, or null, and getDisplayName falls back to the account itself.
 * fetchUserInfos answers from those records when every account has one. Otherwise it asks the
 * server for the whole list and forwards the outcome to the caller's callback.
 */
package cn.fenlador.core.userinfo;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class UserInfoCache {

    public UserInfoCache() {
        new ConcurrentHashMap<>();
    }

    /**
     * The instance is created when InstanceHolder is first initialized, on the first call. JVM
     * class initialization makes that creation happen once, even across threads.
     */
    public static UserInfoCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public String getDisplayName(String account) {
        // For example, a user with no record or an empty name yields the account string itself,
        // such as "u1".
        UserInfo user = getUserInfo2(account);
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            return user.getName();
        } else {
            return account;
        }
    }

    public void requestUserInfo(String targetAccount) {
        List<String> accounts = new ArrayList<>();
        accounts.add(targetAccount);
        NIMClient.getService(UserService.class)
                .fetchUserInfo(accounts)
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> list) {

                    }

                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {
                    }
                });
    }

    /**
     * 全部已缓存时直接回调本地资料，否则从云信拉取
     */
    public void fetchUserInfos(List<String> targetAccounts, final RequestCallback<List<NimUserInfo>> callback) {
        List<NimUserInfo> userInfos = new ArrayList<>();
        boolean isCached = true;
        // An empty list skips the loop, so the callback gets an empty list at once with no server
        // call.
        for (String account : targetAccounts) {
            NimUserInfo userInfo = getUserInfo2(account);
            if (userInfo == null) {
                isCached = false;
                // One miss stops the scan, and the whole list, cached entries included, goes to
                // the server.
                break;
            }
            userInfos.add(userInfo);
        }
        if (isCached) {
            // In the cached case the callback runs synchronously on the caller's thread before
            // this method returns.
            if (callback != null) {
                callback.onSuccess(userInfos);
            }
            return;
        }

        NIMClient.getService(UserService.class)
                .fetchUserInfo(targetAccounts)
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> list) {
                        // Each outcome is forwarded to the matching callback method. With a null
                        // callback the request still goes out and its result is dropped.
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailed(int i) {
                        if (callback != null) {
                            callback.onFailed(i);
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

    public NimUserInfo getUserInfo2(String account) {
        // A null result here is what fetchUserInfos treats as not cached.
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        return userInfo;
    }

    static class InstanceHolder {
        final static UserInfoCache INSTANCE = new UserInfoCache();
    }
}
