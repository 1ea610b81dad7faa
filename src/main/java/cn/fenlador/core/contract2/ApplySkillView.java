/*
 * View contract for the apply-skill screen. Its presenter passes it either a non-empty list of
 * skill groups or calls showEmpty.
 */
package cn.fenlador.core.contract2;

import cn.fenlador.baselib.baseui.mvp.BaseView;
import cn.fenlador.core.entity.skillmanage.SkillGroupModel;

import java.util.List;

public interface ApplySkillView extends BaseView<ApplySkillPresenter> {
    void showMyApplySkillList(List<SkillGroupModel> skills);
    void showEmpty();
}
