// Stand-in for the AMap location SDK (service not rebuilt): a device fix with its city, or an error code and message when there is none.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_NETWORK = 6;

    private final int errorCode;
    private final String errorInfo;
    private final String city;
    private final int locationType;

    AMapLocation(Location fix, String city) {
        super(fix);
        this.errorCode = 0;
        this.errorInfo = "success";
        this.city = city;
        this.locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? LOCATION_TYPE_GPS : LOCATION_TYPE_NETWORK;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.city = "";
        this.locationType = 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public int getLocationType() {
        return locationType;
    }
}
