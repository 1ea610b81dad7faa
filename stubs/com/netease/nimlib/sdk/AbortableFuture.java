// Stand-in for the NetEase IM (NIM) SDK: a longer request (login, room entry, download).
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
