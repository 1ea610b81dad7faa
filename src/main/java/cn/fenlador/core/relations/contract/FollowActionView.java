/*
 * Reports the new follow state of the row at the given position.
 */
package cn.fenlador.core.relations.contract;

import cn.fenlador.baselib.baseui.mvp.BaseView;

public interface FollowActionView extends BaseView {

   void changeRelationView(int position, boolean isFollowed);
}
