// Plain stand-in for NetEase YiDun's one-tap login SDK (a sign-in service through the carrier's
// network; the SDK is on no registry here and no carrier network can be reached): prefetching the
// number and asking for a one-tap token both refuse through the listener's error callback.
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private static QuickLogin instance;
    private final String businessId;

    private QuickLogin(String businessId) {
        this.businessId = businessId;
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null || !instance.businessId.equals(businessId)) instance = new QuickLogin(businessId);
        return instance;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        listener.onGetMobileNumberError("", "no carrier network for one-tap login");
    }

    public void onePass(QuickLoginTokenListener listener) {
        listener.onGetTokenError("", "no carrier network for one-tap login");
    }
}
