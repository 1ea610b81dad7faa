/*
 * Wraps a 2D AMap MapView with a location client and a reverse geocoder, passing position fixes,
 * camera stops, geocoded addresses and map-load events to optional caller listeners. The host
 * calls one of the onCreate variants, which sets up the map and registers this object as its
 * location source. It then calls resume, pause, saveInstanceState and destroy in step with its own
 * lifecycle. The map calls activate to create the location client, and startLocation then requests
 * fixes; each good fix moves the camera, saves the city and reaches the LocationCallback. When the
 * camera stops, either a reverse geocode runs and its result goes to the RegeocodeListener, or the
 * CameraChangeListener gets the raw position.
 */
package com.fenlador.locationservice;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import cn.fenlador.baselib.utils.BussinessUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

@SuppressWarnings("all")
public class MapLocationController implements
    LocationSource,
    AMapLocationListener,
    AMap.OnCameraChangeListener,
    GeocodeSearch.OnGeocodeSearchListener,
    AMap.OnMapLoadedListener {


    private MapView mapView;
    private Context context;
    private AMap map;
    private LocationCallback locationCallback;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged pushes each good fix through it
     * so the map draws the current-position icon.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * Shared by activate and startLocation, and whichever runs first creates it; deactivate
     * destroys it and sets it back to null.
     */
    private AMapLocationClient locationClient;
    private RegeocodeListener regeocodeListener;
    private CameraChangeListener cameraChangeListener;
    private MapLoadedListener mapLoadedListener;
    /**
     * Created on the first camera stop that happens while a RegeocodeListener is set.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * A negative value makes startLocation ask for a single fix; zero or more becomes the repeat
     * interval.
     */
    private int interval;
    /**
     * Read by initMap to show or hide the built-in my-location button; every onCreate variant
     * overwrites it before initMap runs.
     */
    private boolean locationButtonEnabled = true;

    public MapLocationController(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
        this.interval = -1;
    }

    /**
     * An interval of zero or more makes startLocation request repeated fixes at that interval.
     */
    public MapLocationController(Context context, MapView mapView, MapConfig config, int interval) {
        this.context = context;
        this.mapView = mapView;
        this.interval = interval;
    }



    /**
     * The accuracy circle is hidden by a transparent stroke and fill with zero stroke width, so
     * only the custom icon shows.
     */
    public static MyLocationStyle createLocationStyle() {
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ls_icon_location));
        style.strokeColor(Color.TRANSPARENT);
        style.strokeWidth(0);
        style.radiusFillColor(Color.TRANSPARENT);
        return style;

    }

    /**
     * Returns null when the stored array isn't exactly two values long. A saved pair of 0,0 counts
     * as never saved and gives the fallback position, so {0, 0} yields the default while {30.5,
     * 114.3} yields LatLng(30.5, 114.3).
     */
    public static LatLng getLastKnownLatLng() {
        double[] location = LocationPreferences.getInstance().getLastLocation();
        if (location.length == 2) {
            // fall back to a default position when no location was saved yet
            double lat = 31.238466;
            double lng = 121.479950;
            if (location[0] != 0 || location[1] != 0) {
                lat = location[0];
                lng = location[1];
            }
            return new LatLng(lat, lng);
        }
        return null;
    }

    /**
     * Does nothing when mapView is null. Enabling my-location after setLocationSource lets the map
     * call activate on this object; the camera then moves to the last saved position when there is
     * one.
     */
    private void initMap() {
        if (mapView == null) return;
        map = mapView.getMap();
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(locationButtonEnabled);
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(15);
        map.animateCamera(cameraUpdate);
        MyLocationStyle style = createLocationStyle();
        map.setMyLocationStyle(style);
        map.setMapType(AMap.MAP_TYPE_NORMAL);
        map.setOnCameraChangeListener(this);
        map.setOnMapLoadedListener(this);
        map.setLocationSource(this);
        map.setMyLocationEnabled(true);
        // Null only when the saved array isn't two values long; the camera then keeps its current
        // centre.
        LatLng latLng = getLastKnownLatLng();
        if (latLng != null) {
            cameraUpdate = CameraUpdateFactory.changeLatLng(latLng);
            map.animateCamera(cameraUpdate);
        }
    }

    /**
     * Creates the client if needed but doesn't start it, so fixes arrive only after startLocation.
     * The listener is kept so onLocationChanged can draw fixes on the map.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(this);
        }
        locationChangedListener = onLocationChangedListener;

    }

    /**
     * Stops and destroys the client and drops the map's listener, so a later activate or
     * startLocation builds a fresh client.
     */
    @Override
    public void deactivate() {
        if (locationClient != null) {
            // A client that was never started is destroyed without stopLocation.
            if (locationClient.isStarted()) {
                locationClient.stopLocation();
            }
            locationClient.onDestroy();
        }
        locationClient = null;
        locationChangedListener = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * With a RegeocodeListener set, the new centre goes to an asynchronous reverse geocode with
     * radius 0 in AMap coordinates, and the answer arrives in onRegeocodeSearched. Otherwise the
     * CameraChangeListener gets centre, zoom and abroad flag directly. The two never both fire for
     * one stop.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if(cameraPosition == null) return;

        if(cameraPosition.target == null) return;

        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        if (regeocodeListener != null) {
            if (geocodeSearch == null) {
                geocodeSearch = new GeocodeSearch(context);
                geocodeSearch.setOnGeocodeSearchListener(this);
            }
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0.0f, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        } else {
            if (cameraChangeListener != null) {
                cameraChangeListener
                    .onCameraMoved(cameraPosition.target.latitude, cameraPosition.target.longitude
                        , cameraPosition.zoom, cameraPosition.isAbroad);
            }
        }
    }

    /**
     * Hides the location button, which overrides the field's initial true.
     */
    public void onCreate(Bundle savedInstanceState) {
        onCreateWithLocationButton(savedInstanceState, false);

    }

    public void onCreateWithOptions(Bundle savedInstanceState, boolean locationButtonEnabled, boolean eventSimulation) {
        mapView.onCreate(savedInstanceState);
        this.locationButtonEnabled = locationButtonEnabled;
        initMap();
    }

    /**
     * MapView's onCreate runs before initMap fetches the map. The flag is stored first because
     * initMap reads it.
     */
    public void onCreateWithLocationButton(Bundle savedInstanceState, boolean locationButtonEnabled) {
        mapView.onCreate(savedInstanceState);
        this.locationButtonEnabled = locationButtonEnabled;
        initMap();
    }

    public void resume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    public void pause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * Tears down in order: the location client through deactivate, then my-location off, then the
     * MapView. Nulling mapView makes later fixes and pending showMarker moves return early, and
     * turns resume and pause into no-ops.
     */
    public void destroy() {
        deactivate();
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        mapView = null;
    }

    public void saveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    public void setLocationCallback(LocationCallback callback) {
        locationCallback = callback;
    }

    /**
     * Only a fix with error code 0 is used: the map's listener gets it, the merged province and
     * city string is saved as the last address, the camera recentres, and the LocationCallback
     * receives coordinates, that city and the full address. Of the failures, only code 12 reaches
     * onLocationError; any other code or a null location produces no callback.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            if (mapView == null) return;
            //地图上的位置
            if (locationChangedListener != null) {
                locationChangedListener.onLocationChanged(aMapLocation);
            }
            String city = aMapLocation.getCity();
            // The city saved and reported is this combined string, not the raw getCity value.
            city = BussinessUtil.getCityNameWithProvinceAndCity(aMapLocation.getProvince(), city);
            //保存上一次定位的地址
            LocationPreferences.getInstance().setLastAddress(city);
            //移到当前位置
            CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation
                .getLatitude(), aMapLocation.getLongitude()));
            map.animateCamera(cameraUpdate);

            if (locationCallback != null) {
                locationCallback.onLocationSuccess(new Location(aMapLocation.getLatitude(), aMapLocation
                    .getLongitude(), city, aMapLocation.getAddress()));
            }

        } else {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 12) {
                if (locationCallback != null) {
                    locationCallback.onLocationError(12);
                }
            }
        }
    }

    /**
     * Creates the client if activate hasn't, then applies a fresh option on each call with address
     * lookup on. For example, interval 2000 gives setInterval(2000), while the two-argument
     * constructor's -1 gives a one-shot request.
     */
    public void startLocation() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(this);
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        if (interval > -1) {
            option.setInterval(interval);
        } else {
            option.setOnceLocation(true);
        }
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Drops the result when it, its address, its query or the query point is missing. The
     * coordinates reported are the query point, that is the camera centre sent by
     * onCameraChangeFinish. The city comes from a different BussinessUtil helper than the one
     * onLocationChanged uses.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (regeocodeResult == null) return;

        if(regeocodeResult.getRegeocodeAddress() == null) return;

        if(regeocodeResult.getRegeocodeQuery() == null) return;


        RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();

        if(regeocodeResult.getRegeocodeQuery().getPoint() == null) return;

        LatLonPoint latLonPoint = regeocodeResult.getRegeocodeQuery().getPoint();
        String addressString = address.getFormatAddress();
        String cityName = address.getCity();
        cityName = BussinessUtil.getCityNameWithSuffByProvinceAndCity(address.getProvince(), cityName);
        double lat = latLonPoint.getLatitude();
        double lng = latLonPoint.getLongitude();
        if (regeocodeListener != null) {
            regeocodeListener.onRegeocodeSearched(lat, lng, cityName, addressString);
        }

    }

    public void setOnCameraChangeListener(CameraChangeListener l) {
        cameraChangeListener = l;
    }

    public void setOnMapLoadedListener(MapLoadedListener loadedListener) {
        mapLoadedListener = loadedListener;
    }

    /**
     * Stores the listener only when an onCreate variant has already built the map; before that the
     * call has no effect. Once set, camera stops trigger reverse geocoding instead of the
     * CameraChangeListener.
     */
    public void setOnRegeocodeListener(RegeocodeListener listener) {
        if (map != null) {
            map.setOnCameraChangeListener(this);
            regeocodeListener = listener;
        }
    }

    /**
     * Needs an onCreate variant to have run first, because map is used without a null check.
     */
    public void moveCamera(double lat, double lng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(new LatLng(lat, lng));
        map.animateCamera(cameraUpdate);
    }

    /**
     * Adds a marker at zIndex -1, then recentres on it 500 ms later through a Handler on the
     * calling thread's looper. The delayed move is skipped if destroy has run by then. Markers
     * aren't tracked, so each call adds one more.
     */
    public void showMarker(final double latitude, final double longitude, int markerId) {
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(markerId);
        options.icon(bitmapDescriptor).zIndex(-1);
        map.addMarker(options);

        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mapView==null||map==null){
                    return;
                }
                CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(new LatLng(latitude,
                        longitude));
                map.animateCamera(cameraUpdate);
            }
        },500);
    }

    @Override
    public void onMapLoaded() {
        if(mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }



    public interface CameraChangeListener {

        /**
         * Called only while no RegeocodeListener is set.
         */
        void onCameraMoved(double lat, double lng, float zoom, boolean isAbroad);
    }

    public interface RegeocodeListener {

        /**
         * lat and lng are the queried camera centre; city is the province-aware name from
         * BussinessUtil.
         */
        void onRegeocodeSearched(double lat, double lng, String city, String address);
    }

    public interface MapLoadedListener {

        void onMapLoaded();
    }

    public interface MapConfig {

    }
}
