// Stand-in for Google Maps (not available here): GoogleMap under its own name; the map itself is the renamed a.l.a.a.h.b
package com.google.android.gms.maps;

public class GoogleMap extends a.l.a.a.h.b {
    public void moveCamera(CameraUpdate update) {
        b(update);
    }

    public void animateCamera(CameraUpdate update) {
        a(update);
    }
}
