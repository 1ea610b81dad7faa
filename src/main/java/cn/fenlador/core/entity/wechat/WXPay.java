/*
 * WeChat Pay parameters whose field names mirror the JSON keys; package is a Java keyword, so
 * SerializedName maps it onto pack.
 */
package cn.fenlador.core.entity.wechat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信支付参数（服务端下单后返回）
 */
public class WXPay implements Serializable {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    @SerializedName("package")
    public String pack;
    public String sign;
}
