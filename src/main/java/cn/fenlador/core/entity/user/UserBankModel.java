/*
 * Holds the Alipay account and the bank card fields side by side in one Serializable object.
 */
package cn.fenlador.core.entity.user;

import java.io.Serializable;

/**
 * 用户绑定的提现账号（支付宝或银行卡）
 */
public class UserBankModel implements Serializable {
    public String AlipayAccount;
    public String BankCardNo;
    public String BankName;
    public String BankBranchName;
}
