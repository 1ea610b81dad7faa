/*
 * Declares the Retrofit contract for the skill-management endpoints. Each method POSTs a
 * caller-built RequestBody to a path relative to the Retrofit base URL and emits the decoded
 * ResponseResult envelope as a Flowable. The payload type is a list of models for the queries and
 * a String for the updates.
 */
package cn.fenlador.core.api.skillmanage;

import cn.fenlador.baselib.net.ResponseResult;
import cn.fenlador.core.entity.skillmanage.SkillGroupModel;
import cn.fenlador.core.entity.skillmanage.SkillManageModel;
import cn.fenlador.core.entity.skillmanage.SkillPriceDescriptionModel;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * An instance comes from ApiServiceManager.obtainService in SkillManageRequests. No method here
 * adds parameters of its own, so the access token and every other field must already be encoded in
 * the body passed in.
 */
public interface SkillManageApiService {

    /**
     * 获取我可申请的技能列表
     */
    @POST("api/skill/getMyApplySkillList")
    Flowable<ResponseResult<List<SkillGroupModel>>> getMyApplySkillList(@Body RequestBody body);

    /**
     * 获取我的技能列表
     */
    @POST("api/skill/getMySkillList")
    Flowable<ResponseResult<List<SkillManageModel>>> getMySkillList(@Body RequestBody body);

    /**
     * 申请技能
     */
    @POST("api/skill/skillApply")
    Flowable<ResponseResult<String>> skillApply(@Body RequestBody body);

    /**
     * 修改技能信息
     */
    @POST("api/skill/skillEdit")
    Flowable<ResponseResult<String>> skillEdit(@Body RequestBody body);

    /**
     * 技能接单状态修改
     */
    @POST("api/skill/setSkillServiceStatus")
    Flowable<ResponseResult<String>> setSkillServiceStatus(@Body RequestBody body);

    /**
     * 修改用户技能价格
     */
    @POST("api/skill/setSkillPrice")
    Flowable<ResponseResult<String>> setSkillPrice(@Body RequestBody body);

    /**
     * 技能定价说明
     */
    @POST("api/skill/getSkillPriceDescription")
    Flowable<ResponseResult<List<SkillPriceDescriptionModel>>> getSkillPriceDescription(@Body RequestBody body);

}
