/*
 * Presenter operations for the recharge screen: load the balance, load the product options, create
 * an order from product, price and pay type, and load a page of details.
 */
package cn.fenlador.core.recharge.contract;

import cn.fenlador.baselib.baseui.mvp.MyBasePresenter;

public interface RechargeContract extends MyBasePresenter<Object> {

    void loadBalance();

    void loadProductConfig();

    void createRecharge(String productId, String productPrice, String payType);

    void loadDetails(String pageNo);
}
