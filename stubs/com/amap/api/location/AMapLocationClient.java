// Stand-in for the AMap location SDK's client (the served com.amap.api:location 5.5.0 gets its fixes
// through AMap's own servers and answers error 13 here). It asks the platform's LocationManager (on a
// phone the GPS and network providers) for the last known fix of its providers, when the option allows
// cached fixes, or the next one, once or at the option's interval; with the option's needAddress it
// fills province, city and address from the platform's Geocoder. Error 12 without a location
// permission, 13 when no provider is on or none gives a fix within 30 s. The listener hears on the
// main thread.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fixes go out as the platform providers give them, in WGS-84, while the AMap SDK reports fixes
 * inside mainland China in GCJ-02, so the same spot gets coordinates a few hundred metres off from
 * what the real client would give. The option's location mode is never read here. Its one value
 * already matches the stub's use of both the GPS and network providers.
 */
public class AMapLocationClient {
    private static final long TIMEOUT = 30_000;

    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener updates = this::fix;
    private final Runnable timeout = () -> {
        if (option.once) stopLocation();
        deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES));
    };
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        stopLocation();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION));
            return;
        }
        List<String> providers = new ArrayList<>();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) providers.add(provider);
        }
        if (providers.isEmpty()) {
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES));
            return;
        }
        started = true;
        Location last = null;
        for (String provider : providers) {
            Location known = option.cacheEnable ? manager.getLastKnownLocation(provider) : null;
            if (known != null && (last == null || known.getTime() > last.getTime() || (option.gpsFirst && LocationManager.GPS_PROVIDER.equals(provider)))) last = known;
        }
        if (last != null) {
            fix(last);
            if (option.once) return;
        } else {
            main.postDelayed(timeout, TIMEOUT);
        }
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, option.once ? 0 : option.interval, 0, updates, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(updates);
        main.removeCallbacks(timeout);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void fix(Location location) {
        if (!started) return;
        main.removeCallbacks(timeout);
        if (option.once) stopLocation();
        AMapLocation fix = new AMapLocation(location);
        if (!option.needAddress || !Geocoder.isPresent()) {
            deliver(fix);
            return;
        }
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> found) {
                    deliver(address(fix, found));
                }

                @Override
                public void onError(String message) {
                    deliver(fix);
                }
            });
        } else {
            new Thread(() -> deliver(address(fix, lookup(geocoder, fix)))).start();
        }
    }

    private static List<Address> lookup(Geocoder geocoder, Location at) {
        try {
            return geocoder.getFromLocation(at.getLatitude(), at.getLongitude(), 1);
        } catch (IOException e) {
            return null;
        }
    }

    private static AMapLocation address(AMapLocation fix, List<Address> found) {
        if (found == null || found.isEmpty()) return fix;
        Address a = found.get(0);
        fix.province = a.getAdminArea() == null ? "" : a.getAdminArea();
        fix.city = a.getLocality() == null ? "" : a.getLocality();
        fix.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
        return fix;
    }

    private void deliver(AMapLocation location) {
        main.post(() -> {
            if (listener != null) listener.onLocationChanged(location);
        });
    }
}
