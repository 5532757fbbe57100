// Stand-in for Play services fused location (not available here): LocationServices, its client and API in one; the last location is the one a test set, else null
package a.l.a.a.g;

import a.l.a.a.c.l.e_2;
import a.l.a.a.k.g_2;

import android.app.Activity;
import android.location.Location;

public final class c {
    /** FusedLocationApi */
    public static final c d = new c();

    private static Location lastLocation;

    /** Test hook: the device's last known location (null: none). */
    public static void setLastLocation(Location location) {
        lastLocation = location;
    }

    /** getFusedLocationProviderClient */
    public static c a(Activity activity) {
        return d;
    }

    /** FusedLocationApi.getLastLocation */
    public Location a(e_2 client) {
        return lastLocation;
    }

    /** FusedLocationProviderClient.getLastLocation */
    public g_2<Location> c() {
        return new g_2<>(lastLocation, null);
    }
}
