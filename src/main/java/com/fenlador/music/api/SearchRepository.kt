/*
 * Searches remote music by keyword: the request body carries the current access token, the keyword
 * and the page number, with 20 results per page, and the response is mapped through ResponseFunc
 * before delivery via RxSchedulers.toMain().
 */
package com.fenlador.music.api

import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.net.ApiServiceManager
import cn.fenlador.baselib.net.RequestParam
import cn.fenlador.baselib.net.ResponseFunc
import cn.fenlador.baselib.utils.RxSchedulers
import com.fenlador.music.data.entity.Music
import io.reactivex.Flowable

object SearchRepository {

    fun searchMusic(keyword: String, pageNo: Int): Flowable<List<Music>> {
        return ApiServiceManager.getInstance().obtainService(MusicApi::class.java)
            .fetchMusicList(RequestParam
                .paramBuilder()
                .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                .putParam("Keyword", keyword)
                .putParam("PageNo", "$pageNo")
                .putParam("PageSize", "20")
                .build().getRequestBody()
            )
            .map(ResponseFunc())
            .compose(RxSchedulers.toMain())
    }

}
