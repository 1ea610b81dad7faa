// Stand-in for the NetEase IM (NIM) SDK: a request whose answer goes to the callback set here.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
