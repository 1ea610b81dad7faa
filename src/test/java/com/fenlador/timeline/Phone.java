package com.fenlador.timeline;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import cn.fenlador.enen.Harness;

/**
 * The phone's location, as a test sets it: the GPS's last fix (Robolectric's ShadowLocationManager) and the places its
 * geocoding service knows. Robolectric's own ShadowGeocoder keeps its answer per Geocoder object, which a test can't reach
 * for the ones the app makes, so tests that use places run with {@code @Config(shadows = Phone.Geocoding.class)}.
 */
public final class Phone {
    static final List<Address> PLACES = new ArrayList<>();

    private Phone() {
    }

    /** The phone's GPS has a fix here, in this province and city; its geocoder knows these places: name, street, latitude, longitude. */
    public static void at(double latitude, double longitude, String province, String city, Object... places) {
        LocationManager manager = (LocationManager) Harness.app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        PLACES.clear();
        for (int i = 0; i < places.length; i += 4) {
            Address a = new Address(Locale.CHINA);
            a.setFeatureName((String) places[i]);
            a.setThoroughfare((String) places[i + 1]);
            a.setLatitude((Double) places[i + 2]);
            a.setLongitude((Double) places[i + 3]);
            a.setAdminArea(province);
            a.setLocality(city);
            a.setAddressLine(0, province + city + places[i + 1]);
            PLACES.add(a);
        }
    }

    /** The phone's geocoding service: the places nearest a point first; by name, those whose name holds it. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
            List<Address> near = new ArrayList<>(PLACES);
            near.sort(Comparator.comparingDouble(a -> Math.hypot(a.getLatitude() - latitude, a.getLongitude() - longitude)));
            listener.onGeocode(near.subList(0, Math.min(maxResults, near.size())));
        }

        @Implementation
        protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
            List<Address> named = new ArrayList<>();
            for (Address a : PLACES) if (a.getFeatureName().contains(name) && named.size() < maxResults) named.add(a);
            listener.onGeocode(named);
        }
    }
}
