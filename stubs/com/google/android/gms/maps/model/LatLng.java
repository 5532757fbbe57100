// Stand-in for Google Maps (not available here): LatLng, a point by latitude (d) and longitude (e_4)
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double d;
    public final double e_4;

    public LatLng(double latitude, double longitude) {
        this.d = latitude;
        this.e_4 = longitude;
    }
}
