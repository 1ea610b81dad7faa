/*
 * Turns each timeline action into a network call: a function builds a request body with
 * RequestParam, calls the matching TimelineService endpoint from ApiServiceManager, maps the reply
 * through ResponseFunc, and composes a scheduler step before returning the stream. Most calls
 * return a Flowable composed with RxSchedulers.toMain(), while the three upload-token calls return
 * an Observable that only uses observeOn. The category list and page 0 of a category's items are
 * also wrapped by RxCache with a CacheThenRemoteStrategy and a key built from the endpoint path,
 * category and current user id; identity transformers stand in when no cache instance exists. The
 * object holds no state between calls.
 */
package com.fenlador.timeline.data.api

import cn.fenlador.baselib.data.entity.qiniu.QiniuToken
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.net.ApiServiceManager
import cn.fenlador.baselib.net.RequestParam
import cn.fenlador.baselib.net.ResponseFunc
import cn.fenlador.baselib.utils.RxSchedulers

import com.google.gson.reflect.TypeToken
import com.fenlador.cache.RxCache
import com.fenlador.cache.load.CacheThenRemoteStrategy
import com.fenlador.locationservice.LocationPreferences
import com.fenlador.timeline.data.PublishData
import com.fenlador.timeline.data.TimelineCategory
import com.fenlador.timeline.data.TimelineComment
import com.fenlador.timeline.data.TimelineItem
import com.fenlador.timeline.data.TimelineStarUser
import com.fenlador.timeline.data.UserSkillModel

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

import org.reactivestreams.Publisher

object TimelineApi {

    /**
     * Sends no parameters. The cache key ends with the current user id, so for user 42 the entry
     * is api/timeline/getTimelineCategoryList/42, and each account keeps its own cached
     * categories.
     */
    fun fetchTimelineCategories(): Flowable<List<TimelineCategory>> {
        val param = RequestParam.paramBuilder().build()
        val stream = ApiServiceManager.getInstance().obtainService(TimelineService::class.java)
            .getTimelineCategoryList(param.getRequestBody())
            .map(ResponseFunc())
            .compose(RxSchedulers.toMain())
        val key = "api/timeline/getTimelineCategoryList/${LoginUserManager.getInstance().getCurrentUserId()}"
        // RxCache.getInstance() is treated as nullable, so the result is branched on rather than
        // used directly; with an instance, asTransformer wraps the stream using the key, the list
        // type token and a CacheThenRemoteStrategy.
        val handler = RxCache.getInstance()
        // without a cache instance the stream is passed through unchanged
        return when (handler) {
            null -> stream.compose(CategoryListPassthrough)
            else -> stream.compose(handler.asTransformer(key, CategoryListType().type, CacheThenRemoteStrategy()))
        }
    }

    /**
     * Takes no request parameters and, unlike the category list, has no cache layer.
     */
    fun fetchMySkillList(): Flowable<List<UserSkillModel>> = ApiServiceManager.getInstance()
            .obtainService(TimelineService::class.java)
            .getMySkillList(RequestParam.paramBuilder().build().getRequestBody())
            .map(ResponseFunc())
            .compose(RxSchedulers.toMain())

