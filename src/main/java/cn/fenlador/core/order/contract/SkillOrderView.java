/*
 * Callbacks for placing a skill order: loading the form data, creating the order with either the
 * new order id or an error message, and completing payment by order id.
 */
package cn.fenlador.core.order.contract;

import cn.fenlador.baselib.baseui.mvp.BaseView;
import cn.fenlador.core.entity.order.CreateOrderDataModel;

public interface SkillOrderView extends BaseView<SkillOrderPresenter>
{
	void getCreateOrderDataSuccess(CreateOrderDataModel data);
	
	void payOrderSuccess(String orderId);
	
	void createSkillOrderSuccess(String orderId);
	
	void createSkillOrderFailure(String errorMsg);
}
