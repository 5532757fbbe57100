// Stand-in for Google Maps (not available here): OnMapReadyCallback (renamed)
package a.l.a.a.h;

public interface d_2 {
    void a(b googleMap);
}
