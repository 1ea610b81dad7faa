/*
 * Retrofit declaration for the follow-search endpoint, returning SimpleUserModel rows in the
 * ResponseResult envelope.
 */
package cn.fenlador.core.api.search;

import cn.fenlador.baselib.net.ResponseResult;
import cn.fenlador.core.entity.search.SimpleUserModel;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户搜索接口
 */
public interface SearchApiService {

    /**
     * RelationApiService declares the same path with a different row type.
     */
    @POST("api/relation/searchFollowUser")
    Flowable<ResponseResult<List<SimpleUserModel>>> searchFollowUser(@Body RequestBody body);
}
