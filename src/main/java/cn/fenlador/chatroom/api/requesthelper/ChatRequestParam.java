/*
 * Carries a request's action path, parameter maps and expected response Type, assembled through
 * the nested fluent Builder. The Builder fills an object map and a string map side by side, but
 * build() hands only the object map to the result and buildStr() only the string map, so the other
 * getter on the built instance returns null. getHeaders always returns null.
 */
package cn.fenlador.chatroom.api.requesthelper;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class ChatRequestParam {
    private static String SEPARATOR = "/";
    private String action;
    private HashMap<String, Object> params;
    private HashMap<String, String> strParams;
    private Type responseType;

    public ChatRequestParam setAction(String action) {
        this.action = action;
        return this;
    }

    /**
     * Returns the action path, e.g. "room/enter" after Builder.setAction("room") then
     * appendAction("enter").
     */
    public String getMethod() {
        return action;
    }

    /**
     * Set only by Builder.buildStr; null on instances made by build().
     */
    public HashMap<String, String> getParams() {
        return strParams;
    }

    /**
     * Set only by Builder.build; null on instances made by buildStr().
     */
    public HashMap<String, Object> getParamsByObject() {
        return params;
    }

    public Type getResponseType() {
        return responseType;
    }

    public ConcurrentHashMap<String, String> getHeaders() {
        return null;
    }

    public void setMethodParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public void setMethodStrParams(HashMap<String, String> params) {
        this.strParams = params;
    }

    public void setResponseType(Type responseType) {
        this.responseType = responseType;
    }

    public static class Builder {
        private String action;
        private HashMap<String, Object> methodParams = new HashMap<>();
        private HashMap<String, String> strParams = new HashMap<>();
        private Type responseType;

        /**
         * Extends the action only when both the current action and the argument are non-empty:
         * with action "room", appendAction("enter") gives "room/enter", while calling it before
         * setAction or with an empty argument changes nothing.
         */
        public Builder appendAction(String action) {
            if (!TextUtils.isEmpty(this.action) && !TextUtils.isEmpty(action)) {
                this.action += SEPARATOR;
                this.action += action;
            }
            return this;
        }

        public ChatRequestParam build() {
            ChatRequestParam requestParam = new ChatRequestParam();
            requestParam.setAction(action);
            requestParam.setResponseType(responseType);
            // The builder's own map is passed, not copied, so later putParam calls on this builder
            // also show up in the built request.
            requestParam.setMethodParams(methodParams);
            return requestParam;
        }

        public ChatRequestParam buildStr() {
            ChatRequestParam requestParam = new ChatRequestParam();
            requestParam.setAction(action);
            requestParam.setResponseType(responseType);
            requestParam.setMethodStrParams(strParams);
            return requestParam;
        }

        public Builder putParam(String key, Object value) {
            methodParams.put(key, value);
            return this;
        }

        public Builder putStrParam(String key, String value) {
            strParams.put(key, value);
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setResponseType(Type responseType) {
            this.responseType = responseType;
            return this;
        }
    }

}
