/*
 * Turns typed arguments into account requests. Each method builds a keyed request body with
 * RequestParam, sends it through the LoginApiService proxy, unwraps the ResponseResult envelope
 * with ResponseFunc and applies RxSchedulers.toMain. The login, sign-up and YiDun one-click
 * streams end with a saver that stores the returned token in LoginUserManager, so a saver only
 * sees what ResponseFunc emits. The two WeChat calls go straight to absolute WeChat URLs and skip
 * envelope unwrapping. Nothing is sent until the returned Flowable is subscribed.
 */
package cn.fenlador.core.api.login;

import android.text.TextUtils;

import cn.fenlador.baselib.data.entity.user.LoginRequestParamBean;
import cn.fenlador.baselib.data.entity.user.LoginTokenBean;
import cn.fenlador.baselib.net.ApiServiceManager;
import cn.fenlador.baselib.net.RequestParam;
import cn.fenlador.baselib.net.ResponseFunc;
import cn.fenlador.baselib.net.ResponseResult;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.core.entity.login.RegionModel;
import cn.fenlador.core.entity.login.WXLoginEvent;
import cn.fenlador.core.entity.register.RegisterParamBean;
import cn.fenlador.core.entity.wechat.WeChatAccessToken;
import cn.fenlador.core.entity.wechat.WeChatUserInfo;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Holds no state; every method fetches its service from the ApiServiceManager singleton on each
 * call.
 */
public class LoginApi {

    /**
     * Copies seven fields of data into the body under capitalized keys, so data must be non-null
     * or the field reads throw NullPointerException while the stream is being assembled. The token
     * saver sits after toMain, so it runs on whatever thread toMain delivers on, and downstream
     * subscribers receive the same bean it stored.
     */
    public static Flowable<LoginTokenBean> login(LoginRequestParamBean data) {
        return ApiServiceManager.getInstance()
                                .obtainService(LoginApiService.class)
                                .login(RequestParam.paramBuilder()
                                                   .putParam("Mobile", data.mobile)
                                                   .putParam("Password", data.password)
                                                   .putParam("SignInType", data.signInType)
                                                   .putParam("Vericode", data.vericode)
                                                   .putParam("QQOpenId", data.qqOpenId)
                                                   .putParam("WxUnionId", data.wxUnionId)
                                                   .putParam("RegionCode", data.regionCode)
                                                   .build()
                                                   .getRequestBody())
                                .map(new ResponseFunc<LoginTokenBean>())
                                .compose(RxSchedulers.<LoginTokenBean>toMain())
                                .map(LoginTokenSaverForLogin.instance);
    }

    /**
     * Sends thirteen sign-up fields, and a few keys differ from the field names: photoKey goes out
     * as Avatar, nickname as NickName and the code as VerificationCode rather than login's
     * Vericode. RxSchedulers.toMain is applied twice, once to the raw envelope and again after
     * ResponseFunc, and then the sign-up saver stores the token.
     */
    public static Flowable<LoginTokenBean> signUp(RegisterParamBean param) {
        return ApiServiceManager.getInstance()
                                .obtainService(LoginApiService.class)
                                .signUp(RequestParam.paramBuilder()
                                                    .putParam("Mobile", param.mobile)
                                                    .putParam("Password", param.password)
                                                    .putParam("NickName", param.nickname)
                                                    .putParam("Gender", param.gender)
                                                    .putParam("Birthday", param.birthday)
                                                    .putParam("Avatar", param.photoKey)
                                                    .putParam("VerificationCode", param.verificationCode)
                                                    .putParam("QQOpenId", param.qqOpenId)
                                                    .putParam("WxUnionId", param.wxUnionId)
                                                    .putParam("SignupSource", param.signupSource)
                                                    .putParam("InviteCode", param.InviteCode)
                                                    .putParam("YiDunToken", param.YiDunToken)
                                                    .putParam("RegionCode", param.regionCode)
                                                    .build()
                                                    .getRequestBody())
                                .compose(RxSchedulers.<ResponseResult<LoginTokenBean>>toMain())
                                .map(new ResponseFunc<LoginTokenBean>())
                                .compose(RxSchedulers.<LoginTokenBean>toMain())
                                .map(LoginTokenSaverForSignUp.instance);
    }

    /**
     * Sends the phone as Mobile, the new password as NewPassword and the code as Vericode, then
     * emits the Boolean carried in the envelope; unlike login, no token saver is attached.
     */
    public static Flowable<Boolean> resetPassword(String phone, String newpass, String vericode) {
        return ApiServiceManager.getInstance()
                                .obtainService(LoginApiService.class)
                                .resetPassword(RequestParam.paramBuilder()
                                                           .putParam("Mobile", phone)
                                                           .putParam("NewPassword", newpass)
                                                           .putParam("Vericode", vericode)
                                                           .build()
                                                           .getRequestBody())
                                .map(new ResponseFunc<Boolean>())
                                .compose(RxSchedulers.<Boolean>toMain());
    }

    /**
     * Uses the lowercase key nickname, unlike the capitalized keys elsewhere in this class; the
     * emitted String is whatever the envelope's data holds.
     */
    public static Flowable<String> verifyNickName(String nickname) {
        return ApiServiceManager.getInstance()
                                .obtainService(LoginApiService.class)
                                .verifyNickName(RequestParam.paramBuilder()
                                                            .putParam("nickname", nickname)
                                                            .build()
                                                            .getRequestBody())
                                .map(new ResponseFunc<String>())
                                .compose(RxSchedulers.<String>toMain());
    }

