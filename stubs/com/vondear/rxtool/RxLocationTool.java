// Replacement for RxTool's RxLocationTool (not served): location settings and updates over Android's LocationManager.
package com.vondear.rxtool;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

public class RxLocationTool {

    public interface OnLocationChangeListener {
        void getLastKnownLocation(Location location);

        void onLocationChanged(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }

    private static LocationManager manager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static boolean isGpsEnabled(Context context) {
        return manager(context).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = manager(context);
        return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void openGpsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static LocationManager updating;
    private static LocationListener updates;

    /** Returns false when location is off; otherwise hands on the last fix and later updates. */
    public static boolean registerLocation(Context context, long minTime, long minDistance,
                                           final OnLocationChangeListener listener) {
        LocationManager manager = manager(context);
        String provider = manager.getBestProvider(new Criteria(), true);
        // Returns false with no message when location is off, and a null listener fails once a
        // last fix is found; RxTool returns false for a null listener and shows a toast asking to
        // turn location on.
        if (!isLocationEnabled(context) || provider == null) {
            return false;
        }
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            listener.getLastKnownLocation(last);
        }
        unRegisterLocation();
        updating = manager;
        manager.requestLocationUpdates(provider, minTime, minDistance, updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusChanged(provider, status, extras);
            }
        });
        return true;
    }

    /** Stops the updates of the last registerLocation. */
    public static void unRegisterLocation() {
        if (updating != null && updates != null) updating.removeUpdates(updates);
        updating = null;
        updates = null;
    }
}
