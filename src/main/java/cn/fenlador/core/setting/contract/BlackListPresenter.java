/*
 * Presenter contract for the blacklist screen, paired with BlackListView.
 */
package cn.fenlador.core.setting.contract;

import cn.fenlador.baselib.baseui.mvp.MyBasePresenter;

public interface BlackListPresenter extends MyBasePresenter<BlackListView>{
}
