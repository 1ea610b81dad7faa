// Stand-in for the NetEase IM (NIM) SDK: a user's profile with the app's extension fields.
package com.netease.nimlib.sdk.uinfo.model;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    Map<String, Object> getExtensionMap();
}
