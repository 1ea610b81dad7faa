/*
 * Wraps the home-page, ranking, search, sign-in, skill, location, hobby and tab-bar endpoints of
 * HomeApiService as RxJava Flowables. Each call builds a request body with paramBuilder, obtains
 * the service from ApiServiceManager, maps the reply through ResponseFunc to the typed result and
 * applies the shared toMain transformer. The timeline, banner and recommend calls also wrap their
 * stream with RxCache's transformer, under a key that includes the current user id. When
 * RxCache.getInstance() returns null, they fall back to the plain network stream. The object holds
 * no state of its own, so calls can be made in any order.
 */
package cn.fenlador.core.api.home

import cn.fenlador.baselib.AppConfig
import cn.fenlador.baselib.data.entity.user.Hobby
import cn.fenlador.baselib.data.entity.user.NavigationIcon
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.net.ApiServiceManager
import cn.fenlador.baselib.net.RequestParam.Companion.paramBuilder
import cn.fenlador.baselib.net.ResponseFunc
import cn.fenlador.baselib.utils.RxSchedulers.toMain
import cn.fenlador.core.entity.chatroom.HomeTabModel
import cn.fenlador.core.entity.home.AllSkillCategoryModel
import cn.fenlador.core.entity.home.ChatRoomListModel
import cn.fenlador.core.entity.home.HomeBannerModel
import cn.fenlador.core.entity.home.HomeBannerRequest
import cn.fenlador.core.entity.home.HomeTimelineList
import cn.fenlador.core.entity.home.RankTotalResult
import cn.fenlador.core.entity.home.SignInData
import cn.fenlador.core.entity.home.SkillListData
import cn.fenlador.core.entity.search.HomeSearchModel
import cn.fenlador.core.main.home.data.RecommendItem
import cn.fenlador.core.main.publicchat.HeadMessage
import cn.fenlador.core.main.publicchat.PublicChatMessages
import cn.fenlador.core.main.recommend.data.SkillCategory
import com.google.gson.reflect.TypeToken
import com.fenlador.cache.RxCache
import com.fenlador.cache.load.CacheThenRemoteStrategy
import io.reactivex.Flowable

object HomeApi {

    /**
     * 首页 - 获取全部技能列表
     */
    fun getAllSkillList(): Flowable<List<AllSkillCategoryModel>> {
        // Sends an empty parameter set, since this endpoint takes no filters.
        return ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                .getAllSkillList(paramBuilder().build().getRequestBody())
                .map(ResponseFunc())
                .compose(toMain())
    }

    /**
     * 首页 - 总魅力-排行榜
     */
    @JvmStatic
    val totalCharmTopList: Flowable<MutableList<RankTotalResult>>
        get() {
            // This is a custom getter, so each read of the property builds and returns a new
            // Flowable rather than reusing one.
            return ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                    .getTotalCharmTopList(paramBuilder().build().getRequestBody())
                    .map(ResponseFunc())
                    .compose(toMain())
        }

    /**
     * 首页 - 总消费-排行榜
     */
    @JvmStatic
    val totalConsumeTopList: Flowable<MutableList<RankTotalResult>>
        get() {
            // Built the same way as totalCharmTopList; it differs only in the service method
            // called.
            return ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                    .getTotalConsumeTopList(paramBuilder().build().getRequestBody())
                    .map(ResponseFunc())
                    .compose(toMain())
        }

    /**
     * 首页 - 搜索
     */
    @JvmStatic
    fun searchUserAndChatroom(keyWord: String): Flowable<HomeSearchModel> {
        // The keyword is passed as given under the "Keyword" key, with no trimming or length check
        // in this method.
        return ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                .searchUserAndChatroom(paramBuilder().putParam("Keyword", keyWord).build().getRequestBody())
                .map(ResponseFunc())
                .compose(toMain())
    }

    /**
     * 首页 - 获取时间线
     * @param anchorId 为空时使用缓存
     */
    fun getAppHomePageTimeLine(anchorId: String?): Flowable<HomeTimelineList> {
        // The page size comes from AppConfig.HomeTimelinePageSize. AnchorId is passed through as
        // given.
        val body = paramBuilder()
                .putParam("AnchorId", anchorId)
                .putParam("PageSize", AppConfig.HomeTimelinePageSize.toString())
                .build()
        // run yields the uncached network Flowable, and let then decides whether to wrap it with
        // the cache.
        return run {
            ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                    .getAppHomePageTimeLine(body.getRequestBody())
                    .map(ResponseFunc())
                    .compose(toMain())
        }.let {
            // The key holds only the user id, not the anchor, because only the first page is
            // cached. For user "42" the key is "api/home/getAppHomePageTimeLine/42".
            val cacheKey = "api/home/getAppHomePageTimeLine/" + LoginUserManager.getInstance().currentUserId
            // A non-empty anchorId means a later page is being requested. Such pages bypass the
            // cache so they never overwrite the first page stored under the shared key.
            if (!anchorId.isNullOrEmpty()) {
                // The identity compose returns the network stream unchanged.
                return it.compose { upstream -> upstream }
            }
            // If no RxCache instance exists, the method returns the uncached stream instead of
            // failing.
            val rxCache = RxCache.getInstance() ?: return it.compose { upstream -> upstream }
            // The explicit TypeToken carries the generic type that RxCache needs to store and read
            // back a HomeTimelineList.
            return it.compose<HomeTimelineList>(rxCache.asTransformer(cacheKey, object: TypeToken<HomeTimelineList>(){}.type, CacheThenRemoteStrategy()))
        }
    }

