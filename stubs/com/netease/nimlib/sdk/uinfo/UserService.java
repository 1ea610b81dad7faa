// Stand-in for the NetEase IM (NIM) SDK: users' profiles as the app's server registered them
// with the IM cloud (here: com.netease.nimlib.Cloud.putUser).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserService {
    /** The profiles the cloud holds of these accounts (unknown ones left out). */
    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);

    /** Null for an account without a profile. */
    NimUserInfo getUserInfo(String account);
}
