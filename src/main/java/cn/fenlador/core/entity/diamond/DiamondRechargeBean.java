/*
 * Result of RechargeApi.createRecharge, holding two string payloads and a WXPay object. It is
 * Serializable so it can travel in a Bundle or Intent.
 */
package cn.fenlador.core.entity.diamond;

import cn.fenlador.core.entity.wechat.WXPay;

import java.io.Serializable;

/**
 * 创建充值订单的结果：按顺序取微信H5支付串、微信支付参数、支付宝订单串
 */
public class DiamondRechargeBean implements Serializable {
    public String WxPayString;
    public WXPay WxPayInfo;
    public String AlipayString;
}
