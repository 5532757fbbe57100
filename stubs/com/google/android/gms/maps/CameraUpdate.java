// Stand-in for Google Maps (not available here): CameraUpdate, a point to move to and a zoom (null: keep the zoom)
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    /**
     * Point and zoom are readable here; the library's update exposes neither.
     */
    public final LatLng position;
    public final Float zoom;

    CameraUpdate(LatLng position, Float zoom) {
        this.position = position;
        this.zoom = zoom;
    }
}
