/*
 * Exposes a single static call that searches followed users, or followed users and fans, by
 * keyword. The request is built with paramBuilder and posted through SearchApiService, then
 * unwrapped by ResponseFunc and moved through RxSchedulers.toMain.
 */
package cn.fenlador.core.api.search;

import cn.fenlador.baselib.net.ApiServiceManager;
import cn.fenlador.baselib.net.ResponseFunc;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.core.entity.search.SimpleUserModel;

import io.reactivex.Flowable;

import java.util.List;

import static cn.fenlador.baselib.net.RequestParam.paramBuilder;

/**
 * Unlike the other wrappers, it has no service() helper and obtains the service inline.
 */
public class SearchApi {

    /**
     * 搜索关注/粉丝中的用户
     *
     * @param searchType FOLLOW 只搜关注的人，ALL 关注和粉丝
     * @param keyword    昵称或用户号
     */
    public static Flowable<List<SimpleUserModel>> searchFollowUser(String searchType, String keyword) {
        // searchType is sent unchecked, so any string reaches the server. A call such as ("ALL",
        // "abc") sends SearchType "ALL" and Keyword "abc".
        return ApiServiceManager.getInstance().obtainService(SearchApiService.class)
                .searchFollowUser(paramBuilder()
                        .putParam("SearchType", searchType)
                        .putParam("Keyword", keyword)
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }
}
