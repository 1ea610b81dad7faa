// Stand-in for the NetEase IM (NIM) SDK: an observer of events the in-process cloud
// (com.netease.nimlib.Cloud) reports on the main thread.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
