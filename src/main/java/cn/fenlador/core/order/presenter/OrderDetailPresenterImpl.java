/*
 * Drives the order detail screen by turning each user action into a SkillOrderApi request whose
 * subscription is registered through addSubscribe and whose result is routed back to the view.
 * Seven of the action methods share one reporting path: operateOrderSuccess with the string the
 * server returns, or operateFailure. Loading the detail reports both outcomes through
 * getOrderDetailSuccess, with null standing for failure, and payment reports success through
 * payOrderSuccess. Every callback dereferences mView, so the view has to be supplied at
 * construction.
 */
package cn.fenlador.core.order.presenter;

import cn.fenlador.baselib.baseui.mvp.MyRxPresenter;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.core.api.order.SkillOrderApi;
import cn.fenlador.core.entity.order.OrderDetailModel;
import cn.fenlador.core.order.contract.OrderDetailPresenter;
import cn.fenlador.core.order.contract.OrderDetailView;

public class OrderDetailPresenterImpl extends MyRxPresenter<OrderDetailView> implements OrderDetailPresenter
{
	
	/**
	 * Stores the view in the inherited mView field, which all the callbacks below report to.
	 */
	public OrderDetailPresenterImpl(OrderDetailView view)
	{
		mView = view;
	}
	
	/**
	 * Sends the orderId to buyerAskSkillOrderRefund2 and passes the returned string, not the
	 * orderId, to operateOrderSuccess.
	 */
	public void cancelOrder(String orderId)
	{
		addSubscribe(SkillOrderApi.buyerAskSkillOrderRefund2(orderId).subscribeWith(new ApiSubscriber<String>()
		{
			@Override
			protected void onSuccess(String result)
			{
				mView.operateOrderSuccess(result);
			}
			
			@Override
			protected void onFailure(Throwable e)
			{
				mView.operateFailure();
			}
		}));
	}
	
	/**
	 * Calls buyerFinishSkillOrder2 and reports through the shared success and failure callbacks.
	 */
	public void rejectOrder(String orderId)
	{
		addSubscribe(SkillOrderApi.buyerFinishSkillOrder2(orderId).subscribeWith(new ApiSubscriber<String>()
		{
			@Override
			protected void onSuccess(String result)
			{
				mView.operateOrderSuccess(result);
			}
			
			@Override
			protected void onFailure(Throwable e)
			{
				mView.operateFailure();
			}
		}));
	}
	
	/**
	 * Calls cancelSkillOrder2 on the shared path, so the view can tell this result apart from the
	 * other shared-path actions only by the returned string.
	 */
	public void confirmOrder(String orderId)
	{
		addSubscribe(SkillOrderApi.cancelSkillOrder2(orderId).subscribeWith(new ApiSubscriber<String>()
		{
			@Override
			protected void onSuccess(String result)
			{
				mView.operateOrderSuccess(result);
			}
			
			@Override
			protected void onFailure(Throwable e)
			{
				mView.operateFailure();
			}
		}));
	}
	
	/**
	 * Fetches the full order; on failure the view receives null, so getOrderDetailSuccess has to
	 * handle a null model.
	 */
	public void getOrderDetail(String orderId)
	{
		addSubscribe(SkillOrderApi.getSkillOrderDetail2(orderId).subscribeWith(new ApiSubscriber<OrderDetailModel>()
		{
			@Override
			protected void onSuccess(OrderDetailModel result)
			{
				// Runs the base subscriber's success handling before the view is updated.
				super.onSuccess(result);
				mView.getOrderDetailSuccess(result);
			}
			
			@Override
			protected void onFailure(Throwable e)
			{
				super.onFailure(e);
				mView.getOrderDetailSuccess(null);
			}
		}));
	}
	
	/**
	 * Pays through paySkillOrder2 and hands the string the server returns to payOrderSuccess; a
	 * failure goes to the shared operateFailure.
	 */
	public void payOrder(String orderId)
	{
		addSubscribe(SkillOrderApi.paySkillOrder2(orderId).subscribeWith(new ApiSubscriber<String>()
		{
			@Override
			protected void onSuccess(String result)
			{
				mView.payOrderSuccess(result);
			}
			
			@Override
			protected void onFailure(Throwable e)
			{
				mView.operateFailure();
			}
		}));
	}
	
	/**
	 * Calls sellerAgreeSkillOrder2 on the shared path, and is the only shared-path action that
	 * runs the base success handler first.
	 */
	public void finishOrder(String orderId)
	{
		addSubscribe(SkillOrderApi.sellerAgreeSkillOrder2(orderId).subscribeWith(new ApiSubscriber<String>()
		{
			@Override
			protected void onSuccess(String result)
			{
				super.onSuccess(result);
				mView.operateOrderSuccess(result);
			}
			
			@Override
			protected void onFailure(Throwable e)
			{
				mView.operateFailure();
			}
		}));
	}
	
	/**
	 * Calls sellerAgreeSkillOrderRefund2 and reports on the shared path.
	 */
	public void startService(String orderId)
	{
		addSubscribe(SkillOrderApi.sellerAgreeSkillOrderRefund2(orderId).subscribeWith(new ApiSubscriber<String>()
		{
			@Override
			protected void onSuccess(String result)
			{
				mView.operateOrderSuccess(result);
			}
			
			@Override
			protected void onFailure(Throwable e)
			{
				mView.operateFailure();
			}
		}));
	}
	
	/**
	 * Calls sellerRejectSkillOrder2 and reports on the shared path.
	 */
	public void endService(String orderId)
	{
		addSubscribe(SkillOrderApi.sellerRejectSkillOrder2(orderId).subscribeWith(new ApiSubscriber<String>()
		{
			@Override
			protected void onSuccess(String result)
			{
				mView.operateOrderSuccess(result);
			}
			
			@Override
			protected void onFailure(Throwable e)
			{
				mView.operateFailure();
			}
		}));
	}
	
	/**
	 * Calls sellerRejectSkillOrderRefund2 with only the orderId and reports on the shared path.
	 */
	public void evaluateOrder(String orderId)
	{
		addSubscribe(SkillOrderApi.sellerRejectSkillOrderRefund2(orderId).subscribeWith(new ApiSubscriber<String>()
		{
			@Override
			protected void onSuccess(String result)
			{
				mView.operateOrderSuccess(result);
			}
			
			@Override
			protected void onFailure(Throwable e)
			{
				mView.operateFailure();
			}
		}));
	}
}
