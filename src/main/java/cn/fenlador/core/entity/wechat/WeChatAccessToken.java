package cn.fenlador.core.entity.wechat;

import java.io.Serializable;

/**
 * 微信 sns/oauth2/access_token 的返回
 */
public class WeChatAccessToken implements Serializable {
    public String unionid;
}
