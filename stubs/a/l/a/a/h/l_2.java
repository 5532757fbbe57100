// Stand-in for Google Maps (not available here): carries the listener for marker clicks to the map's delegate
package a.l.a.a.h;

public final class l_2 {
    public final b.d_2 listener;

    public l_2(b.d_2 listener) {
        this.listener = listener;
    }
}
