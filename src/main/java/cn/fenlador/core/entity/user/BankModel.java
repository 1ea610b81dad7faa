/*
 * needBranchBank is true only for the exact string "1"; null or any other value means no branch is
 * required.
 */
package cn.fenlador.core.entity.user;

import java.io.Serializable;

/**
 * 可提现的银行
 */
public class BankModel implements Serializable {
    public String BankName;
    public String NeedBranchBank;   // 1 需要填写支行

    public boolean needBranchBank() {
        return "1".equals(NeedBranchBank);
    }
}
