// Stand-in for the AMap search SDK's address (see GeocodeSearch), read from a platform Address.
package com.amap.api.services.geocoder;

import android.location.Address;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String province;
    private final String city;

    RegeocodeAddress(Address a) {
        formatAddress = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
        province = a.getAdminArea() == null ? "" : a.getAdminArea();
        city = a.getLocality() == null ? "" : a.getLocality();
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
