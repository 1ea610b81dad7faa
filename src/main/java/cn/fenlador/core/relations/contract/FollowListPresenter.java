/*
 * Presenter contract for the follow list, bound to a FollowListView.
 */
package cn.fenlador.core.relations.contract;

import cn.fenlador.baselib.baseui.mvp.MyBasePresenter;

public interface FollowListPresenter extends MyBasePresenter<FollowListView> {
}
