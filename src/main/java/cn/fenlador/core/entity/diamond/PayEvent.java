/*
 * Payment-success event holding a transaction number and a channel code, both as strings. Note
 * these channel codes are not the PayType values sent when the order is placed.
 */
package cn.fenlador.core.entity.diamond;

/**
 * 支付成功事件
 */
public class PayEvent {
    /**
     * 交易号
     */
    public String transactionNo;
    /**
     * 支付渠道：1 支付宝，0 微信
     */
    public String payChannel;

    public PayEvent(String transactionNo, String payChannel) {
        this.transactionNo = transactionNo;
        this.payChannel = payChannel;
    }
}
