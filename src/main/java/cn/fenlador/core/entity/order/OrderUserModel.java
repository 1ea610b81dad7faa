/*
 * Serializable record of one order party's id, nickname and avatar.
 */
package cn.fenlador.core.entity.order;

import java.io.Serializable;

/**
 * 订单里的买家/卖家
 */
public class OrderUserModel implements Serializable {
    public String UserId;
    public String NickName;
    public String Avatar;
}
