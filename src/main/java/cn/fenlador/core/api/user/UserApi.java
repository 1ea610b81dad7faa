/*
 * Builds the app's user-related network requests (account, profile, withdrawal, real-name check,
 * privacy, timeline and visit-log calls) as RxJava Flowables backed by the UserApiService endpoint
 * interface. Each method gets the service from the ApiServiceManager singleton and builds a
 * request body from named string parameters with paramBuilder. It then maps the raw response
 * through a new ResponseFunc, whose type argument Java infers from the method's declared return
 * type. Most methods then apply RxSchedulers.toMain, but some apply it before the mapping and some
 * leave it out. Several methods also read or write shared state in LoginUserManager,
 * DiamondAccountManager or LocationPreferences.
 */
package cn.fenlador.core.api.user;

import android.text.TextUtils;

import cn.fenlador.baselib.AppConfig;
import cn.fenlador.baselib.data.entity.BaseBean;
import cn.fenlador.baselib.data.entity.qiniu.QiniuToken;
import cn.fenlador.baselib.data.entity.timeline.TimeLineModel;
import cn.fenlador.baselib.data.entity.user.DiamondBalanceBean;
import cn.fenlador.baselib.data.entity.user.Hobby;
import cn.fenlador.baselib.data.entity.user.MTUserInfo;
import cn.fenlador.baselib.manager.DiamondAccountManager;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.net.ApiServiceManager;
import cn.fenlador.baselib.net.RequestParam;
import cn.fenlador.baselib.net.ResponseFunc;
import cn.fenlador.baselib.utils.RxSchedulers;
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

import com.fenlador.locationservice.LocationPreferences;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import static cn.fenlador.baselib.net.RequestParam.paramBuilder;

/**
 * 与用户相关的请求接口
 */
public class UserApi {

    /**
     * 第一次手机号绑定
     *
     * @param mobile     手机号
     * @param verifyCode 验证码
     */
    public static Flowable<Boolean> firstBindMobile(String mobile, String verifyCode, String regionCode) {
        // Mobile, code and region go into the body under fixed keys with no local checks. Renaming
        // a key string changes what the endpoint receives, so keys must stay in step with the
        // server side.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .firstBindMobile(paramBuilder().
                        putParam("Mobile", mobile).
                        putParam("Vericode", verifyCode).
                        putParam("RegionCode", regionCode).
                        build().
                        getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 第一次在App端设置密码
     *
     * @param password 用户密码
     */
    public static Flowable<String> firstSetPassword(String password) {
        // The body carries only the Password key. The String result is whatever ResponseFunc
        // extracts for this endpoint.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .firstSetpPassword(paramBuilder().
                        putParam("Password", password).
                        build().
                        getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 我的个人页数据，获取后保存为当前登录用户信息
     */
    public static Flowable<MTUserInfo> getMySelfInfo() {
        // No fields are added, but the body still goes through paramBuilder().build(), so this
        // request takes the same builder path as every other call here.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getMySelfInfo(paramBuilder().
                        build().
                        getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain())
                .map(info -> {
                    // This map comes after toMain, so setUserInfo runs after the thread switch and
                    // before subscribers see the value. The stored login user is only replaced
                    // when a value is present.
                    if (info != null) {
                        LoginUserManager.getInstance().setUserInfo(info);
                    }
                    return info;
                });
    }

    /**
     * Reads the logged-in user's id each time it is called. In this class only userSuggestion uses
     * it, to fill the userId parameter.
     */
    private static String getUserId() {
        return LoginUserManager.getInstance().getCurrentUserId();
    }

    /**
     * 获取 用户详细信息
     * 若是当前登录用户，同时更新本地保存的用户信息
     */
    public static Flowable<MTUserInfo> getUserDetail(String userId) {
        // TargetUserId selects whose details come back. The same endpoint serves both other users
        // and the logged-in user, and only the second case changes local state.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getUserDetail(paramBuilder()
                        .putParam("TargetUserId", userId)
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain())
                .map(info -> {
                    // The current id is read when the response arrives, not when the request was
                    // built. So a login change in between decides whether the stored user is
                    // updated.
                    String currentUserId = LoginUserManager.getInstance().getCurrentUserId();
                    // TextUtils.equals also returns true when both ids are null. Example: with
                    // current id "42", requesting "42" stores the result through
                    // setUserInfoWithUserDetail, while requesting "7" returns the info without
                    // touching LoginUserManager.
                    if (info != null && TextUtils.equals(currentUserId, userId)) {
                        LoginUserManager.getInstance().setUserInfoWithUserDetail(info);
                    }
                    return info;
                });
    }

