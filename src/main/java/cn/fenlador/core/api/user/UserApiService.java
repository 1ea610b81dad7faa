/*
 * Retrofit declarations for user account, profile, wallet, certification, privacy, visitor and
 * timeline endpoints. Every method but getHobbyList posts one RequestBody. Each returns the
 * server's ResponseResult envelope inside a Flowable and leaves unwrapping to the caller. Most
 * paths sit under api/user, while the two upload-token calls sit under api/data. Nothing is sent
 * until the returned Flowable is subscribed.
 */
package cn.fenlador.core.api.user;

import cn.fenlador.baselib.net.ResponseResult;
import cn.fenlador.baselib.data.entity.BaseBean;
import cn.fenlador.baselib.data.entity.qiniu.QiniuToken;
import cn.fenlador.baselib.data.entity.timeline.TimeLineModel;
import cn.fenlador.baselib.data.entity.user.DiamondBalanceBean;
import cn.fenlador.baselib.data.entity.user.Hobby;
import cn.fenlador.baselib.data.entity.user.MTUserInfo;
import cn.fenlador.core.entity.diamond.DiamondDetailBean;
import cn.fenlador.core.entity.order.OrderRateModel;
import cn.fenlador.core.entity.profile.UserProfileChatRoomModel;
import cn.fenlador.core.entity.setting.BlackModel;
import cn.fenlador.core.entity.setting.SettingInfo;
import cn.fenlador.core.entity.setting.VersionModel;
import cn.fenlador.core.entity.user.AuthModel;
import cn.fenlador.core.entity.user.BankModel;
import cn.fenlador.core.entity.user.EditNicknameConfig;
import cn.fenlador.core.entity.user.MoreFuncItem;
import cn.fenlador.core.entity.user.ProductConfigModel;
import cn.fenlador.core.entity.user.UserBankModel;
import cn.fenlador.core.entity.user.UserSkillDetailModel;
import cn.fenlador.core.entity.user.VisitorUserList;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户相关接口（UserApi 调用），请求体由 RequestParam 构建，路径相对于 Retrofit 的 baseUrl
 */
public interface UserApiService {

    /**
     * Binding a mobile number answers with a Boolean, while the password call below answers with a
     * String.
     */
    @POST("api/user/firstBindMobile")
    Flowable<ResponseResult<Boolean>> firstBindMobile(@Body RequestBody body);

    @POST("api/user/firstSetpPassword")
    Flowable<ResponseResult<String>> firstSetpPassword(@Body RequestBody body);

    /**
     * This and getUserDetail share MTUserInfo, so one model describes both the current user and
     * other users.
     */
    @POST("api/user/getMySelfInfo")
    Flowable<ResponseResult<MTUserInfo>> getMySelfInfo(@Body RequestBody body);

    @POST("api/user/getUserDetail")
    Flowable<ResponseResult<MTUserInfo>> getUserDetail(@Body RequestBody body);

    /**
     * Lives under api/data and returns a QiniuToken, as does getAudioUploadToken.
     */
    @POST("api/data/getPhotoUploadToken")
    Flowable<ResponseResult<QiniuToken>> getPhotoUploadToken(@Body RequestBody body);

    /**
     * Answers with a String, while the other profile updates below answer with a Boolean.
     */
    @POST("api/user/updateUserAvatar")
    Flowable<ResponseResult<String>> updateUserAvatar(@Body RequestBody body);

    @POST("api/user/updateUserNickName")
    Flowable<ResponseResult<Boolean>> updateUserNickName(@Body RequestBody body);

    @POST("api/user/updateUserSign")
    Flowable<ResponseResult<Boolean>> updateUserSign(@Body RequestBody body);

    @POST("api/user/updateUserBirthday")
    Flowable<ResponseResult<Boolean>> updateUserBirthday(@Body RequestBody body);

    /**
     * A Boolean-only reply means the caller learns nothing but success or failure.
     */
    @POST("api/user/updateUserPhotoIndex")
    Flowable<ResponseResult<Boolean>> updateUserPhotoIndex(@Body RequestBody body);

    /**
     * Returns a String rather than a Boolean.
     */
    @POST("api/user/userLogout")
    Flowable<ResponseResult<String>> userLogout(@Body RequestBody body);

    @POST("api/user/getAppVersion")
    Flowable<ResponseResult<VersionModel>> getAppVersion(@Body RequestBody body);

    @POST("api/data/getAudioUploadToken")
    Flowable<ResponseResult<QiniuToken>> getAudioUploadToken(@Body RequestBody body);

    /**
     * The blocked-user list comes from here, while adding to and removing from the blacklist are
     * in RelationApiService.
     */
    @POST("api/user/getBlackUserList")
    Flowable<ResponseResult<List<BlackModel>>> getBlackUserList(@Body RequestBody body);

    @POST("api/user/setUserHobbies")
    Flowable<ResponseResult<Boolean>> setUserHobbies(@Body RequestBody body);

    @POST("api/user/updateMobile")
    Flowable<ResponseResult<Boolean>> updateMobile(@Body RequestBody body);

    @POST("api/user/changePassword")
    Flowable<ResponseResult<String>> changePassword(@Body RequestBody body);

    /**
     * Answers with a Boolean; the new balance is read separately through getUserAccount.
     */
    @POST("api/user/revenueExchangeDiamond")
    Flowable<ResponseResult<Boolean>> revenueExchangeDiamond(@Body RequestBody body);

    /**
     * Returns a DiamondBalanceBean with the user's balances.
     */
    @POST("api/user/getUserAccount")
    Flowable<ResponseResult<DiamondBalanceBean>> getUserAccount(@Body RequestBody body);

