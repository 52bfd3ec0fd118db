/*
 * Returns the device's last known position through one shared instance. getLocation takes the app
 * context from ApiHelper, walks the enabled providers and returns the first stored fix. With no
 * context, no location manager, no stored fix or a refused permission, it returns the no-argument
 * LiuLianLocation.
 */
package com.jallavo.taquapi.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.LiuLianLocation;

/**
 * The device's last known position, from any location provider the app may read; an invalid
 * LiuLianLocation when there is none or the permission is missing.
 */
public class LiuLianLocationUtil {

    private static final LiuLianLocationUtil instance = new LiuLianLocationUtil();

    public static LiuLianLocationUtil getInstance() {
        return instance;
    }

    private LiuLianLocationUtil() {
    }

    public LiuLianLocation getLocation() {
        Context context = ApiHelper.getInstance().getContext();
        LocationManager manager = context == null ? null
                : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            // getProviders(true) lists only enabled providers; their order decides which fix is
            // returned, not how recent the fix is.
            for (String provider : manager.getProviders(true)) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null) {
                        return new LiuLianLocation(location.getLatitude(), location.getLongitude());
                    }
                } catch (SecurityException e) {
                    // A SecurityException means the location permission is missing, so the
                    // remaining providers are not tried.
                    break;
                }
            }
        }
        return new LiuLianLocation();
    }
}
