/*
 * Receives location results: a Location on success, or an integer error code.
 */
package com.fenlador.locationservice;

public interface LocationCallback {

    /**
     * 定位成功时回调
     */
    void onLocationSuccess(Location location);

    /**
     * 定位失败时回调
     */
    void onLocationError(int errorCode);
}