    /**
     * 获取 图片上传凭证
     */
    public static Flowable<QiniuToken> getPhotoUploadToken() {
        // Same shape as getAudioUploadToken, but it calls the photo-token endpoint. Both return a
        // QiniuToken.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getPhotoUploadToken(paramBuilder()
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 自己的我的个人信息里更新头像
     *
     * @param key 头像图片的key
     */
    public static Flowable<String> updateUserAvatar(String key) {
        // Only the key string is sent under AvatarPhotoKey. No image bytes pass through this
        // method.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .updateUserAvatar(paramBuilder()
                        .putParam("AvatarPhotoKey", key)
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 更新用户修改昵称
     *
     * @param nickName 用户昵称
     */
    public static Flowable<Boolean> updateUserNickName(String nickName) {
        // The nickname is sent unchanged under NickName. This method applies no length or format
        // checks of its own.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .updateUserNickName(paramBuilder()
                        .putParam("NickName", nickName)
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 用户修改了签名
     *
     * @param sign 签名内容
     */
    public static Flowable<Boolean> updateUserSign(String sign) {
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .updateUserSign(paramBuilder()
                        .putParam("Sign", sign)
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 更新用户的生日
     */
    public static Flowable<Boolean> updateUserBirthday(String birthday) {
        // Birthday travels as a plain string. Nothing here parses or checks its format, so the
        // caller must supply the form the endpoint accepts.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .updateUserBirthday(paramBuilder()
                        .putParam("Birthday", birthday)
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 用户更新相册的顺序
     */
    public static Flowable<Boolean> updateUserPhotoIndex(String photoIds) {
        // All ids travel in one PhotoIds string, so the caller must build the full ordering before
        // calling. Nothing here splits or checks it.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .updateUserPhotoIndex(paramBuilder()
                        .putParam("PhotoIds", photoIds)
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 用户退出登录
     */
    public static Flowable<String> userLogout() {
        // Only the server call is made. This method does not touch LoginUserManager, so any local
        // logout state is handled by the caller.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .userLogout(paramBuilder()
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 获取App端 app的最新版本信息
     */
    public static Flowable<VersionModel> getAppVersion() {
        // The returned VersionModel is passed on as is. No comparison with the installed version
        // happens here.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getAppVersion(paramBuilder()
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 获取语音上传需要的凭证
     */
    public static Flowable<QiniuToken> getAudioUploadToken() {
        // Empty body like the photo token request, but it hits the audio-token endpoint.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getAudioUploadToken(paramBuilder()
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 获取黑名单用户列表
     */
    public static Flowable<List<BlackModel>> getBlackUserList() {
        // Takes no parameters, so the whole list comes back in one response with no paging.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getBlackUserList(paramBuilder()
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 添加用户爱好
     *
     * @param hobbiesIds 爱好ID
     */
    public static Flowable<Boolean> setUserHobbies(String hobbiesIds) {
        // Several hobby ids go in as one HobbiesIds string, which the caller must assemble
        // beforehand.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .setUserHobbies(paramBuilder().
                        putParam("HobbiesIds", hobbiesIds).
                        build().
                        getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 更新手机号
     *
     * @param mobile        手机号
     * @param verifyCode    验证码
     * @param newRegionCode 新地区码
     */
    public static Flowable<Boolean> updateMobile(String mobile, String verifyCode, String newRegionCode) {
        // The new number uses the NewMobile and NewRegionCode keys, unlike firstBindMobile, which
        // sends Mobile and RegionCode. Both share the Vericode key.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .updateMobile(paramBuilder()
                        .putParam("NewMobile", mobile)
                        .putParam("Vericode", verifyCode)
                        .putParam("NewRegionCode", newRegionCode)
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 修改密码
     */
    public static Flowable<String> changePassword(String oldPassword, String newPassword) {
        // Old and new passwords go together in one body. They are not compared with each other
        // locally.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .changePassword(paramBuilder().
                        putParam("OldPassword", oldPassword).
                        putParam("NewPassword", newPassword).
                        build().
                        getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 用收益兑换钻石
     */
    public static Flowable<Boolean> revenueExchangeDiamond(String diamondNum) {
        // No scheduler transformer is applied, so subscribers get results on whatever thread the
        // service delivers them unless the caller adds one. The diamondNum argument is sent under
        // the RevenueAmount key.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .revenueExchangeDiamond(paramBuilder().
                        putParam("RevenueAmount", diamondNum).
                        build().
                        getRequestBody())
                .map(new ResponseFunc<>());
    }

    /**
     * 获取用户钻石账户余额，并保存到本地
     */
    public static Flowable<DiamondBalanceBean> getUserAccount() {
        // The balance is saved after the thread switch, so DiamondAccountManager already holds the
        // new value when subscribers receive it.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getUserAccount(paramBuilder()
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain())
                .map(diamondBalanceBean -> {
                    if (diamondBalanceBean != null) {
                        DiamondAccountManager.getInstance().saveDiamondAccount(diamondBalanceBean);
                    }
                    return diamondBalanceBean;
                });
    }

    /**
     * 清空我的访问记录
     */
    public static Flowable<Boolean> clearMyVisitLog() {
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .clearMyVisitLog(paramBuilder()
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 提现相关获取银行列表
     */
    public static Flowable<List<BankModel>> getBankList() {
        // Here compose comes before map, so ResponseFunc runs after the thread switch. Most
        // methods in this class use the reverse order.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getBankList(RequestParam.paramBuilder()
                        .build()
                        .getRequestBody())
                .compose(RxSchedulers.toMain())
                .map(new ResponseFunc<>());
    }

    /**
     * 添加用户提现时的银行信息
     */
    public static Flowable<Boolean> setUserBankInfo(String cardNo, String bankName, String branchName, String code) {
        // AccessToken is read from LoginUserManager when this method is called and put into the
        // body explicitly. As with the diamond exchange, no scheduler transformer is applied. Card
        // number, bank name, branch name and verification code all go in one request.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .setUserBankInfo(paramBuilder().
                        putParam("AccessToken", LoginUserManager.getInstance().getAccessToken()).
                        putParam("BankCardNo", cardNo).
                        putParam("BankBranchName", branchName).
                        putParam("BankName", bankName).
                        putParam("Vericode", code).
                        build().
                        getRequestBody())
                .map(new ResponseFunc<>());
    }

    /**
     * 绑定支付宝账号（通过设置提现账户信息接口）
     */
    public static Flowable<Boolean> bindAlipay(String account, String code) {
        // Reuses the setUserBankInfo endpoint but fills AlipayAccount in place of the bank fields.
        // It keeps the same AccessToken and Vericode keys and likewise skips the scheduler
        // transformer.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .setUserBankInfo(paramBuilder().
                        putParam("AccessToken", LoginUserManager.getInstance().getAccessToken()).
                                putParam("AlipayAccount", account).
                                putParam("Vericode", code).
                                build().
                                getRequestBody())
                .map(new ResponseFunc<>());
    }

    /**
     * 提现相关
     * 获取用户的银行账号信息
     */
    public static Flowable<UserBankModel> getUserBankInfo() {
        // compose precedes map, as in getBankList, so the response mapping happens after the
        // thread switch.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getUserBankInfo(RequestParam.paramBuilder()
                        .build()
                        .getRequestBody())
                .compose(RxSchedulers.toMain())
                .map(new ResponseFunc<>());
    }

    /**
     * 提交实名认证申请（姓名、证件号及证件照片）
     */
    public static Flowable<AuthModel> userCertifyApply(String trueName, String idNo, String front, String back, String inHand) {
        // CertifyType is always the constant "2" for this method, while userCertifyApplyAli sends
        // no CertifyType. The three image arguments are plain strings under CertImgFront,
        // CertImgBacked and CertImgInHand.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .userCertifyApply(paramBuilder().
                        putParam("TrueName", trueName).
                        putParam("CertNo", idNo).
                        putParam("CertImgFront", front).
                        putParam("CertImgBacked", back).
                        putParam("CertImgInHand", inHand).
                        putParam("CertifyType", "2").
                        build().
                        getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 提交实名认证申请（Ali）
     */
    public static Flowable<AuthModel> userCertifyApplyAli(String certNo, String trueName) {
        // Unlike userCertifyApply, no images or CertifyType are sent; only CertNo and TrueName.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .userCertifyApplyAli(paramBuilder().
                        putParam("CertNo", certNo).
                        putParam("TrueName", trueName).
                        build().
                        getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 确认实名认证（Ali）
     */
    public static Flowable<String> userCertifyConfirmAli(String bizNo) {
        // The bizNo argument goes into the body under the key spelled CertityBizNo, which must
        // match the server's key exactly.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .userCertifyConfirmAli(paramBuilder().
                        putParam("CertityBizNo", bizNo).
                        build().
                        getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 提现相关用户申请魅力值提现（WithdrawCash）
     */
    public static Flowable<Boolean> userCharmWithdraw(int cash) {
        // The int amount is converted with String.valueOf, so 100 becomes "100", and there is no
        // local range check. compose precedes map, so ResponseFunc runs after the thread switch.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .userCharmWithdraw(paramBuilder().
                        putParam("WithdrawCash", String.valueOf(cash)).
                        build().
                        getRequestBody())
                .compose(RxSchedulers.toMain())
                .map(new ResponseFunc<>());
    }

    /**
     * 提现相关用户申请 日结 魅力值提现
     */
    public static Flowable<Boolean> userWithdrawDay2Day(int cash) {
        // Same WithdrawCash key and int-to-string conversion as userCharmWithdraw, but sent to the
        // userCharmWithdrawTimely endpoint.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .userCharmWithdrawTimely(paramBuilder().
                        putParam("WithdrawCash", String.valueOf(cash)).
                        build().
                        getRequestBody())
                .compose(RxSchedulers.toMain())
                .map(new ResponseFunc<>());
    }

    /**
     * 用户心跳接口
     */
    public static Flowable<Boolean> reportHeartbeat() {
        // Carries no parameters and sends exactly one report. Nothing here repeats it, so any
        // periodic heartbeat must be scheduled by the caller.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .reportHeartbeat(paramBuilder()
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 获取更多功能菜单的条目
     */
    public static Flowable<List<MoreFuncItem>> getMinePageMoreMenuList() {
        // Empty request; the menu entries are decided entirely by the response.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getMinePageMoreMenuList(paramBuilder()
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 用户位置上报
     */
    public static Flowable<String> reportLocation() {
        // The location is read when this method runs, not at subscription, so a Flowable created
        // early sends the coordinates cached at that moment. Index 0 is sent as Latitude and index
        // 1 as Longitude, so the array must hold at least two values. Example: {1.5, 2.25} is sent
        // as "1.5" and "2.25".
        double[] location = LocationPreferences.getInstance().getLastLocation();
        // CityName is read from LocationPreferences in the same call, separately from the
        // coordinates, using the last cached address.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .reportLocation(paramBuilder()
                        .putParam("Latitude", String.valueOf(location[0]))
                        .putParam("Longitude", String.valueOf(location[1]))
                        .putParam("CityName", LocationPreferences.getInstance().getLastAddress())
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    //----------------------------我的页面设置信息 start----------------------------

    /**
     * 设置相关
     * 获取用户隐私设置
     */
    public static Flowable<SettingInfo> getUserPrivacy() {
        // No parameters; the settings belong to whichever session the request is sent under.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getUserPrivacy(RequestParam.paramBuilder()
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }


    /**
     * 设置相关
     * 第三方登录绑定
     *
     * @param otherType 第三方类型
     * @param otherId   第三方 user Id
     */
    public static Flowable<BaseBean> bindThirdAccount(String mtUserId, String otherType, String otherId) {
        // These keys are lower camel case (userId, otherType, otherId), unlike the capitalised
        // keys used elsewhere. The user id comes from the caller rather than from
        // LoginUserManager.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .bindThirdAccount(paramBuilder()
                        .putParam("userId", mtUserId)
                        .putParam("otherType", otherType)
                        .putParam("otherId", otherId)
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 设置相关
     * 第三方登录解绑
     *
     * @param otherType 第三方类型
     */
    public static Flowable<BaseBean> unBindThirdAccount(String mtUserId, String otherType) {
        // Only userId and otherType identify the binding to remove; no otherId is sent.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .unBindThirdAccount(paramBuilder()
                        .putParam("userId", mtUserId)
                        .putParam("otherType", otherType)
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 设置相关
     * 用户更改其隐私设置
     *
     * @param dataType  数据类型
     * @param dataValue 数据状态
     */
    public static Flowable<Boolean> setUserPrivacy(String dataType, String dataValue) {
        // Sends one DataType and DataValue pair per call, so changing several settings takes
        // several requests.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .setUserPrivacy(paramBuilder()
                        .putParam("DataType", dataType)
                        .putParam("DataValue", dataValue)
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 设置相关
     * 获取用户所有爱好列表
     */
    public static Flowable<List<Hobby>> getHobbyList() {
        // The service method takes no request body, so nothing from paramBuilder is sent at all.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getHobbyList()
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 设置相关
     * 获取编辑用户昵称的配置
     */
    public static Flowable<EditNicknameConfig> getEditNickNameConfig() {
        // Empty body; the returned EditNicknameConfig is passed through without local use here.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getEditNickNameConfig(RequestParam.paramBuilder()
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());

    }

    /**
     * 设置相关
     * 用户反馈接口
     *
     * @param content 用户反馈内容
     * @param picUrls 上传的图片路径
     */
    public static Flowable<Boolean> userSuggestion(String content, ArrayList<String> picUrls) {
        // userId is filled from getUserId at call time. picUrls is handed to putParam as a list
        // rather than a joined string, and the keys here are lower camel case.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .userSuggestion(paramBuilder()
                        .putParam("userId", getUserId())
                        .putParam("content", content)
                        .putParam("picUrls", picUrls)
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    //----------------------------我的页面设置信息 end----------------------------

    /**
     * 获取兑换配置列表
     */
    public static Flowable<ArrayList<ProductConfigModel>> getExchangeList() {
        // No scheduler transformer is applied, so callers choose the threads. The ArrayList result
        // type is what ResponseFunc is inferred to produce.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getExchangeList(paramBuilder().
                        build().
                        getRequestBody())
                .map(new ResponseFunc<>());
    }

    /**
     * 用户语聊相关信息
     */
    public static Flowable<UserProfileChatRoomModel> getUserChatroom(String targetUserId) {
        // Only TargetUserId is sent; the result describes that user's chat-room data.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getUserChatroom(paramBuilder().
                        putParam("TargetUserId", targetUserId).
                        build().
                        getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 查询某个特定用户的时间轴列表
     */
    public static Flowable<List<TimeLineModel>> getUserTimeLineList(String targetUserId, int pageNo) {
        // Page-based paging: PageNo is the caller's page and PageSize is always
        // AppConfig.PageSize. Example: if PageSize were 20, pageNo 2 would ask for the second
        // block of 20 entries.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getUserTimeLineList(paramBuilder().
                        putParam("TargetUserId", targetUserId).
                        putParam("PageNo", String.valueOf(pageNo)).
                        putParam("PageSize", String.valueOf(AppConfig.PageSize)).
                        build().
                        getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 获取访问记录列表
     */
    public static Flowable<VisitorUserList> getMyVisitLog(String anchorId) {
        // Paged by AnchorId rather than by page number, with the fixed AppConfig.PageSize. The
        // caller supplies the anchor for each next page.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getMyVisitLog(paramBuilder().
                        putParam("AnchorId", anchorId).
                        putParam("PageSize", String.valueOf(AppConfig.PageSize)).
                        build().
                        getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 获取被访问记录列表
     */
    public static Flowable<VisitorUserList> getMyVisitedLog(String anchorId) {
        // Same AnchorId and PageSize keys as getMyVisitLog, but it calls the endpoint for visits
        // received rather than made.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getMyVisitedLog(paramBuilder().
                        putParam("AnchorId", anchorId).
                        putParam("PageSize", String.valueOf(AppConfig.PageSize)).
                        build().
                        getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 获取用户技能详情
     */
    public static Flowable<UserSkillDetailModel> getUserSkillDetail(String userSkillId) {
        // UserSkillId alone selects the skill, so the caller needs the skill's id, not the owner's
        // user id.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getUserSkillDetail(paramBuilder()
                        .putParam("UserSkillId", userSkillId)
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 用户技能的评价列表
     */
    public static Flowable<List<OrderRateModel>> getUserSkillRateList(String userSkillId, int pageNo) {
        // Pages the skill's ratings by PageNo with the fixed AppConfig.PageSize, the same paging
        // scheme as the timeline list.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getUserSkillRateList(paramBuilder()
                        .putParam("UserSkillId", userSkillId)
                        .putParam("PageNo", String.valueOf(pageNo))
                        .putParam("PageSize", String.valueOf(AppConfig.PageSize))
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 用户创建时间轴动态
     */
    public static Flowable<TimeLineModel> createTimeline(String imgUrls, String imgSizes, String textContent) {
        // Image URLs and sizes are sent as two separate strings alongside the text. Nothing here
        // checks that the two strings line up entry for entry, so the caller must build them
        // consistently.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .createTimeline(paramBuilder()
                        .putParam("ImgUrls", imgUrls)
                        .putParam("ImgSizes", imgSizes)
                        .putParam("TextContent", textContent)
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 用户删除时间轴动态
     */
    public static Flowable<String> deleteTimeline(String timelineId) {
        // Only TimelineId is sent. Any local list update after deletion is left to the subscriber.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .deleteTimeline(paramBuilder()
                        .putParam("TimelineId", timelineId)
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 魅力值收支明细，actionType 为空时返回全部
     */
    public static Flowable<List<DiamondDetailBean>> getUserCharmJournal(String actionType, int pageNo) {
        // ActionType is sent as given, while PageNo and the fixed AppConfig.PageSize control
        // paging as in the other page-based lists.
        return ApiServiceManager.getInstance().obtainService(UserApiService.class)
                .getUserCharmJournal(paramBuilder()
                        .putParam("ActionType", actionType)
                        .putParam("PageNo", String.valueOf(pageNo))
                        .putParam("PageSize", String.valueOf(AppConfig.PageSize))
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }
}
