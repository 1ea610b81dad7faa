package com.fenlador.timeline.data.api;

import cn.fenlador.baselib.data.entity.qiniu.QiniuToken;
import cn.fenlador.baselib.net.ResponseResult;

import com.fenlador.timeline.data.TimelineCategory;
import com.fenlador.timeline.data.TimelineComment;
import com.fenlador.timeline.data.TimelineItem;
import com.fenlador.timeline.data.TimelineStarUser;
import com.fenlador.timeline.data.UserSkillModel;

import io.reactivex.j;
import io.reactivex.z;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service for the timeline, relation, skill and upload-token endpoints. Every call is a
 * POST, and the caller-built RequestBody is the whole payload, so the parameter names and encoding
 * belong to the caller. The three upload-token calls return z and all the others return j, so
 * callers must subscribe with the matching type. Paths are relative to the Retrofit base URL.
 */
public interface TimelineApi2 {

    /**
     * 获取分类时间轴列表
     */
    @POST("api/timeline/getTimelineListByCategory")
    j<ResponseResult<List<TimelineItem>>> getTimelineListByCategory(@Body RequestBody model);

    /**
     * 点赞时间轴
     */
    @POST("api/timeline/praiseTimeline")
    j<ResponseResult<Boolean>> praiseTimeline(@Body RequestBody model);

    /**
     * 回复时间轴
     */
    @POST("api/timeline/replyTimeline")
    j<ResponseResult<TimelineComment>> replyTimeline(@Body RequestBody model);

    /**
     * 点赞回复
     */
    @POST("api/timeline/praiseReply")
    j<ResponseResult<Boolean>> praiseReply(@Body RequestBody model);

    /**
     * 获取给时间轴点赞的用户列表
     */
    @POST("api/timeline/getPraiseUserList")
    j<ResponseResult<List<TimelineStarUser>>> getPraiseUserList(@Body RequestBody model);

    /**
     * 获取回复列表
     */
    @POST("api/timeline/getTimelineReplyList")
    j<ResponseResult<List<TimelineComment>>> getTimelineReplyList(@Body RequestBody model);

    /**
     * 获取用户时间轴列表
     */
    @POST("api/timeline/getUserTimelineList")
    j<ResponseResult<List<TimelineItem>>> getUserTimeLineList(@Body RequestBody model);

    /**
     * 获取图片上传TOKEN
     */
    @POST("api/data/getPhotoUploadToken")
    z<ResponseResult<QiniuToken>> getPhotoUploadToken(@Body RequestBody model);

    /**
     * 获取语音上传TOKEN
     */
    @POST("api/data/getAudioUploadToken")
    z<ResponseResult<QiniuToken>> getAudioUploadToken(@Body RequestBody model);

    /**
     * 获取视频上传TOKEN
     */
    @POST("api/data/getVideoUploadToken")
    z<ResponseResult<QiniuToken>> getVideoUploadToken(@Body RequestBody model);

    /**
     * 获取我的技能列表
     */
    @POST("api/skill/getMySkillList")
    j<ResponseResult<List<UserSkillModel>>> getMySkillList(@Body RequestBody model);

    /**
     * 创建时间轴
     */
    @POST("api/timeline/createTimeline")
    j<ResponseResult<Boolean>> createTimeline(@Body RequestBody model);

    /**
     * 关注用户
     */
    @POST("api/relation/followUser")
    j<ResponseResult<Boolean>> followUser(@Body RequestBody model);

    /**
     * 获取时间轴详情
     */
    @POST("api/timeline/getTimelineDetail")
    j<ResponseResult<TimelineItem>> getTimelineDetail(@Body RequestBody model);

    /**
     * 获取时间轴回复子列表
     */
    @POST("api/timeline/getTimelineReplyChildren")
    j<ResponseResult<List<TimelineComment>>> getTimelineReplyChildren(@Body RequestBody model);

    /**
     * 删除时间轴
     */
    @POST("api/timeline/deleteTimeline")
    j<ResponseResult<String>> deleteTimeline(@Body RequestBody model);

    /**
     * 删除评论
     */
    @POST("api/timeline/deleteReply")
    j<ResponseResult<String>> deleteReply(@Body RequestBody model);

    /**
     * 取消点赞时间轴
     */
    @POST("api/timeline/cancelPraiseTimeline")
    j<ResponseResult<Boolean>> cancelTimelinePraise(@Body RequestBody model);

    /**
     * 取消点赞评论
     */
    @POST("api/timeline/cancelPraiseReply")
    j<ResponseResult<Boolean>> cancelReplyPraise(@Body RequestBody model);

    /**
     * 获取时间轴分类列表
     */
    @POST("api/timeline/getTimelineCategoryList")
    j<ResponseResult<List<TimelineCategory>>> getTimelineCategoryList(@Body RequestBody model);
}
