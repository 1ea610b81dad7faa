// Stand-in for YiDun's one-tap token callback (see QuickLogin).
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String ydToken, String accessCode);

    void onGetTokenError(String ydToken, String msg);
}
