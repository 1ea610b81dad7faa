/*
 * Logs the app channel at debug level, and that is the whole of analytics start-up.
 */
package cn.fenlador.baselib.analytic.umeng;

import android.content.Context;
import android.util.Log;

import cn.fenlador.baselib.utils.AppUtil;

/**
 * 统计（友盟）：这个版本没有统计 SDK，初始化只记下渠道，不采集也不上报任何数据
 */
public class UmengUtil {

    private static final String TAG = "UmengUtil";

    /**
     * The context is not used; the channel comes from AppUtil.
     */
    public static void initSdk(Context context) {
        Log.d(TAG, "analytics off, channel " + AppUtil.getAppChannel());
    }
}
