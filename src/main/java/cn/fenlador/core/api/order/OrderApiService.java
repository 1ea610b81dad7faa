/*
 * Retrofit contract for the skill-order endpoints, covering creating, paying, accepting,
 * rejecting, refunding, finishing, rating, cancelling, deleting and listing orders, plus the
 * dispatch message centre. Every method posts a caller-built RequestBody unchanged and returns the
 * reply wrapped in ResponseResult. SkillOrderApi builds these bodies and unwraps the results. Most
 * actions carry a String payload, while queries and rating carry models.
 */
package cn.fenlador.core.api.order;

import cn.fenlador.baselib.net.ResponseResult;
import cn.fenlador.core.entity.order.CreateOrderDataModel;
import cn.fenlador.core.entity.order.DispatchOrderMessageCenterDataModel;
import cn.fenlador.core.entity.order.OrderCenterModel;
import cn.fenlador.core.entity.order.OrderDetailModel;
import cn.fenlador.core.entity.order.OrderRateModel;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * No headers are declared on any method, so the access token travels only inside each posted body.
 */
public interface OrderApiService {
    /**
     * The reply payload is a plain String, which createSkillOrder2 passes on after unwrapping.
     */
    @POST("api/skill/createSkillOrder")
    Flowable<ResponseResult<String>> createSkillOrder(@Body RequestBody requestBody);

    @POST("api/skill/getCreateOrderData")
    Flowable<ResponseResult<CreateOrderDataModel>> getCreateOrderData(@Body RequestBody requestBody);

    @POST("api/skill/getSkillOrderDetail")
    Flowable<ResponseResult<OrderDetailModel>> getSkillOrderDetail(@Body RequestBody body);

    @POST("api/skill/sellerAgreeSkillOrder")
    Flowable<ResponseResult<String>> sellerAgreeSkillOrder(@Body RequestBody body);

    @POST("api/skill/paySkillOrder")
    Flowable<ResponseResult<String>> paySkillOrder(@Body RequestBody body);

    @POST("api/skill/cancelSkillOrder")
    Flowable<ResponseResult<String>> cancelSkillOrder(@Body RequestBody body);

    /**
     * Seller and buyer lists share OrderCenterModel; paging is driven by PageNo and PageSize
     * fields in the body, not by query parameters.
     */
    @POST("api/skill/getSellerSkillOrderList")
    Flowable<ResponseResult<List<OrderCenterModel>>> getSellerSkillOrderList(@Body RequestBody body);

    @POST("api/skill/sellerRejectSkillOrder")
    Flowable<ResponseResult<String>> sellerRejectSkillOrder(@Body RequestBody body);

    @POST("api/skill/sellerAgreeSkillOrderRefund")
    Flowable<ResponseResult<String>> sellerAgreeSkillOrderRefund(@Body RequestBody body);

    @POST("api/skill/sellerRejectSkillOrderRefund")
    Flowable<ResponseResult<String>> sellerRejectSkillOrderRefund(@Body RequestBody body);

    @POST("api/skill/buyerFinishSkillOrder")
    Flowable<ResponseResult<String>> buyerFinishSkillOrder(@Body RequestBody body);

    @POST("api/skill/getBuyerSkillOrderList")
    Flowable<ResponseResult<List<OrderCenterModel>>> getBuyerSkillOrderList(@Body RequestBody body);

    /**
     * Unlike the other buyer actions, rating answers with an OrderRateModel instead of a String.
     */
    @POST("api/skill/buyerRateSkillOrder")
    Flowable<ResponseResult<OrderRateModel>> buyerRateSkillOrder(@Body RequestBody body);

    @POST("api/skill/buyerAskSkillOrderRefund")
    Flowable<ResponseResult<String>> buyerAskSkillOrderRefund(@Body RequestBody body);

    /**
     * 拉取派单消息中心列表
     */
    @POST("api/skill/getDispatchOrderCenterDataList")
    Flowable<ResponseResult<DispatchOrderMessageCenterDataModel>> getDispatchOrderCenterDataList(@Body RequestBody requestBody);

    @POST("api/skill/buyerDeleteSkillOrder")
    Flowable<ResponseResult<String>> buyerDeleteSkillOrder(@Body RequestBody body);
}