    /**
     * Loads one page of 20 items for a category, sending the last known location; PageNo is sent
     * as given, and the page branch below treats 0 as the first page.
     */
    fun fetchTimelineListByCategory(categoryId: String, page: Int): Flowable<List<TimelineItem>> {
        // lastLocation is read by index, with element 0 sent as Lat and element 1 as Lng, so it
        // must hold at least two entries when this runs.
        val location = LocationPreferences.getInstance().lastLocation
        val param = RequestParam.paramBuilder()
            .putParam("CategoryId", categoryId)
            .putParam("PageNo", page.toString())
            .putParam("PageSize", "20")
            .putParam("Lat", location[0].toString())
            .putParam("Lng", location[1].toString())
            .build()
        val stream = ApiServiceManager.getInstance().obtainService(TimelineService::class.java)
            .getTimelineListByCategory(param.getRequestBody())
            .map(ResponseFunc())
            .compose(RxSchedulers.toMain())
        // The key is per category and user, so category 7 for user 42 gives
        // api/timeline/getTimelineListByCategory/7/42; pages after 0 never read or write it.
        val key = "api/timeline/getTimelineListByCategory/$categoryId/${LoginUserManager.getInstance().getCurrentUserId()}"
        // only the first page goes through the cache
        return when (page) {
            0 -> {
                val handler = RxCache.getInstance()
                when (handler) {
                    // CachedItemListPassthrough and ItemListPassthrough both return the upstream
                    // as is, so with no cache instance page 0 behaves exactly like any later page.
                    null -> stream.compose(CachedItemListPassthrough)
                    else -> stream.compose(handler.asTransformer(key, ItemListType().type, CacheThenRemoteStrategy()))
                }
            }
            else -> stream.compose(ItemListPassthrough)
        }
    }

    /**
     * Pages through one user's timeline items 20 at a time; no location is sent and no cache is
     * used.
     */
    fun fetchUserTimelineList(targetUserId: String, page: Int): Flowable<List<TimelineItem>> {
        val param = RequestParam.paramBuilder()
            .putParam("TargetUserId", targetUserId)
            .putParam("PageNo", page.toString())
            .putParam("PageSize", "20")
            .build()
        return ApiServiceManager.getInstance().obtainService(TimelineService::class.java)
            .getUserTimeLineList(param.getRequestBody())
            .map(ResponseFunc())
            .compose(RxSchedulers.toMain())
    }

    /**
     * Fetches a single TimelineItem by id, without paging or caching.
     */
    fun fetchTimelineDetail(timelineId: String?): Flowable<TimelineItem> {
        val param = RequestParam.paramBuilder()
            .putParam("TimelineId", timelineId)
            .build()
        return ApiServiceManager.getInstance().obtainService(TimelineService::class.java)
            .getTimelineDetail(param.getRequestBody())
            .map(ResponseFunc())
            .compose(RxSchedulers.toMain())
    }

    /**
     * Lists replies by TimelineId, 20 per page; fetchReplyComments instead lists the children of a
     * single reply by ReplyId.
     */
    fun fetchTimelineComments(timelineId: String?, page: Int): Flowable<List<TimelineComment>> {
        val param = RequestParam.paramBuilder()
            .putParam("TimelineId", timelineId)
            .putParam("PageNo", page.toString())
            .putParam("PageSize", "20")
            .build()
        return ApiServiceManager.getInstance().obtainService(TimelineService::class.java)
            .getTimelineReplyList(param.getRequestBody())
            .map(ResponseFunc())
            .compose(RxSchedulers.toMain())
    }

    /**
     * Uses the getTimelineReplyChildren endpoint, keyed by the parent reply id, with the same page
     * size of 20.
     */
    fun fetchReplyComments(toReplyId: String?, page: Int): Flowable<List<TimelineComment>> {
        val param = RequestParam.paramBuilder()
            .putParam("ReplyId", toReplyId)
            .putParam("PageNo", page.toString())
            .putParam("PageSize", "20")
            .build()
        return ApiServiceManager.getInstance().obtainService(TimelineService::class.java)
            .getTimelineReplyChildren(param.getRequestBody())
            .map(ResponseFunc())
            .compose(RxSchedulers.toMain())
    }

    /**
     * Requests 100 users per page, five times the page size of the other list calls, from the
     * praise-user endpoint.
     */
    fun fetchTimelineStarUsers(timelineId: String?, page: Int): Flowable<List<TimelineStarUser>> {
        val param = RequestParam.paramBuilder()
            .putParam("TimelineId", timelineId)
            .putParam("PageNo", page.toString())
            .putParam("PageSize", "100")
            .build()
        return ApiServiceManager.getInstance().obtainService(TimelineService::class.java)
            .getPraiseUserList(param.getRequestBody())
            .map(ResponseFunc())
            .compose(RxSchedulers.toMain())
    }

