/*
 * Backs the skill order screen: it loads the form data for a skill, creates an order from the
 * chosen options and pays an order, each as a SkillOrderApi request registered through
 * addSubscribe. Loading reports null to the view on failure, creation passes the error message
 * along, and payment reports the orderId argument to payOrderSuccess on both outcomes. A
 * successful payment also pushes the returned balance, parsed to a long, into ChatRoomUserHelper
 * before the view is told.
 */
package cn.fenlador.core.order.presenter;

import cn.fenlador.baselib.baseui.mvp.MyRxPresenter;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.chatroom.ChatRoomUserHelper;
import cn.fenlador.core.api.order.SkillOrderApi;
import cn.fenlador.core.entity.order.CreateOrderDataModel;
import cn.fenlador.core.order.contract.SkillOrderPresenter;
import cn.fenlador.core.order.contract.SkillOrderView;

public class SkillOrderPresenterImpl extends MyRxPresenter<SkillOrderView> implements SkillOrderPresenter
{
	
	public SkillOrderPresenterImpl(SkillOrderView view)
	{
		mView = view;
	}
	
	/**
	 * On failure the view receives null through the same success callback, so
	 * getCreateOrderDataSuccess has to handle a null model.
	 */
	public void getCreateOrderData(String skillId)
	{
		addSubscribe(SkillOrderApi.getCreateOrderData2(skillId).subscribeWith(new ApiSubscriber<CreateOrderDataModel>()
		{
			@Override
			protected void onSuccess(CreateOrderDataModel result)
			{
				super.onSuccess(result);
				mView.getCreateOrderDataSuccess(result);
			}
			
			@Override
			protected void onFailure(Throwable e)
			{
				super.onFailure(e);
				mView.getCreateOrderDataSuccess(null);
			}
		}));
	}
	
	/**
	 * Both callbacks capture the orderId parameter, so the view gets the id that was passed in and
	 * never anything from the response.
	 */
	public void payOrder(String orderId)
	{
		addSubscribe(SkillOrderApi.paySkillOrder2(orderId).subscribeWith(new ApiSubscriber<String>()
		{
			@Override
			protected void onSuccess(String result)
			{
				// the result holds the new diamond balance
				ChatRoomUserHelper.updateDiamondAmount2(NumberConvertUtils.toLong(result));
				mView.payOrderSuccess(orderId);
			}
			
			@Override
			protected void onFailure(Throwable e)
			{
				// the view is notified with the order id on failure as well
				mView.payOrderSuccess(orderId);
			}
		}));
	}
	
	/**
	 * Passes all six strings unchanged to createSkillOrder2; on success the string the server
	 * returns is handed to the view as the new order id.
	 */
	public void createSkillOrder(String skillId, String payTypeId, String diamondAmount, String amount, String orderRemark, String statement)
	{
		addSubscribe(SkillOrderApi.createSkillOrder2(skillId, payTypeId, diamondAmount, amount, orderRemark,
		                                             statement).subscribeWith(new ApiSubscriber<String>()
		{
			@Override
			protected void onSuccess(String s)
			{
				super.onSuccess(s);
				mView.createSkillOrderSuccess(s);
			}
			
			@Override
			protected void onFailure(Throwable e)
			{
				super.onFailure(e);
				// Throwable.getMessage() can return null, so createSkillOrderFailure has to accept
				// a null message.
				mView.createSkillOrderFailure(e.getMessage());
			}
		}));
	}
}
