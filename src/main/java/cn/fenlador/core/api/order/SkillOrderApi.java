/*
 * Wraps skill-order endpoints in static calls that fill a request body from the arguments plus the
 * logged-in user's access token. Each call sends that body through the OrderApiService proxy
 * obtained from ApiServiceManager, unwraps the ResponseResult with ResponseFunc and applies the
 * shared RxSchedulers.toMain transformer. Every method repeats this pipeline with different
 * fields, so the returned Flowable emits the bare payload type. The list calls fix PageSize at 20
 * and leave page numbering to the caller. The token is read when a method runs, so the body
 * reflects the login state at that moment.
 */
package cn.fenlador.core.api.order;

import android.text.TextUtils;

import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.net.ApiServiceManager;
import cn.fenlador.baselib.net.RequestParam;
import cn.fenlador.baselib.net.ResponseFunc;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.core.entity.order.CreateOrderDataModel;
import cn.fenlador.core.entity.order.DispatchOrderMessageCenterDataModel;
import cn.fenlador.core.entity.order.OrderCenterModel;
import cn.fenlador.core.entity.order.OrderDetailModel;
import cn.fenlador.core.entity.order.OrderRateModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Holds only static methods and no fields, so calls share no state and can be made in any order.
 */
public final class SkillOrderApi {

