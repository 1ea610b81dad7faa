/*
 * Builds request calls for the relation feature. Each function packs its arguments into a
 * RequestParam body, gets RelationService from ApiServiceManager, calls the matching endpoint,
 * maps the reply through ResponseFunc and applies RxSchedulers.toMain(). Callers receive a
 * Flowable typed with the response payload and subscribe to it themselves, as
 * ConfirmGiveGiftDialog does for giveGift. The object holds no state of its own. The paging calls
 * fix the page size at 20 and leave the page number to the caller.
 */
package cn.fenlador.core.affinity.relation2

import cn.fenlador.baselib.net.ApiServiceManager
import cn.fenlador.baselib.net.RequestParam
import cn.fenlador.baselib.net.ResponseFunc
import cn.fenlador.baselib.utils.RxSchedulers
import cn.fenlador.core.affinity.model.NotificationList
import cn.fenlador.core.affinity.model.RelationFriend
import cn.fenlador.core.affinity.model.RelationList
import io.reactivex.Flowable

object RelationApi2 {

    fun getRelationList(): Flowable<RelationList> {
        // Puts no request fields of its own into the body.
        val params = RequestParam.paramBuilder().build()
        return ApiServiceManager.getInstance().obtainService(RelationService::class.java)
            .getRelationList(params.getRequestBody()).map(ResponseFunc()).compose(RxSchedulers.toMain())
    }

    /**
     * Message may be null and is passed on unchanged; the two ids are typed non-null.
     */
    fun sendRelationRequest(relationId: String, targetUserId: String, message: String?): Flowable<Any> {
        val params = RequestParam.paramBuilder()
            .putParam("RelationId", relationId)
            .putParam("TargetUserId", targetUserId)
            .putParam("Message", message)
            .build()
        return ApiServiceManager.getInstance().obtainService(RelationService::class.java)
            .sendRelationRequest(params.getRequestBody()).map(ResponseFunc()).compose(RxSchedulers.toMain())
    }

    /**
     * 根据页码获取通知列表数据
     */
    fun getNotificationPage(pageNo: Int): Flowable<NotificationList> {
        // The page number goes as a decimal string, so page 2 sends "2" together with PageSize
        // "20".
        val params = RequestParam.paramBuilder()
            .putParam("PageNo", "$pageNo")
            .putParam("PageSize", "20")
            .build()
        return ApiServiceManager.getInstance().obtainService(RelationService::class.java)
            .getNotificationPage(params.getRequestBody()).map(ResponseFunc()).compose(RxSchedulers.toMain())
    }

    fun deleteRelation(userRelationId: String?): Flowable<Any> {
        // Message is sent as an empty string rather than left out, unlike sendRelationRequest,
        // which forwards the caller's text.
        val params = RequestParam.paramBuilder()
            .putParam("UserRelationId", userRelationId)
            .putParam("Message", "")
            .build()
        return ApiServiceManager.getInstance().obtainService(RelationService::class.java)
            .deleteRelation(params.getRequestBody()).map(ResponseFunc()).compose(RxSchedulers.toMain())
    }

    /**
     * Sends the same paging fields as getNotificationPage, but to the getNotificationList
     * endpoint.
     */
    fun getNotificationList(pageNo: Int): Flowable<NotificationList> {
        val params = RequestParam.paramBuilder().putParam("PageNo", pageNo.toString())
            .putParam("PageSize", 20.toString()).build()
        return ApiServiceManager.getInstance().obtainService(RelationService::class.java)
            .getNotificationList(params.getRequestBody()).map(ResponseFunc())
            .compose(RxSchedulers.toMain())
    }

    /**
     * Resolves to a String payload; getApplyStatus builds an identical ApplyId body for a
     * different endpoint.
     */
    fun getApplyResult(applyId: String?): Flowable<String> {
        val params = RequestParam.paramBuilder()
            .putParam("ApplyId", applyId)
            .build()
        return ApiServiceManager.getInstance().obtainService(RelationService::class.java)
            .getApplyResult(params.getRequestBody())
            .map(ResponseFunc())
            .compose(RxSchedulers.toMain())
    }

    /**
     * Requests friends one page at a time, with the page size fixed at 20.
     */
    fun getFriendList(pageNo: Int): Flowable<List<RelationFriend>> {
        val params = RequestParam.paramBuilder()
            .putParam("PageNo", pageNo.toString())
            .putParam("PageSize", 20.toString())
            .build()
        return ApiServiceManager.getInstance().obtainService(RelationService::class.java)
            .getFriendList(params.getRequestBody())
            .map(ResponseFunc())
            .compose(RxSchedulers.toMain())

    }

    /**
     * Count is a String, such as "3" from ConfirmGiveGiftDialog, and is sent as given; nullable
     * ids are forwarded unchanged.
     */
    fun giveGift(targetUserId: String?, userStoreId: String?, count: String?): Flowable<Any> {
        val params = RequestParam.paramBuilder()
            .putParam("TargetUserId", targetUserId)
            .putParam("UserStoreId", userStoreId)
            .putParam("Count", count)
            .build()
        return ApiServiceManager.getInstance().obtainService(RelationService::class.java)
            .giveGift(params.getRequestBody()).map(ResponseFunc())
            .compose(RxSchedulers.toMain())
    }

    /**
     * applyId may be null and is forwarded as is.
     */
    fun ignoreApply(applyId: String?): Flowable<Any> {
        val params = RequestParam.paramBuilder()
            .putParam("ApplyId", applyId)
            .build()
        return ApiServiceManager.getInstance().obtainService(RelationService::class.java)
            .ignoreApply(params.getRequestBody()).map(ResponseFunc())
            .compose(RxSchedulers.toMain())
    }

    /**
     * Sends the same body as getApplyResult, but to the getApplyStatus endpoint.
     */
    fun getApplyStatus(applyId: String?): Flowable<String> {
        val params = RequestParam.paramBuilder()
            .putParam("ApplyId", applyId)
            .build()
        return ApiServiceManager.getInstance().obtainService(RelationService::class.java)
            .getApplyStatus(params.getRequestBody()).map(ResponseFunc())
            .compose(RxSchedulers.toMain())
    }
}
