/*
 * Callbacks for the order detail screen: a shared success and failure pair for order actions,
 * delivery of the loaded detail, and completion of payment.
 */
package cn.fenlador.core.order.contract;

import cn.fenlador.baselib.baseui.mvp.BaseView;
import cn.fenlador.core.entity.order.OrderDetailModel;

public interface OrderDetailView extends BaseView<OrderDetailPresenter>
{
	void operateOrderSuccess(String orderId);
	
	void operateFailure();
	
	void getOrderDetailSuccess(OrderDetailModel model);
	
	void payOrderSuccess(String orderId);
}
