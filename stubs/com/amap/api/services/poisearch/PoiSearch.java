// Stand-in for the AMap search SDK's place search (the served com.amap.api:search 7.9.0 searches only
// on AMap's own servers). It searches through the platform's Geocoder: the places named like the
// query's keyword (in their name or street), or for an empty keyword the addresses around the bound's
// centre; with a bound, only those within its radius, nearest first unless the bound says otherwise;
// then the page of the query's size and number (1 is the first; 0 counts as the first too). The
// listener hears on the main thread: 1000 with the page, or 1806 (the SDK's network error) with no
// places when the Geocoder fails or is missing.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PoiSearch {
    private static final int FOUND = 1000;
    private static final int NETWORK_ERROR = 1806;
    /** How many addresses are asked of the Geocoder at most. */
    private static final int MAX = 50;

    private final Context context;
    private final Query query;
    private final Handler main = new Handler(Looper.getMainLooper());
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        String keyword = query.keyword;
        if (!Geocoder.isPresent() || (keyword.isEmpty() && bound == null)) {
            answer(null);
            return;
        }
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        if (Build.VERSION.SDK_INT >= 33) {
            Geocoder.GeocodeListener found = new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    answer(addresses);
                }

                @Override
                public void onError(String message) {
                    answer(null);
                }
            };
            if (keyword.isEmpty()) {
                geocoder.getFromLocation(bound.center.getLatitude(), bound.center.getLongitude(), MAX, found);
            } else {
                geocoder.getFromLocationName(keyword, MAX, found);
            }
        } else {
            new Thread(() -> answer(lookup(geocoder, keyword))).start();
        }
    }

    private List<Address> lookup(Geocoder geocoder, String keyword) {
        try {
            return keyword.isEmpty() ? geocoder.getFromLocation(bound.center.getLatitude(), bound.center.getLongitude(), MAX)
                    : geocoder.getFromLocationName(keyword, MAX);
        } catch (IOException e) {
            return null;
        }
    }

    private void answer(List<Address> found) {
        ArrayList<PoiItem> places = new ArrayList<>();
        for (Address a : found == null ? new ArrayList<Address>() : found) {
            if (!a.hasLatitude() || !a.hasLongitude()) continue;
            String street = text(a.getThoroughfare()) + text(a.getSubThoroughfare());
            if (street.isEmpty() && a.getMaxAddressLineIndex() >= 0) street = a.getAddressLine(0);
            String name = a.getFeatureName() != null ? a.getFeatureName() : street;
            if (!name.contains(query.keyword) && !street.contains(query.keyword)) continue;
            if (bound != null && distance(a.getLatitude(), a.getLongitude()) > bound.radius) continue;
            PoiItem place = new PoiItem(a.getLatitude() + "," + a.getLongitude() + "," + name,
                    new LatLonPoint(a.getLatitude(), a.getLongitude()), name, street);
            place.setCityName(text(a.getLocality()));
            place.setAdName(text(a.getSubLocality()));
            places.add(place);
        }
        if (bound != null && bound.distanceSort) {
            places.sort(Comparator.comparingDouble(p -> distance(p.getLatLonPoint().getLatitude(), p.getLatLonPoint().getLongitude())));
        }
        int size = Math.max(1, query.pageSize);
        int from = Math.min(places.size(), Math.max(0, query.pageNum - 1) * size);
        PoiResult page = new PoiResult(new ArrayList<>(places.subList(from, Math.min(places.size(), from + size))));
        int code = found == null ? NETWORK_ERROR : FOUND;
        main.post(() -> {
            if (listener != null) listener.onPoiSearched(page, code);
        });
    }

    private float distance(double latitude, double longitude) {
        float[] meters = new float[1];
        Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(), latitude, longitude, meters);
        return meters[0];
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** A keyword (the category and city are AMap's own filters, which a Geocoder has not), with its page. */
    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword.trim();
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle to search in, its radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this(center, radiusInMeters, true);
        }

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }
}
