/*
 * One selectable payment-method row, holding its PayType, icon, label, amount string and checked
 * flag. All fields are public and mutable.
 */
package cn.fenlador.core.entity.diamond;

import java.io.Serializable;

/**
 * 支付方式条目
 */
public class PayModel implements Serializable {
    public PayType payType;
    public int labelIcon;
    public String labelName;
    public String money;
    public boolean isChecked;
}
