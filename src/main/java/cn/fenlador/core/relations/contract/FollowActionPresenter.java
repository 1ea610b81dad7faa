/*
 * Presenter contract for follow actions, bound to a FollowActionView.
 */
package cn.fenlador.core.relations.contract;

import cn.fenlador.baselib.baseui.mvp.MyBasePresenter;

public interface FollowActionPresenter extends MyBasePresenter<FollowActionView> {
}
