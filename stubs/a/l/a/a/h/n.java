// Stand-in for Google Maps (not available here): carries the listener for the info window adapter to the map's delegate
package a.l.a.a.h;

public final class n {
    public final b.a_2 listener;

    public n(b.a_2 listener) {
        this.listener = listener;
    }
}
