/*
 * Maps each payment option to the string sent as PayType when an order is created: ALI sends "1"
 * and WX sends "2".
 */
package cn.fenlador.core.entity.diamond;

/**
 * 支付方式，value 为下单时传给服务端的 PayType
 */
public enum PayType {
    ALI("1"),
    WX("2");

    private final String value;

    PayType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
