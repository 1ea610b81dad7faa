/*
 * Serializable holder for the access token, kept in a single capitalized field.
 */
package cn.fenlador.baselib.data.entity.user;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 登录 / 注册返回的令牌，之后每个请求带上 AccessToken
 */
@Keep
public class LoginTokenBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String AccessToken;
}
