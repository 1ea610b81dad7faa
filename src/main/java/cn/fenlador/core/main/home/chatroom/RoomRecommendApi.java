package cn.fenlador.core.main.home.chatroom;

import cn.fenlador.baselib.net.ResponseResult;
import cn.fenlador.core.main.home.data.QuickEnterRoomResult;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Kotlin suspend endpoints seen from Java take a Continuation and return either the result or a
 * suspension marker.
 */
public interface RoomRecommendApi {

    @POST("api/home/getRecommendRoom")
    Object getRecommendRoom(@Body RequestBody body, Continuation<? super ResponseResult<QuickEnterRoomResult>> cont);

    @POST("api/home/rankEnterRoom")
    Object rankEnterRoom(@Body RequestBody body, Continuation<? super ResponseResult<QuickEnterRoomResult>> cont);

}
