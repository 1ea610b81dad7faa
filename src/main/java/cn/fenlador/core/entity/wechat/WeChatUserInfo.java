package cn.fenlador.core.entity.wechat;

import java.io.Serializable;

/**
 * 微信 sns/userinfo 的返回
 */
public class WeChatUserInfo implements Serializable {
    public String nickname;
    /**
     * 1 男 2 女 0 未知
     */
    public int sex;
    public String headimgurl;
    public String unionid;
}
