// Stand-in for the AMap location SDK's client option (see AMapLocationClient), with the settings the
// app makes and the SDK's defaults: a fix every 2 s, not once, address wanted, cached fixes allowed.
package com.amap.api.location;

public class AMapLocationClientOption {
    long interval = 2000;
    boolean once;
    boolean needAddress = true;
    boolean gpsFirst;
    boolean cacheEnable = true;
    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;

    public enum AMapLocationMode {
        /** GPS and the network together. */
        Hight_Accuracy
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000, interval);
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.once = once;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean cacheEnable) {
        this.cacheEnable = cacheEnable;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }
}
