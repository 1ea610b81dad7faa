/*
 * Retrofit declarations behind SettingApi. Each posts one RequestBody to an api/setting path and
 * returns the ResponseResult envelope in a Flowable.
 */
package cn.fenlador.core.api.setting;

import cn.fenlador.baselib.net.ResponseResult;
import cn.fenlador.core.entity.setting.AppSettingsModel;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * App 设置、青少年模式与注销账号接口
 */
public interface SettingApiService {

    /**
     * The only call here with a structured payload. The other four return String.
     */
    @POST("api/setting/getAppSetting")
    Flowable<ResponseResult<AppSettingsModel>> getAppSetting(@Body RequestBody body);

    @POST("api/setting/openChildMode")
    Flowable<ResponseResult<String>> openChildMode(@Body RequestBody body);

    @POST("api/setting/closeChildMode")
    Flowable<ResponseResult<String>> closeChildMode(@Body RequestBody body);

    /**
     * This path and userDeleteApply together make up the two account-deletion requests.
     */
    @POST("api/setting/userDeleteCheckMobile")
    Flowable<ResponseResult<String>> userDeleteCheckMobile(@Body RequestBody body);

    @POST("api/setting/userDeleteApply")
    Flowable<ResponseResult<String>> userDeleteApply(@Body RequestBody body);
}