    /**
     * Unlike the Flowable calls, the token calls return Observable and only set the delivery thread with
     * observeOn(mainThread); no subscribeOn is applied here, so the calling code decides where the
     * request starts.
     */
    fun fetchPhotoUploadToken(): Observable<QiniuToken> = ApiServiceManager.getInstance()
            .obtainService(TimelineService::class.java)
            .getPhotoUploadToken(RequestParam.paramBuilder().build().getRequestBody())
            .map(ResponseFunc())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Same chain as fetchPhotoUploadToken, but for a video upload token; the caller again chooses
     * the thread the request starts on.
     */
    fun fetchVideoUploadToken(): Observable<QiniuToken> = ApiServiceManager.getInstance()
            .obtainService(TimelineService::class.java)
            .getVideoUploadToken(RequestParam.paramBuilder().build().getRequestBody())
            .map(ResponseFunc())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Audio counterpart of the two token calls above, with the same Observable return type and
     * observeOn-only threading.
     */
    fun fetchAudioUploadToken(): Observable<QiniuToken> = ApiServiceManager.getInstance()
            .obtainService(TimelineService::class.java)
            .getAudioUploadToken(RequestParam.paramBuilder().build().getRequestBody())
            .map(ResponseFunc())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Copies nine PublishData fields into the request under matching keys; ImgList and VideoDTO
     * are handed to putParam as they are, and the reply is mapped to a Boolean.
     */
    fun publishTimeline(publishData: PublishData): Flowable<Boolean> {
        val param = RequestParam.paramBuilder()
            .putParam("Latitude", publishData.Latitude)
            .putParam("Longitude", publishData.Longitude)
            .putParam("TextContent", publishData.TextContent)
            .putParam("CityName", publishData.CityName)
            .putParam("AddressName", publishData.AddressName)
            .putParam("ContentType", publishData.ContentType)
            .putParam("ImgList", publishData.ImgList)
            .putParam("VideoDTO", publishData.VideoDTO)
            .putParam("UserSkillId", publishData.UserSkillId)
            .build()
        return ApiServiceManager.getInstance().obtainService(TimelineService::class.java)
            .createTimeline(param.getRequestBody())
            .map(ResponseFunc())
            .compose(RxSchedulers.toMain())
    }

    /**
     * likeTimeline and cancelTimelineLike send the same single TimelineId parameter and differ
     * only in the endpoint, praiseTimeline versus cancelTimelinePraise.
     */
    fun likeTimeline(timelineId: String?): Flowable<Boolean> {
        val param = RequestParam.paramBuilder()
            .putParam("TimelineId", timelineId)
            .build()
        return ApiServiceManager.getInstance().obtainService(TimelineService::class.java)
            .praiseTimeline(param.getRequestBody())
            .map(ResponseFunc())
            .compose(RxSchedulers.toMain())
    }

    fun cancelTimelineLike(timelineId: String?): Flowable<Boolean> {
        val param = RequestParam.paramBuilder()
            .putParam("TimelineId", timelineId)
            .build()
        return ApiServiceManager.getInstance().obtainService(TimelineService::class.java)
            .cancelTimelinePraise(param.getRequestBody())
            .map(ResponseFunc())
            .compose(RxSchedulers.toMain())
    }

    /**
     * ToReplyId names the reply being answered and is nullable; the result is the TimelineComment
     * that the server returns.
     */
    fun createReply(timelineId: String?, toReplyId: String?, replyContent: String): Flowable<TimelineComment> {
        val param = RequestParam.paramBuilder()
                .putParam("TimelineId", timelineId)
                .putParam("ToReplyId", toReplyId)
                .putParam("ReplyContent", replyContent)
                .build()
        return ApiServiceManager.getInstance().obtainService(TimelineService::class.java)
                .replyTimeline(param.getRequestBody())
                .map(ResponseFunc())
                .compose(RxSchedulers.toMain())
    }

