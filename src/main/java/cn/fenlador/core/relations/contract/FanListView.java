/*
 * Screen callbacks for the fan list: show a loaded list of fan users, or show the empty state.
 */
package cn.fenlador.core.relations.contract;

import cn.fenlador.baselib.baseui.mvp.BaseView;
import cn.fenlador.core.entity.relation.FanUserModel;

import java.util.List;

public interface FanListView extends BaseView {

   void showFanList(List<FanUserModel> fanUserModelList);

   void showEmpty();
}
