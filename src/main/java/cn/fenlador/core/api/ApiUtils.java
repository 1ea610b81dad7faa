/*
 * Maps the API environment to a number and points the static host and the HTTP base URL at the
 * matching server. getApiEnv forces production in market release builds and otherwise reads the
 * stored choice, defaulting to test; the other two methods branch on its result.
 */
package cn.fenlador.core.api;

import cn.fenlador.baselib.ApiConstants;
import cn.fenlador.baselib.BaseModule;
import cn.fenlador.baselib.net.HttpService;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.PreferenceUtils;

/**
 * api环境变更类
 */
public class ApiUtils {

    /**
     * Test gives 2, gray 1, production 0; an unrecognised stored value also falls back to 0.
     */
    public static int checkServerUrlEnvironment() {
        String envStr = getApiEnv();
        if (ApiConstants.ApiEnv.ApiTest.getValue().equals(envStr)) {
            return 2;
        } else if (ApiConstants.ApiEnv.ApiGray.getValue().equals(envStr)) {
            return 1;
        } else if (ApiConstants.ApiEnv.ApiProd.getValue().equals(envStr)) {
            return 0;
        }
        return 0;
    }

    public static String getApiEnv() {
        if (BussinessUtil.isReleaseMarket()){
            return ApiConstants.ApiEnv.ApiProd.getValue();
        }
        PreferenceUtils pref = PreferenceUtils.getInstance(BaseModule.getContext());
        String envStr = pref.getString("KEY_API_ENV", ApiConstants.ApiEnv.ApiTest.getValue());
        return envStr;
    }

    /**
     * Anything that is not test or gray, including an unknown stored value, takes the production
     * branch.
     */
    public static void switchApiEnv() {
        String envStr = getApiEnv();
        if (ApiConstants.ApiEnv.ApiTest.getValue().equals(envStr)) {
            ApiConstants.StaticWeb.setHost("https://static-test.app.example");
            HttpService.setBaseUrl("https://api-test.app.example/web/");
        } else if (ApiConstants.ApiEnv.ApiGray.getValue().equals(envStr)) {
            ApiConstants.StaticWeb.setHost("https://static.app.example");
            HttpService.setBaseUrl("");
        } else { // 正式
            ApiConstants.StaticWeb.setHost("https://static.app.example");
            HttpService.setBaseUrl("https://api.app.example/web/");
        }
    }
}
