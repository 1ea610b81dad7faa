/*
 * Callbacks for the follow list: the loaded users, a follow state change for one row by position,
 * and the empty state.
 */
package cn.fenlador.core.relations.contract;

import cn.fenlador.baselib.baseui.mvp.BaseView;
import cn.fenlador.core.entity.share.FollowUserBean;

import java.util.List;

public interface FollowListView extends BaseView {

   void loadFollowUserListSuccess(List<FollowUserBean> modelList);

   void changeRelationView(int position, boolean isFollowed);

   void showEmpty();
}
