/*
 * Declares the home-screen HTTP endpoints as a Retrofit interface. Each method names a server path
 * that is POSTed to and returns an RxJava Flowable of a ResponseResult holding the payload. With
 * Retrofit's RxJava adapter, nothing is sent until the returned Flowable is subscribed to. The
 * endpoints cover chat room and public chat listings, skills with their sku and level lists,
 * banners and pop-ups, rankings, search, sign-in, tab and icon lists, hobbies, and uploading the
 * user's location.
 */
package cn.fenlador.core.api.home;

import cn.fenlador.baselib.data.entity.user.Hobby;
import cn.fenlador.baselib.data.entity.user.NavigationIcon;
import cn.fenlador.baselib.net.ResponseResult;
import cn.fenlador.core.entity.chatroom.HomeTabModel;
import cn.fenlador.core.entity.home.AllSkillCategoryModel;
import cn.fenlador.core.entity.home.ChatRoomListModel;
import cn.fenlador.core.entity.home.HomeBannerModel;
import cn.fenlador.core.entity.home.HomeRankModel;
import cn.fenlador.core.entity.home.HomeTimelineList;
import cn.fenlador.core.entity.home.RankTotalResult;
import cn.fenlador.core.entity.home.SignInData;
import cn.fenlador.core.entity.home.SkillListData;
import cn.fenlador.core.entity.search.HomeSearchModel;
import cn.fenlador.core.main.home.data.QuickEnterRoomResult;
import cn.fenlador.core.main.home.data.RecommendItem;
import cn.fenlador.core.main.publicchat.HeadMessage;
import cn.fenlador.core.main.publicchat.PublicChatMessages;
import cn.fenlador.core.main.recommend.data.SkillCategory;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Relative paths resolve against the base URL of the Retrofit instance that creates this
 * interface, and Retrofit generates the implementation at run time. getHomeTabList is the only
 * call sent with no request body. Every other method posts the caller's prebuilt RequestBody
 * unchanged, so its parameters are assembled outside this interface. Return types wrapping a List
 * expect several items in the payload; the others expect a single object.
 */
public interface HomeApiService {


    /**
     * 获取聊天室列表
     * @param params
     * @return
     */
    @POST("api/chatroom/getChatroomList")
    Flowable<ResponseResult<List<ChatRoomListModel>>> getChatRoomList(@Body RequestBody params);

    /**
     * 获取公聊室消息
     * @param params
     * @return
     */
    @POST("api/room/public/homePageMessage")
    Flowable<ResponseResult<PublicChatMessages>> getHomePageMessage(@Body RequestBody params);


    /**
     * 获取全部技能列表(分区)
     * @param params
     * @return
     */
    @POST("api/skill/getAllSkillList")
    Flowable<ResponseResult<List<AllSkillCategoryModel>>> getAllSkillList(@Body RequestBody params);


    /**
     * 获取主界面tab列表
     * @return
     */
    @POST("api/home/getHomeTabList")
    Flowable<ResponseResult<List<HomeTabModel>>> getHomeTabList();

    /**
     * Fetches the banner list; each item is a HomeBannerModel, the same type getHomePopUpActivity
     * returns as a single value.
     */
    @POST("api/data/getBannerList")
    Flowable<ResponseResult<List<HomeBannerModel>>> getBannerList(@Body RequestBody params);

    /**
     * Fetches the top users for the home screen as a list of HomeRankModel, posting the caller's
     * body unchanged.
     */
    @POST("api/home/getHomeTopUsers")
    Flowable<ResponseResult<List<HomeRankModel>>> getHomeTopUsers(@Body RequestBody params);
    /**
     * 获取首页展示数据
     * @param params
     * @return
     */
    @POST("api/home/getAppHomePageData")
    Flowable<ResponseResult<List<RecommendItem>>> getHomePageData(@Body RequestBody params);


    /**
     * 获取搜索结果
     * @param params
     * @return
     */
    @POST("api/user/searchV2")
    Flowable<ResponseResult<HomeSearchModel>> searchUserAndChatroom(@Body RequestBody params);

    /**
     * 获取公聊广播
     * @return
     */
    @POST("api/room/public/getHeadline")
    Flowable<ResponseResult<HeadMessage> > getHeadline(@Body RequestBody params);

    /**
     * 签到
     * @param params
     * @return
     */
    @POST("api/activity/sign/sign")
    Flowable<ResponseResult<SignInData>> signIn(@Body RequestBody params);

    /**
     * 获取签到信息
     * @return
     */
    @POST("api/activity/sign/getSignInfo")
    Flowable<ResponseResult<SignInData>> getSignInfo(@Body RequestBody params);

    /**
     * 获取底部icon列表
     * @param params
     * @return
     */
    @POST("api/data/getMainTabBarIconList")
    Flowable<ResponseResult<List<NavigationIcon>>> getMainTabBarIconList(@Body RequestBody params);

    /**
     * 上传定位信息
     * @param params
     * @return
     */
    @POST("api/user/uploadUserLocation")
    Flowable<ResponseResult<String>> uploadUserLocation(@Body RequestBody params);

    /**
     * 获取推荐聊天室
     * @param params
     * @return
     */
    @POST("api/home/getRecommendRoom")
    Flowable<ResponseResult<QuickEnterRoomResult>> getRecommendRoom(@Body RequestBody params);

    /**
     * 榜单推荐聊天室
     * @param params
     * @return
     */
    @POST("api/home/rankEnterRoom")
    Flowable<ResponseResult<QuickEnterRoomResult>> rankEnterRoom(@Body RequestBody params);

    /**
     * 获取兴趣列表
     * @param params
     * @return
     */
    @POST("api/data/getHobbies")
    Flowable<ResponseResult<List<Hobby>>> getHobbys(@Body RequestBody params);

    /**
     * 获取全部消费排行榜
     * @param params
     * @return
     */
    @POST("api/home/getTotalConsumeTopList")
    Flowable<ResponseResult<List<RankTotalResult>>> getTotalConsumeTopList(@Body RequestBody params);

    /**
     * 获取全部魅力排行榜
     * @param params
     * @return
     */
    @POST("api/home/getTotalCharmTopList")
    Flowable<ResponseResult<List<RankTotalResult>>> getTotalCharmTopList(@Body RequestBody params);

    /**
     * 获取技能等级列表
     * @param params
     * @return
     */
    @POST("api/skill/getSkillLevelList")
    Flowable<ResponseResult<List<String>>> getSkillLevelList(@Body RequestBody params);

    /**
     * 获取技能sku
     * @param params
     * @return
     */
    @POST("api/skill/getSkillSkuList")
    Flowable<ResponseResult<SkillListData>> getSkillSkuList(@Body RequestBody params);

    /**
     * 获取推荐技能列表
     * @param params
     * @return
     */
    @POST("api/skill/getRecommendSkillList")
    Flowable<ResponseResult<List<SkillCategory>>> getRecommendSkillList(@Body RequestBody params);

    /**
     * 获取首页弹窗活动
     * @param params
     * @return
     */
    @POST("api/data/getHomePopUpActivity")
    Flowable<ResponseResult<HomeBannerModel>> getHomePopUpActivity(@Body RequestBody params);

    /**
     *  获取首页时间线数据
     * @return
     */
    @POST("api//home/getAppHomePageTimeLine")
    Flowable<ResponseResult<HomeTimelineList>> getAppHomePageTimeLine(@Body RequestBody body);
}
