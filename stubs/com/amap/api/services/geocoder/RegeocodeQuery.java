// Stand-in for the AMap search SDK's reverse-geocoding query (see GeocodeSearch): the point (the radius
// and coordinate type are AMap's own, kept as given).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
