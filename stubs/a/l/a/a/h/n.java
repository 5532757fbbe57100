// Stand-in for Google Maps (not available here): wraps the info window adapter for the map's delegate
package a.l.a.a.h;

public final class n {
    public n(b.a_2 listener) {
    }
}
