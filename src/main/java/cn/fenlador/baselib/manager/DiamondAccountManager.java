/*
 * Keeps one diamond-balance record, stored as JSON under "key_diamond_info" through SPUtil, behind
 * a lazily created singleton. getDiamondAccount rereads and parses the stored JSON on every call.
 * updateDiamondAmount changes the parsed record and writes it back through saveDiamondAccount.
 * clearDiamondAccount removes the stored record and drops the singleton, so the next getInstance
 * builds a new manager.
 */
package cn.fenlador.baselib.manager;

import android.text.TextUtils;

import cn.fenlador.baselib.data.entity.user.DiamondBalanceBean;
import cn.fenlador.baselib.utils.GsonUtil;
import cn.fenlador.baselib.utils.sp.SPUtil;

/**
 * Describe: 钻石账户信息管理
 */

public class DiamondAccountManager {

    /**
     * Last record parsed from storage; when the stored string is empty, getDiamondAccount returns
     * this earlier value instead, which may be null.
     */
    private DiamondBalanceBean diamondBalance;

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed manager.
     */
    private static volatile DiamondAccountManager instance;

    public static DiamondAccountManager getInstance() {
        if (instance == null) {
            synchronized (DiamondAccountManager.class) {
                if (instance == null) {
                    instance = new DiamondAccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * 更新钻石信息
     *
     * @param amount 钻石数量
     */
    public void updateDiamondAmount(long amount) {
        DiamondBalanceBean diamondAccount = getDiamondAccount();
        // With no stored record and no earlier cached one there is nothing to update, so the
        // amount is dropped; for example, 500 is written as the string "500" only when a record
        // exists.
        if (diamondAccount == null) {
            return;
        }
        diamondAccount.DiamondBalance = String.valueOf(amount);
        saveDiamondAccount(diamondAccount);
    }

    /**
     * 获取本地钻石信息
     */
    public DiamondBalanceBean getDiamondAccount() {
        String diamondAccountStr = SPUtil.getFromDefaultSP("key_diamond_info", "");
        if (!TextUtils.isEmpty(diamondAccountStr)) {
            diamondBalance = GsonUtil.create().fromJson(diamondAccountStr, DiamondBalanceBean.class);
        }
        return diamondBalance;
    }

    /**
     * 保存钻石信息
     */
    public void saveDiamondAccount(DiamondBalanceBean diamondBalance) {
        // A null record is ignored, so this method never erases the stored value; use
        // clearDiamondAccount for that.
        if (diamondBalance == null) {
            return;
        }
        SPUtil.putDefaultSP("key_diamond_info", GsonUtil.create().toJson(diamondBalance));
    }

    /**
     * 清空钻石信息
     */
    public void clearDiamondAccount() {
        SPUtil.removeFromDefaultSP("key_diamond_info");
        diamondBalance = null;
        // Resetting the singleton lets any later getInstance create a fresh manager, while callers
        // still holding the old reference keep working against the same storage key.
        instance = null;
    }
}
