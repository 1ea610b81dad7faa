/*
 * Wraps two launch-time calls to LaunchService, each posting a body built from RequestParam with
 * no parameters added here. Each response is unwrapped from its ResponseResult envelope by
 * ResponseFunc and then passed through the RxSchedulers.toMain transformer. The request only runs
 * once the returned Flowable is subscribed.
 */
package cn.fenlador.core.api.launch;

import cn.fenlador.baselib.net.ApiServiceManager;
import cn.fenlador.baselib.net.RequestParam;
import cn.fenlador.baselib.net.ResponseFunc;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.core.entity.user.AnnouncementModel;

import io.reactivex.Flowable;

public class LaunchApi {

    public static Flowable<AnnouncementModel> getStartUpPage() {
        return ApiServiceManager.getInstance().obtainService(LaunchService.class)
                .getStartUpPage(RequestParam.paramBuilder().build().getRequestBody())
                .map(new ResponseFunc<AnnouncementModel>())
                .compose(RxSchedulers.<AnnouncementModel>toMain());
    }

    public static Flowable<String> activeAction() {
        return ApiServiceManager.getInstance().obtainService(LaunchService.class)
                .activeAction(RequestParam.paramBuilder().build().getRequestBody())
                .map(new ResponseFunc<String>())
                .compose(RxSchedulers.<String>toMain());
    }
}
