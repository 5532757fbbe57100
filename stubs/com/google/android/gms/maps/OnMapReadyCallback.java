// Stand-in for Google Maps (not available here): OnMapReadyCallback
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
