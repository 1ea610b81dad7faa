/*
 * Retrofit interface for the timeline backend. Each method POSTs a caller-built RequestBody to a
 * path relative to the Retrofit base URL and returns the reply wrapped in ResponseResult. The
 * calls list, create and delete posts and replies, praise and cancel praise on both, and fetch
 * praising users and child replies. Others follow users, list skills and categories, and fetch
 * upload tokens for photo, audio and video. Every request parameter travels in the body, so each
 * caller must build the right payload itself.
 */
package com.fenlador.timeline.data.api;

import cn.fenlador.baselib.data.entity.qiniu.QiniuToken;
import cn.fenlador.baselib.net.ResponseResult;

import com.fenlador.timeline.data.TimelineCategory;
import com.fenlador.timeline.data.TimelineComment;
import com.fenlador.timeline.data.TimelineItem;
import com.fenlador.timeline.data.TimelineStarUser;
import com.fenlador.timeline.data.UserSkillModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every call returns Flowable except the three upload-token requests, which return Observable, so
 * callers must compose those with the other RxJava type. Praise, cancel-praise, follow and create
 * reply with Boolean, while both delete calls reply with String. The interface adds no headers or
 * query parameters of its own.
 */
public interface TimelineService {

    /**
     * 获取分类时间轴列表
     */
    @POST("api/timeline/getTimelineListByCategory")
    Flowable<ResponseResult<List<TimelineItem>>> getTimelineListByCategory(@Body RequestBody model);

    /**
     * 点赞时间轴
     */
    @POST("api/timeline/praiseTimeline")
    Flowable<ResponseResult<Boolean>> praiseTimeline(@Body RequestBody model);

    /**
     * 回复时间轴
     */
    @POST("api/timeline/replyTimeline")
    Flowable<ResponseResult<TimelineComment>> replyTimeline(@Body RequestBody model);

    /**
     * 点赞回复
     */
    @POST("api/timeline/praiseReply")
    Flowable<ResponseResult<Boolean>> praiseReply(@Body RequestBody model);

    /**
     * 获取给时间轴点赞的用户列表
     */
    @POST("api/timeline/getPraiseUserList")
    Flowable<ResponseResult<List<TimelineStarUser>>> getPraiseUserList(@Body RequestBody model);

    /**
     * 获取回复列表
     */
    @POST("api/timeline/getTimelineReplyList")
    Flowable<ResponseResult<List<TimelineComment>>> getTimelineReplyList(@Body RequestBody model);

    /**
     * 获取用户时间轴列表
     */
    @POST("api/timeline/getUserTimelineList")
    Flowable<ResponseResult<List<TimelineItem>>> getUserTimeLineList(@Body RequestBody model);

    /**
     * 获取图片上传TOKEN
     */
    @POST("api/data/getPhotoUploadToken")
    Observable<ResponseResult<QiniuToken>> getPhotoUploadToken(@Body RequestBody model);

    /**
     * 获取语音上传TOKEN
     */
    @POST("api/data/getAudioUploadToken")
    Observable<ResponseResult<QiniuToken>> getAudioUploadToken(@Body RequestBody model);

    /**
     * 获取视频上传TOKEN
     */
    @POST("api/data/getVideoUploadToken")
    Observable<ResponseResult<QiniuToken>> getVideoUploadToken(@Body RequestBody model);

    /**
     * 获取我的技能列表
     */
    @POST("api/skill/getMySkillList")
    Flowable<ResponseResult<List<UserSkillModel>>> getMySkillList(@Body RequestBody model);

    /**
     * 创建时间轴
     */
    @POST("api/timeline/createTimeline")
    Flowable<ResponseResult<Boolean>> createTimeline(@Body RequestBody model);

    /**
     * 关注用户
     */
    @POST("api/relation/followUser")
    Flowable<ResponseResult<Boolean>> followUser(@Body RequestBody model);

    /**
     * 获取时间轴详情
     */
    @POST("api/timeline/getTimelineDetail")
    Flowable<ResponseResult<TimelineItem>> getTimelineDetail(@Body RequestBody model);

    /**
     * 获取时间轴回复子列表
     */
    @POST("api/timeline/getTimelineReplyChildren")
    Flowable<ResponseResult<List<TimelineComment>>> getTimelineReplyChildren(@Body RequestBody model);

    /**
     * 删除时间轴
     */
    @POST("api/timeline/deleteTimeline")
    Flowable<ResponseResult<String>> deleteTimeline(@Body RequestBody model);

    /**
     * 删除评论
     */
    @POST("api/timeline/deleteReply")
    Flowable<ResponseResult<String>> deleteReply(@Body RequestBody model);

    /**
     * 取消点赞时间轴
     */
    @POST("api/timeline/cancelPraiseTimeline")
    Flowable<ResponseResult<Boolean>> cancelTimelinePraise(@Body RequestBody model);

    /**
     * 取消点赞评论
     */
    @POST("api/timeline/cancelPraiseReply")
    Flowable<ResponseResult<Boolean>> cancelReplyPraise(@Body RequestBody model);

    /**
     * 获取时间轴分类列表
     */
    @POST("api/timeline/getTimelineCategoryList")
    Flowable<ResponseResult<List<TimelineCategory>>> getTimelineCategoryList(@Body RequestBody model);
}
