// Plain stand-in for the QQ app registration the app names QqAppRegistry (no library holds this name;
// the QQ SDK is on no registry here). It keeps the registered app id; nothing is sent anywhere.
package thirdparty.qq.open.sdk.api;

import android.app.Activity;

public class QqAppRegistry {
    private static String appId;

    public static void register(Activity activity, String qqAppId) {
        appId = qqAppId;
    }
}