    /**
     * Unlike the like calls, deletion yields a String rather than a Boolean; deleteTimeline
     * follows the same pattern.
     */
    fun deleteReply(replyId: String?): Flowable<String> {
        val param = RequestParam.paramBuilder()
                .putParam("ReplyId", replyId)
                .build()
        return ApiServiceManager.getInstance().obtainService(TimelineService::class.java)
                .deleteReply(param.getRequestBody())
                .map(ResponseFunc())
                .compose(RxSchedulers.toMain())
    }

    /**
     * Reply-level counterpart of likeTimeline, keyed by ReplyId; cancelReplyLike below reverses it
     * through cancelReplyPraise.
     */
    fun likeReply(replyId: String?): Flowable<Boolean> {
        val param = RequestParam.paramBuilder()
                .putParam("ReplyId", replyId)
                .build()
        return ApiServiceManager.getInstance().obtainService(TimelineService::class.java)
                .praiseReply(param.getRequestBody())
                .map(ResponseFunc())
                .compose(RxSchedulers.toMain())
    }

    fun cancelReplyLike(replyId: String?): Flowable<Boolean> {
        val param = RequestParam.paramBuilder()
                .putParam("ReplyId", replyId)
                .build()
        return ApiServiceManager.getInstance().obtainService(TimelineService::class.java)
                .cancelReplyPraise(param.getRequestBody())
                .map(ResponseFunc())
                .compose(RxSchedulers.toMain())
    }

    /**
     * Sends only TargetUserId to the followUser endpoint and maps the reply to a Boolean.
     */
    fun followUser(targetUserId: String?): Flowable<Boolean> {
        val param = RequestParam.paramBuilder()
                .putParam("TargetUserId", targetUserId)
                .build()
        return ApiServiceManager.getInstance().obtainService(TimelineService::class.java)
                .followUser(param.getRequestBody())
                .map(ResponseFunc())
                .compose(RxSchedulers.toMain())
    }

    /**
     * Takes a non-null id, unlike the other single-id calls here, and returns the endpoint's
     * String reply.
     */
    fun deleteTimeline(timeLineId: String): Flowable<String> {
        val param = RequestParam.paramBuilder()
                .putParam("TimelineId", timeLineId)
                .build()
        return ApiServiceManager.getInstance().obtainService(TimelineService::class.java)
                .deleteTimeline(param.getRequestBody())
                .map(ResponseFunc())
                .compose(RxSchedulers.toMain())
    }

    /**
     * These TypeToken subclasses capture the full generic list type at runtime, which type erasure
     * would otherwise drop; RxCache receives it through .type together with the key.
     */
    private class ItemListType : TypeToken<List<TimelineItem>>()
    private class CategoryListType : TypeToken<List<TimelineCategory>>()

    /**
     * These are identity transformers that return upstream unchanged; they give the no-cache
     * branches of each when a transformer with the same element type as the cached branch.
     */
    private object ItemListPassthrough: FlowableTransformer<List<TimelineItem>, List<TimelineItem>> {
        override fun apply(upstream: Flowable<List<TimelineItem>>): Publisher<List<TimelineItem>> = upstream
    }

    private object CachedItemListPassthrough: FlowableTransformer<List<TimelineItem>, List<TimelineItem>> {
        override fun apply(upstream: Flowable<List<TimelineItem>>): Publisher<List<TimelineItem>> = upstream
    }

    /**
     * Category counterpart, used by fetchTimelineCategories when RxCache has no instance.
     */
    private object CategoryListPassthrough: FlowableTransformer<List<TimelineCategory>, List<TimelineCategory>> {
        override fun apply(upstream: Flowable<List<TimelineCategory>>): Publisher<List<TimelineCategory>> = upstream
    }
}
