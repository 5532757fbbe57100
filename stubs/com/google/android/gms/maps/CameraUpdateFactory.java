// Stand-in for Google Maps (not available here): CameraUpdateFactory
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Unlike Google Maps, needs no initialization.
 */
public final class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng position) {
        return new CameraUpdate(position, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng position, float zoom) {
        return new CameraUpdate(position, zoom);
    }
}
