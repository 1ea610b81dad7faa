/*
 * Event carrying what a WeChat authorization callback needs to exchange the returned code for a
 * token.
 */
package cn.fenlador.core.entity.login;

/**
 * 微信授权登录回调事件，transaction 区分发起授权的页面（login / third_bind）
 */
public class WXLoginEvent {
    public String appId;
    public String appSecret;
    public String code;
    public String transaction;
    /**
     * Fixed grant type sent with the code exchange; the constructor leaves it at this default.
     */
    public String grantType = "authorization_code";

    public WXLoginEvent(String appId, String appSecret, String code, String transaction) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.code = code;
        this.transaction = transaction;
    }
}
