// Stand-in for Google Maps (not available here): Marker, its point and whether its info window shows
package com.google.android.gms.maps.model;

public class Marker {
    private final LatLng position;
    /** Test hook: whether the info window shows. */
    public boolean infoWindowShown;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void showInfoWindow() {
        // Only sets the flag; Google Maps draws the marker's info window on the map.
        infoWindowShown = true;
    }
}
