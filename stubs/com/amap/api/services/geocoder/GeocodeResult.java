// Stand-in for the AMap search SDK's geocoding answer (see GeocodeSearch): the app only receives it in
// OnGeocodeSearchListener and never asks for a geocoding by name, so it carries nothing.
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
