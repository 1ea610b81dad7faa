/*
 * Event posted when a withdrawal account is bound, holding its type and account string. The fields
 * are public and mutable, set by the constructor.
 */
package cn.fenlador.core.entity.diamond;

/**
 * 绑定提现账号成功事件
 */
public class BindWithdrawAccountEvent {
    /**
     * 账号类型，如 BankCard
     */
    public String type;
    /**
     * Holds the bound account as given, with no masking or checks here.
     */
    public String account;

    public BindWithdrawAccountEvent(String type, String account) {
        this.type = type;
        this.account = account;
    }
}
