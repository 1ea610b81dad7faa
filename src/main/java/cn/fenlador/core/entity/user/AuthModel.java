/*
 * Serializable result holding the two strings returned by the identity check request.
 */
package cn.fenlador.core.entity.user;

import java.io.Serializable;

/**
 * 实名认证申请结果：BizNo 为认证单号，Scheme 用于打开支付宝认证页
 */
public class AuthModel implements Serializable {
    public String BizNo;
    public String Scheme;
}
