// Stand-in for the AMap location SDK (service not rebuilt): told each fix or failure of an AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
