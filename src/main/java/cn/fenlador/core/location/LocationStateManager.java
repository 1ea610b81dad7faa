/*
 * Process-wide singleton that combines a live permission check with a flag callers set when
 * location fails. The flag starts true and changes only through setLocationAvailable. It is
 * volatile, so a value set on one thread is seen by the others.
 */
package cn.fenlador.core.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 定位是否可用：有定位权限，并且本次运行中定位没有失败过
 */
public class LocationStateManager {

    private static final LocationStateManager INSTANCE = new LocationStateManager();

    private volatile boolean locationAvailable = true;

    public static LocationStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isLocationAvailable(Context context) {
        // Either coarse or fine permission is enough; the check runs on every call, so a
        // permission granted or revoked at runtime shows up at once.
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        return granted && locationAvailable;
    }

    public void setLocationAvailable(boolean available) {
        locationAvailable = available;
    }
}
