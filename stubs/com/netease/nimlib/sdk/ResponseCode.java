// Stand-in for the NetEase IM (NIM) SDK: result codes of requests.
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final short RES_SUCCESS = 200;
}
