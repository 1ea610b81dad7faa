package cn.fenlador.core.recharge.contract;

import cn.fenlador.baselib.baseui.mvp.MyBasePresenter;

/**
 * Typed on Object, so it is bound to no specific view interface.
 */
public interface RechargeContract extends MyBasePresenter<Object> {


}
