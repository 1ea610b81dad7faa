/*
 * Presenter contract for the apply-skill screen, typed to ApplySkillView through MyBasePresenter.
 */
package cn.fenlador.core.contract2;

import cn.fenlador.baselib.baseui.mvp.MyBasePresenter;

public interface ApplySkillPresenter extends MyBasePresenter<ApplySkillView> {

}