    /**
     * 创建技能订单
     *
     * @param UserSkillId      技能ID
     * @param BeginTime        开始时间
     * @param OrderCount       购买单位时长
     * @param BuyerMemo        留言
     * @param ChatroomId       聊天室ID，为空时传空字符串
     * @param DispatchOrderId  派单ID，为空时传空字符串
     */
    public static Flowable<String> createSkillOrder2(String UserSkillId, String BeginTime, String OrderCount, String BuyerMemo, String ChatroomId, String DispatchOrderId) {
        // Null or empty ChatroomId and DispatchOrderId become "" through TextUtils.isEmpty, so
        // neither is passed on as null. The other fields go through as given. For example,
        // createSkillOrder2(id, time, "2", "hi", null, null) sends ChatroomId "" and
        // DispatchOrderId "".
        return ApiServiceManager.getInstance().obtainService(OrderApiService.class)
                .createSkillOrder(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("UserSkillId", UserSkillId)
                        .putParam("BeginTime", BeginTime)
                        .putParam("BuyerMemo", BuyerMemo)
                        .putParam("OrderCount", OrderCount)
                        .putParam("ChatroomId", TextUtils.isEmpty(ChatroomId) ? "" : ChatroomId)
                        .putParam("DispatchOrderId", TextUtils.isEmpty(DispatchOrderId) ? "" : DispatchOrderId)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }


    /**
     * 分页查询卖家订单集合
     *
     * @param PageNo 页码
     * @return 订单集合
     */
    public static Flowable<List<OrderCenterModel>> getSellerSkillOrderList2(int PageNo) {
        // PageNo is sent as its decimal string with no check, so zero or negative values reach the
        // server. PageSize is fixed at "20"; for example, PageNo 3 sends "3" and "20", which is
        // items 41 to 60 if pages start at 1.
        return ApiServiceManager.getInstance().obtainService(OrderApiService.class)
                .getSellerSkillOrderList(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("PageNo", String.valueOf(PageNo))
                        .putParam("PageSize", "20")
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 取消技能订单
     *
     * @param OrderId 订单Id
     */
    public static Flowable<String> cancelSkillOrder2(String OrderId) {
        // The body has only the token and OrderId. No order-state check happens on the client, and
        // the String result is returned without interpretation.
        return ApiServiceManager.getInstance().obtainService(OrderApiService.class)
                .cancelSkillOrder(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("OrderId", OrderId)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 获取订单创建需要的数据
     *
     * @param TargetUserId 技能所属用户ID
     * @return 订单创建参数集合
     */
    public static Flowable<CreateOrderDataModel> getCreateOrderData2(String TargetUserId) {
        // Unlike most calls here, it names another user rather than an order, while the token
        // identifies who is asking.
        return ApiServiceManager.getInstance().obtainService(OrderApiService.class)
                .getCreateOrderData(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("TargetUserId", TargetUserId)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 获取订单详情
     *
     * @param OrderId 订单Id
     * @return 订单详情
     */
    public static Flowable<OrderDetailModel> getSkillOrderDetail2(String OrderId) {
        // A read-only call using the same token-plus-OrderId body as the order actions. Each new
        // subscription resends the token captured when this method ran.
        return ApiServiceManager.getInstance().obtainService(OrderApiService.class)
                .getSkillOrderDetail(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("OrderId", OrderId)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 支付订单
     *
     * @param OrderId 订单Id
     */
    public static Flowable<String> paySkillOrder2(String OrderId) {
        // Payment is requested by OrderId alone, and no amount is sent in the body.
        return ApiServiceManager.getInstance().obtainService(OrderApiService.class)
                .paySkillOrder(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("OrderId", OrderId)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 卖家同意订单
     *
     * @param OrderId 订单Id
     */
    public static Flowable<String> sellerAgreeSkillOrder2(String OrderId) {
        // The body holds only the token and OrderId, so which seller acts is taken from the token
        // rather than from any argument.
        return ApiServiceManager.getInstance().obtainService(OrderApiService.class)
                .sellerAgreeSkillOrder(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("OrderId", OrderId)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 卖家同意退款
     *
     * @param OrderId 订单Id
     */
    public static Flowable<String> sellerAgreeSkillOrderRefund2(String OrderId) {
        // Refund approval uses the same two-field body as order approval. Only the service method
        // chosen tells the server which decision is meant, so calling the wrong one would silently
        // change the action.
        return ApiServiceManager.getInstance().obtainService(OrderApiService.class)
                .sellerAgreeSkillOrderRefund(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("OrderId", OrderId)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 卖家拒绝订单
     *
     * @param OrderId 订单Id
     */
    public static Flowable<String> sellerRejectSkillOrder2(String OrderId) {
        // Rejection carries no reason field, and the body is identical to the one sent for
        // acceptance.
        return ApiServiceManager.getInstance().obtainService(OrderApiService.class)
                .sellerRejectSkillOrder(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("OrderId", OrderId)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 卖家拒绝退款
     *
     * @param OrderId 订单Id
     */
    public static Flowable<String> sellerRejectSkillOrderRefund2(String OrderId) {
        // Counterpart to sellerAgreeSkillOrderRefund2: it posts an identical body to the
        // reject-refund path.
        return ApiServiceManager.getInstance().obtainService(OrderApiService.class)
                .sellerRejectSkillOrderRefund(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("OrderId", OrderId)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 买家确认完成订单
     *
     * @param OrderId 订单Id
     */
    public static Flowable<String> buyerFinishSkillOrder2(String OrderId) {
        // Like the seller actions, it sends nothing beyond the token and OrderId and returns the
        // server's String payload.
        return ApiServiceManager.getInstance().obtainService(OrderApiService.class)
                .buyerFinishSkillOrder(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("OrderId", OrderId)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 分页查询买家订单集合
     *
     * @param PageNo 页码
     */
    public static Flowable<List<OrderCenterModel>> getBuyerSkillOrderList2(int PageNo) {
        // Paging works as in getSellerSkillOrderList2, with PageNo as a decimal string and
        // PageSize "20". Both bodies are identical, so only the endpoint decides whether buyer or
        // seller orders come back.
        return ApiServiceManager.getInstance().obtainService(OrderApiService.class)
                .getBuyerSkillOrderList(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("PageNo", String.valueOf(PageNo))
                        .putParam("PageSize", "20")
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 买家评价订单
     *
     * @param OrderId     订单Id
     * @param RateContent 评价内容
     * @param RateScore   评价分数
     * @param IsHidden    是否隐藏评价
     */
    public static Flowable<OrderRateModel> buyerRateSkillOrder2(String OrderId, String RateContent, String RateScore, String IsHidden) {
        // All four rating fields are strings passed as given. No range or format check happens
        // here, so a score such as "7" reaches the server unchanged.
        return ApiServiceManager.getInstance().obtainService(OrderApiService.class)
                .buyerRateSkillOrder(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("OrderId", OrderId)
                        .putParam("RateContent", RateContent)
                        .putParam("RateScore", RateScore)
                        .putParam("IsHidden", IsHidden)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 买家申请退款
     *
     * @param OrderId 订单Id
     */
    public static Flowable<String> buyerAskSkillOrderRefund2(String OrderId) {
        // The refund request names only the order, sends no reason or amount, and returns the
        // server's String payload.
        return ApiServiceManager.getInstance().obtainService(OrderApiService.class)
                .buyerAskSkillOrderRefund(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("OrderId", OrderId)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 拉取派单消息中心列表，每页20条
     */
    public static Flowable<DispatchOrderMessageCenterDataModel> getDispatchOrderCenterDataList2(int PageNo, String LastCreateTime) {
        // Unlike the order lists, this call also sends LastCreateTime, passed as given, next to
        // PageNo. String.valueOf(20) yields the same "20" the other list calls use as a literal.
        // For example, PageNo 2 sends "2" and "20".
        return ApiServiceManager.getInstance().obtainService(OrderApiService.class)
                .getDispatchOrderCenterDataList(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("LastCreateTime", LastCreateTime)
                        .putParam("PageNo", String.valueOf(PageNo))
                        .putParam("PageSize", String.valueOf(20))
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

}
