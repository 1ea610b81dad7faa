/*
 * Adds a fixed set of device and client headers plus a Signature header to every outgoing OkHttp
 * request. intercept copies the request body into a string, generateHeaderMap builds the header
 * values and signs them together with the body's top-level JSON fields, and the rebuilt request is
 * passed down the chain. printLog formats URL, timing, headers and both bodies for LogUtil.
 */
package cn.fenlador.baselib.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.fenlador.baselib.ApiConstants;
import cn.fenlador.baselib.AppConfig;
import cn.fenlador.baselib.utils.Base64;
import cn.fenlador.baselib.utils.log.LogUtil;
import cn.fenlador.nativesecurity.security.ISecurity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class ClientInterceptor implements Interceptor {

    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;

    /**
     * The timestamp is read once, so the value that is signed and the TimeStamp header that is
     * sent are the same.
     */
    private LinkedHashMap<String, Object> generateHeaderMap(String body) {
        LinkedHashMap<String,Object> headMap = new LinkedHashMap<>();
        //协议版本号
        headMap.put("ApiVersionNum", ApiConstants.V_NUM);
        //包名
        headMap.put("BundleId", AppConfig.getBundleId());
        //客户端版本
        headMap.put("ClientVersion", AppConfig.getVersionName());
        //设备id
        headMap.put("DeviceId", AppConfig.getUuid());
        //设备机型
        headMap.put("DeviceModel", AppConfig.getDevice());
        //下载渠道
        headMap.put("MarketChannel", AppConfig.getChannelName());
        //设备系统版本号
        headMap.put("OsVersion", AppConfig.getOsVersion());
        //设备平台
        headMap.put("Platform", "Android");
        //当前时间戳
        headMap.put("TimeStamp", String.valueOf(System.currentTimeMillis()));

        StringBuilder encode = new StringBuilder();
        // With a body, the body must parse as a JSON object; its top-level fields are merged into
        // a copy of the headers, a body key equal to a header name replaces that value in the
        // signed input only, and only values, not keys, are signed.
        if(!TextUtils.isEmpty(body)){
            LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>(headMap);
            linkedHashMap.putAll(JSON.parseObject(body));
            List<Map.Entry<String, Object>> entryList = new ArrayList<Map.Entry<String, Object>>(linkedHashMap.entrySet());
            //根据key值排序
            Collections.sort(entryList, (o1, o2) -> o1.getKey().compareTo(o2.getKey()));
            for(Map.Entry<String, Object> entry: entryList){
                // Each value is turned into text by objectToString, encoded with the platform
                // default charset, Base64-encoded and appended with no separator.
                byte[] bytes = objectToString(entry.getValue()).getBytes();
                encode.append(Base64.encode(bytes));
            }
        }else {
            // Without a body the headers are signed in insertion order, which for these names is
            // already alphabetical.
            for(Map.Entry<String, Object> entry: headMap.entrySet()){
                byte[] bytes = objectToString(entry.getValue()).getBytes();
                encode.append(Base64.encode(bytes));
            }
        }
        // Signature and Content-Type are added after the input string is built, so neither is part
        // of what gets signed.
        headMap.put("Signature", ISecurity.generateSignature(encode.toString()));
        headMap.put("Content-Type", "application/json; charset=utf-8");
        return headMap;
    }

    /**
     * Null yields an empty string, JSON objects and arrays yield their JSON text, and anything
     * else goes through String.valueOf, e.g. Integer 5 becomes "5".
     */
    private String objectToString(Object object) {
        String result = "";
        if(object == null) {
            return result;
        }
        if (object instanceof String) {
            result = (String) object;
        } else if (object instanceof JSONObject) {
            result = ((JSONObject) object).toJSONString();
        } else if (object instanceof JSONArray) {
            result = ((JSONArray) object).toJSONString();
        } else {
            result = String.valueOf(object);
        }
        return result;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // An absent body leaves this empty, which selects the header-only signing path.
        String requestBodyString = "";
        RequestBody requestBody = request.body();
        if(requestBody != null){
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            requestBodyString = buffer.clone().readString(CHARSET_UTF8);
        }

        LinkedHashMap<String, Object> headerMap = generateHeaderMap(requestBodyString);
        Request.Builder headerBuilder = request.newBuilder();
        for (Map.Entry<String, Object> entry : headerMap.entrySet()) {
            // addHeader appends, so a header of the same name already on the request stays
            // alongside the new one.
            headerBuilder.addHeader(entry.getKey(), entry.getValue().toString());
        }

        Request newRequest = headerBuilder.build();
        return chain.proceed(newRequest);
    }

    private void printLog(long useTime, String headerMap, Request request, Response response) {
        String requestUrl = null;
        String requestBody = null;
        RequestBody request_body = request.body();
        if(request_body != null){
            Buffer buffer = new Buffer();
            try {
                request_body.writeTo(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
            requestUrl = request.url().toString();
            requestBody = buffer.clone().readString(CHARSET_UTF8);
        }

        String responseBodyString = null;
        ResponseBody responseBody = response.body();
        if(responseBody != null){
            BufferedSource source = responseBody .source();
            try {
                // Requesting Long.MAX_VALUE buffers the whole response, and reading a clone of
                // that buffer leaves the body unread for the caller.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            responseBodyString = source.getBuffer().clone().readString(CHARSET_UTF8);
        }

        LogUtil.d("\nurl : " + requestUrl +
                "\nuseTime : " + useTime + "ms" +
                "\nheader : " + LogUtil.formatLog(headerMap) +
                "\nrequestBody : " + LogUtil.formatLog(requestBody) +
                "\nresponse : " + LogUtil.formatLog(responseBodyString) +
                "\n");
    }
}