    /**
     * 首页 - 头条消息
     */
    fun getHeadline(): Flowable<HeadMessage> {
        // The AnchorId is always empty and the Limit is fixed at 40, so this call takes no paging
        // input from callers.
        val body = paramBuilder()
                .putParam("AnchorId", "")
                .putParam("Limit", "40")
                .build()
                .getRequestBody()

        // The body is already a finished request body here, unlike the calls that build it inline.
        return ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                .getHeadline(body)
                .map(ResponseFunc())
                .compose(toMain())
    }

    /**
     * 首页 - 活动弹窗
     */
    fun getHomePopUpActivity(): Flowable<HomeBannerModel> {
        // This call takes no parameters, and its result is a single HomeBannerModel rather than a
        // list.
        return ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                .getHomePopUpActivity(paramBuilder().build().getRequestBody())
                .map(ResponseFunc())
                .compose(toMain())
    }

    /**
     * 首页 - 轮播图列表
     */
    fun getBannerList(bannerRequest: HomeBannerRequest): Flowable<List<HomeBannerModel>> {
        // The network stream is built in run, and let then layers the cache on top.
        return run {
            // Only the position code goes into the request, so two requests with the same code
            // differ only by user.
            val params = paramBuilder()
                    .putParam("PositionCode", bannerRequest.positionCode)
                    .build()
                    .getRequestBody()
            ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                    .getBannerList(params)
                    .map(ResponseFunc())
                    .compose(toMain())
        }.let {
            // The key separates banners by position code and user. For code "HOME" and user "42"
            // it is "api/data/getBannerList/HOME/42".
            val cacheKey = "api/data/getBannerList/" + bannerRequest.positionCode + "/" + LoginUserManager.getInstance().currentUserId
            // return@let exits only the lambda, and its value becomes the method's result; this is
            // the uncached fallback when RxCache is absent.
            val rxCache = RxCache.getInstance() ?: return@let it.compose { upstream -> upstream }
            // The TypeToken for List<HomeBannerModel> keeps the element type so that cached data
            // can be deserialized.
            return@let it.compose(rxCache.asTransformer(cacheKey, object : TypeToken<List<HomeBannerModel>>() {}.type, CacheThenRemoteStrategy()))
        }
    }

    /**
     * 首页 - 弹幕消息
     */
    fun getHomePageMessage(): Flowable<PublicChatMessages> {
        // This uses the same fixed empty AnchorId and Limit of 40 as getHeadline, but it calls a
        // different endpoint and returns PublicChatMessages.
        val body = paramBuilder()
                .putParam("AnchorId", "")
                .putParam("Limit", "40")
                .build()
                .getRequestBody()

        // As with getHeadline, the result type here is set only by the service method and
        // ResponseFunc.
        return ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                .getHomePageMessage(body)
                .map(ResponseFunc())
                .compose(toMain())
    }

    /**
     * 首页 - 标签 下标列表
     */
    fun getHomeTabList(): Flowable<List<HomeTabModel>> {
        // This is the only call in the file that passes no request body to the service.
        return ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                .getHomeTabList()
                .map(ResponseFunc())
                .compose(toMain())
    }

    /**
     * 首页 - 房间列表
     */
    fun getChatRoomList(tabId: String?, pageNo: Int): Flowable<List<ChatRoomListModel>> {
        // Page numbers are sent as strings, with the page size taken from AppConfig.PageSize. A
        // null tabId is handed to putParam unchanged.
        val body = paramBuilder()
                .putParam("PageNo", pageNo.toString())
                .putParam("PageSize", AppConfig.PageSize.toString())
                .putParam("TabId", tabId)
                .build()
                .getRequestBody()
        // Each page is a separate call, and no results are cached here.
        return ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                .getChatRoomList(body)
                .map(ResponseFunc())
                .compose(toMain())
    }

