// Stand-in for Google Maps (not available here): carries the listener for marker clicks to the map's delegate
package a.l.a.a.h;

public final class o {
    public final b.d_2 listener;

    public o(b.d_2 listener) {
        this.listener = listener;
    }
}
