/*
 * Presenter contract for the skill-management screen, typed to SkillManageView through
 * MyBasePresenter.
 */
package cn.fenlador.core.contract2;

import cn.fenlador.baselib.baseui.mvp.MyBasePresenter;

public interface SkillManagePresenter extends MyBasePresenter<SkillManageView> {
}
