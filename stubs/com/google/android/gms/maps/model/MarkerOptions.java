// Stand-in for Google Maps (not available here): MarkerOptions, a marker's point and icon
package com.google.android.gms.maps.model;

public class MarkerOptions {
    private LatLng position;
    /**
     * Kept but never read back here; Google Maps' MarkerOptions gives it out through getIcon.
     */
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
