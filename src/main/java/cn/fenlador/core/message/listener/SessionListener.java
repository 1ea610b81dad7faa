/*
 * Declares the location hooks a chat session needs: picking a location to send, with the result
 * returned through LocationCallback, and showing a received one.
 */
package cn.fenlador.core.message.listener;

import android.app.Activity;
import android.content.Context;

/**
 * 会话里的位置功能：选择位置发送、查看收到的位置
 */
public interface SessionListener {

    /**
     * 打开选择位置的页面，选好后回调 callback
     */
    void startLocationPicker(Activity activity, LocationCallback callback);

    /**
     * 查看一条位置消息
     */
    void openLocation(Context context, double longitude, double latitude, String address);

    interface LocationCallback {
        void onLocationSelected(double longitude, double latitude, String address);
    }
}
