// Stand-in for Google Maps (not available here): carries the listener for info-window clicks to the map's delegate
package a.l.a.a.h;

public final class m_2 {
    public final b.c listener;

    public m_2(b.c listener) {
        this.listener = listener;
    }
}
