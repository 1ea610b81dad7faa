/*
 * Retrofit declarations behind RelationApi. The follow, fan, blacklist and search calls live under
 * api/relation, and the three report calls under api/report. Each posts one RequestBody and
 * returns the ResponseResult envelope in a Flowable.
 */
package cn.fenlador.core.api.relation;

import cn.fenlador.baselib.net.ResponseResult;
import cn.fenlador.core.entity.relation.FanUserModel;
import cn.fenlador.core.entity.share.FollowUserBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 关注、粉丝、黑名单与举报接口
 */
public interface RelationApiService {

    /**
     * The follow and unfollow endpoints both answer with a Boolean.
     */
    @POST("api/relation/followUser")
    Flowable<ResponseResult<Boolean>> followUser(@Body RequestBody body);

    @POST("api/relation/unFollowUser")
    Flowable<ResponseResult<Boolean>> unFollowUser(@Body RequestBody body);

    @POST("api/relation/getFanUserList")
    Flowable<ResponseResult<List<FanUserModel>>> getFanUserList(@Body RequestBody body);

    @POST("api/relation/getFollowUserList")
    Flowable<ResponseResult<List<FollowUserBean>>> getFollowUserList(@Body RequestBody body);

    @POST("api/relation/addToBlackList")
    Flowable<ResponseResult<Boolean>> addToBlackList(@Body RequestBody body);

    @POST("api/relation/removeFromBlackList")
    Flowable<ResponseResult<Boolean>> removeFromBlackList(@Body RequestBody body);

    /**
     * The same path is declared in SearchApiService with a SimpleUserModel row type. The JSON is
     * mapped to whichever type the interface in use declares.
     */
    @POST("api/relation/searchFollowUser")
    Flowable<ResponseResult<List<FollowUserBean>>> searchFollowUser(@Body RequestBody body);

    /**
     * The three report endpoints share one body layout built by RelationApi.report and differ only
     * in the id key.
     */
    @POST("api/report/reportUser")
    Flowable<ResponseResult<Boolean>> reportUser(@Body RequestBody body);

    @POST("api/report/reportChatroom")
    Flowable<ResponseResult<Boolean>> reportChatroom(@Body RequestBody body);

    @POST("api/report/reportTimeline")
    Flowable<ResponseResult<Boolean>> reportTimeline(@Body RequestBody body);
}