    @POST("api/user/clearMyVisitLog")
    Flowable<ResponseResult<Boolean>> clearMyVisitLog(@Body RequestBody body);

    /**
     * Returns the bank choices as BankModel rows, separate from the user's own saved
     * UserBankModel.
     */
    @POST("api/user/getBankList")
    Flowable<ResponseResult<List<BankModel>>> getBankList(@Body RequestBody body);

    @POST("api/user/setUserBankInfo")
    Flowable<ResponseResult<Boolean>> setUserBankInfo(@Body RequestBody body);

    @POST("api/user/getUserBankInfo")
    Flowable<ResponseResult<UserBankModel>> getUserBankInfo(@Body RequestBody body);

    /**
     * This and userCertifyApplyAli return AuthModel, while userCertifyConfirmAli returns a String.
     */
    @POST("api/user/userCertifyApply")
    Flowable<ResponseResult<AuthModel>> userCertifyApply(@Body RequestBody body);

    @POST("api/user/userCertifyApplyAli")
    Flowable<ResponseResult<AuthModel>> userCertifyApplyAli(@Body RequestBody body);

    @POST("api/user/userCertifyConfirmAli")
    Flowable<ResponseResult<String>> userCertifyConfirmAli(@Body RequestBody body);

    /**
     * The two withdrawal endpoints take the same Boolean reply shape.
     */
    @POST("api/user/userCharmWithdraw")
    Flowable<ResponseResult<Boolean>> userCharmWithdraw(@Body RequestBody body);

    @POST("api/user/userCharmWithdrawTimely")
    Flowable<ResponseResult<Boolean>> userCharmWithdrawTimely(@Body RequestBody body);

    /**
     * Answers with a Boolean; how often it is called is up to the caller.
     */
    @POST("api/user/reportHeartbeat")
    Flowable<ResponseResult<Boolean>> reportHeartbeat(@Body RequestBody body);

    @POST("api/user/getMinePageMoreMenuList")
    Flowable<ResponseResult<List<MoreFuncItem>>> getMinePageMoreMenuList(@Body RequestBody body);

    @POST("api/user/reportLocation")
    Flowable<ResponseResult<String>> reportLocation(@Body RequestBody body);

    /**
     * Reads privacy settings as a SettingInfo, and setUserPrivacy writes them back with a Boolean
     * reply.
     */
    @POST("api/user/getUserPrivacy")
    Flowable<ResponseResult<SettingInfo>> getUserPrivacy(@Body RequestBody body);

    /**
     * The two third-party account calls both return BaseBean.
     */
    @POST("api/user/bindThirdAccount")
    Flowable<ResponseResult<BaseBean>> bindThirdAccount(@Body RequestBody body);

    @POST("api/user/unBindThirdAccount")
    Flowable<ResponseResult<BaseBean>> unBindThirdAccount(@Body RequestBody body);

    @POST("api/user/setUserPrivacy")
    Flowable<ResponseResult<Boolean>> setUserPrivacy(@Body RequestBody body);

    @POST("api/user/getHobbyList")
    Flowable<ResponseResult<List<Hobby>>> getHobbyList();

    @POST("api/user/getEditNickNameConfig")
    Flowable<ResponseResult<EditNicknameConfig>> getEditNickNameConfig(@Body RequestBody body);

    @POST("api/user/userSuggestion")
    Flowable<ResponseResult<Boolean>> userSuggestion(@Body RequestBody body);

    /**
     * Declared as ArrayList rather than List, unlike every other list result in this interface.
     */
    @POST("api/user/getExchangeList")
    Flowable<ResponseResult<ArrayList<ProductConfigModel>>> getExchangeList(@Body RequestBody body);

    @POST("api/user/getUserChatroom")
    Flowable<ResponseResult<UserProfileChatRoomModel>> getUserChatroom(@Body RequestBody body);

    @POST("api/user/getUserTimeLineList")
    Flowable<ResponseResult<List<TimeLineModel>>> getUserTimeLineList(@Body RequestBody body);

    /**
     * The two visit-log calls differ by one letter in the path and share VisitorUserList.
     * clearMyVisitLog clears only the getMyVisitLog side.
     */
    @POST("api/user/getMyVisitLog")
    Flowable<ResponseResult<VisitorUserList>> getMyVisitLog(@Body RequestBody body);

    @POST("api/user/getMyVisitedLog")
    Flowable<ResponseResult<VisitorUserList>> getMyVisitedLog(@Body RequestBody body);

    @POST("api/user/getUserSkillDetail")
    Flowable<ResponseResult<UserSkillDetailModel>> getUserSkillDetail(@Body RequestBody body);

    /**
     * Returns OrderRateModel rows for a skill, next to getUserSkillDetail.
     */
    @POST("api/user/getUserSkillRateList")
    Flowable<ResponseResult<List<OrderRateModel>>> getUserSkillRateList(@Body RequestBody body);

    /**
     * Returns the created TimeLineModel, while deleteTimeline returns only a String.
     */
    @POST("api/user/createTimeline")
    Flowable<ResponseResult<TimeLineModel>> createTimeline(@Body RequestBody body);

    @POST("api/user/deleteTimeline")
    Flowable<ResponseResult<String>> deleteTimeline(@Body RequestBody body);

    /**
     * Reuses DiamondDetailBean from the recharge history calls as its row type.
     */
    @POST("api/user/getUserCharmJournal")
    Flowable<ResponseResult<List<DiamondDetailBean>>> getUserCharmJournal(@Body RequestBody body);
}
