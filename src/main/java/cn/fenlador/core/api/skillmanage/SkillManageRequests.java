/*
 * Wraps each skill-management endpoint in a static call that takes a service instance from
 * ApiServiceManager and builds a RequestParam body whose first field is always the logged-in
 * user's AccessToken. It maps the ResponseResult envelope to its payload through ResponseFunc and
 * applies the RxSchedulers.toMain transformer. The body, token included, is built when the method
 * is called, not when the Flowable is subscribed, so a kept or resubscribed Flowable resends that
 * same token. Callers see only the payload, a list or a String.
 */
package cn.fenlador.core.api.skillmanage;

import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.net.ApiServiceManager;
import cn.fenlador.baselib.net.RequestParam;
import cn.fenlador.baselib.net.ResponseFunc;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.core.entity.skillmanage.SkillApplyRequest;
import cn.fenlador.core.entity.skillmanage.SkillGroupModel;
import cn.fenlador.core.entity.skillmanage.SkillManageModel;
import cn.fenlador.core.entity.skillmanage.SkillPriceDescriptionModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Holds no state of its own; the access token is read from LoginUserManager afresh on every call.
 */
public final class SkillManageRequests {

    /**
     * Fetches the skills the user can apply for, grouped as SkillGroupModel; the body carries only
     * AccessToken.
     */
    public static Flowable<List<SkillGroupModel>> getMyApplySkillList2() {
        return ApiServiceManager.getInstance().obtainService(SkillManageApiService.class)
                .getMyApplySkillList(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * Fetches the user's own skills with the same token-only body as getMyApplySkillList2,
     * differing only in endpoint and result type.
     */
    public static Flowable<List<SkillManageModel>> getMySkillList2() {
        return ApiServiceManager.getInstance().obtainService(SkillManageApiService.class)
                .getMySkillList(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * Submits a skill application. The request must not be null, because its fields are read while
     * the body is built, before any subscription.
     */
    public static Flowable<String> skillApply2(SkillApplyRequest request) {
        return ApiServiceManager.getInstance().obtainService(SkillManageApiService.class)
                .skillApply(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("AudioTime", request.AudioTime)
                        .putParam("BriefDesc", request.BriefDesc)
                        .putParam("GameRole", request.GameRole)
                        .putParam("SkillAudioUrl", request.SkillAudioUrl)
                        .putParam("SkillCertImg", request.SkillCertImg)
                        .putParam("UserSkillId", request.UserSkillId)
                        .putParam("SkillId", request.SkillId)
                        .putParam("SkillLevel", request.SkillLevel)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * Sends the same body as skillApply2 without SkillId, so the entry is addressed by UserSkillId
     * alone, and any value in request.SkillId is not sent.
     */
    public static Flowable<String> skillEdit2(SkillApplyRequest request) {
        return ApiServiceManager.getInstance().obtainService(SkillManageApiService.class)
                .skillEdit(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("AudioTime", request.AudioTime)
                        .putParam("BriefDesc", request.BriefDesc)
                        .putParam("GameRole", request.GameRole)
                        .putParam("SkillAudioUrl", request.SkillAudioUrl)
                        .putParam("SkillCertImg", request.SkillCertImg)
                        .putParam("UserSkillId", request.UserSkillId)
                        .putParam("SkillLevel", request.SkillLevel)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * Changes the order-taking status of one user skill; serviceStatus is sent as the given string
     * with no check on its value here.
     */
    public static Flowable<String> setSkillServiceStatus2(String userSkillId, String serviceStatus) {
        return ApiServiceManager.getInstance().obtainService(SkillManageApiService.class)
                .setSkillServiceStatus(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("UserSkillId", userSkillId)
                        .putParam("ServiceStatus", serviceStatus)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * Sets the price of one user skill; the price is sent as a string exactly as given, with no
     * formatting or range check done here.
     */
    public static Flowable<String> setSkillPrice2(String userSkillId, String price) {
        return ApiServiceManager.getInstance().obtainService(SkillManageApiService.class)
                .setSkillPrice(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("UserSkillId", userSkillId)
                        .putParam("Price", price)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * Loads the pricing description rows for one skill; the id goes out as SkillId, not
     * UserSkillId as in the two setters above.
     */
    public static Flowable<List<SkillPriceDescriptionModel>> getSkillPriceDescription2(String skillId) {
        return ApiServiceManager.getInstance().obtainService(SkillManageApiService.class)
                .getSkillPriceDescription(RequestParam.paramBuilder()
                        .putParam("AccessToken", LoginUserManager.getInstance().getAccessToken())
                        .putParam("SkillId", skillId)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

}
