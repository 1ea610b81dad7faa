/*
 * Retrofit contract for the relation lookup: one POST whose body is built by the caller and sent
 * unchanged, with the reply wrapped in ResponseResult.
 */
package cn.fenlador.core.api.nim;

import cn.fenlador.baselib.net.ResponseResult;
import cn.fenlador.core.entity.nim.UserChatRelationModel;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NIMService {

    /**
     * 获取用户关系信息
     */
    @POST("api/relation/getUserRalation")
    Flowable<ResponseResult<UserChatRelationModel>> getUserRelationInfo(@Body RequestBody RequestBody);

}
