/*
 * Empty presenter contract that ties the skill order screen to SkillOrderView.
 */
package cn.fenlador.core.order.contract;

import cn.fenlador.baselib.baseui.mvp.MyBasePresenter;

public interface SkillOrderPresenter extends MyBasePresenter<SkillOrderView>
{
	
}
