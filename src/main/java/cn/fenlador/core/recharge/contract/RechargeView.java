/*
 * Callbacks the recharge presenter drives: product options, recharge completion, the balance, a
 * page of diamond details, and a request to show the error page.
 */
package cn.fenlador.core.recharge.contract;

import cn.fenlador.baselib.baseui.mvp.BaseView;
import cn.fenlador.baselib.data.entity.user.DiamondBalanceBean;
import cn.fenlador.core.entity.diamond.DiamondConfigBean;
import cn.fenlador.core.entity.diamond.DiamondDetailBean;

import java.util.List;

public interface RechargeView extends BaseView {

   void productConfig(List<DiamondConfigBean> models);

   void onRechargeEnd();

   void balanceSuccess(DiamondBalanceBean model);

   void fetchDiamondSuccess(List<DiamondDetailBean> data);

   void notifyShowErrorPage();
}
