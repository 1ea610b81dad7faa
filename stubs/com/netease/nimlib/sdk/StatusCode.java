// Stand-in for the NetEase IM (NIM) SDK: the login state of this device (and of a chat-room entry).
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED, FORBIDDEN, PWD_ERROR, KICKOUT;

    /** A state the SDK leaves only by a new login: a refused token, or put out by a login on another device. */
    public boolean wontAutoLoginForever() {
        return this == PWD_ERROR || this == KICKOUT;
    }
}
