/*
 * Static wrappers for app settings, teen mode and account deletion. Each builds a body with
 * paramBuilder and posts it through SettingApiService, then unwraps the reply with ResponseFunc
 * and applies RxSchedulers.toMain. Account deletion is split across two calls, and both send the
 * SMS code under the key Vericode. Requests go out only on subscription.
 */
package cn.fenlador.core.api.setting;

import cn.fenlador.baselib.net.ApiServiceManager;
import cn.fenlador.baselib.net.ResponseFunc;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.core.entity.setting.AppSettingsModel;

import io.reactivex.Flowable;

import static cn.fenlador.baselib.net.RequestParam.paramBuilder;

public class SettingApi {

    /**
     * Fetches the service from ApiServiceManager each time it is called.
     */
    private static SettingApiService service() {
        return ApiServiceManager.getInstance().obtainService(SettingApiService.class);
    }

    /**
     * App 配置（提现规则等）
     */
    public static Flowable<AppSettingsModel> getAppSetting() {
        // Sends an empty parameter set and yields the AppSettingsModel payload.
        return service().getAppSetting(paramBuilder().build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 开启青少年模式
     *
     * @param password 4位数字密码
     */
    public static Flowable<String> openChildMode(String password) {
        // The password is passed through as a string, and nothing here checks its length or
        // digits.
        return service().openChildMode(paramBuilder()
                        .putParam("Password", password)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 关闭青少年模式
     */
    public static Flowable<String> closeChildMode(String password) {
        // Sends the same Password-only body as openChildMode, to the close endpoint.
        return service().closeChildMode(paramBuilder()
                        .putParam("Password", password)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 注销账号：校验绑定的手机号和验证码
     */
    public static Flowable<String> userDeleteCheckMobile(String mobile, String code) {
        // Sends the mobile number and code under Mobile and Vericode. The server's String reply is
        // returned as-is.
        return service().userDeleteCheckMobile(paramBuilder()
                        .putParam("Mobile", mobile)
                        .putParam("Vericode", code)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 注销账号：提交验证码和身份证照片
     */
    public static Flowable<String> userDeleteApply(String code, String front, String back, String inHand) {
        // The three image values are passed through unchanged under CertImgFront, CertImgBacked
        // and CertImgInHand, next to the code.
        return service().userDeleteApply(paramBuilder()
                        .putParam("Vericode", code)
                        .putParam("CertImgFront", front)
                        .putParam("CertImgBacked", back)
                        .putParam("CertImgInHand", inHand)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }
}
