// Stand-in for the AMap location SDK's listener (com.amap.api:location is not used: its client only
// works with AMap's own servers). See AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
