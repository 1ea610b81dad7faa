/*
 * Generic envelope that Gson fills from the capitalised Code, Msg and Data keys. isSuccess
 * compares the code with ResponseCode.SUCCESS, so a missing Code counts as failure.
 */
package cn.fenlador.baselib.net;

import com.google.gson.annotations.SerializedName;

/**
 * 接口统一返回结构：{"Code":"8000","Msg":"...","Data":...}，Code 为 8000 表示成功。
 */
public class ResponseResult<T> {

    @SerializedName("Code")
    private String code;

    @SerializedName("Msg")
    private String msg;

    @SerializedName("Data")
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return ResponseCode.SUCCESS.equals(code);
    }
}