    /**
     * 首页 - 推荐
     */
    fun getHomePageData(pageCode: String): Flowable<List<RecommendItem>> {
        // This follows the same run-then-let caching pattern as getBannerList.
        return run {
            // pageCode is the only request parameter, and it also forms part of the cache key.
            val body = paramBuilder()
                    .putParam("PageCode", pageCode)
                    .build()
                    .getRequestBody()
            // This is the uncached network stream that the cache step may wrap.
            ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                    .getHomePageData(body)
                    .map(ResponseFunc())
                    .compose(toMain())
        }.let {
            // For pageCode "main" and user "42" the key is
            // "api/home/getAppHomePageData/new/main/42".
            val cacheKey = "api/home/getAppHomePageData" + "/new" + "/" + pageCode + "/" + LoginUserManager.getInstance().currentUserId
            // This plain return exits getHomePageData itself from inside let. The result is the
            // same as with return@let, because let's value is what the method returns.
            val cache = RxCache.getInstance() ?: return it.compose { upstream -> upstream }
            // CacheThenRemoteStrategy is passed here, as it is for the timeline and banners.
            return@let it.compose(cache.asTransformer(
                    cacheKey,
                    object : TypeToken<List<RecommendItem>>() {}.type,
                    CacheThenRemoteStrategy()))
        }
    }

    /**
     * 检查是否签到
     */
    fun getSignInfo(): Flowable<SignInData> {
        // This only reads the sign-in status. Calling signIn performs the action, and both return
        // SignInData.
        return ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                .getSignInfo(paramBuilder().build().getRequestBody())
                .map(ResponseFunc())
                .compose(toMain())
    }

    /**
     * 签到
     */
    fun signIn(): Flowable<SignInData> {
        // No parameters are sent, so which user signs in is not set by this method.
        return ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                .signIn(paramBuilder().build().getRequestBody())
                .map(ResponseFunc())
                .compose(toMain())
    }

    /**
     * 获取推荐技能
     */
    fun getRecommendSkillList(): Flowable<List<SkillCategory>> {
        // This takes no paging or filter input and returns SkillCategory items.
        return ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                .getRecommendSkillList(paramBuilder().build().getRequestBody())
                .map(ResponseFunc())
                .compose(toMain())
    }

    /**
     * 根据技能类别ID获取技能列表
     * @param sortBy 排序方式，默认 "1"
     */
    fun getSkillSkuList(
        anchorId: String?,
        skillId: String?,
        sortBy: String = "1",
        skillLevel: String = "",
        gender: String = "",
        online: String = ""
    ): Flowable<SkillListData> {
        // Empty strings from the default arguments are still passed to putParam for Gender, Online
        // and SkillLevel, and sortBy defaults to "1". No page number is sent; only AnchorId and
        // PageSize go with the request.
        val body = paramBuilder()
                .putParam("AnchorId", anchorId)
                .putParam("SkillId", skillId)
                .putParam("SortBy", sortBy)
                .putParam("Gender", gender)
                .putParam("Online", online)
                .putParam("SkillLevel", skillLevel)
                .putParam("PageSize", AppConfig.PageSize.toString())
                .build()
                .getRequestBody()
        // The filtered list comes back wrapped in SkillListData rather than as a bare list.
        return ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                .getSkillSkuList(body)
                .map(ResponseFunc())
                .compose(toMain())
    }

    /**
     * 根据技能ID获取技能等级列表
     */
    fun getSkillLevelList(skuId: String?): Flowable<List<String>> {
        // The skuId argument is sent under the "SkillId" key.
        return ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                .getSkillLevelList(paramBuilder().putParam("SkillId", skuId).build().getRequestBody())
                .map(ResponseFunc())
                .compose(toMain())
    }

    /**
     * 上传用户位置
     */
    fun uploadUserLocation(userId: String?, lat: String?, lon: String?, currentCity: String?): Flowable<String> {
        // These keys are lower camel case, unlike the capitalised keys used by the other calls.
        // The coordinates are sent as strings exactly as received.
        val builder = paramBuilder()
                .putParam("userId", userId)
                .putParam("lat", lat)
                .putParam("lon", lon)
                .putParam("currentCity", currentCity)
                .build()
        // The response is typed as String and is mapped the same way as the other calls.
        return ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                .uploadUserLocation(builder.getRequestBody())
                .map(ResponseFunc())
                .compose(toMain())
    }

    /**
     * 获取用户爱好列表
     */
    fun getHobbys(userId: String?): Flowable<MutableList<Hobby>> {
        // userId may be null and is passed to putParam without a check.
        val builder = paramBuilder().putParam("userId", userId).build()
        // The result is a MutableList, so callers can change it in place.
        return ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                .getHobbys(builder.getRequestBody())
                .map(ResponseFunc())
                .compose(toMain())
    }

    /**
     * 获取底部导航栏图标
     */
    fun getMainTabBarIconList(): Flowable<MutableList<NavigationIcon>> {
        // This takes no parameters and returns NavigationIcon entries for the bottom tab bar.
        return ApiServiceManager.getInstance().obtainService(HomeApiService::class.java)
                .getMainTabBarIconList(paramBuilder().build().getRequestBody())
                .map(ResponseFunc())
                .compose(toMain())
    }
}
