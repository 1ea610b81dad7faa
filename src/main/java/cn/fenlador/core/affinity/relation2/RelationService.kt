/*
 * Declares the Retrofit endpoints for the relation feature. Each method posts a prebuilt
 * RequestBody to a path relative to the base URL and returns a Flowable of the ResponseResult
 * envelope, still wrapped. Callers must build the body and unwrap the result themselves.
 */
package cn.fenlador.core.affinity.relation2

import cn.fenlador.baselib.net.ResponseResult
import cn.fenlador.core.affinity.model.NotificationList
import cn.fenlador.core.affinity.model.RelationFriend
import cn.fenlador.core.affinity.model.RelationList
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 亲密关系接口（RelationApi2 调用）
 */
interface RelationService {

    /**
     * Returns the whole RelationList envelope, not a bare list.
     */
    @POST("api/relation/getRelationList")
    fun getRelationList(@Body body: RequestBody): Flowable<ResponseResult<RelationList>>

    @POST("api/relation/sendRelationRequest")
    fun sendRelationRequest(@Body body: RequestBody): Flowable<ResponseResult<Any>>

    /**
     * Returns the same NotificationList type as getNotificationList below, so one parser serves
     * both the paged and unpaged calls.
     */
    @POST("api/relation/getNotificationPage")
    fun getNotificationPage(@Body body: RequestBody): Flowable<ResponseResult<NotificationList>>

    @POST("api/relation/deleteRelation")
    fun deleteRelation(@Body body: RequestBody): Flowable<ResponseResult<Any>>

    @POST("api/relation/getNotificationList")
    fun getNotificationList(@Body body: RequestBody): Flowable<ResponseResult<NotificationList>>

    /**
     * Yields a plain String payload, as getApplyStatus does.
     */
    @POST("api/relation/getApplyResult")
    fun getApplyResult(@Body body: RequestBody): Flowable<ResponseResult<String>>

    /**
     * The only call here whose payload is a bare list.
     */
    @POST("api/relation/getFriendList")
    fun getFriendList(@Body body: RequestBody): Flowable<ResponseResult<List<RelationFriend>>>

    @POST("api/relation/giveGift")
    fun giveGift(@Body body: RequestBody): Flowable<ResponseResult<Any>>

    @POST("api/relation/ignoreApply")
    fun ignoreApply(@Body body: RequestBody): Flowable<ResponseResult<Any>>

    @POST("api/relation/getApplyStatus")
    fun getApplyStatus(@Body body: RequestBody): Flowable<ResponseResult<String>>
}
