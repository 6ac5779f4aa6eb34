// Stand-in for the AMap location SDK (service not rebuilt): delivers the device's last known fix from LocationManager on the main thread, repeated at the option's interval.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(readFix());
            }
            if (option.getInterval() > 0) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void onDestroy() {
        handler.removeCallbacks(locate);
        listener = null;
    }

    /**
     * Unlike AMap's client, which gets fresh positions from its own positioning service, this stub
     * returns only the newest last known fix that LocationManager holds for the enabled providers
     * the mode allows, so the fix may be old or missing.
     */
    private AMapLocation readFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
                if (mode == AMapLocationClientOption.AMapLocationMode.Device_Sensors && !gps
                        || mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                        && !LocationManager.NETWORK_PROVIDER.equals(provider)) {
                    continue;
                }
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION,
                    "no location permission: " + e.getMessage());
        }
        if (best == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION,
                    "no location fix is available (mode " + mode + ")");
        }
        return new AMapLocation(best, cityOf(best));
    }

    /**
     * Here the city is the locality from Android's Geocoder, not from AMap's own address lookup,
     * and it is empty when there is no Geocoder, no address or a lookup error.
     */
    private String cityOf(Location fix) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            String city = found == null || found.isEmpty() ? null : found.get(0).getLocality();
            return city == null ? "" : city;
        } catch (IOException e) {
            return "";
        }
    }
}
