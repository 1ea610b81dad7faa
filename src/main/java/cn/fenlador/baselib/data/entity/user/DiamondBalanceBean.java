/*
 * Serializable holder for a user's diamond balance, revenue amounts, status and user id, all kept
 * as public strings.
 */
package cn.fenlador.baselib.data.entity.user;

import java.io.Serializable;

public class DiamondBalanceBean implements Serializable {

    public String DiamondBalance;
    public String Status;
    public String RevenueCashAmount;
    public String RevenueBalance;
    public String UserId;
}