    /**
     * Sends all four values, including RegionCode, and emits the server's Boolean verdict from the
     * envelope; the Java name verifyVeriCode differs in case from the service method
     * verifyVericode that it calls.
     */
    public static Flowable<Boolean> verifyVeriCode(String mobile, String vericode, String bizType, String regionCode) {
        return ApiServiceManager.getInstance()
                .obtainService(LoginApiService.class)
                .verifyVericode(RequestParam.paramBuilder()
                        .putParam("Mobile", mobile)
                        .putParam("Vericode", vericode)
                        .putParam("BizType", bizType)
                        .putParam("RegionCode", regionCode)
                        .build()
                        .getRequestBody())
                .map(new ResponseFunc<Boolean>())
                .compose(RxSchedulers.<Boolean>toMain());
    }

    /**
     * Both branches hit the same sendVericode endpoint and differ only in whether Mobile is
     * included in the body.
     */
    public static Flowable<Object> sendVericode(String phone, String bizType) {
        // TextUtils.isEmpty is true for both null and an empty string, so either one leaves Mobile
        // out; a non-empty phone sends Mobile and BizType.
        if (!TextUtils.isEmpty(phone)) {
            return ApiServiceManager.getInstance()
                    .obtainService(LoginApiService.class)
                    .sendVericode(RequestParam.paramBuilder()
                            .putParam("Mobile", phone)
                            .putParam("BizType", bizType)
                            .build()
                            .getRequestBody())
                    .map(new ResponseFunc<Object>())
                    .compose(RxSchedulers.<Object>toMain());
        } else {
            // Empty or null phone: the body carries BizType alone.
            return ApiServiceManager.getInstance()
                    .obtainService(LoginApiService.class)
                    .sendVericode(RequestParam.paramBuilder()
                            .putParam("BizType", bizType)
                            .build()
                            .getRequestBody())
                    .map(new ResponseFunc<Object>())
                    .compose(RxSchedulers.<Object>toMain());
        }
    }

    /**
     * Behaves like sendVericode but also adds RegionCode when a phone is given.
     */
    public static Flowable<Object> sendVericodeWithCode(String phone, String bizType, String regionCode) {
        if (!TextUtils.isEmpty(phone)) {
            return ApiServiceManager.getInstance()
                    .obtainService(LoginApiService.class)
                    .sendVericode(RequestParam.paramBuilder()
                            .putParam("Mobile", phone)
                            .putParam("BizType", bizType)
                            .putParam("RegionCode", regionCode)
                            .build()
                            .getRequestBody())
                    .map(new ResponseFunc<Object>())
                    .compose(RxSchedulers.<Object>toMain());
        } else {
            // RegionCode is dropped along with Mobile here, so this branch sends the same body as
            // the empty-phone branch of sendVericode.
            return ApiServiceManager.getInstance()
                    .obtainService(LoginApiService.class)
                    .sendVericode(RequestParam.paramBuilder()
                            .putParam("BizType", bizType)
                            .build()
                            .getRequestBody())
                    .map(new ResponseFunc<Object>())
                    .compose(RxSchedulers.<Object>toMain());
        }
    }

    /**
     * 获取微信授权Token
     */
    public static Flowable<WeChatAccessToken> getWeChatAccessToken(WXLoginEvent event) {
        // Passes an absolute URL through @Url, so Retrofit ignores the base URL; the event's
        // appId, appSecret, code and grantType become the appid, secret, code and grant_type query
        // parameters. The reply is not a ResponseResult, so no ResponseFunc step runs and the
        // parsed WeChatAccessToken is emitted as is.
        return ApiServiceManager.getInstance()
                                .obtainService(LoginApiService.class)
                                .weChatToken("https://api.weixin.qq.com/sns/oauth2/access_token", event.appId, event.appSecret, event.code, event.grantType)
                                .compose(RxSchedulers.<WeChatAccessToken>toMain());
    }

    /**
     * Follows the same absolute-URL pattern: token goes out as access_token and openId as openid,
     * and Retrofit leaves a null value out of the query string. The parsed WeChatUserInfo is
     * emitted without envelope unwrapping.
     */
    public static Flowable<WeChatUserInfo> getWeChatUserInfo(String token, String openId) {
        return ApiServiceManager.getInstance()
                                .obtainService(LoginApiService.class)
                                .getWeChatUserInfo("https://api.weixin.qq.com/sns/userinfo", token, openId)
                                .compose(RxSchedulers.<WeChatUserInfo>toMain());
    }

    /**
     * The productKey argument is sent under the YiDunToken key and accessToken under
     * YiDunAccessToken. After ResponseFunc emits, the YiDun saver stores the returned token in the
     * same way that login and signUp do.
     */
    public static Flowable<LoginTokenBean> yiDunOneClickCheck(String productKey, String accessToken) {
        return ApiServiceManager.getInstance()
                                .obtainService(LoginApiService.class)
                                .yiDunOneClickCheck(RequestParam.paramBuilder()
                                        .putParam("YiDunToken", productKey)
                                        .putParam("YiDunAccessToken", accessToken)
                                        .build()
                                        .getRequestBody())
                                .map(new ResponseFunc<LoginTokenBean>())
                                .compose(RxSchedulers.<LoginTokenBean>toMain())
                                .map(LoginTokenSaverForYiDun.instance);

    }


    /**
     * Uses RequestParam.emptyBody() rather than a built parameter set and emits the region list
     * taken from the envelope.
     */
    public static Flowable<List<RegionModel>> getRegionCodeList() {
        return ApiServiceManager.getInstance()
                                .obtainService(LoginApiService.class)
                                .getRegionCodeList(RequestParam.emptyBody())
                                .map(new ResponseFunc<List<RegionModel>>())
                                .compose(RxSchedulers.<List<RegionModel>>toMain());
    }

}
