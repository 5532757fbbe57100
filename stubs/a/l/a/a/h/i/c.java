// Stand-in for Google Maps (not available here): MarkerOptions (renamed), point (d) and icon (g)
package a.l.a.a.h.i;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

public class c {
    public LatLng d;
    public BitmapDescriptor g;
}
