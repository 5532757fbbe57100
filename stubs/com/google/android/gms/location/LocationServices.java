// Stand-in for Play services fused location (not available here): LocationServices; the last location is the one a test set, else null
package com.google.android.gms.location;

import android.app.Activity;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public final class LocationServices {
    private static Location lastLocation;

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            return lastLocation;
        }
    };

    private static final FusedLocationProviderClient client = new FusedLocationProviderClient();

    /** Test hook: the device's last known location (null: none). */
    public static void setLastLocation(Location location) {
        lastLocation = location;
    }

    static Location lastLocation() {
        return lastLocation;
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        // activity is ignored and one shared client is returned, where the library makes a client
        // for the activity.
        return client;
    }
}
