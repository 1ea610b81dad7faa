/*
 * Immutable bundle of the three values a QQ user-info request needs, set once in the constructor.
 * isParamsValid must pass before requesting; it uses TextUtils.isEmpty, so null and empty strings
 * both count as missing, and one missing value makes the whole set invalid.
 */
package cn.fenlador.core.entity.qq;

import android.text.TextUtils;

/**
 * 获取QQ用户信息所需的参数
 */
public class QQUserInfoParams {
    private final String accessToken;
    private final String appKey;
    private final String openId;

    public QQUserInfoParams(String accessToken, String appKey, String openId) {
        this.accessToken = accessToken;
        this.appKey = appKey;
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * 三个参数都不为空才可请求
     */
    public boolean isParamsValid() {
        return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(openId);
    }
}
