/*
 * Declares the Retrofit endpoints behind LoginApi for code and nickname checks, sign-up, sign-in,
 * password reset, code sending, the YiDun one-click check and region codes. The eight POST methods
 * take a prebuilt RequestBody, use paths relative to the Retrofit base URL and return the
 * ResponseResult envelope. The two GET methods take the full WeChat address through @Url plus
 * @Query values and return bare WeChat entities with no envelope.
 */
package cn.fenlador.core.api.login;

import cn.fenlador.baselib.data.entity.user.LoginTokenBean;
import cn.fenlador.baselib.net.ResponseResult;
import cn.fenlador.core.entity.login.RegionModel;
import cn.fenlador.core.entity.wechat.WeChatAccessToken;
import cn.fenlador.core.entity.wechat.WeChatUserInfo;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LoginApiService {

    /**
     * 校验验证码
     *
     * @param requestBody 请求体
     */
    @POST("api/user/verifyVericode")
    Flowable<ResponseResult<Boolean>> verifyVericode(@Body RequestBody requestBody);


    /**
     * 校验昵称
     *
     * @param requestBody 请求体
     */
    @POST("api/user/verifyNickName")
    Flowable<ResponseResult<String>> verifyNickName(@Body RequestBody requestBody);

    /**
     * 用户注册
     *
     * @param requestBody 请求体
     */
    @POST("api/user/signUp")
    Flowable<ResponseResult<LoginTokenBean>> signUp(@Body RequestBody requestBody);

    /**
     * 用户登录
     *
     * @param requestBody 请求体
     */
    @POST("api/user/signIn")
    Flowable<ResponseResult<LoginTokenBean>> login(@Body RequestBody requestBody);

    /**
     * 获取微信登录授权
     *
     * @param url       完整的请求地址
     * @param appid     应用的唯一标识
     * @param secret    应用的appsecret
     * @param code      授权code
     * @param grantType 授权类型
     */
    @GET
    Flowable<WeChatAccessToken> weChatToken(@Url String url,
                                     @Query("appid") String appid,
                                     @Query("secret") String secret,
                                     @Query("code") String code,
                                     @Query("grant_type") String grantType);

    /**
     * 获取微信用户信息
     *
     * @param url         完整的请求地址
     * @param accessToken 接口调用凭证
     * @param openid      用户的唯一标识
     */
    @GET
    Flowable<WeChatUserInfo> getWeChatUserInfo(@Url String url,
                                        @Query("access_token") String accessToken,
                                        @Query("openid") String openid);

    /**
     * 获取验证码
     *
     * @param requestBody 请求体
     */
    @POST("api/user/sendVericode")
    Flowable<ResponseResult<Object>> sendVericode(@Body RequestBody requestBody);

    /**
     * 重置密码
     *
     * @param requestBody 请求体
     */
    @POST("api/user/resetPassword")
    Flowable<ResponseResult<Boolean>> resetPassword(@Body RequestBody requestBody);

    /**
     * 易盾一键登录
     */
    @POST("api/user/yiDunOneClickCheck")
    Flowable<ResponseResult<LoginTokenBean>> yiDunOneClickCheck(@Body RequestBody requestBody);

    /**
     * 获取地区码列表
     */
    @POST("api/data/getRegionCodeList")
    Flowable<ResponseResult<List<RegionModel>>> getRegionCodeList(@Body RequestBody requestBody);
}
