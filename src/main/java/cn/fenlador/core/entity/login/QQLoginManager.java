/*
 * Fetches the QQ user's basic profile and hands the result to a Tencent IUiListener. On API 24 and
 * later it calls the QQ graph user-info endpoint itself with OkHttp, building the query from the
 * stored QQUserInfoParams. On older versions it defers to the SDK's UserInfo. setQqUserInfoParams
 * must run before getUserInfo so the OkHttp path has a token, app key and open id.
 */
package cn.fenlador.core.entity.login;

import android.os.Build;

import cn.fenlador.baselib.utils.StringUtil;
import cn.fenlador.core.entity.qq.QQUserInfoParams;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginManager {


    private static final String URL_USER_INFO = "https://graph.qq.com/user/get_simple_userinfo";
    private static final String PARAMS_TOKEN = "access_token";
    private static final String PARAMS_APP_KEY = "oauth_consumer_key";
    private static final String PARAMS_OPEN_ID = "openid";
    private static final String FORMAT_JSON = "format=json";

    private QQUserInfoParams qqUserInfoParams;

    /**
     * Created lazily on the first OkHttp request and then reused by this manager instance.
     */
    private OkHttpClient okHttpClient;


    private QQLoginManager() {
    }

    public static QQLoginManager newInstance() {
        return new QQLoginManager();
    }


    public void setQqUserInfoParams(QQUserInfoParams qqUserInfoParams) {
        this.qqUserInfoParams = qqUserInfoParams;
    }

    /**
     * On API 24 and above qqApi is not used at all; below that, the stored params are ignored.
     */
    public void getUserInfo(UserInfo qqApi, IUiListener listener) {
        if (Build.VERSION.SDK_INT >= 24) {
            getUserInfoByOkHttp(listener);
        } else {
            qqApi.getUserInfo(listener);
        }
    }

    private void getUserInfoByOkHttp(IUiListener listener) {
        newHttpClient();

        Request request = new Request.Builder()
                .url(buildUrl())
                .build();

        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // 请求失败
                        listener.onError(new UiError(0, e.getMessage(), ""));
                    }

                    @Override
                    public void onResponse(final Call call, Response response) throws IOException {
                        // 响应成功
                        try {
                            listener.onComplete(new JSONObject(response.body().string()));
                        } catch (final JSONException e) {
                            onFailure(call, new IOException(e.getMessage()));
                        }
                    }
                });
    }

    /**
     * Returns an empty string when params are missing or invalid. Otherwise it joins the base URL
     * and the parameter map through StringUtil, then appends "&format=json".
     */
    private String buildUrl() {

        if (qqUserInfoParams == null || !qqUserInfoParams.isParamsValid()) {
            return "";
        }

        return StringUtil.builGetUrl(URL_USER_INFO, getParamsMap())
                + "&" + FORMAT_JSON;
    }

    /**
     * Uses the same validity check as buildUrl, returning an empty map when it fails. Because this
     * is a HashMap, the parameter order is not fixed.
     */
    private Map<String, String> getParamsMap () {
        Map<String, String> paramsMap = new HashMap<>();

        if (qqUserInfoParams == null || !qqUserInfoParams.isParamsValid()) {
            return paramsMap;
        }

        paramsMap.put(PARAMS_TOKEN, qqUserInfoParams.getAccessToken());
        paramsMap.put(PARAMS_APP_KEY, qqUserInfoParams.getAppKey());
        paramsMap.put(PARAMS_OPEN_ID, qqUserInfoParams.getOpenId());

        return paramsMap;
    }

    private void newHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
    }
}
