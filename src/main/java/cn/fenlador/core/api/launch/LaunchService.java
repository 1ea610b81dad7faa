/*
 * Declares the Retrofit POST endpoints that LaunchApi calls. Each takes a prebuilt RequestBody and
 * yields a Flowable of the server's ResponseResult envelope, which the caller unwraps.
 */
package cn.fenlador.core.api.launch;

import cn.fenlador.baselib.net.ResponseResult;
import cn.fenlador.core.entity.user.AnnouncementModel;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LaunchService {


    //获取启动页
    @POST("api/data/getStartUpPage")
    Flowable<ResponseResult<AnnouncementModel>> getStartUpPage(@Body RequestBody body);


    //激活事件上报
    @POST("api/log/activeAction")
    Flowable<ResponseResult<String>> activeAction(@Body RequestBody body);

}
