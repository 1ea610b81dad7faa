/*
 * Presenter contract for the fan list, bound to a FanListView.
 */
package cn.fenlador.core.relations.contract;

import cn.fenlador.baselib.baseui.mvp.MyBasePresenter;

public interface FanListPresenter extends MyBasePresenter<FanListView> {
}
