// Stand-in for Play services LocationListener (not available here): no location updates are ever sent, so it has no calls
package com.google.android.gms.location;

/**
 * Empty here; the library's listener has onLocationChanged(Location).
 */
public interface LocationListener {
}
