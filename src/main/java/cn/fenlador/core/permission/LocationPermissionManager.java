/*
 * Combines the runtime location permission with the last result the location SDK reported through
 * setLocationPermissionGranted.
 */
package cn.fenlador.core.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 定位权限状态：系统授权，加上定位 SDK 最近一次报告的结果（没有权限时定位失败）
 */
public class LocationPermissionManager {

    private static final LocationPermissionManager instance = new LocationPermissionManager();

    /**
     * null 表示定位 SDK 还没有报告过
     */
    private Boolean locationPermissionGranted;

    private LocationPermissionManager() {
    }

    public static LocationPermissionManager getInstance() {
        return instance;
    }

    public void setLocationPermissionGranted(boolean granted) {
        locationPermissionGranted = granted;
    }

    public boolean hasLocationPermission(Context context) {
        boolean system = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Either fine or coarse permission is enough. The SDK flag blocks only when it is false,
        // so null (no report yet) and true both pass. For example, coarse granted with the flag
        // null gives true.
        return system && !Boolean.FALSE.equals(locationPermissionGranted);
    }
}
