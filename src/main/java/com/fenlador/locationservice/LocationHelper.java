/*
 * Wraps an AMap location client that runs in high-accuracy mode with address lookup and caching.
 * The client is created with these options and with this object as its listener, and each result
 * becomes either a Location or an error code for a LocationCallback. The constructor that takes a
 * callback creates the client at once, while the context-only constructor leaves that to
 * startLocation. destroy frees the client and clears the field, after which startLocation builds a
 * new one.
 */
package com.fenlador.locationservice;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * high accuracy with network and gps at the same time
 * <p>
 * gps first: default is false.
 * interval: default is -1.
 * need address: default is true.
 * cache: default is true.
 * once: default is false.
 */
public class LocationHelper implements AMapLocationListener {

    /**
     * 是否为一次定位
     */
    private boolean once;

    /**
     * 定位结果回调
     */
    private LocationCallback callback;

    /**
     * 定位间隔
     */
    private long interval = -1;
    private Context context;
    private AMapLocationClient client;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public LocationHelper(Context context) {
        this.context = context;
        this.once = false;
    }

    public LocationHelper(Context context, boolean once, LocationCallback callback) {
        this.context = context;
        this.once = once;
        this.callback = callback;
        initClient();
    }

    private void initClient() {
        applyOptions();
        client = new AMapLocationClient(context);
        client.setLocationOption(option);
        client.setLocationListener(this);
    }

    private void applyOptions() {
        if (null == option) {
            option = new AMapLocationClientOption();
        }
        option.setNeedAddress(true);
        option.setGpsFirst(false);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setLocationCacheEnable(true);
        // interval default是-1
        if (interval > 0) {
            option.setInterval(interval);
        }
        // default is false
        if (once) {
            option.setOnceLocation(true);
        }
    }

    private void stopIfStarted() {
        if (null == client) {
            return;
        }
        // The client is stopped only when a positive interval is set and the client is running.
        if (interval > 0 && client.isStarted()) {
            client.stopLocation();
        }
    }

    /**
     * auto invoke @method {@link #startLocation()}
     *
     * @param callback 定位结果回调
     */
    public void locateOnce(LocationCallback callback) {
        // If a client already exists its option is not rebuilt, so this flag affects only a client
        // created later by startLocation.
        this.once = true;
        this.callback = callback;
        startLocation();
    }

    public void startLocation() {
        if (null == client) {
            initClient();
        }
        // ensure the option is attached
        client.setLocationOption(option);
        client.startLocation();
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result or a nonzero error code ends the handling here; the callback hears only
        // about non-null failures, together with their code.
        if (null == amapLocation || amapLocation.getErrorCode() != 0) {
            if (null != amapLocation && null != callback) {
                callback.onLocationError(amapLocation.getErrorCode());
            }
            return;
        }
        if (null != callback) {
            String city = amapLocation.getCity();
            String province = amapLocation.getProvince();
            String cityName = resolveCityName(province, city);
            callback.onLocationSuccess(new Location(amapLocation.getLatitude(),
                    amapLocation.getLongitude(),
                    cityName,
                    ""));
        }
    }

    /**
     * Either value being null gives an empty name. A non-empty city loses its 市, so 深圳市 gives 深圳;
     * with an empty city the province is used, with 市 stripped first or else 省, so 北京市 gives 北京.
     */
    private String resolveCityName(String province, String city) {
        if (null == province || null == city) {
            return "";
        }
        String cityName = province;
        if (TextUtils.isEmpty(city)) {
            if (province.contains("市")) {
                cityName = stripCitySuffix(province);
            }
            else if (province.contains("省")) {
                cityName = stripProvince(province);
            }
        }
        else {
            cityName = stripCitySuffix(city);
        }
        return TextUtils.isEmpty(cityName) ? "" : cityName;
    }

    private String stripProvince(String province) {
        if (province.length() <= 0) {
            return province;
        }
        if (province.contains("省")) {
            // replace removes every occurrence of the character, not only a trailing one.
            return province.replace("省", "");
        }
        return province;
    }

    private String stripCitySuffix(String city) {
        if (city.length() <= 0) {
            return city;
        }
        if (city.contains("市")) {
            return city.replace("市", "");
        }
        return city;
    }

    public void destroy() {
        if (null == client) {
            return;
        }
        if (client.isStarted()) {
            stopIfStarted();
        }

        if (null != client) {
            // onDestroy frees the client, and clearing the field lets startLocation create a fresh
            // one later.
            client.onDestroy();
            client = null;
        }
    }

}
