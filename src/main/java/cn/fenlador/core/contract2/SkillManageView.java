/*
 * Callbacks the skill-management presenter drives: a non-empty skill list, an empty state, or
 * confirmation that one skill's service status was set.
 */
package cn.fenlador.core.contract2;

import cn.fenlador.baselib.baseui.mvp.BaseView;
import cn.fenlador.core.entity.skillmanage.SkillManageModel;

import java.util.List;

public interface SkillManageView extends BaseView<SkillManagePresenter> {

    void getMySkillListSuccess(List<SkillManageModel> skills);

    void showEmpty();

    void setSkillServiceStatusSuccess(String skillId, String serviceStatus);

}
