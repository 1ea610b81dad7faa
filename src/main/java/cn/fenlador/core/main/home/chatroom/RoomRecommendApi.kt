/*
 * Declares two Retrofit POST calls that fetch a room to enter, each sending a caller-built body
 * and returning a wrapped QuickEnterRoomResult; both must be called from a coroutine.
 */
package cn.fenlador.core.main.home.chatroom

import cn.fenlador.baselib.net.ResponseResult
import cn.fenlador.core.main.home.data.QuickEnterRoomResult

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Kotlin suspend endpoints (Retrofit suspends the caller until the response arrives).
 */
interface RoomRecommendApi {

    @POST("api/home/getRecommendRoom")
    suspend fun getRecommendRoom(@Body body: RequestBody): ResponseResult<QuickEnterRoomResult>

    @POST("api/home/rankEnterRoom")
    suspend fun rankEnterRoom(@Body body: RequestBody): ResponseResult<QuickEnterRoomResult>

}
