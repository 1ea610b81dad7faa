/*
 * Retrofit endpoint that posts a raw request body and returns a wrapped list of Music records as
 * an RxJava Flowable.
 */
package com.fenlador.music.api;

import cn.fenlador.baselib.net.ResponseResult;

import com.fenlador.music.data.entity.Music;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MusicApi {
    @POST("api/music/getMusicList")
    Flowable<ResponseResult<List<Music>>> fetchMusicList(@Body RequestBody body);
}
