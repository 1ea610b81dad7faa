/*
 * View contract for the blacklist screen, which receives either a list of BlackModel entries or an
 * empty-state call.
 */
package cn.fenlador.core.setting.contract;

import cn.fenlador.baselib.baseui.mvp.BaseView;
import cn.fenlador.core.entity.setting.BlackModel;

import java.util.List;

public interface BlackListView extends BaseView<BlackListPresenter> {

    void showBlackList(List<BlackModel> data);

    void showEmpty();

}
