/*
 * Fetches the chat relation between the logged-in user and another user by posting their IDs to
 * the relation endpoint and unwrapping the reply into a UserChatRelationModel.
 */
package cn.fenlador.core.api.nim;

import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.net.ApiServiceManager;
import cn.fenlador.baselib.net.RequestParam;
import cn.fenlador.baselib.net.ResponseFunc;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.core.entity.nim.UserChatRelationModel;

import io.reactivex.Flowable;

public class NIMApi {

    /**
     * 获取用户关系信息
     *
     * @param TargetUserId 查询的用户ID
     */
    public static Flowable<UserChatRelationModel> getUserRelationInfo(String TargetUserId) {
        // The access token is read when this method runs, not at subscription, so a Flowable kept
        // across a login change still carries the old token; ResponseFunc maps ResponseResult to
        // the bare model.
        return ApiServiceManager.getInstance().obtainService(NIMService.class)
                .getUserRelationInfo(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("TargetUserId", TargetUserId)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

}
