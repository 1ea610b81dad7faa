// Stand-in for the AMap search SDK's geocoding (the served com.amap.api:search 7.9.0 asks AMap's own
// servers): the address at a point comes from the platform's Geocoder; the listener hears on the main
// thread with 1000, or 1806 (the SDK's network error) and no address when the Geocoder fails or is
// missing.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {
    /** AMap's own coordinate system. */
    public static final String AMAP = "autonavi";

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, the query's search radius and coordinate type play no part here: the point
     * goes to the platform Geocoder unconverted, and only the first address it returns is kept.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        if (!Geocoder.isPresent()) {
            answer(query, null);
            return;
        }
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        double latitude = query.getPoint().getLatitude(), longitude = query.getPoint().getLongitude();
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(latitude, longitude, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    answer(query, addresses);
                }

                @Override
                public void onError(String message) {
                    answer(query, null);
                }
            });
        } else {
            new Thread(() -> answer(query, lookup(geocoder, latitude, longitude))).start();
        }
    }

    private static List<Address> lookup(Geocoder geocoder, double latitude, double longitude) {
        try {
            return geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            return null;
        }
    }

    private void answer(RegeocodeQuery query, List<Address> found) {
        RegeocodeAddress address = found == null || found.isEmpty() ? null : new RegeocodeAddress(found.get(0));
        int code = found == null ? 1806 : 1000;
        main.post(() -> {
            if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(query, address), code);
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
